/*
 * Drop handler for the drag-sortable post content list: it moves the dragged item to its new index
 * in the adapter's backing list and refreshes the list.
 */
package com.zenbetec.zfengche.activity;

import com.mobeta.android.dslv.DragSortListView;
import com.zenbetec.zfengche.entry.PostContentItem;

class PostContentDragListener implements DragSortListView.DropListener {
	final PostNewActivity activity;

	PostContentDragListener(final PostNewActivity activity) {
		this.activity = activity;
	}

	public void drop(int from, int to) {
		if (from != to) {
			final PostContentItem item = activity.contentAdapter.getItem(from);
			// Remove-then-insert works because to is the final index; dragging from 1 to 3 in
			// [a,b,c,d] gives [a,c,d,b].
			activity.contentAdapter.getItems().remove(item);
			activity.contentAdapter.getItems().add(to, item);
			activity.contentAdapter.notifyDataSetChanged();
		}
	}
}
