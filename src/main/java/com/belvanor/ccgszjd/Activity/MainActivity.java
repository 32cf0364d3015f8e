/*
 * The home screen hosts AddFragment in fragment_container and checks for updates on a fresh start.
 * Five buttons each open their own activity, and onClick dispatches on the tapped view's id.
 */
package com.belvanor.ccgszjd.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.belvanor.ccgszjd.R;
import com.hyphenate.easeui.ui.EaseBaseActivity;

import org.lzh.framework.updatepluginlib.UpdateBuilder;

/**
 * 主界面：首页（AddFragment）和各功能入口，启动时检查更新
 */
public class MainActivity extends EaseBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        // On recreation the fragment manager restores the fragment it already holds, so adding it
        // again would stack a second copy. This guard also keeps the update check from repeating
        // on rotation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new AddFragment()).commit();
            UpdateBuilder.create().check();
        }
        findViewById(R.id.person_center).setOnClickListener(this);
        findViewById(R.id.imgbtn_sssx).setOnClickListener(this);
        findViewById(R.id.imgbtn_xmgl).setOnClickListener(this);
        findViewById(R.id.imgbtn_zjdh).setOnClickListener(this);
        findViewById(R.id.group).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.person_center:
                startActivity(new Intent(mActivity, PersonCenterActivity.class));
                break;
            case R.id.imgbtn_sssx:
                startActivity(new Intent(mActivity, TaxActivity.class));
                break;
            case R.id.imgbtn_xmgl:
                startActivity(new Intent(mActivity, ProjectActivity.class));
                break;
            case R.id.imgbtn_zjdh:
                startActivity(new Intent(mActivity, CompanysActivity.class));
                break;
            case R.id.group:
                startActivity(new Intent(mActivity, GroupNewActivity.class));
                break;
            default:
                break;
        }
    }
}
