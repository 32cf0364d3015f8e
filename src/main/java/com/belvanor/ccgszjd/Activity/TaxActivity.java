/*
 * Shows a fixed menu of seven tax matter types, each with a label and icon, in a vertical list.
 * initView reads the stored user and tax authority ids and builds the ListBean rows; setUpView
 * then builds the adapter over those rows, so it must run after initView. Tapping a row builds a
 * request URL from both ids and the row's one-based type number, and opens NewActivity with that
 * URL and the row label as title.
 */
package com.belvanor.ccgszjd.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.hyphenate.easeui.widget.EaseTitleBar;
import com.belvanor.ccgszjd.Bean.ListBean;
import com.belvanor.ccgszjd.HttpUtils;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.Utils.SPUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TaxActivity extends BaseActivity {

    public static final String TAG = "TaxActivity";
    private CommonAdapter<ListBean> mAdapter;
    @Bind(R.id.recyclerview)
    RecyclerView rcv;
    String expertId;
    String taxAuthorityid;
    List<String> texts;
    List<ListBean> myList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taxrelated_matters);
        ButterKnife.bind(this);
        // The list uses a vertical linear layout, one matter per row.
        rcv.setLayoutManager(new LinearLayoutManager(this));
        initView();
        setUpView();
    }

    protected void initView() {
        titleBar = (EaseTitleBar) findViewById(R.id.title_bar);
        // Both ids are read once here and reused for every row click.
        expertId = String.valueOf(SPUtils.get(mActivity, "id", ""));
        taxAuthorityid = String.valueOf(SPUtils.get(mActivity, "taxAuthorityId", ""));
        // texts and images each hold seven entries in matching order, so the loop pairs each label
        // with the icon at the same index.
        texts = Arrays.asList("涉税事项事先裁定", "重大事项报告", "申报前重要事项确定", "税法适用确定", "税法执行一致性确定", "预约服务", "其他");
        int images[] = {R.drawable.sssx_icon1, R.drawable.sssx_icon2, R.drawable.sssx_icon3, R.drawable.sssx_icon4, R.drawable.sssx_icon5, R.drawable.sssx_icon6,
                R.drawable.sssx_icon7};
        myList = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            ListBean myBean = new ListBean();
            myBean.setText(texts.get(i));
            myBean.setImg(images[i]);
            myList.add(myBean);
        }
        Log.i(TAG, "initView: " + myList.toString());
    }

    protected void setUpView() {
        titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                mActivity.finish();
            }
        });

        mAdapter = new CommonAdapter<ListBean>(this, R.layout.item_taxrelated_matters, myList) {
            @Override
            protected void convert(ViewHolder holder, final ListBean item, final int position) {
                String tax_type;
                holder
                        .setText(R.id.text, item.getText())
                        .setImageResource(R.id.img,item.getImg());
                // The type number is the row position plus one, so the fourth row, at position 3,
                // sends type 4.
                tax_type = String.valueOf(position + 1);
                Log.i(TAG, "convert: " + position);
                // The click listener sits on the item view with id R.id.id and captures this row's
                // position and type number.
                holder.setOnClickListener(R.id.id, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row label is also passed on as the next screen's title.
                        NextNews(HttpUtils.GetTax(expertId,taxAuthorityid,tax_type), texts.get(position));
                    }
                });
            }
        };
        rcv.setAdapter(mAdapter);
    }

    /**
     * NewActivity receives the URL and title as the extras url and title.
     */
    private void NextNews(String url,String title) {
        Intent intent = new Intent();
        intent.setClass(mActivity, NewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

}
