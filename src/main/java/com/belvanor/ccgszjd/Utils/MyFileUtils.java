/*
 * Returns the absolute path of a ccgszjd/download folder under the external storage root, creating
 * it and any missing parents first; mkdirs does nothing when the folder already exists.
 */
package com.belvanor.ccgszjd.Utils;

import android.os.Environment;

import java.io.File;

public class MyFileUtils {
    /**
     * 外部存储上本应用的下载目录，不存在时创建
     */
    public static String getDownloadPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "ccgszjd/download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
