/*
 * Feeds the purchase order screens hand-made order lists and intents, and checks the rules they
 * apply. The tests cover which order statuses land in which tab of each of the two radio groups,
 * how the search screen matches and which cancel command a row sends, and that an order item keeps
 * every field through a Parcel. items, counts and push are shared helpers: push posts a server
 * order push straight onto the EventBus, and counts reads each tab through
 * PurchaseOrderScreensTest's pager helpers. setUp starts the server that the login and cancel
 * calls talk to.
 */
package com.teltarix.teltarix_ando.ui.spotprice.purchase;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teltarix.baselib.ws.model.WsHead;
import com.teltarix.baselib.ws.model.WsMessage;
import com.teltarix.baselib.ws.model.WsMessageEvent;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.TestServer;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseOrderEntity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;

/** The rules the purchase order screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseOrderRulesTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop();
    }

    static ArrayList<PurchaseOrderEntity.Item> items(String json) {
        // Every "}" gains ",purchasedatetime:''", so "{orderstatus:6}" parses with that field set;
        // nested objects would gain it too.
        return new Gson().fromJson(json.replace("}", ",purchasedatetime:''}"), new TypeToken<ArrayList<PurchaseOrderEntity.Item>>() {}.getType());
    }

    static String counts(PurchaseOrderActivity a) {
        StringBuilder b = new StringBuilder();
        // Switching to each tab in turn and taking its adapter's item count gives one digit per
        // tab, so "121" means three tabs holding 1, 2 and 1 orders.
        for (int i = 0; i < a.tabLayout.getTabCount(); i++) {
            PurchaseOrderScreensTest.tab(a, i);
            b.append(PurchaseOrderScreensTest.shown(a).getAdapter().getItemCount());
        }
        return b.toString();
    }

    static void push(String body) {
        WsMessage message = new WsMessage();
        // The head carries cmd push and type sendspotorder; nothing idles the looper here, so the
        // UI work runs at the next tab switch in counts.
        message.setHead(new WsHead("", "push", "sendspotorder", 0));
        message.setBodyStr(body);
        WsMessageEvent event = new WsMessageEvent();
        event.setResult(true);
        event.setMessage(message);
        EventBus.getDefault().post(event);
    }

    @Test
    public void statusesGroupIntoTheirTabsSevenUnderDoneOthersDropped() throws Exception {
        TestServer.login("zhangsan", "123456");
        // orders() waits for the server's first lists, which the pushes below replace.
        PurchaseOrderActivity a = PurchaseOrderScreensTest.orders();
        String s = "[{orderstatus:6},{orderstatus:5},{orderstatus:7},{orderstatus:4},{orderstatus:1},{orderstatus:2},{orderstatus:3}]";
        // The round trip through Gson writes each item out with all of its fields, not just the
        // status.
        s = new Gson().toJson(items(s));
        // Both lists get all seven statuses 1 to 7, so each tab's count shows how many of them it
        // keeps.
        push("{finishlist:" + s + ",pendlist:" + s + "}");
        // Finished side: one in 交易中, two in 已完成 (5 and 7) and one in 已撤单; the other three statuses
        // appear in no tab.
        assertEquals("121", counts(a));
        a.findViewById(R.id.radio_1).performClick();
        // Pending side: one in each of its four tabs, with the other three statuses dropped.
        assertEquals("1111", counts(a));
        push("{}");
        // A push with no lists empties every tab: a missing list counts as empty, not as
        // unchanged.
        assertEquals("0000", counts(a));
    }

    @Test
    public void searchMatchesTitleOrBrandAndCancelPicksCommandByType() throws Exception {
        TestServer.login("zhangsan", "123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PurchaseOrderSearchActivity.class);
        // 901 is type 1, status 1, titled Alpha; 902 is type 2, status 6, titled beta, brand ALUM;
        // 903 is type 2, status 3, with no title and brand Zinc.
        intent.putParcelableArrayListExtra("items", items("[{serialid:901,type:1,orderstatus:1,salestitle:'Alpha',brandname:'江铜'},"
                + "{serialid:902,type:2,orderstatus:6,salestitle:'beta',brandname:'ALUM'},{serialid:903,type:2,orderstatus:3,brandname:'Zinc'}]"));
        PurchaseOrderSearchActivity s = Robolectric.buildActivity(PurchaseOrderSearchActivity.class, intent).setup().get();
        EditText box = s.findViewById(R.id.et_search);
        RecyclerView list = s.mRecyclerView;
        // Each case pairs a search text with the brands of the rows it should leave. Case and
        // surrounding spaces are ignored (" bEtA " finds 902's title), an empty box shows no rows,
        // and "A" matches 901's title Alpha and 902's brand ALUM, while 903 has no title and its
        // brand no A.
        String[][] cases = {{"zin", "Zinc|"}, {" bEtA ", "ALUM|"}, {"", ""}, {"q", ""}, {"A", "江铜|ALUM|"}};
        for (String[] c : cases) {
            box.setText(c[0]);
            TestServer.waitFor(() -> {
                StringBuilder b = new StringBuilder();
                // Brands are joined with '|' so order and count are checked together.
                for (int i = 0; i < list.getChildCount(); i++) b.append(TestServer.text(list.getChildAt(i), R.id.tv_brandname)).append('|');
                return b.toString().equals(c[1]);
            });
        }
        PurchaseOrderScreensTest.Recorder recorder = new PurchaseOrderScreensTest.Recorder();
        // Registered after the filtering, so it holds only what the cancels bring back.
        EventBus.getDefault().register(recorder);
        TestServer.click(list.getChildAt(0).findViewById(R.id.btn_chedan));   // type 1, status 1
        // A type 1 row cancels with cancelspothedgeorder, seen as the recvhandle of a received
        // message.
        TestServer.waitFor(() -> recorder.has("cancelspothedgeorder"));
        TestServer.click(list.getChildAt(1).findViewById(R.id.btn_chedan));   // type 2, status 6
        // A type 2 row uses cancelpriceorder instead.
        TestServer.waitFor(() -> recorder.has("cancelpriceorder"));
        box.setText("zin");
        // 903, with status 3, is alone for "zin" and shows no cancel button.
        TestServer.waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.btn_chedan).getVisibility() == View.GONE);
    }

    @Test
    public void itemSurvivesParcelling() {
        // Every field is given a distinct value, so a field written or read in the wrong place
        // changes the comparison below.
        PurchaseOrderEntity.Item in = new Gson().fromJson("{pendstatus:1,orderstatus:2,bizdiscount:3.5,memo:'m',instrument:'cu2701',invoicetype:1,"
                + "brandname:'b',purchasetitle:'p',userid:7,sellingunit:5,quoteid:101,bizavgprice:77960.5,orderamount:25,categname:'c',"
                + "ordernumber:'CG1',deliverytype:2,salestitle:'S1',quotetime:'q',sellingvolume:25,shedgestatus:3,purwhid:11,autohedge:1,"
                + "bizamount:20,discounttype:2,discountvalue:[{discountvalue:'d',fixedpremium:'f',maxsts:'-30',minsts:'30',midsts:'0',"
                + "lowerlimit:20300,upperlimit:20700}],serialid:205,phedgestatus:-1,sautohedge:1,paymenttype:1,"
                + "purchasedatetime:'2026-12-11T09:30:00.000',ordertype:1,orderprice:77900,type:2,askprice:78120.5,whname:'w',side:2,"
                + "direction:4,remainamount:12.5,predicthedge:'H1',actualhedge:'H2',hedgeinstrument:'cu2705'}", PurchaseOrderEntity.Item.class);
        Parcel parcel = Parcel.obtain();
        in.writeToParcel(parcel, 0);
        // Rewinds, so reading starts where writing started.
        parcel.setDataPosition(0);
        PurchaseOrderEntity.Item out = PurchaseOrderEntity.Item.CREATOR.createFromParcel(parcel);
        // Comparing the Gson output checks every serialised field, including the nested
        // discountvalue list, without relying on equals.
        assertEquals(new Gson().toJson(in), new Gson().toJson(out));
        // The reader consumed exactly the bytes the writer wrote; an extra or missing field would
        // leave size and position apart.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }
}
