/*
 * The settings screen has one row, which opens ChangePassActivity; the title bar's left area
 * closes the screen.
 */
package com.belvanor.ccgszjd.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.belvanor.ccgszjd.R;

/**
 * 设置：修改密码
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                mActivity.finish();
            }
        });
        findViewById(R.id.rl_changepwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the change-password row is handled, and any other id does nothing.
        switch (view.getId()) {
            case R.id.rl_changepwd:
                startActivity(new Intent(mActivity, ChangePassActivity.class));
                break;
        }
    }
}
