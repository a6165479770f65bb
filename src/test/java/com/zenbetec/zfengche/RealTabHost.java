package com.zenbetec.zfengche;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost shadow stacks the tab views over the content; with these empty shadows
 * (robolectric.properties) the real TabHost puts them in the TabWidget, as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    /**
     * TabSpec is shadowed as well; left empty, its real methods run.
     */
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
