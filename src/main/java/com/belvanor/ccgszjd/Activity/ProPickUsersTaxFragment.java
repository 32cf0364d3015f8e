/*
 * Loads a member list from the tax-member address once the lazy view is created, shows each
 * member's real name as a checkbox row, and lets rows be picked by tapping. The fetched entries
 * are copied into strs, whose index order matches the adapter positions, so a selected position
 * maps straight to one DialogBean. getSelectedItemCount, getUsers and getUserNames read the picks
 * back as a count, as ids or as real names, all through mAdapter's selected positions.
 */
package com.belvanor.ccgszjd.Activity;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.belvanor.ccgszjd.Adapter.CommonsAdapter;
import com.belvanor.ccgszjd.Bean.DialogBean;
import com.belvanor.ccgszjd.Bean.GetRecommendExpertImpBean;
import com.belvanor.ccgszjd.HttpUtils;
import com.belvanor.ccgszjd.R;
import com.belvanor.ccgszjd.okhttp_utils.GenericsCallback;
import com.belvanor.ccgszjd.okhttp_utils.JsonGenericsSerializator;
import com.belvanor.ccgszjd.ui.LazyFragment;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ProPickUsersTaxFragment extends LazyFragment {
    public static final String TAG = "ProPickUsersTaxFragment";
    private RecyclerView rcv;
    private Bundle bundle;
    /**
     * Rows shown by the adapter; index i here is adapter position i, which getUsers and
     * getUserNames rely on when turning positions into ids and names.
     */
    private List<DialogBean> strs = new ArrayList<>();
    CommonsAdapter<DialogBean> mAdapter;
    public Context mFragment;
    private Typeface fontFace;
    /**
     * Raw project entries from the last successful response; strs is rebuilt from it.
     */
    protected List<GetRecommendExpertImpBean.ProjectBean> list;


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_recyclerview);
        bundle = savedInstanceState;
        initView();
        setUpView();
    }

    protected void initView() {
        mFragment = getContext();
        this.fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/PcCode.Net.TTF");
        rcv = (RecyclerView) this.findViewById(R.id.recyclerview);
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));

    }

    protected void setUpView() {
        // Starts the only request; rows appear when it answers, not by the time onCreateViewLazy
        // returns.
        GetMembers(HttpUtils.GetTaxMember());
    }

    /**
     * mAdapter is assigned only after a successful response, so until then nothing counts as
     * picked; the two getters below need the list to have loaded first.
     */
    protected int getSelectedItemCount() {
        return mAdapter == null ? 0 : mAdapter.getSelectedItemCount();
    }

    protected List<Integer> getUsers() {
        // getSelectedItems gives adapter positions, e.g. [0, 2] when the first and third rows are
        // picked, and each is turned into the id of the strs row at that position.
        List<Integer> items = mAdapter.getSelectedItems();
        Log.i(TAG, "onClick: " + items.toString());
        List<Integer> porusers = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            porusers.add(strs.get(items.get(i)).getId());
        }
        Log.i(TAG, "onClick: " + porusers.toString());
        return porusers;
    }

    protected List<String> getUserNames() {
        List<Integer> items = mAdapter.getSelectedItems();
        List<String> porusers = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            // Same position-to-row mapping as getUsers, but reading the real name.
            porusers.add(strs.get(items.get(i)).geteRealName());
        }
        return porusers;
    }

    private void GetMembers(String url) {
        Log.i(TAG, "GetMembers: " + url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<GetRecommendExpertImpBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError:" + e.getMessage());
                        // On a network or parse failure the rows are left as they were, so on a
                        // first load the list stays empty and the count stays 0.
                        toastStyle.ToastShow(mFragment, (ViewGroup) findViewById(R.id.toast_layout_root), "请求失败！");
                    }

                    @Override
                    public void onResponse(GetRecommendExpertImpBean response, int id) {
                        // Only a msg of "error" counts as failure; any other value goes on to read
                        // the project list.
                        if (!response.getMsg().equals("error")) {
                            list = response.getProject();
                            // A view made again loads again, so the rows start afresh.
                            strs.clear();
                            for (int i = 0; i < list.size(); i++) {
                                DialogBean pros = new DialogBean();
                                pros.seteRealName(list.get(i).getERealName());
                                pros.setId(list.get(i).getId());
                                // Each row starts unchecked; the tap handler flips this flag and
                                // the adapter selection together.
                                pros.setCheck(false);
                                strs.add(pros);
                            }
                            // A new adapter is made on each load, so any earlier selection is
                            // dropped along with the old one.
                            mAdapter = new CommonsAdapter<DialogBean>(mFragment, R.layout.row_user_with_checkbox, strs) {
                                @Override
                                public void convert(ViewHolder holder, final DialogBean user, int position) {
                                    holder.setText(R.id.tv_name, user.geteRealName());
                                }
                            };
                            mAdapter.setOnItemClickListener(new CommonsAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(ViewHolder holder, ViewGroup viewGroup, View view, Object object, int position) {
                                    // The row's check flag is inverted and the adapter's selection
                                    // toggled in the same tap so the two agree;
                                    // notifyDataSetChanged then redraws every row.
                                    if (strs.get(position).isCheck()) {
                                        strs.get(position).setCheck(false);
                                    } else {
                                        strs.get(position).setCheck(true);
                                    }
                                    mAdapter.toggleSelection(position);
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public boolean onItemLongClick(ViewHolder holder, ViewGroup viewGroup, View view, Object object, int position) {
                                    // Returning false leaves long presses unhandled.
                                    return false;
                                }
                            });
                            rcv.setAdapter(mAdapter);
                        } else {
                            toastStyle.ToastShow(mFragment, (ViewGroup) findViewById(R.id.toast_layout_root), "请求失败！");
                        }
                    }
                });
    }

    /**
     * The lifecycle overrides below only pass through to LazyFragment.
     */
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();

    }

    @Override
    protected void onDestroyViewLazy() {
        super.onDestroyViewLazy();
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
    }

}
