/*
 * Checks that LookOrderEntity.Item, parsed from JSON with Gson, comes back unchanged after being
 * written to and read from an Android Parcel, by comparing the item as JSON again.
 */
package com.teltarix.teltarix_ando.entity.look;

import android.os.Parcel;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LookOrderItemParcelTest {

    private static String roundTrip(String json) {
        Gson gson = new Gson();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(gson.fromJson(json, LookOrderEntity.Item.class), 0);
        parcel.setDataPosition(0);
        LookOrderEntity.Item item = parcel.readParcelable(LookOrderEntity.Item.class.getClassLoader());
        // Reading must consume exactly the bytes written; a field written but not read, or read
        // twice, leaves the position away from the end.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return gson.toJson(item);
    }

    /** Every field comes back in its place; an empty list comes back as none. */
    @Test
    public void itemSurvivesParcelling() {
        String full = "{\"sendto\":[7,8],\"shedgestatus\":1,\"phedgestatus\":2,\"totalvolume\":100.5,\"instrument\":\"cu2701\","
                + "\"invoicetype\":3,\"purchasehedge\":4,\"brandname\":\"江铜\",\"tradeontime\":5,\"purchasetitle\":\"P\",\"userid\":6,"
                + "\"serialid\":301,\"price\":-40.5,\"autowithdrawal\":9,\"brandid\":10,\"categname\":\"阴极铜\",\"searchtype\":11,"
                + "\"ordernumber\":\"XH1\",\"deliverytype\":12,\"whid\":13,\"createdatetime\":\"c\",\"bizdatetime\":\"b\",\"shieldlist\":[\"x\",\"y\"],"
                + "\"paymenttype\":14,\"status\":15,\"bizavgprice\":16.5,\"bizvolume\":17.5,\"whname\":\"W\",\"hedgeinstrument\":\"H\","
                + "\"salestitle\":\"S\",\"side\":18,\"direction\":19,\"predicthedge\":20.5,\"actualhedge\":21.5,\"type\":22,\"askprice\":23.5}";
        // Comparing whole strings means the input must list the fields in the order Gson writes
        // them back.
        assertEquals(full, roundTrip(full));
        // Empty sendto and shieldlist come back absent, so Gson leaves them out; the regex drops
        // each lowercase field equal to 0 or 0.0 and followed by a comma, leaving status, type and
        // askprice, with 3 written back as 3.0.
        assertEquals("{\"status\":1,\"type\":2,\"askprice\":3.0}",
                roundTrip("{\"sendto\":[],\"shieldlist\":[],\"status\":1,\"type\":2,\"askprice\":3}").replaceAll("\"[a-z]+\":0(\\.0)?,", ""));
    }
}
