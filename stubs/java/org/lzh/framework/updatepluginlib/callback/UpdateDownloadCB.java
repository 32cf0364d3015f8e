/*
 * Stand-in for UpdatePlugin's UpdateDownloadCB (see UpdateConfig).
 */
package org.lzh.framework.updatepluginlib.callback;

import java.io.File;

public interface UpdateDownloadCB {
    void onUpdateStart();

    void onUpdateProgress(long current, long total);

    void onUpdateComplete(File file);

    void onUpdateError(int code, String errorMsg);
}
