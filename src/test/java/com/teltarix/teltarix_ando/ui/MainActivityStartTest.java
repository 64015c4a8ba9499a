/*
 * Starts the app from its launcher intent under Robolectric and checks MainActivity's first
 * screen, then taps the toolbar's right icon and checks that the right-hand drawer opens and lists
 * its items.
 */
package com.teltarix.teltarix_ando.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;

import com.teltarix.teltarix_ando.BuildConfig;
import com.teltarix.teltarix_ando.R;
import com.teltarix.teltarix_ando.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.teltarix.teltarix_ando.TestServer.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityStartTest {

    /** The launch intent starts MainActivity on the news page; the right icon opens the drawer. */
    @Test
    public void launchShowsNewsAndOpensDrawer() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // Guards that the package manager's launch intent names MainActivity before that intent is
        // used to start it.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        assertEquals("大宗e讯", text(activity, R.id.toolbar_title));
        // WebView loads nothing under Robolectric; its shadow records the last URL requested,
        // which is what is compared.
        assertEquals("https://www.news.example/kuaixun.aspx",
                shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_down).getVisibility());

        // TestServer.click performs the click and runs the main looper's pending work once.
        TestServer.click(activity.findViewById(R.id.toolbar_right_icon));
        // Robolectric draws no frames: let the slide's time pass, then draw the window once.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View window = activity.getWindow().getDecorView();
        // The bitmap matches the window's measured size and is then discarded; only the drawing
        // pass matters.
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        // Runs anything the draw posted before the drawer state is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.drawerLayout.isDrawerOpen(Gravity.RIGHT));
        // text() casts each id to TextView, so each of these ids must name a TextView in the
        // drawer layout, whatever its suffix.
        assertEquals("资讯", text(activity, R.id.right_item_1_ll));
        assertEquals("现货", text(activity, R.id.right_item_2_ll));
        assertEquals("注册", text(activity, R.id.right_item_7_ll));
        assertEquals("关于", text(activity, R.id.right_item_9_ll));
        assertEquals("登录", text(activity, R.id.btn_logout));
    }
}
