/*
 * Shows news pages in a WebView. Tapping the toolbar title opens a popup for switching between
 * sources. initData builds the source list (one or two entries, by package name), configures the
 * WebView and pull-to-refresh, and loads the first source. refreshData is the single loading path:
 * it records the chosen item, marks it selected in the list, shows a loading dialog and updates
 * the toolbar title and icon. When a page finishes, both the dialog and the refresh spinner are
 * cleared. Pull-to-refresh and popup selection both go through refreshData.
 */
package com.teltarix.teltarix_ando.ui.news;

import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.teltarix.baselib.base.BaseFragment;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.news.NewsItem;
import com.teltarix.teltarix_ando.ui.MainActivity;
import com.teltarix.teltarix_ando.view.NewsPopup;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment {

    /**
     * Filled once in initData. Items are matched by id when marking the selection, so ids must be
     * distinct.
     */
    private List<NewsItem> items = new ArrayList<>();
    /**
     * The last loaded item. It is null until initData's first refreshData call and is reused by
     * pull-to-refresh.
     */
    private NewsItem selectItem;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news;
    }

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_left_icon)
    ImageView toolbarLeftIcon;
    @BindView(R.id.toolbar_right_icon)
    ImageView toolbarRightIcon;
    @BindView(R.id.iv_down)
    ImageView down;

    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.webview)
    WebView mWebView;

    @Override
    protected void initView() {
        setDisplayHomeAsUpEnabled();
    }

    @Override
    protected void initData() {
        // One package gets a single source; every other package gets two.
        if (AppUtils.getAppPackageName().equals("com.teltarix.exun_ando")) {
            items.add(new NewsItem(0, R.drawable.news_menu_icon_01, R.drawable.news_left_icon_01, "大宗e讯", "https://www.news.example/kuaixun.aspx"));
        } else {
            items.add(new NewsItem(0, R.drawable.news_menu_icon_01, R.drawable.news_left_icon_01, "大宗e讯", "https://www.news.example/kuaixun.aspx"));
            items.add(new NewsItem(1, R.drawable.news_menu_icon_02, R.drawable.news_left_icon_02, "对冲研投", "https://m.bestanalyst.cn/moapps/public.html"));

        }
        // The down arrow is shown only when there is more than one source, matching the check in
        // toolbarTitle.
        if (items.size()>1){
            down.setVisibility(View.VISIBLE);
        }else {
            down.setVisibility(View.GONE);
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
        // Clears both the dialog and the pull-to-refresh spinner, so a refresh gesture ends when
        // the page finishes loading.
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                dismissDialog();
                swipeLayout.setRefreshing(false);
            }
        });
        // Both branches above add at least one item, so get(0) has an element to return.
        refreshData(items.get(0));
        swipeLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorBlack);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads the current source.
                refreshData(selectItem);

            }
        });
    }

    private void refreshData(NewsItem item) {

        // A null item leaves the selection, page and toolbar unchanged.
        if (item==null){
            return;
        }
        selectItem=item;
        // Matches by id rather than by reference. For example, picking id 1 sets item 1 selected
        // and item 0 unselected, so with distinct ids exactly one item is selected.
        for (NewsItem newsItem:items){
            if (newsItem.getId()==item.getId()){
                newsItem.setSelect(true);
            }else{
                newsItem.setSelect(false);
            }
        }
        showDialog();
        mWebView.loadUrl(item.getUrl());
        toolbarTitle.setText(item.getTitle());
        toolbarLeftIcon.setImageResource(item.getLeft_image());
    }

    @OnClick(R.id.toolbar_right_icon)
    void toolbarRightIcon() {
        ((MainActivity) mActivity).drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @OnClick(R.id.toolbar_title_ll)
    void toolbarTitle(View anchorView) {
        // With a single source, tapping the title does nothing.
        if(items.size()>1){
            // The popup is anchored to the whole toolbar, not the tapped title row; choosing an
            // entry reloads through refreshData.
            NewsPopup.create(mActivity, items, new NewsPopup.OnItemClickListener() {

                @Override
                public void onItemClick(NewsPopup popup, int position, NewsItem item) {
                    refreshData(item);
                }
            }
            ).apply().showAtAnchorView(toolbar, 2, 0);
        }

    }
}
