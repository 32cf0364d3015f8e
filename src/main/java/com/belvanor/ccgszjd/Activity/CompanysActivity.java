/*
 * Lists companies fetched from the server, showing each company's name and location. A tap on a
 * row opens CompanyUsersActivity for that company. onCreate binds the views, sets up the list and
 * its divider, and wires the back button. The fetch itself happens in onResume, so every return to
 * this screen reloads the list. A reply whose msg is "error", or a network failure, shows a
 * failure toast.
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
import com.belvanor.ccgszjd.Bean.CompanyBean;
import com.belvanor.ccgszjd.HttpUtils;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.View.RecycleViewDivider;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CompanysActivity extends BaseActivity {

    public static final String TAG = "CompanysActivity";
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Holds the companies from the latest successful response and is replaced on each onResume
     * load.
     */
    protected List<CompanyBean> companyList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companys);
        ButterKnife.bind(this);
        initView();
        // setUpView uses titleBar, which initView assigns, so the order matters.
        setUpView();
    }

    protected void initView() {
        titleBar=(EaseTitleBar)findViewById(R.id.title_bar);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The divider is added once, at creation, so the repeated loads from onResume do not stack
        // decorations.
        recyclerview.addItemDecoration(new RecycleViewDivider(mActivity,LinearLayoutManager.VERTICAL,1,getResources().getColor(R.color.expertdown)));

    }

    protected void setUpView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                mActivity.finish();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreate refetches the list each time the screen comes back,
        // for example after leaving a company's user list.
        GetCompany(HttpUtils.GetCompanyList());
    }
    private void GetCompany(String url) {
        Log.i(TAG, "GetCompany: "+url);
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError:" + e.getMessage());
                toastStyle.ToastShow(mActivity, (ViewGroup)findViewById(R.id.toast_layout_root),"加载失败！");
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, "onResponse: " + response);
                // The wrapper carries msg plus companys, a JSON array held as a string.
                CompanyBean company = FastJsonTools.getUser(response, CompanyBean.class);
                if (!company.getMsg().equals("error")) {
                    companyList = JSON.parseArray(company.getCompanys(), CompanyBean.class);
                    // Every successful load installs a new adapter over the newly parsed list.
                    recyclerview.setAdapter(new CommonAdapter<CompanyBean>(mActivity, R.layout.item_companys, companyList) {
                        @Override
                        public void convert(ViewHolder holder, final CompanyBean company, int position) {
                            holder.setText(R.id.company_name,company.getCompanyName())
                                    .setText(R.id.company_address,company.getLocation())
                                    .setOnClickListener(R.id.id, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // CompanyUsersActivity reads this with getIntExtra
                                            // under the same key "companyid".
                                            startActivity(new Intent(mActivity, CompanyUsersActivity.class).putExtra("companyid",company.getId()));
                                        }
                                    });
                        }
                    });
                } else {
                    // A reply with msg "error" gets the same toast as a network failure.
                    toastStyle.ToastShow(mActivity, (ViewGroup)findViewById(R.id.toast_layout_root),"加载失败！");
                }
            }
        });
    }
}
