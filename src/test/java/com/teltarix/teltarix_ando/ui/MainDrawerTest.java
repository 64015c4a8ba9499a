/*
 * Drives the side drawer of a freshly built MainActivity under Robolectric. Each drawer row is
 * clicked through TestServer.click, and the test then reads which fragment sits in content_frame.
 * The helpers tap and shown both work on the activity field, so tap returns the fragment present
 * just after the click. assertSame can then tell a replaced page from one that stayed. The
 * back-press test checks only the toast and that the activity is not finishing after a single
 * press.
 */
package com.teltarix.teltarix_ando.ui;

import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.teltarix.teltarix_ando.BuildConfig;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.TestServer;
import com.teltarix.teltarix_ando.ui.about.AboutFragment;
import com.teltarix.teltarix_ando.ui.login.LoginActivity;
import com.teltarix.teltarix_ando.ui.login.RegisterFragment;
import com.teltarix.teltarix_ando.ui.news.NewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.teltarix.teltarix_ando.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainDrawerTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        // setup() runs the whole lifecycle up to visible, so the drawer rows exist and take
        // clicks. A new activity per test keeps one test's page from carrying over.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** 注册, 关于 and 资讯 swap the page; the item already shown keeps its page; 现货 logged out asks for login. */
    @Test
    public void drawerItemsSwitchThePage() {
        Fragment news = tap(R.id.right_item_1_ll);
        // Reading content_frame again after tap checks that the page has not changed since the
        // click returned.
        assertSame(news, shown());

        assertTrue(tap(R.id.right_item_7_ll) instanceof RegisterFragment);
        // The shadow records the last URL given to loadUrl, so this holds without any network
        // access.
        assertEquals("https://portal.example/phone.aspx",
                shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());

        Fragment about = tap(R.id.right_item_9_ll);
        assertTrue(about instanceof AboutFragment);
        assertEquals("Teltarix", text(activity, R.id.tv_app_name));
        assertEquals("版本 " + BuildConfig.VERSION_NAME, text(activity, R.id.tv_version));
        // Tapping 关于 while it is already shown must give back the very same AboutFragment
        // instance.
        assertSame(about, tap(R.id.right_item_9_ll));

        // While logged out, 现货 leaves the current page in place and starts LoginActivity.
        // getNextStartedActivity takes that recorded intent off the queue.
        assertSame(about, tap(R.id.right_item_2_ll));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The drawer still swaps pages normally after the login redirect.
        assertTrue(tap(R.id.right_item_1_ll) instanceof NewsFragment);
    }

    /** One back press only warns; a second within 2 s calls System.exit, which would end the test JVM. */
    @Test
    public void firstBackPressWarns() {
        // A real ACTION_DOWN back key goes through the activity's key dispatch, not a direct
        // method call.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    /**
     * Returns whatever is in content_frame after the click, which may be the instance that was
     * there before.
     */
    private Fragment tap(int id) {
        TestServer.click(activity.findViewById(id));
        return shown();
    }

    private Fragment shown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }
}
