/*
 * Checks the market page's row rules without a server. setUp and each test post a contract list or
 * quote pushes straight onto the EventBus as socket events, and idle the main looper after each
 * one, so the fragment has redrawn before a test reads its rows. The list gives the three copper
 * contracts out of expiry order, and the menu pick opens the copper page, so every test reads rows
 * of that page by position. The tests cover row order, change percent, price colour and selected
 * state, the header taps that switch the price and volume columns, and quote equality.
 */
package com.teltarix.teltarix_ando.ui.spotprice.market;

import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.TestServer;
import com.teltarix.teltarix_ando.entity.market.MarketEntity;
import com.teltarix.teltarix_ando.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;

/**
 * The rules the market rows rest on, fed with the messages WsManager would hand on: the
 * 有色金属 group's 沪铜 page, its contracts given out of expiry order.
 */
@RunWith(RobolectricTestRunner.class)
public class MarketRulesTest {
    private MainActivity main;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the fragment swap.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // commitNow runs the transaction at once, so the fragment's views are in place before the
        // contract list is posted.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, new MarketFragment()).commitNow();
        // The contracts are listed as 2709, 2701, 2705, so a page that kept this order would fail
        // contractsFollowExpiry.
        receive("gettradingpairs", "gettradingpairs", "", "{site:'ctp',symbols:[{symbol:'cu2709',symbolbase:'cu',expiredate:'2027-09-15T15:00:00'},"
                + "{symbol:'cu2701',symbolbase:'cu',expiredate:'2027-01-15T15:00:00'},{symbol:'cu2705',symbolbase:'cu',expiredate:'2027-05-15T15:00:00'}]}");
        // Position 2 of the group menu is the 有色金属 group, whose first tab is 沪铜.
        TestServer.click(((RecyclerView) main.findViewById(R.id.menu_recycler_view)).getChildAt(2).findViewById(R.id.tv_title));
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop();
    }

    @Test
    public void contractsFollowExpiry() {
        // Quotes arrive as 2709, 2701, 2705, so the asserted order is not the arrival order.
        quote("cu2709", 100, 100);
        quote("cu2701", 100, 100);
        quote("cu2705", 100, 100);
        assertEquals(Arrays.asList("沪铜2701", "沪铜2705", "沪铜2709"), MarketTest.texts(main, R.id.tv_futureName));
    }

    @Test
    public void changeSignAndColourFollowSettlement() {
        // With a previous settlement of 100, (105 - 100) / 100 gives +5.00%, 95 gives -5.00%, and
        // an unchanged 100 gives +0.00%; the zero case keeps its plus sign.
        quote("cu2701", 105, 100);
        quote("cu2705", 95, 100);
        quote("cu2709", 100, 100);
        assertEquals(Arrays.asList("+5.00%", "-5.00%", "+0.00%"), MarketTest.texts(main, R.id.tv_upsAndDowns));
        // Up, down and neutral colours for rows 0 to 2, which after sorting are 2701, 2705 and
        // 2709.
        int[] colours = {R.color.color_theme_ups, R.color.color_theme_down, R.color.color_text_high_0};
        for (int i = 0; i < 3; i++) {
            // The change cell is selected for the up row and the unchanged row and not for the
            // down row, so selection alone does not mark a rise.
            assertEquals(i != 1, change(i).isSelected());
            assertEquals(ContextCompat.getColor(main, colours[i]), price(i).getCurrentTextColor());
        }
    }

    @Test
    public void headerTapsCycleColumns() {
        // One quote gives one row: last 105, bid 95 and ask 115 from quote's steps of 10, bid
        // volume 7, ask volume 9.
        quote("cu2701", 105, 100);
        String[] titles = {"买价", "卖价", "最新价"};
        String[] prices = {"95", "115", "105"};
        int[] colours = {R.color.color_theme_down, R.color.color_theme_ups, R.color.color_theme_ups};
        for (int i = 0; i < 3; i++) {
            // Each tap moves the second header one step along 买价, 卖价, 最新价; the expected colours
            // set each shown price against the settlement of 100, so bid 95 is down while ask 115
            // and last 105 are up.
            TestServer.click(main.findViewById(R.id.ll_title_2));
            assertEquals(titles[i], ((TextView) main.findViewById(R.id.tv_title_2)).getText().toString());
            assertEquals(prices[i], price(0).getText().toString());
            assertEquals(ContextCompat.getColor(main, colours[i]), price(0).getCurrentTextColor());
        }
        // The third header flips between 卖量 and 买量, showing askVolume 9 and then bidVolume 7.
        TestServer.click(main.findViewById(R.id.ll_title_3));
        assertEquals("卖量", ((TextView) main.findViewById(R.id.tv_title_3)).getText().toString());
        assertEquals(Arrays.asList("9"), MarketTest.texts(main, R.id.tv_volume));
        TestServer.click(main.findViewById(R.id.ll_title_3));
        assertEquals("买量", ((TextView) main.findViewById(R.id.tv_title_3)).getText().toString());
        assertEquals(Arrays.asList("7"), MarketTest.texts(main, R.id.tv_volume));
    }

    /** Two quotes of one contract are one entry in a hash set, as they are equal. */
    @Test
    public void quotesOfOneCodeHashAlike() {
        // Only the last prices differ, so lastprice takes no part in the equality the set uses.
        Gson gson = new Gson();
        assertEquals(1, new HashSet<>(Arrays.asList(gson.fromJson("{code:'cu2701',lastprice:100}", MarketEntity.class),
                gson.fromJson("{code:'cu2701',lastprice:105}", MarketEntity.class))).size());
    }

    private TextView price(int row) {
        return cell(row, R.id.tv_price);
    }

    private TextView change(int row) {
        return cell(row, R.id.tv_upsAndDowns);
    }

    /**
     * Row is a child position in the page's RecyclerView, the first one findViewById meets in the
     * activity's view tree.
     */
    private TextView cell(int row, int id) {
        RecyclerView list = main.findViewById(R.id.recycler_view);
        return list.getChildAt(row).findViewById(id);
    }

    /** A quote push: bid one step of 10 under the last price, ask one over. */
    private static void quote(String code, double last, double presettlement) {
        // Example: quote("cu2701", 105, 100) names the row 沪铜2701 through code.substring(2) and
        // sends bidprice 95.0 and askprice 115.0, the doubles printing with ".0".
        receive("push", "", "quote", "{code:'" + code + "',futureName:'沪铜" + code.substring(2) + "',lastprice:" + last
                + ",bidprice:" + (last - 10) + ",askprice:" + (last + 10) + ",presettlementprice:" + presettlement + ",bidVolume:7,askVolume:9}");
    }

    private static void receive(String cmd, String handle, String type, String body) {
        // Only the head is parsed from JSON; the body is kept as the raw string set just below.
        WsMessage message = new Gson().fromJson("{head:{cmd:'" + cmd + "',recvhandle:'" + handle + "',type:'" + type + "'}}", WsMessage.class);
        message.setBodyStr(body);
        WsMessageEvent event = new WsMessageEvent();
        event.setMessage(message);
        event.setResult(true);
        // After posting, idleMainLooper runs whatever the subscribers queued on the main thread,
        // so rows are drawn before the caller asserts.
        EventBus.getDefault().post(event);
        ShadowLooper.idleMainLooper();
    }
}
