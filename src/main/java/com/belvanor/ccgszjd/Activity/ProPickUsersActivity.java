/*
 * Lets the user pick project members from two tabs, national-tax staff and local-tax staff, each a
 * fragment in a ViewPager under a top indicator. MyAdapter creates the fragments when the pager
 * asks for them. onAttachFragment also records them, so the two fields point at the live fragments
 * even after a restore. save merges the selections of both fragments into parallel "newmembers" id
 * and "newmembernames" name arrays. It returns these with RESULT_OK on the intent that started the
 * screen. save reads both fragment fields, so both must be set before it runs.
 */
package com.belvanor.ccgszjd.Activity;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseBaseActivity;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;
import com.belvanor.ccgszjd.Bean.GroupBean;
import com.belvanor.ccgszjd.R;

import java.util.List;

import org.apache.commons.lang3.ArrayUtils;

public class ProPickUsersActivity extends EaseBaseActivity {
    private static final String TAG = "ProPickUsersActivity";

    List<GroupBean> alluserList;
    private TextView titleView;
    public IndicatorViewPager indicatorViewPager;
    private LayoutInflater inflate;
    public MyAdapter myadapter;
    private ProPickUsersLandFragment propickuserslandfragment;
    private ProPickUsersTaxFragment propickuserstaxfragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_group_pick_contacts);
        titleView = (TextView) findViewById(R.id.title);
     Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/PcCode.Net.TTF");
        titleView.setTypeface(fontFace);
        Resources res = getResources(); // 资源
        ViewPager viewPager = (ViewPager) findViewById(R.id.fragment_tabmain_viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.fragment_tabmain_indicator);
        int mColor = res.getColor(R.color.expertdown);
        indicator.setScrollBar(new ColorBar(mActivity, mColor, 6));// 底部游标颜色
        // Selected and unselected tabs share one size and one color, so only the color bar shows
        // which tab is current.
        float selectSize = 18;
        float unSelectSize = 18;
        int selectColor =res.getColor(R.color.btn_white_normal);
        int unSelectColor = res.getColor(R.color.btn_white_normal);

        indicator.setOnTransitionListener(// 设置标题
                new OnTransitionTextListener().setColor(selectColor, unSelectColor).setSize(
                        selectSize, unSelectSize));
        // With only two pages, any limit of 1 or more keeps both fragments alive. The hidden tab
        // then keeps its checked rows while the other is shown.
        viewPager.setOffscreenPageLimit(4);// 设置缓存的个数
        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        // MyAdapter.getViewForTab uses this inflater, so it has to be set before setAdapter makes
        // the indicator build its tabs.
        inflate = LayoutInflater.from(mActivity);
        myadapter = new MyAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(myadapter);
        Log.d(TAG, "Fragment 将要创建View " + this);

    }

    /**
     * Also sees the tabs that the fragment manager restores after a rotation, which the pager does
     * not ask getFragmentForPage for again.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof ProPickUsersTaxFragment) {
            propickuserstaxfragment = (ProPickUsersTaxFragment) fragment;
        } else if (fragment instanceof ProPickUsersLandFragment) {
            propickuserslandfragment = (ProPickUsersLandFragment) fragment;
        }
    }

    /**
     * Chooses one of four branches: the tax side is tested by its selection count, and the land
     * side by its pickusersland flag, which is 1 once its list has loaded. For example, with tax
     * ids [3, 5] selected and the land list loaded but nothing checked, the first branch runs, the
     * land lists add nothing, and the result is [3, 5].
     */
    public void save(View v) {
        if (propickuserstaxfragment.getSelectedItemCount() !=0 && propickuserslandfragment.pickusersland !=0){
        List<Integer> members = propickuserstaxfragment.getUsers();
        // Land ids are appended after tax ids, and land names are appended the same way below.
        // Index i in both arrays therefore names the same person, provided each fragment returns
        // its ids and names in matching order.
        members.addAll(propickuserslandfragment.getUsers());
        // Bundle.putIntArray needs primitive ints, so the boxed list goes through an Integer array
        // and ArrayUtils.toPrimitive.
        int[] intArray = ArrayUtils.toPrimitive(members.toArray(new Integer[0]));
            Log.i(TAG, "save: "+members.toString());
            List<String> memberNames = propickuserstaxfragment.getUserNames();
            memberNames.addAll(propickuserslandfragment.getUserNames());
        Bundle bundle = new Bundle();
        bundle.putIntArray("newmembers", intArray);
        bundle.putStringArray("newmembernames", memberNames.toArray(new String[memberNames.size()]));
        // The extras are added to the intent that launched this activity, and that intent is then
        // returned as the result data.
        setResult(RESULT_OK, getIntent().putExtras(bundle));
        finish();
    }else if (propickuserstaxfragment.getSelectedItemCount() !=0 && propickuserslandfragment.pickusersland ==0){
            List<Integer> members = propickuserstaxfragment.getUsers();
            int[] intArray = ArrayUtils.toPrimitive(members.toArray(new Integer[0]));
            Log.i(TAG, "save: "+members.toString());
            List<String> memberNames = propickuserstaxfragment.getUserNames();

            Bundle bundle = new Bundle();
            bundle.putIntArray("newmembers", intArray);
            bundle.putStringArray("newmembernames", memberNames.toArray(new String[memberNames.size()]));
            setResult(RESULT_OK, getIntent().putExtras(bundle));
            finish();
        }else if (propickuserstaxfragment.getSelectedItemCount() ==0 && propickuserslandfragment.pickusersland !=0){
            List<Integer> members = propickuserslandfragment.getUsers();
            int[] intArray = ArrayUtils.toPrimitive(members.toArray(new Integer[0]));
            Log.i(TAG, "save: "+members.toString());
            List<String> memberNames = propickuserslandfragment.getUserNames();

            Bundle bundle = new Bundle();
            bundle.putIntArray("newmembers", intArray);
            bundle.putStringArray("newmembernames", memberNames.toArray(new String[memberNames.size()]));
            setResult(RESULT_OK, getIntent().putExtras(bundle));
            finish();
        }else if (propickuserstaxfragment.getSelectedItemCount() ==0 && propickuserslandfragment.pickusersland ==0) {
        finish();
    }
    }

    @Override
    public void back(View view) {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "Fragment所在的Activity onResume, onResumeLazy " + this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "Fragment 掩藏 " + this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "Fragment所在的Activity onPause, onPauseLazy " + this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "Fragment 所在的Activity onDestroy " + this);
    }
    /**
     * Supplies two pages: position 0 is the national-tax fragment, and every other position is the
     * local-tax (land) fragment.
     */
    public class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter{
        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }
        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Inflates only when the indicator has no view to reuse. The root of tab_top must be a
            // TextView, because it is cast directly below.
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            TextView textView = (TextView) convertView;
            // The titles read "national tax bureau staff" and "local tax bureau staff". Their
            // order must match the fragment order in getFragmentForPage.
            String[] tabNames = {"国家税务局人员","地方税务局人员"};
            textView.setText(tabNames[position]);
            return convertView;
        }
        @Override
        public Fragment getFragmentForPage(int position) {
            Bundle bundle = new Bundle();
            switch (position){
                case 0:
                    // Storing the new fragment here is what lets save reach it; onAttachFragment
                    // covers fragments the manager restores without asking this method.
                    propickuserstaxfragment = new ProPickUsersTaxFragment();
                    propickuserstaxfragment.setArguments(bundle);
                    return propickuserstaxfragment;
                default:
                    propickuserslandfragment = new ProPickUsersLandFragment();
                    propickuserslandfragment.setArguments(bundle);
                    return propickuserslandfragment;
            }

        }

    }
}
