/*
 * Shows one project's title, deadline, description and member list, and lets the current user post
 * a reply with an optional attached file. onCreate binds the views, initView reads the project id
 * from the intent and the user id from SPUtils, and setUpView wires the title bar and starts an
 * asynchronous GET for the project. Tapping annex opens a file picker, and onActivityResult stores
 * the chosen path and filename. Tapping btn checks the reply text, and PostProReply sends a plain
 * or multipart POST depending on whether a path is set. When the server does not answer "error",
 * the reply page opens and this activity finishes.
 */
package com.belvanor.ccgszjd.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.belvanor.ccgszjd.Base.FastJsonTools;
import com.belvanor.ccgszjd.Bean.ProBean;
import com.belvanor.ccgszjd.HttpUtils;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.Utils.SPUtils;
import com.belvanor.ccgszjd.Utils.Utils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ProJoinActivity extends BaseActivity {

    public static final String TAG = "ProJoinActivity";

    @Bind(R.id.tv_titel)
    TextView tvTitel;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.tv_reply)
    TextView tvReply;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.ed_reply)
    EditText edReply;
    @Bind(R.id.annex)
    TextView annex;
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.ll_status)
    LinearLayout llStatus;

    /**
     * Filled from the edit text in onClick just before PostProReply, and sent as the "reply"
     * parameter by both upload methods.
     */
    String reply = null;
    /**
     * Set only by onActivityResult; while it is null or empty, PostProReply sends the reply
     * without a file.
     */
    String path;
    /**
     * The last segment of path, used as the multipart file name.
     */
    String filename;
    /**
     * The string form of proreplyid, so a missing intent extra becomes "-1".
     */
    String proId;
    String replyId;
    private CommonAdapter<ProBean> mAdapter;
    /**
     * Passed on as the "id" extra whenever ProReplyActivity is opened from here.
     */
    int proreplyid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_join);
        ButterKnife.bind(this);
        initView();
        setUpView();

    }

    protected void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        // Falls back to -1 when the launching intent has no "id" extra.
        proreplyid = getIntent().getIntExtra("id", -1);
        proId = String.valueOf(proreplyid);
        // The user id saved under "id"; with nothing stored it is "", which the check in onClick
        // rejects.
        replyId = String.valueOf(SPUtils.get(mActivity, "id", ""));
        // Members are laid out five to a row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 5));
    }

    protected void setUpView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
                mActivity.finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, ProReplyActivity.class)
                        .putExtra("id", proreplyid));
            }
        });
        // Runs after both title bar listeners are set; the views are filled later in the callback.
        GetProInfo(HttpUtils.GetProInfo(proId));
    }


    /**
     * Posts proId, replyId and reply as form fields with no file. The progress dialog opened here
     * is dismissed in both the error and the response callbacks.
     */
    public void multiUpload(String urls) {
        dlg = Utils.createProgressDialog(mActivity, "回复中...");
        dlg.show();
        Map<String, String> params = new HashMap<String, String>();
        params.put("proId", proId);
        params.put("replyId", replyId);
        params.put("reply", reply);
        OkHttpUtils.post()
                .url(urls)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError:" + e.getMessage());
                        toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "回复失败！");
                        dlg.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, "onResponse: " + response);
                        dlg.dismiss();
                        ProBean user = FastJsonTools.getUser(response, ProBean.class);
                        // Any msg other than "error" counts as success, for example "ok" opens
                        // ProReplyActivity with the same id and closes this screen.
                        if (!user.getMsg().equals("error")) {
                            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "回复成功！");
                            startActivity(new Intent(mActivity, ProReplyActivity.class)
                                    .putExtra("id", proreplyid));
                            mActivity.finish();

                        } else {
                            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "回复失败！");
                        }
                    }
                });

    }


    /**
     * Same request as multiUpload with the file added. If the file does not exist, only a toast is
     * shown, and no dialog or request is created.
     */
    public void multiFileUpload(String urls, File files) {
        if (!files.exists()) {
            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "请选择文件！");
        } else {
            dlg = Utils.createProgressDialog(mActivity, "回复中...");
            dlg.show();
            Map<String, String> params = new HashMap<String, String>();
            params.put("proId", proId);
            params.put("replyId", replyId);
            params.put("reply", reply);
            OkHttpUtils.post()
                    .addFile("file", filename, files)
                    .url(urls)
                    .params(params)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Log.e(TAG, "onError:" + e.getMessage());
                            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "回复失败！");
                            dlg.dismiss();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.i(TAG, "onResponse: " + response);
                            dlg.dismiss();
                            ProBean user = FastJsonTools.getUser(response, ProBean.class);
                            if (!user.getMsg().equals("error")) {
                                toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "回复成功！");
                                startActivity(new Intent(mActivity, ProReplyActivity.class)
                                        .putExtra("id", proreplyid));
                                mActivity.finish();

                            } else {
                                toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "回复失败！");
                            }
                        }
                    });
        }

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Loads the project with a GET request. The response is parsed in two levels: projectinfo
     * holds a JSON string that is parsed again into a ProBean, and projectmembers holds a JSON
     * array string of ProBean members.
     */
    private void GetProInfo(String url) {
        Log.i(TAG, "GetProInfo: " + url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError:" + e.getMessage());
                        toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "加载失败！");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, "onResponse: " + response);
                        ProBean projectReplyInfo = FastJsonTools.getUser(response, ProBean.class);
                        ProBean projectInfo = FastJsonTools.getUser(projectReplyInfo.getProjectinfo(), ProBean.class);
                        // For any status other than "2" the status row is made visible; for "2" it
                        // keeps the visibility the layout gives it.
                        if (!projectInfo.getStatus().equals("2")) {
                            llStatus.setVisibility(View.VISIBLE);
                        }
                        tvTitel.setText(projectInfo.getProName());
                        date.setText(projectInfo.getDeadline());
                        tvReply.setText(projectInfo.getDescription());

                        List<ProBean> proUsers = JSON.parseArray(projectReplyInfo.getProjectmembers(), ProBean.class);
                        // A new adapter is built for each response, and each cell shows one
                        // member's real name.
                        mAdapter = new CommonAdapter<ProBean>(mActivity, R.layout.item_pro_users, proUsers) {
                            @Override
                            public void convert(ViewHolder holder, final ProBean member, int position) {
                                holder.setText(R.id.text_view, member.geteRealName());
                            }
                        };
                        recyclerview.setAdapter(mAdapter);
                    }
                });

    }


    /**
     * Reached through the debounced listeners that the view binder attaches to annex and btn.
     */
    @OnClick({R.id.annex, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn:
                // The text is stored untrimmed, but the check trims it. So "   " is rejected,
                // while " ok " is sent with its spaces.
                reply = edReply.getText().toString();
                if ("".equals(edReply.getText().toString().trim()) || proId == null || proId.length() == 0 || replyId == null || replyId.length() == 0) {
                    toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "请完整填写信息！");
                } else {
                    PostProReply();
                }
                break;
            case R.id.annex:
                // Lets the user pick any openable content of any type; request code 1 marks the
                // result.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("*/*");
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                startActivityForResult(intent, 1);
                break;
        }
    }

    private void PostProReply() {
        // A non-empty path means a file was picked, so the multipart upload is used.
        if (path != null && path.length() != 0) {
            File f = new File(path);
            multiFileUpload(HttpUtils.PostProReply(), f);
        } else {
            multiUpload(HttpUtils.PostProReply());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // Utils.getPath turns the returned content uri into a path. The filename is the text
            // after the last "/", for example ".../Download/a.pdf" gives "a.pdf", and a path with
            // no "/" is kept whole.
            path = Utils.getPath(mActivity, uri);
            filename = path.substring(path.lastIndexOf("/") + 1, path.length());
            Log.e(TAG, "onActivityResult: " + uri);
            Log.e(TAG, "path: " + path);
            Log.e(TAG, "filename: " + filename);
            // Shows the chosen file's name after a fixed label so the user can see what will be
            // attached.
            annex.setText("附件：" + filename);
        }
    }

}
