/*
 * Checks that LoginInfoModel saves the parsed login reply, the account and the password, and reads
 * them back, starting from empty storage under Robolectric.
 */
package com.teltarix.baselib.model;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class LoginInfoModelTest {

    @Test
    public void loginReplyAndAccountComeBackFromPreferences() {
        // Nothing saved yet: both the reply and the account read back as null.
        assertNull(LoginInfoModel.get());
        assertNull(LoginInfoModel.getLoginAccesskey());

        LoginInfoModel.save(new Gson().fromJson("{\"authkey\":\"k1\",\"loginname\":\"zhangsan\",\"userid\":1001,\"roleid\":3}", LoginInfoModel.class));
        LoginInfoModel info = LoginInfoModel.get();
        assertEquals("k1", info.getAuthkey());
        assertEquals("zhangsan", info.getLoginname());
        assertEquals(1001, info.getUserid());
        assertEquals(3, info.getRoleid());

        // An empty password reads back as an empty string, not as null.
        LoginInfoModel.saveLoginAccesskeyAndPassword("zhangsan", "");
        assertEquals("zhangsan", LoginInfoModel.getLoginAccesskey());
        assertEquals("", LoginInfoModel.getLoginPassword());
    }
}
