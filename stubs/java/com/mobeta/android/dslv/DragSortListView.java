// Stand-in for mobeta DragSortListView: a ListView whose rows are dragged after a long press; on
// release the drop listener gets the row's old and new adapter positions.
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;

public class DragSortListView extends ListView {

	/** 拖放监听 */
	private DropListener dropListener;
	/** 按下的行（含表头），拖动的起点 */
	private int dragFrom = INVALID_POSITION;
	/** 按下的纵坐标 */
	private float downY;
	/** 是否正在拖动 */
	private boolean dragging;

	/** DragSortListView(Context, AttributeSet) */
	public DragSortListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** setDropListener(DropListener) */
	public void setDropListener(DropListener listener) {
		dropListener = listener;
	}

	/** a move after the long-press timeout starts the drag; a move past the touch slop before it scrolls */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int position = pointToPosition((int) ev.getX(), (int) ev.getY());
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			dragFrom = position >= getHeaderViewsCount() && position < getCount() - getFooterViewsCount() ? position : INVALID_POSITION;
			downY = ev.getY();
			dragging = false;
		} else if (action == MotionEvent.ACTION_MOVE && !dragging && dragFrom != INVALID_POSITION) {
			if (ev.getEventTime() - ev.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
				// No floating row is drawn while dragging; the library shows one that follows the
				// finger.
				dragging = true;
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
			} else if (Math.abs(ev.getY() - downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				dragFrom = INVALID_POSITION;
			}
		}
		if (!dragging) {
			return super.dispatchTouchEvent(ev);
		}
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			dragging = false;
			int headers = getHeaderViewsCount();
			if (action == MotionEvent.ACTION_UP && dropListener != null && position >= headers
					&& position < getCount() - getFooterViewsCount()) {
				dropListener.drop(dragFrom - headers, position - headers);
			}
		}
		return true;
	}

	/** DropListener */
	public interface DropListener {

		/** drop(int from, int to): adapter positions without headers */
		void drop(int from, int to);
	}
}
