/*
 * Checks that the login screen's 注册 button starts RegisterActivity. RegisterActivity is then built
 * from that recorded intent, and the test checks its toolbar title and the page its WebView was
 * asked to load. No server is started, because the shadow WebView only records the requested URL.
 */
package com.teltarix.teltarix_ando.ui.login;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    /** The login screen's 注册 opens RegisterActivity on the registration page. */
    @Test
    public void loginRegisterOpensRegistrationPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestServer.click(login.findViewById(R.id.btn_register));
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());

        // Building from the recorded intent carries over whatever extras the login screen put on
        // it.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        assertEquals("注册", ((TextView) register.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("https://portal.example/phone.aspx",
                shadowOf((WebView) register.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
