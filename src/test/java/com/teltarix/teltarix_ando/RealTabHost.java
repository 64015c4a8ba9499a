package com.teltarix.teltarix_ando;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code in place of Robolectric's ShadowTabHost, whose tabs never reach the
 * TabWidget and whose getTabWidget() is null inside a fragment's layout. Use with
 * {@code @Config(shadows = {RealTabHost.class, RealTabHost.Spec.class})}.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /** Lets TabSpec keep its own indicator and content, for the real TabHost. */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
