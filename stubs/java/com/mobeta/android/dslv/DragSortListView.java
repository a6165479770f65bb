// Stand-in for mobeta DragSortListView: a plain ListView holding the drop listener (no drag gesture).
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DragSortListView extends ListView {

	/** 拖放监听 */
	private DropListener dropListener;

	/** DragSortListView(Context, AttributeSet) */
	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** setDropListener(DropListener) */
	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	/** DropListener */
	public interface DropListener {

		/** drop(int from, int to): adapter positions without headers */
		void drop(int from, int to);
	}
}
