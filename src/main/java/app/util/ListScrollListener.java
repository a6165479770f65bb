/*
 * Shows the header view only while the list is scrolled past its first item, updating on every
 * scroll callback.
 */
package app.util;

import android.view.View;
import android.widget.AbsListView;

/**
 * 列表离开顶部时显示头部视图，回到顶部时隐藏
 */
class ListScrollListener implements AbsListView.OnScrollListener {
    final HomeViewHelper helper;
    private final View headerView;

    ListScrollListener(HomeViewHelper helper, View headerView) {
        this.helper = helper;
        this.headerView = headerView;
    }

    /**
     * Only the scroll position matters, so changes in scroll state are ignored.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // A firstVisibleItem of 0 means the top item is at least partly visible, so the header
        // hides; 1 or more shows it.
        headerView.setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
    }
}
