/*
 * Shows the signed-in person's name, remark and mobile number, which are read from SPUtils
 * storage. It also opens SettingActivity when the settings row is tapped. onCreate binds the
 * views, attaches the click handler, then runs initView before setUpView, because setUpView uses
 * the titleBar that initView assigns. Each resume registers the base activity's broadcastReceiver
 * for the "close" action.
 */
package com.belvanor.ccgszjd.Activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.Utils.SPUtils;

public class PersonCenterActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout setting;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_remark)
    TextView tvRemark;
    @Bind(R.id.tv_phoneMob)
    TextView tvPhoneMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personcenter);
        ButterKnife.bind(this);
        // The settings row is not annotated, so it is looked up here by hand and routed to this
        // class's onClick.
        setting = (RelativeLayout) findViewById(R.id.rl_setting);

        setting.setOnClickListener(this);
        initView();
        setUpView();
    }

    protected void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        // A key that was never stored comes back as the default "", and String.valueOf keeps that
        // as "". An empty value leaves the layout's own text in place.
        String name= String.valueOf(SPUtils.get(mActivity,"name",""));
        String remark= String.valueOf(SPUtils.get(mActivity,"remark",""));
        String phoneMob= String.valueOf(SPUtils.get(mActivity,"phoneMob",""));
        if (!TextUtils.isEmpty(name)) tvName.setText(name);
        // The phone number is shown after a fixed label prefix, for example stored "13800000000"
        // is shown as that label followed by the digits.
        if (!TextUtils.isEmpty(phoneMob)) tvPhoneMob.setText("手机："+phoneMob);
        if (!TextUtils.isEmpty(remark)) tvRemark.setText(remark);
    }

    protected void setUpView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the normal back handling and then finishes this activity explicitly.
                onBackPressed();
                mActivity.finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_setting:
                // Only the settings row is handled here; clicks from any other view fall through
                // the switch and do nothing.
                startActivity(new Intent(mActivity, SettingActivity.class));
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("close");
        mActivity.registerReceiver(mActivity.broadcastReceiver, intentFilter);
    }
}
