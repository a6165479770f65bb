/*
 * Response handler for one page of the favourite-posts list. It hides the fragment's message view
 * when the request starts, then replaces or appends the adapter's items and decides whether more
 * pages exist. It shows the list only when the list has rows. When the request ends, it stops the
 * pull-to-refresh state and hides loading. On an error message, it shows the error view only if
 * the list is hidden.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.PostCover;
import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class PostFavoriteCallback extends JsonResponseHandler<PostListContentInfo> {
    final PostFavoriteFragment owner;
    /**
     * 0 means a fresh load that clears the adapter first; any other value appends a further page.
     */
    private final int loadType;

    PostFavoriteCallback(PostFavoriteFragment owner, Context context, Class<PostListContentInfo> postListContentInfoClass, int loadType) {
        super(context, postListContentInfoClass);
        this.owner = owner;
        this.loadType = loadType;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.hideView(owner.messageView);
    }

    @Override
    public void handleData(PostListContentInfo postListInfo) {
        if (loadType == 0) {
            owner.adapter.clear();
        }

        List<PostCover> items = postListInfo.getData().getList();
        if (items != null && items.size() > 0) {
            owner.adapter.addAll(items);
            owner.adapter.notifyDataSetChanged();

            // A page shorter than the request size of 20 counts as the last page. A full page of
            // 20 keeps load-more on, so a last page of exactly 20 needs one more empty request
            // before load-more turns off.
            if (items.size() < 20) {
                owner.listView.setHasMore(false);
            } else {
                owner.listView.setHasMore(true);
            }
        } else {
            owner.listView.setHasMore(false);
        }

        if (owner.adapter.getCount() > 0) {
            owner.listView.setVisibility(View.VISIBLE);
        } else {
            owner.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.listView.onRefreshComplete();
        owner.hideLoading();
    }

    @Override
    public void showToast(String error) {
        super.showToast(error);
        // The error view appears only when no rows are on screen, so a failed load-more leaves the
        // existing list in place.
        if (owner.listView.getVisibility() == View.GONE) {
            owner.showError();
        }
    }
}
