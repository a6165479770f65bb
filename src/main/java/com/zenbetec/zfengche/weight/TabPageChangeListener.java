/*
 * Keeps a TabLineView in step with its ViewPager. Scroll progress moves the line to position plus
 * offset, so 1 and 0.25 puts it at 1.25 tabs. A settled page recolours the titles.
 */
package com.zenbetec.zfengche.weight;

import android.support.v4.view.ViewPager;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    final TabLineView tabLine;

    TabPageChangeListener(TabLineView tabLine) {
        this.tabLine = tabLine;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        tabLine.moveLine(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        tabLine.select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
