/*
 * Holds small UI and Uri helpers: a progress dialog that ignores touches outside it, a
 * process-wide fast-tap check whose only shared state is lastClickTime, and a lookup from a file
 * or content Uri to a file path.
 */
package com.belvanor.ccgszjd.Utils;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public class Utils {
    private static long lastClickTime;

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * 距上一次调用不到 500 毫秒时为 true
     */
    public synchronized static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        // Example: calls at 1000 and 1300 ms differ by 300, which is under 500, so the second
        // returns true. The first call ever compares against 0 and returns false. The time is
        // stored even on a fast call, so taps that stay under 500 ms apart all return true.
        boolean fast = time - lastClickTime < 500;
        lastClickTime = time;
        return fast;
    }

    /**
     * file: 或 content: 的 Uri 对应的文件路径，找不到时为 null
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Asks the content resolver for the media DATA column and takes the first row's value
            // as the path; a null cursor, an empty result or any other scheme gives null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) return cursor.getString(0);
                } finally {
                    // finally also closes the cursor on the early return.
                    cursor.close();
                }
            }
        }
        return null;
    }
}
