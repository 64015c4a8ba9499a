/*
 * Drives the purchase screen of MainActivity end to end under Robolectric against TestServer,
 * which is started before each test and stopped after it. Each screen test first calls
 * openPurchase, which logs in, walks the drawer and bottom tabs, and waits until the shown page's
 * quote list is filled. Small helpers then find that page's RecyclerView, read its brand names or
 * every text under a view, and fetch the latest popup, which is either the long-press menu or the
 * order window. The tests cover category tabs and tag filters, pushed block lists and prices,
 * unsubscribing, the order window's steppers and send checks, and title search in TaiTouActivity.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.teltarix.baselib.AppApplication;
import com.teltarix.baselib.model.UserInfoModel;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.WsStatus;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.RealTabHost;
import com.teltarix.teltarix_ando.TestServer;
import com.teltarix.teltarix_ando.context.PurchaseContext;
import com.teltarix.teltarix_ando.entity.market.MarketMenuEntity;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseEntity;
import com.teltarix.teltarix_ando.ui.MainActivity;
import com.teltarix.teltarix_ando.utils.PurchaseUtils;
import com.teltarix.teltarix_ando.view.SnappingStepper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.teltarix.teltarix_ando.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class}, qualifiers = "h1200dp")
public class PurchaseScreensTest {
    // Kept as a field so a test can call recreate on it; after that, main must be fetched again.
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    // The bottom tab row, where index 1 opens 采购 and index 2 opens 我的.
    private TabWidget bottom;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server run, and tearDown stops it, so no server state carries
        // over between tests.
        TestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop();
    }

    /** Logs in, opens 现货 from the drawer, then 我的 (which loads the profile) if asked, then 采购. */
    private void openPurchase(boolean profile) throws Exception {
        // Runs before the activity is built, so the account is already set up when MainActivity
        // starts.
        TestServer.login("zhangsan", "123456");
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        TestServer.click(main.findViewById(R.id.right_item_2_ll));
        bottom = main.findViewById(android.R.id.tabs);
        if (profile) {
            TestServer.click(bottom.getChildTabViewAt(2));
            // Opening 我的 fills userInfo; tests that need a default purchase title pass true, and
            // the others then get the "请选择抬头" toast on send.
            TestServer.waitFor(() -> AppApplication.getInstance().userInfo != null);
        }
        TestServer.click(bottom.getChildTabViewAt(1));
        // list() is null until a pager page is visible, so it is checked before getAdapter; more
        // than one child means rows are laid out, not just counted.
        TestServer.waitFor(() -> list() != null && list().getAdapter().getItemCount() == 10 && list().getChildCount() > 1);
    }

    /** The quote list of the page the pager shows. */
    private RecyclerView list() {
        // The spot fragment in content_frame holds PurchaseFragment, whose child fragments are the
        // pager pages; the first page with a visible hint and a view is taken, and null is
        // returned when there is none.
        Fragment spot = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        for (Fragment f : spot.getChildFragmentManager().getFragments()) {
            if (f instanceof PurchaseFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    if (page.getUserVisibleHint() && page.getView() != null) return page.getView().findViewById(R.id.recycler_view);
                }
            }
        }
        return null;
    }

    /** Brand names of the rows on screen, the tag header skipped. */
    private static List<String> brands(RecyclerView rv) {
        List<String> r = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Rows without a tv_brandname, such as the tag header of a category page, are left
            // out.
            if (rv.getChildAt(i).findViewById(R.id.tv_brandname) != null) r.add(text(rv.getChildAt(i), R.id.tv_brandname));
        }
        return r;
    }

    private static void allTexts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) allTexts(((ViewGroup) v).getChildAt(i), out);
    }

    private static PopupWindow popup() {
        // Returns the most recently shown popup in the app, so it must be called right after the
        // click that opens the wanted one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void categoryTabsAndTheirQuotes() throws Exception {
        openPurchase(false);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<MarketMenuEntity> menu = PurchaseUtils.getMenuItems(main);
        assertEquals("全部", menu.get(0).getTitle());
        assertEquals(menu.size(), tabs.getTabCount());
        for (int i = 0; i < menu.size(); i++) {
            View v = tabs.getTabAt(i).getCustomView();
            assertEquals(menu.get(i).getTitle(), text(v, R.id.tv_title));
            // Drawables are compared by constant state, because inflated views hold their own
            // drawable instances.
            assertEquals(main.getDrawable(menu.get(i).getIcon()).getConstantState(), ((ImageView) v.findViewById(R.id.iv_icon)).getDrawable().getConstantState());
            // Only the first tab, "全部", starts selected.
            assertEquals(i == 0, v.findViewById(R.id.ll_item).isSelected());
        }
        TestServer.click(tabs.getTabAt(2).view);  // 黑色金属
        assertTrue(tabs.getTabAt(2).getCustomView().findViewById(R.id.ll_item).isSelected());
        assertFalse(tabs.getTabAt(0).getCustomView().findViewById(R.id.ll_item).isSelected());
        // A category page counts its tag header as an item, so 2 items means the header plus one
        // quote row.
        TestServer.waitFor(() -> list().getAdapter().getItemCount() == 2 && list().getChildCount() == 2);
        assertEquals(Arrays.asList("沙钢"), brands(list()));
    }

    /** A list pushed while a later tab is shown keeps that tab; the pages come back after a recreation. */
    @Test
    public void pushKeepsTheTabAndPagesSurviveRecreation() throws Exception {
        openPurchase(false);
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        TestServer.click(tabs.getTabAt(2).view);  // 黑色金属
        TestServer.waitFor(() -> list().getAdapter().getItemCount() == 2 && list().getChildCount() == 2);
        // zhangsan blocks 江铜 on another terminal: the server pushes the list without it
        WebSocket other = new WebSocketFactory().createSocket(System.getProperty("teltarix.ws.url")
                + "?accesskey=zhangsan&password=123456&type=login&terminaltype=PC").connect();
        // A second connection of the same user, as a PC terminal, blocks the serialid of the first
        // item in the list.
        other.sendText("{\"head\":{\"recvhandle\":\"x\",\"cmd\":\"blockpriceorder\"},\"body\":[{\"serialid\":"
                + PurchaseContext.getInstance().items.get(0).getSerialid() + "}]}");
        // The list drops from ten items to 9, while the shown category page must still have its
        // header and one row.
        TestServer.waitFor(() -> PurchaseContext.getInstance().items.size() == 9 && list() != null && list().getChildCount() == 2);
        other.disconnect();
        // The push must not reset the pager to tab 0.
        assertEquals(2, tabs.getSelectedTabPosition());
        for (int i = 0; i < tabs.getTabCount(); i++) assertEquals(i == 2, tabs.getTabAt(i).getCustomView().findViewById(R.id.ll_item).isSelected());
        assertEquals(Arrays.asList("沙钢"), brands(list()));

        // recreate builds a new MainActivity instance, so main is read again and the test walks to
        // the purchase tab a second time.
        controller.recreate();
        main = controller.get();
        TestServer.click(main.findViewById(R.id.right_item_2_ll));
        TestServer.click(((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1));
        // The 9 items show that the rebuilt page reloads the list left after the block.
        TestServer.waitFor(() -> list() != null && list().getAdapter().getItemCount() == 9 && list().getChildCount() > 1);
    }

    @Test
    public void tagRowFiltersTheCategory() throws Exception {
        openPurchase(false);
        TestServer.click(((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).view);  // 有色金属
        // 4 items means the tag header plus three quotes.
        TestServer.waitFor(() -> list().getAdapter().getItemCount() == 4 && list().getChildCount() == 4);
        // The tag row is the list's header, so it is found through the list, not through main.
        ViewGroup tags = list().findViewById(R.id.id_flowlayout);
        List<String> titles = new ArrayList<>();
        allTexts(tags, titles);
        assertEquals(Arrays.asList("全部", "铜", "铝", "锌", "铅", "镍", "锡"), titles);
        assertEquals(Arrays.asList("江铜", "中铝", "株冶"), brands(list()));
        // Tapping tag 2 twice keeps it selected instead of toggling it off, and tag 0 brings back
        // all three brands.
        int[][] taps = {{1, 1}, {2, 2}, {2, 2}, {0, 0}};  // tapped tag, tag selected after
        String[][] rows = {{"江铜"}, {"中铝"}, {"中铝"}, {"江铜", "中铝", "株冶"}};
        for (int t = 0; t < taps.length; t++) {
            TestServer.click(tags.getChildAt(taps[t][0]));
            int n = rows[t].length;
            // n is copied into a local so the lambda can capture it; the +1 counts the tag header
            // row.
            TestServer.waitFor(() -> list().getChildCount() == n + 1);
            assertEquals(Arrays.asList(rows[t]), brands(list()));
            for (int i = 0; i < tags.getChildCount(); i++) assertEquals(i == taps[t][1], tags.getChildAt(i).isSelected());
        }
    }

    @Test
    public void quotePushesUpdateAskPrices() throws Exception {
        openPurchase(false);
        // The first row's ask price is stored, and the test passes only once a server push changes
        // it.
        String first = text(list().getChildAt(0), R.id.tv_askprice);
        TestServer.waitFor(() -> !first.equals(text(list().getChildAt(0), R.id.tv_askprice)));
    }

    @Test
    public void leavingTheTabUnsubscribes() throws Exception {
        openPurchase(false);
        // The test first waits for the server to record the subscription, so the later check can't
        // pass before it was ever made.
        TestServer.waitFor(() -> TestServer.server.subscriptions("zhangsan").contains("al2701"));
        TestServer.click(bottom.getChildTabViewAt(2));
        TestServer.waitFor(() -> !TestServer.server.subscriptions("zhangsan").contains("al2701"));
    }

    @Test
    public void longPressBlocksTheQuote() throws Exception {
        openPurchase(false);
        // The long press opens a popup menu whose tv_title_1 entry blocks the quote.
        list().getChildAt(0).performLongClick();  // 江铜
        PopupWindow popup = popup();
        TestServer.click(popup.getContentView().findViewById(R.id.tv_title_1));
        // The menu closes at once, before the server answers.
        assertFalse(popup.isShowing());
        TestServer.waitFor(() -> "屏蔽成功".equals(ShadowToast.getTextOfLatestToast())
                && list().getAdapter().getItemCount() == 9 && list().getChildCount() > 0);
        // With 江铜 gone, 中铝 moves to the top row.
        assertEquals("中铝", brands(list()).get(0));
    }

    @Test
    public void tapOpensTheOrderWindow() throws Exception {
        openPurchase(false);
        // Read before the click so the expected prices can be derived from the quote.
        PurchaseEntity quote = PurchaseContext.getInstance().items.get(0);
        TestServer.click(list().getChildAt(0));  // 江铜 cu2701, premium -50, 25..500 by 5
        PopupWindow popup = popup();
        View w = popup.getContentView();
        assertTrue(popup.isShowing());
        assertEquals(Arrays.asList("江铜", "cu2701", "-50", "500", "上海国储仓"), Arrays.asList(text(w, R.id.tv_brandname),
                text(w, R.id.tv_instrument), text(w, R.id.tv_discountvalue), text(w, R.id.tv_remainamount), text(w, R.id.tv_whname)));
        SnappingStepper price = w.findViewById(R.id.stepper_orderprice);
        // In limit mode the price starts at the ask plus the -50 premium.
        assertEquals(quote.getAskprice() - 50, price.getValue(), 0.001);
        float ask = quote.getAskprice();
        TestServer.click(w.findViewById(R.id.radio_1));  // 市价
        // 市价 resets the price to the plain ask, and one plus step then adds 10.
        assertEquals(ask, price.getValue(), 0.001);
        TestServer.click(price.findViewById(R.id.ivStepperPlus));
        assertEquals(ask + 10, price.getValue(), 0.001);
        TestServer.click(w.findViewById(R.id.radio_0));
        // Going back to limit mode drops the +10 and restores ask minus 50.
        assertEquals(quote.getAskprice() - 50, price.getValue(), 0.001);

        SnappingStepper amount = w.findViewById(R.id.stepper_orderamount);
        // The amount starts at the 500 remaining, which is the maximum, so plus is disabled.
        assertEquals(500, amount.getValue(), 0);
        assertFalse(amount.findViewById(R.id.ivStepperPlus).isEnabled());
        View minus = amount.findViewById(R.id.ivStepperMinus);
        minus.performClick();
        assertEquals(495, amount.getValue(), 0);
        while (minus.isEnabled()) minus.performClick();
        assertEquals(25, amount.getValue(), 0);

        TestServer.click(w.findViewById(R.id.btn_send));  // no profile loaded: no title
        assertEquals("请选择抬头", ShadowToast.getTextOfLatestToast());
        // A refused send leaves the order window open.
        assertTrue(popup.isShowing());
    }

    @Test
    public void titleDefaultsToTheFirstAndIsPickedInTaiTou() throws Exception {
        openPurchase(true);
        TestServer.click(list().getChildAt(0));
        View w = popup().getContentView();
        // With the profile loaded, the title defaults to the first one in it.
        assertEquals("上海示例贸易有限公司", text(w, R.id.tv_purchasetitle));
        TestServer.click(w.findViewById(R.id.ll_purchasetitle));
        // The started intent is taken from main and run by hand, because Robolectric does not
        // launch the next activity itself.
        TaiTouActivity taitou = Robolectric.buildActivity(TaiTouActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView titles = taitou.findViewById(R.id.recycler_view);
        assertEquals(2, titles.getAdapter().getItemCount());
        ((EditText) taitou.findViewById(R.id.et_search)).setText("金属");
        // The filter is applied after the text changes, so the test waits for the one match to be
        // counted and laid out.
        TestServer.waitFor(() -> titles.getAdapter().getItemCount() == 1 && titles.getChildCount() == 1);
        TestServer.click(titles.getChildAt(0));
        // Picking a title finishes TaiTouActivity and writes the title into the still open order
        // window.
        assertTrue(taitou.isFinishing());
        assertEquals("示例金属材料有限公司", text(w, R.id.tv_purchasetitle));
    }

    @Test
    public void emptyTitleListLeavesTheTitleToPick() throws Exception {
        openPurchase(false);
        // Gson's fromJson reads the single-quoted JSON leniently; an empty avatitle list leaves no
        // title to default to.
        AppApplication.getInstance().userInfo = new Gson().fromJson("{'avatitle':[]}", UserInfoModel.class);
        TestServer.click(list().getChildAt(0));
        TestServer.click(popup().getContentView().findViewById(R.id.btn_send));
        assertEquals("请选择抬头", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendPlacesTheOrder() throws Exception {
        openPurchase(true);
        // The second row is 中铝, because on the 全部 page, row 0 is 江铜.
        TestServer.click(list().getChildAt(1));  // 中铝 al2701, 300 left
        PopupWindow popup = popup();
        View w = popup.getContentView();
        TestServer.click(w.findViewById(R.id.radio_1));  // 市价 fills at once
        // One minus step of 5 takes 300 to 295.
        TestServer.click(((View) w.findViewById(R.id.stepper_orderamount)).findViewById(R.id.ivStepperMinus));
        TestServer.click(w.findViewById(R.id.cb_autohedge));
        TestServer.click(w.findViewById(R.id.btn_send));
        // Unlike a refused send, a sent order closes the window at once.
        assertFalse(popup.isShowing());
        TestServer.waitFor(() -> "下单成功，已成交".equals(ShadowToast.getTextOfLatestToast()));
        // The remaining amount shown becomes 300 - 295 = 5.
        TestServer.waitFor(() -> list().getChildCount() > 1 && "5".equals(text(list().getChildAt(1), R.id.tv_remainamount)));

        TestServer.click(main.findViewById(R.id.toolbar_left_icon));
        PurchaseOrderActivity orders = Robolectric.buildActivity(PurchaseOrderActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        List<String> texts = new ArrayList<>();
        TestServer.waitFor(() -> {
            // Cleared on each poll, so texts from earlier polls don't build up.
            texts.clear();
            allTexts(orders.getWindow().getDecorView(), texts);
            return texts.contains("中铝");
        });
        assertTrue(texts.containsAll(Arrays.asList("295", "委托中")));  // amount, hedge status
    }

    @Test
    public void refusedSendsKeepTheWindow() throws Exception {
        openPurchase(true);
        TestServer.click(list().getChildAt(0));
        PopupWindow popup = popup();
        View w = popup.getContentView();
        TestServer.click(w.findViewById(R.id.radio_1));
        View minus = w.findViewById(R.id.stepper_orderprice).findViewById(R.id.ivStepperMinus);
        while (minus.isEnabled()) minus.performClick();
        w.findViewById(R.id.btn_send).performClick();
        assertEquals("信息错误价格不能小于等于0", ShadowToast.getTextOfLatestToast());
        // Limit mode restores a valid price, so the next refusal can only come from the dropped
        // connection.
        TestServer.click(w.findViewById(R.id.radio_0));
        WsManager.getInstance().systemDisconnect();
        // The test waits until the socket has really left CONNECT_SUCCESS before sending.
        TestServer.waitFor(() -> WsManager.getInstance().getStatus() != WsStatus.CONNECT_SUCCESS);
        w.findViewById(R.id.btn_send).performClick();
        assertEquals("网络异常无法下单", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
    }

    @Test
    public void titleSearchMatchesTrimmedAnyCase() throws Exception {
        // Set before TaiTouActivity is built, because the screen reads its titles from userInfo.
        AppApplication.getInstance().userInfo = new Gson().fromJson("{'avatitle':['Alpha Metals','beta Trading','Gamma']}", UserInfoModel.class);
        TaiTouActivity taitou = Robolectric.buildActivity(TaiTouActivity.class).setup().get();
        RecyclerView titles = taitou.findViewById(R.id.recycler_view);
        EditText search = taitou.findViewById(R.id.et_search);
        // " TRAD " is trimmed and matched with case ignored, so only "beta Trading" matches; "ta"
        // matches "Alpha Metals" and "beta Trading" but not "Gamma"; "x" matches none; "" shows
        // all 3.
        Object[][] cases = {{" TRAD ", 1}, {"ta", 2}, {"x", 0}, {"", 3}};
        for (Object[] c : cases) {
            search.setText((String) c[0]);
            TestServer.waitFor(() -> titles.getAdapter().getItemCount() == (int) c[1] && titles.getChildCount() == (int) c[1]);
            if (c[1].equals(1)) assertEquals("beta Trading", text(titles.getChildAt(0), R.id.tv_title));
        }
    }
}
