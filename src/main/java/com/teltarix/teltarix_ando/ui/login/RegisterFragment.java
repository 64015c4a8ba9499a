/*
 * Shows a registration web page in a WebView under a toolbar. initData picks the page from the
 * package name, configures the WebView, shows a loading dialog and starts the load; the dialog is
 * dismissed when the page finishes. The toolbar's right icon opens the right-hand drawer of the
 * host MainActivity.
 */
package com.teltarix.teltarix_ando.ui.login;

import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.teltarix.baselib.base.BaseFragment;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.ui.MainActivity;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void initView() {
        setToolbarTitle(R.string.main_right_item_7);
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected void initData() {
        // Default page, replaced only when the package name matches the single variant checked
        // below.
        String url = "https://portal.example/phone.aspx";
        if (AppUtils.getAppPackageName().equals("com.teltarix.exun_ando")) {
            url = "https://www.portal.example/dzexphone.aspx";
        }
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //当点击WebView中的链接时，进行调用，使得点击后的链接在当前WebView中进行浏览
                view.loadUrl(url);
                return true;    //返回值是true的时候控制键去WebView 打开，为false调用系统浏览器或第三方浏览器
            }
        });

//支持javascript
        WebSettings set = mWebView.getSettings();
        set.setAllowFileAccess(true);
        set.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE fetches the page from the network on every load.
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);

// 设置可以访问文件
        set.setAllowFileAccess(true);
// 设置默认启用应用程序缓存API
        set.setAppCacheEnabled(true);
// 设置可用数据库
        set.setDomStorageEnabled(true);
        set.setDatabaseEnabled(true);
        set.setSupportZoom(false);
        set.setBuiltInZoomControls(false);
        set.setDisplayZoomControls(false);
        set.setDefaultFontSize(12);
//支持内容重新布局
        set.setLoadWithOverviewMode(true);
        set.setUseWideViewPort(true);
        // Closes the loading dialog that was shown just before loadUrl once the page finishes.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                dismissDialog();
            }
        });
        // Shown before the load starts and closed by onPageFinished.
        showDialog();
        mWebView.loadUrl(url);
    }

    /**
     * Casts the host to MainActivity, so any other host activity fails the cast when the icon is
     * tapped.
     */
    @OnClick(R.id.toolbar_right_icon)
    void toolbarRightIcon() {
        ((MainActivity) mActivity).drawerLayout.openDrawer(Gravity.RIGHT);
    }
}
