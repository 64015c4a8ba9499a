/*
 * Shows a registration web page: getLayoutId names the layout holding the bound WebView, initView
 * sets the toolbar title from a string resource, and initData chooses the page address by the
 * running app's package name, configures the WebView and loads it.
 */
package com.teltarix.teltarix_ando.ui.login;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.blankj.utilcode.util.AppUtils;
import com.teltarix.baselib.base.BaseActivity;
import com.teltarix.teltarix_ando.R;

/**
 * The registration page of RegisterFragment, opened from the login screen.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initView() {
        setToolbarTitle(getString(R.string.main_right_item_7));
    }

    @Override
    protected void initData() {
        String url = "https://portal.example/phone.aspx";
        // Only the package name tested here switches to the second page; any other build keeps the
        // first.
        if (AppUtils.getAppPackageName().equals("com.teltarix.exun_ando")) {
            url = "https://www.portal.example/dzexphone.aspx";
        }
        // Links open in this WebView rather than in a browser.
        mWebView.setWebViewClient(new WebViewClient());
        WebSettings set = mWebView.getSettings();
        // Settings are applied before loadUrl so they hold for the first load; LOAD_NO_CACHE
        // fetches the page afresh each time.
        set.setJavaScriptEnabled(true);
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);
        set.setDomStorageEnabled(true);
        set.setLoadWithOverviewMode(true);
        set.setUseWideViewPort(true);
        mWebView.loadUrl(url);
    }
}
