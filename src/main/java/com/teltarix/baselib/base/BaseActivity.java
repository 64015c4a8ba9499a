package com.teltarix.baselib.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.teltarix_ando.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of every activity: sets the layout, binds its views, then calls initView and initData.
 * Socket replies arrive in onWsSuccess from onCreate until onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Registered before initData so replies to requests it sends are not missed. EventBus
        // accepts the class because onWsSuccess is declared here.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistered here so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows title in the layout's toolbar_title, if it has one.
     */
    protected void setToolbarTitle(String title) {
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

    /**
     * Every message WsManager posts; subclasses override it, call super, and pick theirs by head.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWsSuccess(WsMessageEvent event) {
    }
}
