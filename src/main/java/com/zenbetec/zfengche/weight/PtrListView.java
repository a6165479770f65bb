/*
 * Pull-to-refresh list that also loads the next page when the user scrolls to its end. init adds a
 * footer that cannot be selected and installs PtrScrollListener and PtrRefreshListener. The public
 * setters only record the caller's listeners, and the internal listeners forward to them. loadMore
 * fires onLoadMore at most once until onRefreshComplete clears loadingMore, and only while hasMore
 * is set. Callers must therefore call onRefreshComplete after each page and keep setHasMore in
 * line with the last page.
 */
package com.zenbetec.zfengche.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbetec.zfengche.R;

/**
 * 下拉刷新、滑到底部加载更多的列表
 */
public class PtrListView extends PullToRefreshListView {

    /** 刷新与加载更多监听 */
    private OnRefreshListener onRefreshListener;
    /** 外部设置的滚动监听 */
    AbsListView.OnScrollListener onScrollListener;
    /** 加载更多的进度 */
    private View loadingView;
    /** 加载更多的提示 */
    private View messageView;
    /** 是否还有下一页 */
    private boolean hasMore;
    /** 是否正在加载更多 */
    private boolean loadingMore;

    public PtrListView(Context context) {
        super(context);
        init();
    }

    public PtrListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View footer = LayoutInflater.from(getContext()).inflate(R.layout.pull_to_refresh_footer,
                getRefreshableView(), false);
        loadingView = footer.findViewById(R.id.footer_to_refresh_pb_loading);
        messageView = footer.findViewById(R.id.footer_to_refresh_tv_msg);
        getRefreshableView().addFooterView(footer, null, false);
        // Starts with no next page, so the footer is hidden and reaching the end loads nothing
        // until setHasMore(true).
        setHasMore(false);
        // super is needed because this class's own setter keeps only outside listeners. The
        // internal pair must be the ones the base class actually calls.
        super.setOnScrollListener(new PtrScrollListener(this));
        super.setOnRefreshListener(new PtrRefreshListener(this));
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    /**
     * 是否还有下一页：有则显示底部的加载提示，滑到底部时加载
     */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        loadingView.setVisibility(hasMore ? VISIBLE : GONE);
        messageView.setVisibility(hasMore ? VISIBLE : GONE);
    }

    /**
     * @return 上一页是满的，还有下一页
     */
    public boolean isFull() {
        return hasMore;
    }

    /**
     * 结束刷新和加载更多
     */
    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        // Clearing loadingMore is what allows the next loadMore. Without a call after each page,
        // later scrolls to the end load nothing.
        loadingMore = false;
    }

    void refresh() {
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }

    /**
     * 还有下一页且未在加载时加载一次，直到 onRefreshComplete
     *
     * @return 是否开始加载
     */
    boolean loadMore() {
        // Returns false when there is no next page, a page is already loading, or no listener is
        // set. In each of these cases nothing is requested.
        if (!hasMore || loadingMore || onRefreshListener == null) {
            return false;
        }
        loadingMore = true;
        onRefreshListener.onLoadMore();
        return true;
    }

    /**
     * 刷新与加载更多监听
     */
    public interface OnRefreshListener {

        void onRefresh();

        void onLoadMore();
    }
}
