/*
 * Stand-in for EaseUI's base activity (see widget/EaseTitleBar): a support FragmentActivity.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public class EaseBaseActivity extends FragmentActivity {
    protected EaseBaseActivity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
    }

    /** Back button of the title bars that name it in android:onClick. */
    public void back(View view) {
        finish();
    }
}
