/*
 * Lets a signed-in user change the password. onClick disables the button, passes the old entry
 * through MD5.getMD5 and hands it, with both new entries, to changePassword. changePassword checks
 * that the new entry is non-empty and repeated, compares the old entry with the value stored under
 * "omg", and only then calls Changepass, which sends a GET request built by HttpUtils.Changepass.
 * On a "success" reply, logout signs out through MyHelper, and close broadcasts "close" and
 * finishes before LoginActivity starts. Each failure path turns the button back on.
 */
package com.belvanor.ccgszjd.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.EMCallBack;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.belvanor.ccgszjd.Base.FastJsonTools;
import com.belvanor.ccgszjd.Bean.CompanyBean;
import com.belvanor.ccgszjd.HttpUtils;
import com.belvanor.ccgszjd.MyHelper;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.Utils.MD5;
import com.belvanor.ccgszjd.Utils.SPUtils;
import com.belvanor.ccgszjd.Utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ChangePassActivity extends BaseActivity{
    public static final String TAG = "ChangePassActivity";
    String oldpwd,pwd1,pwd2;
    @Bind(R.id.ed_oldpwd)
    EditText edOldpwd;
    @Bind(R.id.ed_newpwd_1)
    EditText edNewpwd1;
    @Bind(R.id.ed_newpwd_2)
    EditText edNewpwd2;
    @Bind(R.id.btn)
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepass);
        // This must run after setContentView, because the binder looks up views in the layout that
        // was just set; calling it earlier makes findRequiredView throw.
        ButterKnife.bind(this); /**必须加**/

        initView();

        setUpView();
    }
    protected void initView() {
        // BaseActivity's lookup ran before this layout existed, so the title bar is found again
        // here; setUpView needs it to be non-null.
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
    }

    protected void setUpView(){
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                mActivity.finish();
            }
        });
    }


    @OnClick(R.id.btn)
    public void onClick() {
        // The button stays disabled until a check fails or the request returns, so repeated taps
        // cannot send a second request.
        btn.setClickable(false);
        // Only the old entry is passed through MD5.getMD5, because it is compared with the stored
        // "omg" value. The new entries are only trimmed, so "  abc " becomes "abc".
        oldpwd = MD5.getMD5(edOldpwd.getText().toString().trim());
        pwd1 = edNewpwd1.getText().toString().trim();
        pwd2 = edNewpwd2.getText().toString().trim();
        changePassword(oldpwd,pwd1,pwd2);//修改密码
    }

    /**
     * The checks run in a fixed order: empty first, then whether the two new entries match, then
     * the old password. For example, pwd1 "a" and pwd2 "b" report a mismatch without checking the
     * old password.
     */
    private void changePassword(String oldpwd,String pwd1,String pwd2) {
                // 判断密码是否一致是否为空
                if(pwd1.equals("")){
                    toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "密码不能为空");
                    btn.setClickable(true);
                }else if(pwd1.equals(pwd2)){
                    // A stored value that differs from the hashed entry keeps the user on this
                    // screen with the button enabled again.
                    if (!String.valueOf(SPUtils.get(mActivity, "omg", "")).equals(oldpwd)) {
                        toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "密码错误");
                        btn.setClickable(true);
                    } else {
                        //修改密码
                        Changepass(HttpUtils.Changepass(pwd1, String.valueOf(SPUtils.get(mActivity, "id", ""))));
                    }
                }else{
                    //两次输入密码不一致
                    toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "两次密码不一致");
                    btn.setClickable(true);
                }
    }

    private void Changepass(String url) {
        // dlg is BaseActivity's field, so each call replaces the reference; both request callbacks
        // dismiss it.
        dlg = Utils.createProgressDialog(mActivity, "提交中，请稍后...");
        dlg.show();
        Log.i(TAG, "Changepass");
        OkHttpUtils.get()
                .url(url)
                .tag(this)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError:" + e.getMessage());
                        dlg.dismiss();
                        btn.setClickable(true);
                        toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "提交失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, "onResponse: " + response);
                        dlg.dismiss();
                        // The button is re-enabled before the reply is parsed, so it works again
                        // whatever msg says.
                        btn.setClickable(true);
                        CompanyBean json = FastJsonTools.getUser(response, CompanyBean.class);
                        // Only the exact text "success" counts. Any other msg shows a failure
                        // toast and leaves the user signed in.
                        if (json.getMsg().equals("success")) {
                            //修改成功，重新登录
                            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "提交成功，请重新登录");
                            logout();
                        } else {
                            //修改失败
                            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "提交失败");
                        }

                    }
                });
    }

    void logout() {
        // This dialog is separate from dlg. setCanceledOnTouchOutside(false) keeps it up until one
        // of the callbacks dismisses it.
        final ProgressDialog pd = new ProgressDialog(mActivity);
        String st = getResources().getString(R.string.Are_logged_out);
        pd.setMessage(st);
        pd.setCanceledOnTouchOutside(false);
        pd.show();

        MyHelper.getInstance().logout(false,new EMCallBack() {

            @Override
            public void onSuccess() {
                // The callbacks can arrive off the UI thread, so the dialog and toast work is
                // posted with runOnUiThread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        pd.dismiss();

                        // show login screen
                        close();
                        // close has already called finish, but finish only schedules the end of
                        // this activity, so the login screen still starts.
                        startActivity(new Intent(mActivity, LoginActivity.class));
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        pd.dismiss();
                        toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "unbind devicetokens failed");
                    }
                });
            }
        });
    }

    /**
     * Broadcasts an Intent with action "close" before finishing. A receiver registered for that
     * action, such as BaseActivity.broadcastReceiver when registered that way, can then finish
     * other open activities.
     */
    public void close() {
        Intent intent = new Intent();
        intent.setAction("close");
        sendBroadcast(intent);
        finish();
    }
}
