/*
 * Tests the news page that MainActivity shows without any drawer tap. The title row opens a
 * PopupWindow holding a grid of sources. Picking a source loads it into the page's WebView and
 * updates the toolbar title and left icon. Robolectric's WebView never loads anything, so
 * finishPage completes each load by hand through the installed client's onPageFinished. That call
 * is what closes the loading dialog and ends a pull-to-refresh.
 */
package com.teltarix.teltarix_ando.ui.news;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.TestServer;
import com.teltarix.teltarix_ando.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    /**
     * The second source in the picker, which both tests switch to.
     */
    private static final String SECOND = "https://m.bestanalyst.cn/moapps/public.html";

    private MainActivity activity;
    private WebView webView;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = activity.findViewById(R.id.webview);
    }

    /** The title row opens the four-column picker, current source marked; picking loads the other. */
    @Test
    public void pickingASourceLoadsIt() {
        RecyclerView list = openPicker();
        assertEquals(4, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        // On a new activity the first entry is the current source and carries the selected
        // background.
        assertEquals(R.drawable.news_popup_item_selected_bg, background(list, 0));
        assertEquals(R.drawable.news_popup_item_normal_bg, background(list, 1));

        TestServer.click(list.getChildAt(1));
        // A pick closes the popup as well as loading the page.
        assertFalse(popup().isShowing());
        assertEquals(SECOND, shadowOf(webView).getLastLoadedUrl());
        assertEquals("对冲研投", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(R.drawable.news_left_icon_02, shadowOf(
                ((ImageView) activity.findViewById(R.id.toolbar_left_icon)).getDrawable()).getCreatedFromResId());

        // The list is opened afresh, so the marks must now follow the new choice.
        list = openPicker();
        assertEquals(R.drawable.news_popup_item_normal_bg, background(list, 0));
        assertEquals(R.drawable.news_popup_item_selected_bg, background(list, 1));
    }

    /** The loading dialog shows until the page finishes; pulling to refresh reloads the source shown. */
    @Test
    public void refreshReloadsCurrentSourceUntilFinished() throws Exception {
        // The latest dialog is the one opened for the first load. The same instance is checked
        // again after the refresh.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        finishPage();
        assertFalse(dialog.isShowing());

        TestServer.click(openPicker().getChildAt(1));
        finishPage();
        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_container);
        // Puts the layout in the state a released pull leaves it in, so the later false shows that
        // the finish handler ended it.
        swipe.setRefreshing(true);
        // What SwipeRefreshLayout calls when a pull is released past its distance.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // mListener is private, so reflection is used to reach the exact callback the fragment
        // registered.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(dialog.isShowing());
        // The refresh reloads the source now shown, SECOND, not the first one.
        assertEquals(SECOND, shadowOf(webView).getLastLoadedUrl());
        finishPage();
        assertFalse(dialog.isShowing());
        assertFalse(swipe.isRefreshing());
    }

    private RecyclerView openPicker() {
        TestServer.click(activity.findViewById(R.id.toolbar_title_ll));
        assertTrue(popup().isShowing());
        // The grid lives inside the popup's own content view, not in the activity's layout.
        return popup().getContentView().findViewById(R.id.recycler_view);
    }

    private static PopupWindow popup() {
        // The application shadow records shown popups, and the latest one is the picker just
        // opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static int background(RecyclerView list, int position) {
        View icon = list.getChildAt(position).findViewById(R.id.item_iv);
        // getCreatedFromResId gives the resource a drawable was inflated from, so backgrounds
        // compare as resource ids.
        return shadowOf(icon.getBackground()).getCreatedFromResId();
    }

    private void finishPage() {
        // Reports the last requested URL as finished to whatever client the fragment installed.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    }
}
