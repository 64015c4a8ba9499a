/*
 * Builds a bottom tab bar in a FragmentTabHost: each tab's label, icon and fragment class come
 * from TabUtils at the same index, and each indicator is a view_tabbar_layout row with a badge
 * slot. initView triggers the build, so mTabhost must already be bound by then; setBadgeValue
 * later writes a count into one tab's badge.
 */
package com.teltarix.teltarix_ando.ui.spotprice;

import android.content.BroadcastReceiver;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.fragment.app.FragmentTabHost;

import butterknife.BindView;

import com.teltarix.baselib.base.BaseFragment;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.utils.TabUtils;

public class SpotpriceFragment extends BaseFragment implements TabHost.OnTabChangeListener{
    private BroadcastReceiver broadcastReceiver;

    @BindView(android.R.id.tabhost)
    FragmentTabHost mTabhost;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_spotprice;
    }

    @Override
    protected void initView() {
        initTab();
    }

    @Override
    protected void initData() {
    }

    /**
     * 初始化TAB栏
     */
    private void initTab() {
        // setup must come before any addTab; the child fragment manager keeps the tab fragments
        // nested in this fragment, shown inside tabcontent.
        mTabhost.setup(mActivity, getChildFragmentManager(), android.R.id.tabcontent);
        mTabhost.getTabWidget().setDividerDrawable(null);
        mTabhost.setOnTabChangedListener(this);
        // setShowDividers only exists from API 11, the first level above GINGERBREAD_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
            mTabhost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
        }
        String[] tabsTxt = TabUtils.getTabsTxt();
        for (int i = 0; i < tabsTxt.length; i++) {
            // Tab i takes its id from the i-th text, so getFragments and getTabsImg need at least
            // as many entries as getTabsTxt.
            TabHost.TabSpec ts = mTabhost.newTabSpec(tabsTxt[i]).setIndicator(getTabView(i));
            mTabhost.addTab(ts, TabUtils.getFragments()[i], null);
            mTabhost.setTag(i);
        }
    }

    /**
     * 底部tab中view
     */
    private View getTabView(int idx) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_tabbar_layout, null);
        TextView tvName = view.findViewById(R.id.tvTab);
        tvName.setText(TabUtils.getTabsTxt()[idx]);
        ImageView ivImg = view.findViewById(R.id.ivImg);
        ivImg.setImageResource(TabUtils.getTabsImg()[idx]);
        return view;
    }

    /**
     * 设置底部
     */
    public void setBadgeValue(int index, int value) {
        TextView tv = mTabhost.getTabWidget().getChildAt(index).findViewById(R.id.tvBadge);
        // A value of 0 or less hides the badge but keeps its space; 5 shows "5", and 150 is capped
        // to "99+".
        if (value <= 0) {
            tv.setVisibility(View.INVISIBLE);
        } else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(value > 99 ? "99+" : value + "");
        }
    }

    @Override
    public void onTabChanged(String tabId) {

    }
}
