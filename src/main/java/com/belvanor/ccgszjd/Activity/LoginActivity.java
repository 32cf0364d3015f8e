/*
 * Validates the name and password fields, then sends a GET request to the login URL built by
 * HttpUtils. When the reply's "msg" is "success", it stores the expert's fields in preferences and
 * signs into the chat SDK with the expert's imkey and the same password. On chat login success it
 * opens MainActivity and finishes. The login button stays disabled while the request runs, and
 * every failure path re-enables it and shows a toast.
 */
package com.belvanor.ccgszjd.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.belvanor.ccgszjd.HttpUtils;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.Utils.MD5;
import com.belvanor.ccgszjd.Utils.SPUtils;
import com.belvanor.ccgszjd.Utils.Utils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 登录：保存专家信息，登录即时通讯，进入主界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "LoginActivity";
    EditText auname, aupass;
    Button btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        auname = (EditText) findViewById(R.id.auname);
        aupass = (EditText) findViewById(R.id.aupass);
        btn = (Button) findViewById(R.id.btn);
        btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String name = auname.getText().toString().trim();
        String pwd = aupass.getText().toString().trim();
        // The name is checked first, so when both fields are empty only the name message appears.
        if (name.equals("")) {
            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), getString(R.string.User_name_cannot_be_empty));
        } else if (pwd.equals("")) {
            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), getString(R.string.Password_cannot_be_empty));
        } else {
            // Disabling the button blocks a second request while one is pending. Each failure
            // branch below turns it back on, and on success the activity finishes.
            btn.setClickable(false);
            Login(HttpUtils.login(name, pwd), pwd);
        }
    }

    private void Login(String url, final String pwd) {
        // The dialog is kept in a field so that both network callbacks can dismiss it.
        dlg = Utils.createProgressDialog(mActivity, getString(R.string.Is_landing));
        dlg.show();
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError:" + e.getMessage());
                dlg.dismiss();
                btn.setClickable(true);
                toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), getString(R.string.Login_failed));
            }

            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, "onResponse: " + response);
                dlg.dismiss();
                // Comparing with the "success" constant first means a reply with no "msg" counts
                // as a failure rather than throwing.
                JSONObject json = JSON.parseObject(response);
                if (!"success".equals(json.getString("msg"))) {
                    btn.setClickable(true);
                    toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), getString(R.string.Login_failed));
                    return;
                }
                // The password itself is not stored; only its MD5 is saved under "omg".
                JSONObject expert = json.getJSONObject("expert");
                SPUtils.put(mActivity, "id", expert.getString("id"));
                SPUtils.put(mActivity, "name", expert.getString("realName"));
                SPUtils.put(mActivity, "remark", expert.getString("remark"));
                SPUtils.put(mActivity, "phoneMob", expert.getString("phoneMob"));
                SPUtils.put(mActivity, "taxAuthorityId", expert.getString("taxAuthorityId"));
                SPUtils.put(mActivity, "omg", MD5.getMD5(pwd));
                // The chat account is the expert's imkey, not the typed name, and it uses the
                // plaintext password. Both callbacks post their work with runOnUiThread, which
                // keeps view and activity calls on the main thread.
                EMClient.getInstance().login(expert.getString("imkey"), pwd, new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                startActivity(new Intent(mActivity, MainActivity.class));
                                // Finishing here removes the login screen, so Back from the main
                                // screen does not return to it.
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onError(int code, final String message) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btn.setClickable(true);
                                // The SDK message is appended directly after the localized failure
                                // text, with no separator.
                                toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), getString(R.string.Login_failed) + message);
                            }
                        });
                    }

                    @Override
                    public void onProgress(int progress, String status) {
                    }
                });
            }
        });
    }
}
