/*
 * Runs the market screens end to end against the socket server. setUp logs the test account in,
 * opens MainActivity, taps the drawer entry for the spot-price screens, and waits until the
 * watchlist page shows its three rows. Tests then drive the toolbar icons, the two-column group
 * menu, the product tabs and the heart buttons. They check what the page shows and, through the
 * server's per-user subscription set, which codes the app has subscribed. Drawer and pager moves
 * go through slide, because no frames are drawn; texts, like and likes read the page that is the
 * pager's first child, and texts is shared with MarketRulesTest.
 */
package com.teltarix.teltarix_ando.ui.spotprice.market;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.teltarix.baselib.ws.WsManager;
import com.teltarix.baselib.ws.model.WsRequest;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.RealTabHost;
import com.teltarix.teltarix_ando.TestServer;
import com.teltarix.teltarix_ando.entity.market.MarketMenuEntity;
import com.teltarix.teltarix_ando.ui.MainActivity;
import com.teltarix.teltarix_ando.utils.MarketUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 行情 after login: MainActivity's drawer → 现货 → SpotpriceFragment → MarketFragment, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class MarketTest {
    // The copper rows in expiry order, as the 沪铜 page lists them.
    private static final List<String> CU = Arrays.asList("沪铜2701", "沪铜2705", "沪铜2709");
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login("zhangsan", "123456");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestServer.click(main.findViewById(R.id.right_item_2_ll));
        // Three rows make up the test account's watchlist; waiting for all of them keeps tests
        // from reading a half-filled page.
        TestServer.waitFor(() -> texts(main, R.id.tv_futureName).size() == 3);
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop();
    }

    @Test
    public void spotpriceHasThreeLabelledTabs() {
        TabWidget tabs = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        String[] labels = {"行情", "采购", "我的"};
        int[] icons = {R.drawable.ic_main_tab_market, R.drawable.ic_main_tab_purchase, R.drawable.ic_main_tab_my};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tvTab)).getText().toString());
            // Icons are compared by the resource id each drawable was created from, as
            // Robolectric's shadow records it.
            assertEquals(icons[i], shadowOf(((ImageView) tabs.getChildTabViewAt(i).findViewById(R.id.ivImg)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void watchlistPageShowsTheUsersQuotes() {
        assertEquals("自选", title());
        // The watchlist page has no product tabs, so the tab strip is gone.
        assertEquals(View.GONE, main.findViewById(R.id.tabLayout).getVisibility());
        assertEquals(Arrays.asList("沪铜2701", "螺纹2705", "苹果705"), texts(main, R.id.tv_futureName));
        // The server holds exactly the watchlist's codes as subscribed, no more.
        assertEquals(set("cu2701", "rb2705", "AP705"), subscriptions());
        assertEquals(Arrays.asList(true, true, true), likes());
    }

    @Test
    public void leftIconOpensTheGroupMenu() {
        TestServer.click(main.findViewById(R.id.toolbar_left_icon));
        // slide after the click lets the drawer's open animation finish before isDrawerOpen is
        // read.
        slide(main.findViewById(R.id.draw));
        assertTrue(((DrawerLayout) main.findViewById(R.id.draw)).isDrawerOpen(Gravity.LEFT));
        assertEquals(2, ((GridLayoutManager) menu().getLayoutManager()).getSpanCount());
        List<MarketMenuEntity> items = MarketUtils.getMenuItems(main);
        // Every menu item is laid out at once, so child i is item i.
        assertEquals(items.size(), menu().getChildCount());
        for (int i = 0; i < items.size(); i++) {
            Button button = menu().getChildAt(i).findViewById(R.id.tv_title);
            assertEquals(items.get(i).getTitle(), button.getText().toString());
            // Only the first item, the watchlist, starts selected; item 1 alone has no background,
            // and sectionRowStaysUnselectableAfterAPick shows it cannot be picked.
            assertEquals(i == 0, button.isSelected());
            assertEquals(i == 1, button.getBackground() == null);
        }
    }

    @Test
    public void pickingAGroupShowsOneTabPerProduct() {
        DrawerLayout draw = main.findViewById(R.id.draw);
        TestServer.click(main.findViewById(R.id.toolbar_left_icon));
        slide(draw);
        // Picking a group closes the drawer, which needs a second slide to finish.
        pick(2);
        slide(draw);
        assertFalse(draw.isDrawerOpen(Gravity.LEFT));
        assertEquals("有色金属", title());
        TabLayout tabs = main.findViewById(R.id.tabLayout);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            names.add(tabs.getTabAt(i).getText().toString());
        }
        // One tab per product of the group, in menu order.
        assertEquals(Arrays.asList("沪铜", "沪铝", "沪锌", "沪铅", "沪镍", "沪锡"), names);
    }

    @Test
    public void rightIconOpensTheAppDrawer() {
        TestServer.click(main.findViewById(R.id.toolbar_right_icon));
        // The right icon opens the app's own drawer, a different DrawerLayout from the group menu.
        slide(main.drawerLayout);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.RIGHT));
    }

    @Test
    public void productPageListsItsContractsQuotes() throws Exception {
        // The menu rows take clicks while the drawer is closed, so pick needs no slide first.
        pick(2);
        TestServer.waitFor(() -> texts(main, R.id.tv_futureName).equals(CU));
        for (int i = 0; i < 3; i++) {
            // Prices and volumes show as whole numbers; the change shows a sign and two decimals,
            // as in +5.00%.
            assertTrue(texts(main, R.id.tv_price).get(i).matches("\\d+"));
            assertTrue(texts(main, R.id.tv_volume).get(i).matches("\\d+"));
            assertTrue(texts(main, R.id.tv_upsAndDowns).get(i).matches("[+-]\\d+\\.\\d\\d%"));
        }
    }

    @Test
    public void pagesSubscribeWhileShown() throws Exception {
        // pick(2) leaves the watchlist page: rb2705 and AP705 must be let go, while cu2701 stays
        // because 沪铜 lists it.
        pick(2);
        // the shown page and the pager's neighbour; the watchlist page has let its codes go
        TestServer.waitFor(() -> subscriptions().equals(contracts("cu", "al")));
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        // Tab 3 is 沪铅; once the pager has slid there, its neighbours 沪锌 and 沪镍 are subscribed with
        // it, and the copper and aluminium codes are released.
        slide(main.findViewById(R.id.viewPager));
        // contracts("zn", "pb", "ni") is nine codes, three per product.
        TestServer.waitFor(() -> subscriptions().equals(contracts("zn", "pb", "ni")));
    }

    @Test
    public void heartAddsAndRemovesWatchlistCodes() throws Exception {
        pick(2);
        TestServer.waitFor(() -> texts(main, R.id.tv_futureName).equals(CU));
        // Of the copper contracts only 2701 is in the watchlist, so only row 0's heart starts
        // filled.
        assertEquals(Arrays.asList(true, false, false), likes());
        // Row 1 is 沪铜2705: tapping its empty heart adds it, and a toast confirms.
        TestServer.click(like(1));
        TestServer.waitFor(() -> likes().get(1));
        assertEquals("添加自选成功", ShadowToast.getTextOfLatestToast());
        // Row 0 is 沪铜2701: tapping its filled heart removes it.
        TestServer.click(like(0));
        TestServer.waitFor(() -> !likes().get(0));
        assertEquals("删除自选成功", ShadowToast.getTextOfLatestToast());
        // Back on the watchlist, the removed code is gone and the added one comes last.
        pick(0);
        TestServer.waitFor(() -> texts(main, R.id.tv_futureName).equals(Arrays.asList("螺纹2705", "苹果705", "沪铜2705")));
    }

    @Test
    public void watchlistFollowsOtherTerminals() throws Exception {
        // A second connection of the same account, logged in as a PC terminal, acts as another
        // client; its URL comes from the teltarix.ws.url property.
        WebSocket other = new WebSocketFactory().createSocket(System.getProperty("teltarix.ws.url")
                + "?accesskey=zhangsan&password=123456&type=login&terminaltype=PC").connect();
        other.sendText(choose("add", "al2709"));
        other.sendText(choose("delete", "rb2705"));
        // The add and the delete made on the other terminal reach this page: rb2705 is dropped,
        // al2709 is appended, and the server's subscriptions follow the shown rows.
        TestServer.waitFor(() -> texts(main, R.id.tv_futureName).equals(Arrays.asList("沪铜2701", "苹果705", "沪铝2709")));
        assertEquals(set("cu2701", "AP705", "al2709"), subscriptions());
        other.disconnect();
    }

    /** The add reply to the watchlist page's own request subscribes the code, so its row shows. */
    @Test
    public void watchlistAddReplySubscribes() throws Exception {
        // The request goes out on the app's own WsManager connection rather than a second socket,
        // so what comes back is the reply to it.
        WsRequest<Map<String, Object>> request = new WsRequest<>();
        request.setHead("choosemarket_addmy_zy", "choosemarket", null, 1);
        Map<String, Object> data = new HashMap<>();
        data.put("type", "add");
        data.put("code", "al2709");
        request.addBody(data);
        WsManager.getInstance().sendText(request);
        // al2709 is appended after the three rows the page already had.
        TestServer.waitFor(() -> texts(main, R.id.tv_futureName).equals(Arrays.asList("沪铜2701", "螺纹2705", "苹果705", "沪铝2709")));
    }

    @Test
    public void sectionRowStaysUnselectableAfterAPick() {
        pick(2);
        // Position 1 is the item with no background; picking it leaves the 有色金属 page and its title
        // as they were.
        pick(1);
        assertEquals("有色金属", title());
    }

    /** The texts of one column of the shown market page. */
    static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = list(activity);
        // A null list gives an empty result, so waitFor conditions can poll before any page
        // exists.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static RecyclerView list(Activity activity) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Reads the pager's first child view, whatever page that is, and gives null when the pager
        // is absent or has no pages yet.
        return pager == null || pager.getChildCount() == 0 ? null : pager.getChildAt(0).findViewById(R.id.recycler_view);
    }

    /** Lets a drawer or pager finish sliding: time passes, then the frames that move it. */
    private static void slide(View view) {
        // idleFor moves the main looper's clock on by one second and runs whatever falls due in
        // that time, including the scroller's animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no frames drawn, computeScroll is called by hand, twice, to move the view to where
        // its scroller now stands.
        view.computeScroll();
        view.computeScroll();
        // Runs anything the settling views posted before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    private String title() {
        return ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private RecyclerView menu() {
        return main.findViewById(R.id.menu_recycler_view);
    }

    private void pick(int position) {
        // Clicks the title button of the menu child at that position, so the menu must already be
        // laid out.
        TestServer.click(menu().getChildAt(position).findViewById(R.id.tv_title));
    }

    private View like(int row) {
        // Needs a shown page: list(main) must not be null.
        return list(main).getChildAt(row).findViewById(R.id.ib_like);
    }

    private List<Boolean> likes() {
        List<Boolean> likes = new ArrayList<>();
        for (int i = 0; i < list(main).getChildCount(); i++) {
            ImageView heart = list(main).getChildAt(i).findViewById(R.id.ib_like);
            // A heart counts as filled when its drawable was created from like_selected; any other
            // resource counts as empty.
            likes.add(shadowOf(heart.getDrawable()).getCreatedFromResId() == R.drawable.like_selected);
        }
        return likes;
    }

    private static Set<String> subscriptions() {
        // The set of codes the server holds as subscribed for the test account.
        return TestServer.server.subscriptions("zhangsan");
    }

    private static Set<String> contracts(String... bases) {
        Set<String> codes = new HashSet<>();
        for (String base : bases) {
            // For example, contracts("cu") gives cu2701, cu2705 and cu2709.
            codes.addAll(set(base + "2701", base + "2705", base + "2709"));
        }
        return codes;
    }

    private static Set<String> set(String... codes) {
        return new HashSet<>(Arrays.asList(codes));
    }

    private static String choose(String type, String code) {
        // A raw choosemarket message with one body entry, as the other terminal sends it, such as
        // choose("add", "al2709").
        return "{\"head\":{\"recvhandle\":\"choosemarket\",\"cmd\":\"choosemarket\"},\"body\":[{\"type\":\"" + type + "\",\"code\":\"" + code + "\"}]}";
    }
}
