// Stand-in for handmark PullToRefreshListView: a PullToRefreshBase around a ListView whose
// first header row shows the pull-down state.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	/** 下拉提示 */
	private TextView pullHint;

	/** PullToRefreshListView(Context) */
	public PullToRefreshListView(Context context) {
		this(context, null);
	}

	/** PullToRefreshListView(Context, AttributeSet) */
	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context) {
		ListView listView = new ListView(context);
		FrameLayout header = new FrameLayout(context);
		pullHint = new TextView(context);
		pullHint.setGravity(Gravity.CENTER);
		pullHint.setVisibility(View.GONE);
		header.addView(pullHint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
		listView.addHeaderView(header, null, false);
		return listView;
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView listView = getRefreshableView();
		// row 0 is the pull header, empty at rest: the list may start at row 1 and still be at the top
		return listView.getFirstVisiblePosition() <= 1
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= listView.getListPaddingTop());
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView listView = getRefreshableView();
		int count = listView.getChildCount();
		return listView.getLastVisiblePosition() == listView.getCount() - 1
				&& (count == 0 || listView.getChildAt(count - 1).getBottom()
						<= listView.getHeight() - listView.getListPaddingBottom());
	}

	@Override
	protected void onPull(int distance) {
		super.onPull(Math.min(distance, 0));
		// Only a pull-down gets a hint here, as a plain TextView with fixed labels. The handmark
		// library shows a loading layout with an indicator for both the pull-down and the pull-up.
		pullHint.setVisibility(distance > 0 ? View.VISIBLE : View.GONE);
		pullHint.getLayoutParams().height = Math.max(distance, 0);
		pullHint.setText(isRefreshing() ? "正在刷新…" : distance < getThreshold() ? "下拉刷新" : "松开刷新");
		pullHint.requestLayout();
	}

	/** setAdapter(ListAdapter) */
	public void setAdapter(ListAdapter adapter) {
		getRefreshableView().setAdapter(adapter);
	}

	/** setOnItemClickListener(OnItemClickListener) */
	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}

	/** setOnScrollListener(OnScrollListener) */
	public void setOnScrollListener(AbsListView.OnScrollListener listener) {
		getRefreshableView().setOnScrollListener(listener);
	}
}
