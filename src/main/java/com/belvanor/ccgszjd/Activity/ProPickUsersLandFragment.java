/*
 * Loads the list of local-tax staff when its view is lazily created, shows one checkbox row per
 * person, and records taps as selections in CommonsAdapter. Each response entry is copied into a
 * DialogBean row in strs, whose indices match adapter positions. This is how getUsers and
 * getUserNames map selected positions back to ids and names. pickusersland turns 1 after a
 * successful load, and ProPickUsersActivity checks it before asking for selections. getUsers,
 * getUserNames and getSelectedItemCount all go through mAdapter, so they need a completed load
 * first.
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

public class ProPickUsersLandFragment extends LazyFragment {
    public static final String TAG = "ProPickUsersLandFragment";
    private Typeface fontFace;
    CommonsAdapter<DialogBean> mAdapter;
    private Bundle bundle;
    public Context mFragment;
    /**
     * The rows behind the adapter; a position from the adapter is an index into this list.
     */
    private List<DialogBean> strs=new ArrayList<>();
    private RecyclerView rcv;
    /**
     * Stays 0 until the first successful response sets it to 1; nothing here sets it back.
     */
    public int pickusersland=0;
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
        fontFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/PcCode.Net.TTF");
        rcv = ((RecyclerView) findViewById(R.id.recyclerview));
        rcv.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    protected void setUpView() {
        GetMembers(HttpUtils.GetTaxMemberL());
    }
    private void GetMembers(String url) {
        Log.i(TAG, "GetMembers: "+url);
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new GenericsCallback<GetRecommendExpertImpBean>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError:" + e.getMessage());
                    }
                    @Override
                    public void onResponse(GetRecommendExpertImpBean response, int id) {
                        // Any msg other than "error" counts as success. On "error" no adapter is
                        // set, and pickusersland stays as it was.
                        if (!response.getMsg().equals("error")) {
                            list = response.getProject();
                            pickusersland = 1;
                            // A view made again loads again, so the rows start afresh.
                            strs.clear();
                            // For example, three people in the project list give three unchecked
                            // rows at positions 0, 1 and 2, in response order.
                            for (int i = 0; i < list.size(); i++) {
                                DialogBean pros=new DialogBean();
                                pros.seteRealName(list.get(i).getERealName());
                                pros.setId(list.get(i).getId());
                                pros.setCheck(false);
                                strs.add(pros);
                            }
                            // A later load builds a new adapter. The selection that getUsers reads
                            // always comes from the newest one.
                            mAdapter = new CommonsAdapter<DialogBean>(mFragment, R.layout.row_user_with_checkbox, strs) {
                                @Override
                                public void convert(ViewHolder holder, DialogBean user, final int position) {
                                    holder.setText(R.id.tv_name, user.geteRealName());
                                }
                            };
                            mAdapter.setOnItemClickListener(new CommonsAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(ViewHolder holder, ViewGroup parent, View view, Object o, int position) {
                                    // Two records are kept in step: the row's check flag in strs
                                    // and the adapter's toggled selection. Only the adapter's
                                    // selection is read by getUsers and getUserNames. Tapping row
                                    // 2 twice sets its flag true and then false, and toggles it in
                                    // and then out of the selection.
                                    if (strs.get(position).isCheck()){
                                        strs.get(position).setCheck(false);}
                                    else {strs.get(position).setCheck(true);}
                                    mAdapter.toggleSelection(position);
                                    // Redraws every row so each checkbox shows its new state.
                                    mAdapter.notifyDataSetChanged();
                                }

                                @Override
                                public boolean onItemLongClick(ViewHolder holder, ViewGroup parent, View view, Object o, int position) {
                                    // Returning false leaves the long press unconsumed, so long
                                    // presses do nothing here.
                                    return false;
                                }
                            });
                            rcv.setAdapter(mAdapter);
                        }
                        else {
                            toastStyle.ToastShow(mFragment, (ViewGroup) findViewById(R.id.toast_layout_root), "请求失败！");
                        }
                    }});
    }
    /**
     * Turns the adapter's selected positions into user ids. For example, selected positions [0, 2]
     * give [strs[0].id, strs[2].id]. A new list is built on each call, so the activity can append
     * to it.
     */
    protected List<Integer> getUsers() {
        List<Integer> items = mAdapter.getSelectedItems();
        Log.i(TAG, "onClick: "+items.toString());
        List<Integer> porusers=new ArrayList<Integer>();
        for (int i = 0; i < items.size(); i++) {
            porusers.add(strs.get(items.get(i)).getId());
            }
        Log.i(TAG, "onClick: "+porusers.toString());
       return porusers;}
    protected int getSelectedItemCount() {
        return mAdapter.getSelectedItemCount();

    }
    /**
     * Walks the same selected positions as getUsers, so names[i] belongs to the person whose id is
     * ids[i].
     */
    protected List<String> getUserNames() {
        List<Integer> items= mAdapter.getSelectedItems();
        List<String> porusers=new ArrayList<String>();
        for (int i = 0; i < items.size(); i++) {
            porusers.add(strs.get(items.get(i)).geteRealName());
        } return porusers;
    }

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
