/*
 * Sets the home search bar's opacity from the list scroll: fully opaque once the first list item
 * has left the top, otherwise the distance the first child has scrolled above the top divided by
 * the search bar's height.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;
import android.widget.AbsListView;

class HomeScrollListener implements AbsListView.OnScrollListener {
    final HomeFragment owner;

    HomeScrollListener(HomeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The search bar becomes opaque as the header scrolls out of view
        if (firstVisibleItem > 0) {
            if (owner.searchBar.getAlpha() != 1)
                owner.searchBar.setAlpha(1);
        } else if (view.getChildCount() > 0) {
            View firstChild = view.getChildAt(0);
            // getTop is zero or negative as the first child scrolls up, so its absolute value is
            // the scrolled distance; 60 px scrolled under a 120 px bar gives alpha 0.5.
            float alpha = Math.abs(firstChild.getTop() * 1f) / owner.searchBar.getHeight();
            if (owner.searchBar.getAlpha() != alpha)
                owner.searchBar.setAlpha(alpha);
        }
    }
}
