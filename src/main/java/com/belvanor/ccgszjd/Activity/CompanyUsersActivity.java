/*
 * Shows the users of one company and lets the user start a chat with any of them. onCreate binds
 * the views, then initView reads the company id from the launching intent and sends one HTTP
 * request. setUpView wires the title bar's back button. When the response arrives, each user's
 * imkey and real name are saved as a Book. The users are then shown in the RecyclerView, where
 * tapping a row opens ChatActivity for that user. initView must run before setUpView, because
 * initView assigns titleBar.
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
import com.hyphenate.easeui.db.Book;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.belvanor.ccgszjd.Base.FastJsonTools;
import com.belvanor.ccgszjd.Bean.CompanyBean;
import com.belvanor.ccgszjd.HttpUtils;
import com.belvanor.ccgszjd.R;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

public class CompanyUsersActivity extends BaseActivity {

    public static final String TAG = "CompanyUsersActivity";
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    /**
     * Kept as text for the URL builder; a missing extra gives "-1", which is still sent.
     */
    String companyId;
    /**
     * Holds the users from the latest successful response and is replaced, not extended, on each
     * load.
     */
    protected List<CompanyBean> companyList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_companys);
        // Binding must come before initView, which calls setLayoutManager on recyclerview.
        ButterKnife.bind(this);
        initView();
        setUpView();
    }

    protected void initView() {

        // The key matches the extra CompanysActivity puts when a company row is tapped.
        int id = getIntent().getIntExtra("companyid",-1);
        companyId=String.valueOf(id);
        Log.i(TAG, "initView: "+companyId);
        titleBar=(EaseTitleBar)findViewById(R.id.title_bar);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The request is sent only once, at creation; unlike the company list screen, onResume
        // does not reload.
        GetCompany(HttpUtils.GetCompanyUser(companyId));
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
    }
    private void GetCompany(String url) {
        Log.i(TAG, "GetCompany: "+url);
        // The callbacks run later, so the list stays empty until onResponse handles a successful
        // reply.
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "onError:" + e.getMessage());
                toastStyle.ToastShow(mActivity, (ViewGroup)findViewById(R.id.toast_layout_root),"加载失败！");
            }
            @Override
            public void onResponse(String response, int id) {
                Log.i(TAG, "onResponse: " + response);
                // The wrapper carries msg plus a users field holding a JSON array as a string,
                // which is parsed separately below.
                CompanyBean company = FastJsonTools.getUser(response, CompanyBean.class);
                // Any msg other than exactly "error" is treated as success.
                if (!company.getMsg().equals("error")) {
                    companyList = JSON.parseArray(company.getUsers(), CompanyBean.class);
                    for (int i=0;i<companyList.size();i++){
                      // Each listed user gets its own Book record of imkey and real name, saved on
                      // every load of this screen.
                      Book book=new Book(companyList.get(i).getImkey(),companyList.get(i).getRealName());
                        book.save();
                    }
                    // Each successful load installs a new adapter bound to the freshly parsed
                    // companyList.
                    recyclerview.setAdapter(new CommonAdapter<CompanyBean>(mActivity, R.layout.item_company_users, companyList) {
                        @Override
                        public void convert(ViewHolder holder, final CompanyBean company, int position) {
                            holder.setText(R.id.company_name,company.getRealName())
                                    .setText(R.id.company_phone,company.getPhoneOffice());
                            // Only the value "1" shows 男; every other value, including an empty
                            // string, shows 女.
                            if(company.getSex().equals("1")){
                                holder.setText(R.id.company_gender,"男");
                            }else{
                                holder.setText(R.id.company_gender,"女");
                            }
                            // The click target is the view with id id in each row, and the chat is
                            // keyed by that row's imkey.
                            holder.setOnClickListener(R.id.id, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mActivity, ChatActivity.class).putExtra("userId",company.getImkey()));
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
