/*
 * Shows one project chosen by the integer "id" extra, and lets the user mark it complete. onCreate
 * sets the layout, binds the views, reads the id in initView and then starts the detail request in
 * setUpView. proId is shared by the detail request, the completion request and the reply screen,
 * so initView must run before setUpView. The detail response holds the project info and the member
 * list as nested JSON strings. Each of those strings is parsed again, and the results fill the
 * text views and a five-column member grid.
 */
package com.belvanor.ccgszjd.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class ProMyActivity extends BaseActivity {
    public static final String TAG = "ProMyActivity";

    @Bind(R.id.companyName)
    TextView companyName;
    @Bind(R.id.tv_titel)
    TextView tvTitel;
    @Bind(R.id.date)
    TextView date;
    @Bind(R.id.tv_reply)
    TextView tvReply;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.btn)
    Button btn;
    private CommonAdapter<ProBean> mAdapter;
    private String proId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pro_my);

        ButterKnife.bind(this);
        initView();
        setUpView();
    }
    protected void initView() {
        titleBar=(EaseTitleBar)this.findViewById(R.id.title_bar);
        btn.setTypeface(fontFace);
        // Without an extra the default -1 becomes the string "-1", and that value is what both
        // requests and the reply screen receive.
        proId= String.valueOf(getIntent().getIntExtra("id",-1));
        // Five member names per row, one grid cell per entry in the member list built in
        // GetProInfo.
        recyclerview.setLayoutManager(new GridLayoutManager(this,5));
    }

    protected void setUpView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                mActivity.finish();

            }
        });titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is passed on as an int extra, the form ProReplyActivity reads.
                startActivity(new Intent(mActivity,ProReplyActivity.class).putExtra("id",Integer.parseInt(proId)));
            }
        });

        // The request is asynchronous, so the text views and the grid stay empty until onResponse
        // runs.
        GetProInfo(HttpUtils.GetProInfo(proId));
    }
    @Override
    public void onResume()
    {
        super.onResume();
    }
    private void GetProInfo(String url) {
        Log.i(TAG, "GetProInfo: "+url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, "onResponse: "+response);
                        // The body is parsed twice: the outer ProBean carries projectinfo as a
                        // JSON string, and that string is parsed into a second ProBean that
                        // supplies the displayed fields.
                        ProBean pro= FastJsonTools.getUser(response,ProBean.class);
                        ProBean proinfo= FastJsonTools.getUser(pro.getProjectinfo(),ProBean.class);
                        // The status is compared as a string; when it is "2" the complete button
                        // is removed from the layout, so this screen cannot send the completion
                        // request.
                        if (proinfo.getStatus().equals("2")) btn.setVisibility(View.GONE);
                        tvTitel.setText(proinfo.getProName());
                        date.setText(proinfo.getDeadline());
                        tvReply.setText(proinfo.getDescription());
                        companyName.setText(proinfo.getCompanyName());
                        // projectmembers is a JSON array string; each element becomes one ProBean
                        // and one grid cell showing its real name.
                        List<ProBean> prousers = JSON.parseArray(pro.getProjectmembers(),ProBean.class);
                        // A new adapter is built on every response rather than updating an
                        // existing one, so the grid always reflects the latest member list.
                        mAdapter = new CommonAdapter<ProBean>(mActivity,R.layout.item_pro_users,prousers) {
                            @Override
                            public void convert(ViewHolder holder, ProBean member, int position) {
                                holder.setText(R.id.text_view, member.geteRealName());
                            }
                        };
                        recyclerview.setAdapter(mAdapter);
                    }
                });
    }

    /**
     * Reached through the debouncing listener that the view binder attaches to btn.
     */
    @OnClick(R.id.btn)
    public void onClick() {
        CompletePro(HttpUtils.CompletePro(proId));
    }
    private void CompletePro(String url) {
        Log.i(TAG, "CompletePro: "+url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, "onResponse: "+response);
                        ProBean pro= FastJsonTools.getUser(response,ProBean.class);
                        // Any msg other than "error" counts as success: the "project completed"
                        // toast shows and the screen closes. On "error" the screen stays open with
                        // a "failed to change status" toast.
                        if (!pro.getMsg().equals("error")){
                            toastStyle.ToastShow(mActivity,(ViewGroup) findViewById(R.id.toast_layout_root),"项目已完成！");
                            mActivity.finish();
                        }else toastStyle.ToastShow(mActivity,(ViewGroup) findViewById(R.id.toast_layout_root),"修改状态失败！");

                    }
                });
    }
}
