package com.teltarix.baselib.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.teltarix_ando.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every fragment: inflates the layout, binds its views, then calls initView and initData.
 * Socket replies arrive in onWsSuccess while the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected Activity mActivity;
    private View mRootView;
    private Unbinder unbinder;
    private ProgressDialog mDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set on attach. toast and the dialog use it, so they need the fragment attached.
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        // Registered before initData so replies to its requests are not missed. It is paired with
        // the unregister in onDestroyView, since registering twice throws.
        EventBus.getDefault().register(this);
        initView();
        initData();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Events stop and the dialog closes while the views are still bound. unbind, which clears
        // them, goes last.
        EventBus.getDefault().unregister(this);
        dismissDialog();
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected void initView() {
    }

    protected void initData() {
    }

    protected void toast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    protected void setToolbarTitle(int resId) {
        setToolbarTitle(getString(resId));
    }

    /**
     * Shows title in the layout's toolbar_title, if it has one.
     */
    protected void setToolbarTitle(String title) {
        // mRootView exists only from onCreateView on.
        TextView toolbarTitle = mRootView.findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * Makes the layout's toolbar the activity's action bar. These pages are top-level, so the
     * bar's own title and up arrow stay off and the toolbar's views (title, left and right icons)
     * show instead.
     */
    protected void setDisplayHomeAsUpEnabled() {
        Toolbar toolbar = mRootView.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        ((AppCompatActivity) mActivity).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(false);
    }

    /**
     * A loading dialog, until dismissDialog or the view goes.
     */
    protected void showDialog() {
        // One dialog per fragment, built on first use and reused.
        if (mDialog == null) {
            mDialog = new ProgressDialog(mActivity);
            mDialog.setMessage("加载中...");
        }
        mDialog.show();
    }

    protected void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Every message WsManager posts; subclasses override it, call super, and pick theirs by head.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsSuccess(WsMessageEvent event) {
    }
}
