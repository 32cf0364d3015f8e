/*
 * Streams a response body into destFileDir/destFileName, creating missing directories first, and
 * returns the written file. After each chunk it reports progress as a fraction of the content
 * length.
 */
package com.belvanor.ccgszjd.Utils;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Response;

/**
 * 把响应写入 destFileDir/destFileName，并按长度报告进度
 */
public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws IOException {
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        // contentLength is -1 when the length is unknown.
        long total = response.body().contentLength();
        byte[] buf = new byte[2048];
        long sum = 0;
        InputStream is = response.body().byteStream();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            for (int len; (len = is.read(buf)) != -1; ) {
                fos.write(buf, 0, len);
                sum += len;
                // The fraction is computed in float; with a total of 4096, the first 2048-byte
                // chunk reports 0.5. When the total is unknown or 0, every chunk reports 1.
                inProgress(total > 0 ? sum * 1.0f / total : 1, total, id);
            }
            fos.flush();
        } finally {
            fos.close();
            is.close();
        }
        return file;
    }
}
