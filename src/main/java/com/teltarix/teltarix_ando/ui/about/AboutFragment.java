/*
 * Fragment that, after BaseFragment has inflated fragment_about and bound its views, sets up the
 * toolbar, shows the app name and the build's version name, and opens the host's right-hand drawer
 * when the toolbar's right icon is tapped.
 */
package com.teltarix.teltarix_ando.ui.about;

import android.view.Gravity;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.teltarix.baselib.base.BaseFragment;
import com.teltarix.teltarix_ando.BuildConfig;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.ui.MainActivity;

/**
 * Shows the app's name and version; opened from the drawer's last item.
 */
public class AboutFragment extends BaseFragment {

    @BindView(R.id.tv_app_name)
    TextView tvAppName;
    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about;
    }

    @Override
    protected void initView() {
        setToolbarTitle("关于我们");
        // Must run after setToolbarTitle's lookup has a root view, which initView guarantees.
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected void initData() {
        tvAppName.setText(AppUtils.getAppName());
        tvVersion.setText("版本 " + BuildConfig.VERSION_NAME);
    }

    /**
     * Assumes the host is MainActivity; in any other activity this cast throws ClassCastException.
     */
    @OnClick(R.id.toolbar_right_icon)
    void toolbarRightIcon() {
        ((MainActivity) mActivity).drawerLayout.openDrawer(Gravity.RIGHT);
    }
}
