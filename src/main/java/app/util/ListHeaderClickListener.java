/*
 * Returns the list to its first item when the header view is tapped.
 */
package app.util;

import android.view.View;
import android.widget.ListView;

/**
 * 点击头部视图回到列表顶部
 */
class ListHeaderClickListener implements View.OnClickListener {
    final HomeViewHelper helper;
    private final ListView listView;

    ListHeaderClickListener(HomeViewHelper helper, ListView listView) {
        this.helper = helper;
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        // setSelection(0) jumps straight to position 0 without a scroll animation.
        listView.setSelection(0);
    }
}
