/*
 * Click handler bound to one tab index. A click moves the ViewPager to that page, and the pager's
 * page listener then updates the tab highlight.
 */
package com.zenbetec.zfengche.weight;

import android.support.v4.view.ViewPager;
import android.view.View;

class TabClickListener implements View.OnClickListener {
    private final ViewPager pager;
    private final int index;

    TabClickListener(ViewPager pager, int index) {
        this.pager = pager;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        pager.setCurrentItem(index);
    }
}
