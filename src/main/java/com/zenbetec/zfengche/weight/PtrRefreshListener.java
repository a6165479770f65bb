/*
 * Adapts the pull library's two-way refresh callbacks to PtrListView: a pull down calls refresh,
 * and a pull up tries loadMore.
 */
package com.zenbetec.zfengche.weight;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PtrRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final PtrListView listView;

    PtrRefreshListener(PtrListView listView) {
        this.listView = listView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        listView.refresh();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (!listView.loadMore()) {
            // When no load starts, the pull-up indicator is ended at once, so it does not keep
            // spinning with no request behind it.
            listView.onRefreshComplete();
        }
    }
}
