/*
 * Builds a Dialog with the loading_dialog style and the loading layout as its content, without
 * showing it.
 */
package com.belvanor.ccgszjd.View;

import android.app.Dialog;
import android.content.Context;

import com.belvanor.ccgszjd.R;

public class DialogUtils {
    /**
     * 加载中的对话框（布局 layout_loading_dialog）
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog loadingDialog = new Dialog(context, R.style.loading_dialog);
        loadingDialog.setContentView(R.layout.layout_loading_dialog);
        // Cancelable, so the back key can dismiss it.
        loadingDialog.setCancelable(true);
        return loadingDialog;
    }
}
