/*
 * Drives the purchase order screens through the socket server as the logged-in test account. It
 * covers the order lists, tab grouping under the two radio buttons, cancelling, detail screens,
 * search, and updates that arrive after another terminal acts. Recorder is registered on the
 * EventBus in setUp and keeps every socket event, so tests can wait for a reply with a given
 * handle or read the latest quote. A row is read as the '|'-joined texts of its visible views. tab
 * switches the pager and idles the looper before reading the fragment marked menu-visible, so each
 * assertion sees the page just selected; PurchaseOrderRulesTest reuses these helpers.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTabHost;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.RealTabHost;
import com.teltarix.teltarix_ando.TestServer;
import com.teltarix.teltarix_ando.entity.market.MarketEntity;
import com.teltarix.teltarix_ando.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.teltarix.teltarix_ando.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Purchase orders through the screens, against the stand-in server as zhangsan. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})
public class PurchaseOrderScreensTest {

    /** Every socket message the screens get, in order. */
    public static class Recorder {
        /**
         * Held in arrival order and never cleared, so has also sees events from earlier in the
         * same test.
         */
        public final List<WsMessageEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(WsMessageEvent event) {
            events.add(event);
        }

        boolean has(String handle) {
            // True once any recorded message's head has that recvhandle; events without a message
            // are skipped.
            for (WsMessageEvent e : events) if (e.getMessage() != null && handle.equals(e.getMessage().getHead().getRecvhandle())) return true;
            return false;
        }
    }

    // JUnit builds a new test instance per test, so each test gets a fresh recorder.
    Recorder recorder = new Recorder();

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        TestServer.login("zhangsan", "123456");
        EventBus.getDefault().register(recorder);
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop();
    }

    static PurchaseOrderActivity orders() throws Exception {
        PurchaseOrderActivity a = Robolectric.buildActivity(PurchaseOrderActivity.class).setup().get();
        // Tab 0 having rows shows that the first order reply has arrived.
        TestServer.waitFor(() -> tab(a, 0).size() > 0);
        return a;
    }

    static RecyclerView shown(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // The fragment with menu visibility set is taken as the pager's current page.
            if (f.isMenuVisible() && f instanceof PurchaseOrderFragment) return ((PurchaseOrderFragment) f).mRecyclerView;
        }
        return null;
    }

    /** The visible texts of each row of a list, '|'-joined. */
    static List<String> rows(RecyclerView r) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; r != null && i < r.getChildCount(); i++) rows.add(texts(r.getChildAt(i)));
        return rows;
    }

    static List<String> tab(PurchaseOrderActivity a, int i) {
        // Passing false skips the smooth scroll, so the switch needs no frames; the idle then runs
        // the fragment's pending work.
        a.viewPager.setCurrentItem(i, false);
        ShadowLooper.idleMainLooper();
        return rows(shown(a));
    }

    static String texts(View v) {
        // Hidden and gone views add nothing, so a 撤单 button hidden for an order's status drops out
        // of the row.
        if (v.getVisibility() != View.VISIBLE) return "";
        // A Button is a TextView, so its label counts too; each text ends with '|', as in
        // "S001|撤单|".
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        // Children are read depth first in layout order; a view that is neither a TextView nor a
        // group adds "".
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    static List<String> titles(PurchaseOrderActivity a) {
        List<String> titles = new ArrayList<>();
        // Appending "" turns a null tab text into "null" instead of throwing.
        for (int i = 0; i < a.tabLayout.getTabCount(); i++) titles.add(a.tabLayout.getTabAt(i).getText() + "");
        return titles;
    }

    @Test
    public void purchaseTabIconOpensOrdersGroupedByStatus() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer entry opens the tab host; its tab 1 is 采购, whose toolbar left icon starts the
        // order list.
        TestServer.click(main.findViewById(R.id.right_item_2_ll));
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        ShadowLooper.idleMainLooper();
        TestServer.click(main.findViewById(R.id.toolbar_left_icon));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(PurchaseOrderActivity.class.getName(), intent.getComponent().getClassName());
        PurchaseOrderActivity a = Robolectric.buildActivity(PurchaseOrderActivity.class, intent).setup().get();
        TestServer.waitFor(() -> tab(a, 0).size() > 0);

        // The tabs of the first radio group.
        assertEquals("[交易中, 已完成, 已撤单]", titles(a).toString());
        // Tab 0 holds order 201, still offering 撤单.
        assertEquals("[江铜|阴极铜|cu2701|全部成交|成交价格|77960|委托数量|50|成交数量|50|CG000201 12/10 10:12|S001|撤单|]", tab(a, 0).toString());
        List<String> done = tab(a, 1);   // statuses 5 and 7, no 撤单
        assertEquals("沙钢|螺纹钢HRB400|rb2705|未套保|成交价格|3385|委托数量|200|成交数量|200|CG000202 12/08 14:02|S004|", done.get(0));
        assertTrue(done.get(1).startsWith("株冶|锌锭|zn2701|") && done.size() == 2);
        assertTrue(tab(a, 2).get(0).contains("CG000204"));

        // radio_1 switches to the pending side, which has four tabs.
        TestServer.click(a.findViewById(R.id.radio_1));
        assertEquals("[委托中, 已同意, 已驳回, 已撤单]", titles(a).toString());
        String pend = tab(a, 0).get(0);
        // The ask price is matched as any digits because quote pushes move it; -50 is the order's
        // 升贴水.
        assertTrue(pend, pend.matches("江铜\\|阴极铜\\|cu2701\\|\\d+\\|委托中\\|升贴水\\|-50\\|委托价格\\|77900\\|委托数量\\|25\\|CG000205 12/11 09:30\\|S001\\|撤单\\|"));
        // The agreed order 206 still offers 撤单; the rejected 207 does not.
        assertTrue(tab(a, 1).get(0).contains("CG000206") && tab(a, 1).get(0).endsWith("撤单|"));
        assertTrue(tab(a, 2).get(0).contains("CG000207") && !tab(a, 2).get(0).contains("撤单"));
        assertTrue(tab(a, 3).get(0).contains("CG000208") && tab(a, 3).size() == 1);
    }

    @Test
    public void pendingAskPriceFollowsQuotePushes() throws Exception {
        PurchaseOrderActivity a = orders();
        TestServer.click(a.findViewById(R.id.radio_1));
        // Switching to tab 0 attaches its page, so its first row exists.
        tab(a, 0);
        String first = text(shown(a).getChildAt(0), R.id.tv_askprice);   // 205 on cu2701
        float[] ask = new float[1];
        TestServer.waitFor(() -> {
            for (WsMessageEvent e : recorder.events) {
                // Keeps the ask price of the latest recorded cu2701 quote, since later events
                // overwrite ask[0].
                if ("quote".equals(e.getMessage().getHead().getType()) && e.getMessage().getBodyStr().contains("\"cu2701\"")) {
                    ask[0] = new Gson().fromJson(e.getMessage().getBodyStr(), MarketEntity.class).getAskprice();
                }
            }
            // The row is read again on each poll because the page redraws on pushes.
            tab(a, 0);
            String now = text(shown(a).getChildAt(0), R.id.tv_askprice);
            // The shown price must have moved and must equal the ask with its fraction cut off, so
            // 78120.5 shows as "78120".
            return !now.equals(first) && now.equals(String.valueOf((long) ask[0]));
        });
    }

    /** A quote pushed before the screen's first order reply. */
    public static WsMessageEvent quote(String code) {
        WsMessage message = new Gson().fromJson("{head:{cmd:'push',recvhandle:'',type:'quote'}}", WsMessage.class);
        // Only code and askprice are set.
        message.setBodyStr("{code:'" + code + "',askprice:77000}");
        WsMessageEvent event = new WsMessageEvent();
        event.setMessage(message);
        event.setResult(true);
        return event;
    }

    /** A quote before the first order reply is skipped; the screen's pages come back after a recreation. */
    @Test
    public void earlyQuoteAndRecreationKeepTheOrders() throws Exception {
        ActivityController<PurchaseOrderActivity> c = Robolectric.buildActivity(PurchaseOrderActivity.class).create();
        // onWsSuccess is called after create but before start, when no order list has arrived, so
        // the screen must take the quote without failing.
        c.get().onWsSuccess(quote("cu2701"));
        // Completes by hand the rest of what setup() would have run after create.
        c.start().postCreate(null).resume().visible();
        TestServer.waitFor(() -> tab(c.get(), 0).size() > 0);
        // recreate destroys the activity and builds a new one from saved state; c.get() then
        // returns the new instance.
        c.recreate();
        // a reply the test's looper hands on before the pager restores its pages is shown on the next switch
        TestServer.click(c.get().findViewById(R.id.radio_1));
        TestServer.waitFor(() -> tab(c.get(), 0).size() > 0);
    }

    @Test
    public void cancelSendsCommandByTypeAndMovesOrder() throws Exception {
        PurchaseOrderActivity a = orders();
        TestServer.click(shown(a).getChildAt(0).findViewById(R.id.btn_chedan));   // 201, type 1
        // The reply's handle shows which command went out, and the row leaves tab 0 once the
        // server's update arrives.
        TestServer.waitFor(() -> recorder.has("cancelspothedgeorder") && tab(a, 0).isEmpty());
        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
        // The cancelled order moves to 已撤单.
        assertTrue(tab(a, 2).toString().contains("CG000201"));

        TestServer.click(a.findViewById(R.id.radio_1));
        tab(a, 0);
        TestServer.click(shown(a).getChildAt(0).findViewById(R.id.btn_chedan));   // 205, type 2
        TestServer.waitFor(() -> recorder.has("cancelpriceorder") && tab(a, 0).isEmpty());
        // 已撤单 on the pending side now holds 208 and 205.
        assertEquals(2, tab(a, 3).size());
        // No recorded message came with a failed result, so the server refused neither cancel.
        assertFalse(recorder.events.stream().anyMatch(e -> !e.getResult() && e.getMessage() != null));
    }

    @Test
    public void rowOpensDetailWithItsFields() throws Exception {
        PurchaseOrderActivity a = orders();
        tab(a, 1);
        TestServer.click(shown(a).getChildAt(0));   // 202
        PurchaseOrderDetailActivity d = Robolectric.buildActivity(PurchaseOrderDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("点价订单", text(d, R.id.toolbar_title));
        // The done order shows its deal price in float form and "-- --" for the hedge fields it
        // lacks; the remaining amount row is hidden.
        assertEquals("3385.0", text(d, R.id.tv_value_1));
        assertEquals("-- --", text(d, R.id.tv_hedgeinstrument));
        assertEquals("-- --", text(d, R.id.tv_side));
        assertEquals("张家港港务仓", text(d, R.id.tv_whname));
        assertEquals(View.GONE, d.findViewById(R.id.ll_remainamount).getVisibility());

        TestServer.click(a.findViewById(R.id.radio_1));
        tab(a, 0);
        TestServer.click(shown(a).getChildAt(0));   // 205
        d = Robolectric.buildActivity(PurchaseOrderDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The pending order 205 opens as 挂单订单, with the premium -50 in the first value field and
        // its hedge instrument, side, direction and remaining amount filled.
        assertEquals("挂单订单", text(d, R.id.toolbar_title));
        assertEquals("-50", text(d, R.id.tv_value_1));
        assertEquals("cu2701", text(d, R.id.tv_hedgeinstrument));
        assertEquals("卖出", text(d, R.id.tv_side));
        assertEquals("开仓", text(d, R.id.tv_direction));
        assertEquals("25.0", text(d, R.id.tv_remainamount));
        assertEquals("H20261211001", text(d, R.id.tv_predicthedge));
        assertEquals("-- --", text(d, R.id.tv_actualhedge));
        assertEquals("委托中", text(d, R.id.tv_phedgestatus2));
        assertEquals("上海示例贸易有限公司", text(d, R.id.tv_purchasetitle));
    }

    @Test
    public void searchFiltersOpensDetailAndFollowsPushes() throws Exception {
        PurchaseOrderActivity a = orders();
        TestServer.click(a.findViewById(R.id.toolbar_search_icon));
        // The search icon starts the search screen, which is built here from the recorded intent.
        PurchaseOrderSearchActivity s = Robolectric.buildActivity(PurchaseOrderSearchActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        EditText box = s.findViewById(R.id.et_search);
        box.setText("s00");
        // "s00" matches all eight orders across both lists, counted on the adapter rather than on
        // laid-out rows.
        TestServer.waitFor(() -> s.mRecyclerView.getAdapter().getItemCount() == 8);
        // Brand matches: 沙钢 and 江铜 each have two orders.
        box.setText("沙钢");
        TestServer.waitFor(() -> rows(s.mRecyclerView).size() == 2);
        box.setText("江铜");
        TestServer.waitFor(() -> rows(s.mRecyclerView).size() == 2);
        assertTrue(rows(s.mRecyclerView).get(1).contains("CG000205") && rows(s.mRecyclerView).get(1).endsWith("撤单|"));

        // zhangsan cancels 205 from another terminal: the server pushes the lists, the result follows
        WebSocket other = new WebSocketFactory().createSocket(System.getProperty("teltarix.ws.url")
                + "?accesskey=zhangsan&password=123456&type=login&terminaltype=PC").connect();
        // Cancelling 205 from the other connection changes the server's lists, and the search
        // results update without retyping.
        other.sendText("{\"head\":{\"recvhandle\":\"x\",\"cmd\":\"cancelpriceorder\"},\"body\":[{\"serialid\":205}]}");
        // The row stays under the same filter but loses its 撤单 button.
        TestServer.waitFor(() -> rows(s.mRecyclerView).size() == 2 && !rows(s.mRecyclerView).get(1).contains("撤单"));
        other.disconnect();

        TestServer.click(s.mRecyclerView.getChildAt(1));
        PurchaseOrderDetailActivity d = Robolectric.buildActivity(PurchaseOrderDetailActivity.class, shadowOf(s).getNextStartedActivity()).setup().get();
        // The detail's time field begins with the order number, as the rows show the two together.
        assertTrue(text(d, R.id.tv_purchasedatetime).startsWith("CG000205"));
        box.setText("");
        // An empty search shows nothing, as in PurchaseOrderRulesTest.
        TestServer.waitFor(() -> rows(s.mRecyclerView).isEmpty());
    }
}
