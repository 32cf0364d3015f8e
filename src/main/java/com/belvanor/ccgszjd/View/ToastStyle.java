/*
 * Shows a short toast whose view is the toast_style layout, with the given text set in its
 * R.id.text TextView. createToastConfig only makes a new instance, because the class holds no
 * state.
 */
package com.belvanor.ccgszjd.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belvanor.ccgszjd.R;

/**
 * 自定义样式的 Toast（布局 toast_style）
 */
public class ToastStyle {
    public static ToastStyle createToastConfig() {
        return new ToastStyle();
    }

    public void ToastShow(Context context, ViewGroup root, String text) {
        // Because attachToRoot is false, root only supplies layout parameters and the view is not
        // added to it.
        View layout = LayoutInflater.from(context).inflate(R.layout.toast_style, root, false);
        ((TextView) layout.findViewById(R.id.text)).setText(text);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }
}
