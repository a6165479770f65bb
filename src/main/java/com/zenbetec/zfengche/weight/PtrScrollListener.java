/*
 * Watches scrolling and starts loading more when the last row comes into view. It then forwards
 * each event to the listener set through PtrListView.
 */
package com.zenbetec.zfengche.weight;

import android.widget.AbsListView;

class PtrScrollListener implements AbsListView.OnScrollListener {
    final PtrListView listView;

    PtrScrollListener(PtrListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (listView.onScrollListener != null) {
            listView.onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // For example, rows 15 to 19 visible out of 20 gives 15+5>=20, so it loads. An empty list
        // with no visible rows is skipped, and loadMore ignores repeats while a page is loading.
        if (visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            listView.loadMore();
        }
        if (listView.onScrollListener != null) {
            listView.onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
