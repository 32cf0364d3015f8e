/*
 * Common base for the app's activities. onCreate prepares the input method manager, a self
 * reference, a title bar lookup, a toast helper, a loading dialog and a font, then makes the
 * status and navigation bars translucent and tints the status bar. hideSystemUI switches to
 * immersive full screen and relies on the decor view and tint manager that initWindow stored.
 * onDestroy cancels OkHttpUtils requests tagged with the activity, and the shared
 * broadcastReceiver finishes the activity when it fires.
 */
package com.belvanor.ccgszjd.Activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.View.DialogUtils;
import com.belvanor.ccgszjd.View.ToastStyle;
import com.zhy.http.okhttp.OkHttpUtils;

public abstract class BaseActivity extends Activity {
    protected EaseTitleBar titleBar;
    protected ToastStyle toastStyle;
    public BaseActivity mActivity;
    public Dialog mLoading;
    protected ProgressDialog dlg;
    Typeface fontFace;
    protected InputMethodManager inputMethodManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        mActivity = this;
        // This runs before a subclass calls setContentView, unless that subclass set its layout
        // before super.onCreate, so the lookup usually finds nothing. ChangePassActivity looks the
        // title bar up again after setting its layout.
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        toastStyle = ToastStyle.createToastConfig();
        mLoading = DialogUtils.createLoadingDialog(this);

        fontFace = Typeface.createFromAsset(getAssets(), "fonts/PcCode.Net.TTF");
        initWindow();
    }

    /**
     * Zero or negative ids fail with IllegalArgumentException before the resources are asked, so
     * an unset id of 0 is caught here.
     */
    protected int getMyColor(final int res) {
        if (res <= 0) {
            throw new IllegalArgumentException("resource id can not be less 0");
        }
        return getResources().getColor(res);
    }


    public int[] colors = {R.color.bottom_text_color_normal,
            R.color.list_gray_bg,};


    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void initWindow() {
        // The translucent flags and the tint manager are applied only from KitKat on. On older
        // versions tintManager stays null, which is why hideSystemUI checks it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintColor(getMyColor(R.color.expertdown));
            tintManager.setStatusBarTintEnabled(true);

        }
        // The decor view is stored on every version so that hideSystemUI can change the system UI
        // flags later.
        mDecorView = getWindow().getDecorView();

    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void hideSystemUI() {
        hasHideSystemUi = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (mDecorView != null) {
            // The IMMERSIVE flag keeps the bars hidden while the user interacts, until a swipe
            // from the screen edge brings them back.
            mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
        if (tintManager != null) {
            tintManager.setStatusBarTintEnabled(false);
        }

    }

    @Override
    public void onResume() {

        super.onResume();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // This cancels requests built with .tag(this), such as ChangePassActivity's password
        // request, so they stop once the activity is gone.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    @Override
    protected void onPause() {

        super.onPause();
    }

    private SystemBarTintManager tintManager;
    private View mDecorView;
    private boolean hasHideSystemUi;

    /**
     * The receiver unregisters itself before finishing, so it acts at most once per registration.
     * It must have been registered on this activity, because unregisterReceiver throws for a
     * receiver that is not registered; this class does not register it.
     */
    public BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            unregisterReceiver(broadcastReceiver);
            mActivity.finish();

        }
    };
}
