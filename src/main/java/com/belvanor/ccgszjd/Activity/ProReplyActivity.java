/*
 * Shows the replies for one project whose id arrives as an int extra; each time the screen
 * resumes, the list is fetched and bound to rows showing reply text, name and attachment file
 * name. The response is read as a ProBean envelope whose project field holds a JSON array string,
 * parsed a second time into myproList. Tapping a row with an attachment opens the file from the
 * download folder when a file of that name is already there, and otherwise hands the download
 * address and the name to ShowNormalFileActivity.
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
import com.hyphenate.util.FileUtils;
import com.belvanor.ccgszjd.Base.FastJsonTools;
import com.belvanor.ccgszjd.Bean.ProBean;
import com.belvanor.ccgszjd.HttpUtils;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.Utils.MyFileUtils;
import com.belvanor.ccgszjd.View.ShowNormalFileActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.List;

import okhttp3.Call;

public class ProReplyActivity extends BaseActivity {
    public static final String TAG = "ProReplyActivity";
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;

    protected List<ProBean> myproList;
    String id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_reply);
        ButterKnife.bind(this);
        initView();
        setUpView();
    }

    protected void initView() {
        this.titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    protected void setUpView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                mActivity.finish();
            }
        });
        // A missing extra gives -1, so the request is then made with the id "-1".
        id=String.valueOf(getIntent().getIntExtra("id", -1));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list each time the screen comes back,
        // for example from the file viewer.
        GetProjects(HttpUtils.GetProReply(id));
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
                        // On failure only a log line is written; a list already shown stays.
                        Log.e(TAG, "onError:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.i(TAG, "onResponse: "+response);
                        ProBean pro = FastJsonTools.getUser(response, ProBean.class);
                        if (!pro.getMsg().equals("error")) {
                            // The project field carries the array as a JSON string, so it is
                            // parsed again into ProBean items.
                            myproList = (JSON.parseArray(pro.getProject(), ProBean.class));
                            recyclerview.setAdapter(new CommonAdapter<ProBean>(mActivity, R.layout.item_pro_reply, myproList) {
                                @Override
                                public void convert(ViewHolder holder, final ProBean pro, int position) {
                                    holder.setText(R.id.pro_reply, pro.getReply())
                                            .setText(R.id.pro_name, pro.getName());
                                    // An empty attachment clears the attachment text that a
                                    // reused row may still show.
                                    if (!pro.getAttach().equals("")) {
                                        holder.setText(R.id.pro_attach, setSplit(pro.getAttach()));
                                    } else {
                                        holder.setText(R.id.pro_attach, "");
                                    }
                                    // The click goes on the view with id R.id.id inside the row; a
                                    // row with an empty attachment ignores the tap.
                                    holder.setOnClickListener(R.id.id, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Log.e(TAG, "onClick: ");
                                            if (!pro.getAttach().equals(""))
                                                onBubbleClick(pro.getAttach(),pro.getId());
                                        }
                                    });
                                }
                            });
                        } else {
                            toastStyle.ToastShow(mActivity, (ViewGroup) findViewById(R.id.toast_layout_root), "加载失败！");
                        }
                    }
                });
    }
    /**
     * Keeps the text after the last '/', e.g. "files/a/report.pdf" gives "report.pdf"; a string
     * with no '/' comes back whole.
     */
    private String setSplit(String str) {
        String[] parts = str.split("/");
        return parts[parts.length - 1];
    }
    protected void onBubbleClick(String attachname,int id) {
        String filename = setSplit(attachname);
        String filePath = MyFileUtils.getDownloadPath();
        // Only the file name is used to look for a local copy, so attachments that share a name
        // share one file.
        File file = new File(filePath +
                "/" + filename);
        if (file != null && file.exists()) {
            FileUtils.openFile(file, mActivity);
        } else {
            // No local copy: the viewer gets the download address built from the row's id plus the
            // file name.
            Intent intent = new Intent(mActivity, ShowNormalFileActivity.class);
            intent.putExtra("url", HttpUtils.DownloadProject(id));
            intent.putExtra("filename", filename);
            startActivity(intent);
        }
    }

}
