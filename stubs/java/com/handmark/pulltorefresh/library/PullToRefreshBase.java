// Stand-in for handmark PullToRefreshBase: a LinearLayout holding the refreshable view; a drag
// down at its start (or up at its end) past a threshold calls the OnRefreshListener2.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Mode: the pulls allowed */
	public enum Mode {
		/** 不可拉 */
		DISABLED,
		/** 下拉刷新 */
		PULL_FROM_START,
		/** 上拉加载 */
		PULL_FROM_END,
		/** 都可以 */
		BOTH
	}

	/** OnRefreshListener2 */
	public interface OnRefreshListener2<V extends View> {

		/** onPullDownToRefresh(PullToRefreshBase) */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** onPullUpToRefresh(PullToRefreshBase) */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	/** 被拉的视图 */
	private final T refreshableView;
	/** 拉过此距离松手即刷新 */
	private final int threshold;
	/** 手指移动多远才算拉动 */
	private final int touchSlop;
	/** 模式 */
	private Mode mode = Mode.PULL_FROM_START;
	/** 刷新监听 */
	private OnRefreshListener2<T> onRefreshListener;
	/** 正在刷新 */
	private boolean refreshing;
	/** 按下时的 y */
	private float downY;
	/** 拉动方向：1 下拉，-1 上拉，0 没在拉 */
	private int pullDirection;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// This stub fixes the refresh threshold at 60dp. In the handmark library, a release
		// refreshes once the pull reaches the size of the header or footer loading layout.
		threshold = (int) (60 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshableView = createRefreshableView(context);
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 建被拉的视图 */
	protected abstract T createRefreshableView(Context context);

	/** 已在开头，可下拉 */
	protected abstract boolean isReadyForPullStart();

	/** 已在末尾，可上拉 */
	protected abstract boolean isReadyForPullEnd();

	/** 显示拉动：distance 下拉为正、上拉为负，0 复原 */
	protected void onPull(int distance) {
		scrollTo(0, -distance);
	}

	/** 松手刷新：下拉 fromStart 为 true；默认通知 OnRefreshListener2 */
	protected void onRefresh(boolean fromStart) {
		if (onRefreshListener == null) {
			return;
		}
		if (fromStart) {
			onRefreshListener.onPullDownToRefresh(this);
		} else {
			onRefreshListener.onPullUpToRefresh(this);
		}
	}

	/** 松手即刷新的距离 */
	protected final int getThreshold() {
		return threshold;
	}

	/** getRefreshableView() */
	public final T getRefreshableView() {
		return refreshableView;
	}

	/** setMode(Mode) */
	public void setMode(Mode mode) {
		this.mode = mode;
	}

	/** setOnRefreshListener(OnRefreshListener2) */
	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		onRefreshListener = listener;
	}

	/** onRefreshComplete() */
	public void onRefreshComplete() {
		// This stub resets at once, even when no refresh is running, and snaps back without
		// animation. The handmark library only resets while refreshing and scrolls back smoothly.
		refreshing = false;
		onPull(0);
	}

	/** isRefreshing() */
	public boolean isRefreshing() {
		return refreshing;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
			pullDirection = 0;
		} else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection == 0 && !refreshing) {
			float dy = event.getY() - downY;
			if (dy > touchSlop && (mode == Mode.PULL_FROM_START || mode == Mode.BOTH) && isReadyForPullStart()) {
				pullDirection = 1;
			} else if (dy < -touchSlop && (mode == Mode.PULL_FROM_END || mode == Mode.BOTH) && isReadyForPullEnd()) {
				pullDirection = -1;
			}
		}
		return pullDirection != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (pullDirection == 0) {
			return false;
		}
		int distance = (int) (event.getY() - downY) / 2;
		distance = pullDirection > 0 ? Math.max(distance, 0) : Math.min(distance, 0);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			onPull(distance);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			boolean fromStart = pullDirection > 0;
			pullDirection = 0;
			if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(distance) >= threshold) {
				refreshing = true;
				onPull(fromStart ? threshold : 0);
				onRefresh(fromStart);
			} else {
				onPull(0);
			}
			break;
		default:
			break;
		}
		return true;
	}
}
