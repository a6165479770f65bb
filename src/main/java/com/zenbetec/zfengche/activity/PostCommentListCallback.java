/*
 * Applies one page of comments to PostDetailActivity for a load started with a sort order and a
 * mode. Mode 0 replaces the list and rebinds the adapter, and any other mode appends and only
 * notifies. A page shorter than 20 ends paging, and the pull mode depends on whether any comment
 * is shown. onFinish always clears loadingComments, ends the refresh, hides progress and
 * re-enables the more button, which the sort menus disable before reloading.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.PostComment;
import com.zenbetec.zfengche.entry.PostCommentListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

import java.util.List;

class PostCommentListCallback extends JsonResponseHandler<PostCommentListContentInfo> {

    final PostDetailActivity owner;
    private final int loadOrder;
    private final int mode;

    PostCommentListCallback(PostDetailActivity owner, Context context, Class responseClass, int loadOrder, int mode) {
        super(context, responseClass);
        this.owner = owner;
        this.loadOrder = loadOrder;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(PostCommentListContentInfo postCommentListContentInfo) {
        // The activity's order changes only after a load with the new order succeeds, so a failed
        // re-sort keeps the old order.
        if (owner.order != loadOrder) {
            owner.order = loadOrder;
        }
        if (mode == 0) {
            owner.postDetail.getCommentList().clear();
        }
        List<PostComment> postCommentList = postCommentListContentInfo.getData().getList();
        if (postCommentList != null && postCommentList.size() > 0) {
            owner.postDetail.getCommentList().addAll(postCommentList);

            // A first page rebinds the adapter to the cleared and refilled list, while later pages
            // only notify it.
            if (mode == 0) {
                owner.listView.setAdapter(owner.adapter);
            } else {
                owner.adapter.notifyDataSetChanged();
            }

            // Treats 20 as a full page. For example, 20 comments means more may follow, while 7
            // marks the last page.
            if (postCommentList.size() < 20) {
                owner.listView.setHasMore(false);
            } else {
                owner.listView.setHasMore(true);
            }
        } else {
            // An empty first page still sets the adapter so that the cleared list is displayed.
            if (mode == 0) {
                owner.listView.setAdapter(owner.adapter);
            }
            owner.listView.setHasMore(false);
        }

        // With no comments, only pull from the top is allowed; otherwise loading more from the
        // bottom is enabled too.
        if (owner.adapter.getCommentCount() == 0) {
            owner.listView.setMode(PtrListView.Mode.PULL_FROM_START);
        } else {
            owner.listView.setMode(PtrListView.Mode.BOTH);
        }

        // Reveals the list, the title actions and the comment bar after any successful load.
        owner.listView.setVisibility(View.VISIBLE);
        owner.titleRightLayout.setVisibility(View.VISIBLE);
        owner.commentView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.loadingComments = false;
        owner.listView.onRefreshComplete();
        owner.hideProgress();
        owner.moreButton.setEnabled(true);
    }
}
