/*
 * Checks how PurchaseAdapter fills one quote row for each discount type. Each case builds a
 * PurchaseEntity from inline JSON, binds it to a new view holder and reads four text views back as
 * a list. Type 1 shows a fixed premium. Type 3 puts 一口价 in place of the instrument and hides the
 * ask price. Type 2 picks the premium from a price band.
 */
package com.teltarix.teltarix_ando.ui.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.entity.purchase.PurchaseEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PurchaseAdapterPremiumTest {

    /** Binds one quote row and returns instrument, ask price (or GONE), premium title and premium. */
    private static List<String> row(String fields) {
        PurchaseAdapter adapter = new PurchaseAdapter(RuntimeEnvironment.getApplication());
        List<PurchaseEntity> data = new ArrayList<>();
        // The JSON uses single quotes, which Gson's default lenient reader accepts. Instrument and
        // quote time are fixed, and each case adds its own fields.
        data.add(new Gson().fromJson("{'instrument':'al2701','quotetime':'2026-12-11T09:10:00.000'," + fields + "}", PurchaseEntity.class));
        adapter.setNewData(data);
        // Creating a holder for view type 0 under a parent inflates the row layout as a
        // RecyclerView would. Binding position 0 then fills it from the single entity.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        View v = holder.itemView;
        TextView ask = v.findViewById(R.id.tv_askprice);
        return Arrays.asList(((TextView) v.findViewById(R.id.tv_instrument)).getText().toString(),
                ask.getVisibility() == View.GONE ? "GONE" : ask.getText().toString(),
                ((TextView) v.findViewById(R.id.tv_discount_title)).getText().toString(),
                ((TextView) v.findViewById(R.id.tv_discountvalue)).getText().toString());
    }

    @Test
    public void premiumShownFollowsTheDiscountType() {
        assertEquals(Arrays.asList("al2701", "20500", "升贴水", "-50"), row("'askprice':20500,'discounttype':1,'discountvalue':[{'fixedpremium':'-50'}]"));
        assertEquals(Arrays.asList("一口价", "GONE", "一口价", "23100"), row("'askprice':20500,'discounttype':3,'discountvalue':[{'discountvalue':'23100'}]"));
        String band = "'discounttype':2,'discountvalue':[{'lowerlimit':20300,'upperlimit':20700,'minsts':'30','midsts':'0','maxsts':'-30'}]";
        // The band is 20300 to 20700. 20705 lies above it and gets maxsts -30. Both limits
        // themselves get midsts 0, so the bounds count as inside. 20295 lies below it and gets
        // minsts 30.
        String[][] cases = {{"20705", "-30"}, {"20700", "0"}, {"20300", "0"}, {"20295", "30"}};
        for (String[] c : cases) {
            assertEquals(Arrays.asList("al2701", c[0], "升贴水", c[1]), row("'askprice':" + c[0] + "," + band));
        }
    }
}
