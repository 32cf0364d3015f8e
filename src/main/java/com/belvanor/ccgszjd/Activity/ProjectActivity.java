/*
 * Shows two project lists for the user id stored under "id" with SPUtils: projects from the
 * project field in recyclerview1 and from the joinproject field in recyclerview2. Each onResume
 * fetches both in one request and reads a ProBean envelope whose two fields are JSON array
 * strings. Rows in the first list show name and creation date and open ProMyActivity; rows in the
 * second show name and a status badge and open ProJoinActivity; both pass the project id as an int
 * extra named "id". The title bar's right button opens ProjectNewActivity, and coming back from it
 * reloads the lists through onResume.
 */
package com.belvanor.ccgszjd.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.belvanor.ccgszjd.Base.FastJsonTools;
import com.belvanor.ccgszjd.Bean.ProBean;
import com.belvanor.ccgszjd.HttpUtils;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.Utils.SPUtils;
import com.belvanor.ccgszjd.View.RecycleViewDivider;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class ProjectActivity extends BaseActivity {
    public static final String TAG = "ProjectActivity";
    @Bind(R.id.recyclerview1)
    RecyclerView recyclerview1;
    @Bind(R.id.recyclerview2)
    RecyclerView recyclerview2;

    protected List<ProBean> myproList;
    protected List<ProBean> joinproList;
    String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project);
        ButterKnife.bind(this);
        initView();
        setUpView();
    }

    protected void initView() {
        this.titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        recyclerview1.setLayoutManager(new LinearLayoutManager(this));
        recyclerview2.setLayoutManager(new LinearLayoutManager(this));
        // Both lists get the same divider style between rows.
        recyclerview1.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.expertdown)));
        recyclerview2.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.expertdown)));
    }

    protected void setUpView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                mActivity.finish();
            }
        });
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mActivity, ProjectNewActivity.class));
            }
        });
        // With nothing stored, the default "" is used, so the request then carries an empty id.
        id = String.valueOf(SPUtils.get(mActivity, "id", ""));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume lets a project added in ProjectNewActivity show up on return.
        GetProjects(HttpUtils.GetProjects(id));
    }

    private void GetProjects(String url) {
        Log.i(TAG, "GetProjects: " + url);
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
                        ProBean pro = FastJsonTools.getUser(response, ProBean.class);
                        if (!pro.getMsg().equals("error")) {
                            myproList = (JSON.parseArray(pro.getProject(), ProBean.class));
                            // Both lists come from the same response, each parsed again from its
                            // JSON string into ProBean items.
                            joinproList = (JSON.parseArray(pro.getJoinproject(), ProBean.class));
                            recyclerview1.setAdapter(new CommonAdapter<ProBean>(mActivity, R.layout.item_pro_my, myproList) {
                                @Override
                                public void convert(ViewHolder holder, final ProBean pro, int position) {
                                    holder.setText(R.id.pro_name, pro.getProName())
                                            .setText(R.id.pro_date, TimeStamp2Date(pro.getCreateTime(), "yyyy-MM-dd"))
                                            .setOnClickListener(R.id.id, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Log.i(TAG, "onClick: " + pro.getId());
                                                    // pro is final, so each row's listener opens the
                                                    // project bound to that row.
                                                    startActivity(new Intent(mActivity, ProMyActivity.class).putExtra("id", pro.getId()));
                                                }
                                            });
                                }
                            });
                            recyclerview2.setAdapter(new CommonAdapter<ProBean>(mActivity, R.layout.item_pro_join, joinproList) {
                                @Override
                                public void convert(ViewHolder holder, final ProBean pro, int position) {
                                    holder.setText(R.id.pro_name, pro.getProName())
                                            .setOnClickListener(R.id.id, new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Log.i(TAG, "onClick: " + pro.getId());
                                                    startActivity(new Intent(mActivity, ProJoinActivity.class).putExtra("id", pro.getId()));
                                                }
                                            });
                                    // Status "0", "1" and "2" pick a badge and label; any other
                                    // value sets neither, so a reused row can keep the badge of
                                    // the project it showed before.
                                    if (pro.getStatus().equals("0"))
                                        holder.setBackgroundRes(R.id.pro_status, R.drawable.status_0).setText(R.id.pro_status, "未接收");
                                    else if (pro.getStatus().equals("1"))
                                        holder.setBackgroundRes(R.id.pro_status, R.drawable.status_1).setText(R.id.pro_status, "接收");
                                    else if (pro.getStatus().equals("2"))
                                        holder.setBackgroundRes(R.id.pro_status, R.drawable.status_2).setText(R.id.pro_status, "完成");
                                }
                            });
                        } else {
                            // A msg of "error" leaves both lists as they were and shows a
                            // load-failed toast.
                            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "加载失败！");
                        }
                    }
                });
    }

    /**
     * 转换时间戳为标准时间
     * @param timestampString 时间戳（秒）
     * @param formats  yyyy-MM-dd HH:mm:ss
     */
    public String TimeStamp2Date(String timestampString, String formats){
        // The timestamp is in seconds and Date wants milliseconds, so "1500000000" becomes
        // 1500000000000; a non-numeric string throws NumberFormatException.
        long timestamp = Long.parseLong(timestampString) * 1000;
        // SimpleDateFormat formats in the device's default time zone and locale, so the same
        // timestamp can show a different day on different devices.
        return new SimpleDateFormat(formats).format(new Date(timestamp));
    }
}
