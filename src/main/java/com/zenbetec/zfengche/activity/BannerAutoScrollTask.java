/*
 * Advances the home fragment's banner pager one page, then reposts itself on the fragment's
 * handler after three seconds, so it loops until its callbacks are removed.
 */
package com.zenbetec.zfengche.activity;

class BannerAutoScrollTask implements Runnable {
    final HomeFragment owner;

    BannerAutoScrollTask(HomeFragment fragment) {
        owner = fragment;
    }

    @Override
    public void run() {
        int current = owner.bannerPager.getCurrentItem();
        owner.bannerPager.setCurrentItem(current + 1);
        owner.handler.postDelayed(this, 3000L);
    }
}
