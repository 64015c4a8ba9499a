package com.teltarix.teltarix_ando.ui.login;

import com.teltarix.baselib.AppApplication;
import com.teltarix.teltarix_ando.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() throws Exception {
        TestServer.stop();
    }

    @Test
    public void goodCredentialsLogIn() throws Exception {
        TestServer.login("zhangsan", "123456");
        assertEquals("zhangsan", AppApplication.getInstance().loginInfo.getLoginname());
    }
}
