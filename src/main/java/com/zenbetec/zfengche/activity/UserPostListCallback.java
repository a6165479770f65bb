/*
 * Fills UserHomeActivity's post adapter with a page of the user's posts: mode 0 replaces the list
 * and other modes append. The list view is shared with the product tab, so onFinish touches it
 * only while the posts tab is checked. It clears postsLoaded in every case.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.PostCover;
import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

import app.util.ToastUtils;

class UserPostListCallback extends JsonResponseHandler<PostListContentInfo> {

    final UserHomeActivity activity;

    private final int mode;

    UserPostListCallback(UserHomeActivity activity, Context context, Class clazz, int mode) {
        super(context, clazz);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(PostListContentInfo info) {
        // A refresh clears the adapter even if the reply is empty, leaving no posts.
        if (mode == 0) {
            activity.postAdapter.clear();
        }

        List<PostCover> topics = info.getData().getList();
        if (topics != null && topics.size() > 0) {
            activity.postAdapter.addAll(topics);
            activity.postAdapter.notifyDataSetChanged();
            // A page shorter than 20 ends load-more. For example, 35 posts arrive as 20 and then
            // 15, and hasMore is false after the second page.
            if (topics.size() < 20) {
                activity.listView.setHasMore(false);
            } else {
                activity.listView.setHasMore(true);
            }
        } else {
            activity.listView.setHasMore(false);
        }

        // An empty total leaves the list's visibility as it was, and no toast is shown.
        if (activity.postAdapter.getCount() > 0) {
            activity.listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // If the user has switched to another tab, the shared list and indicators are left to that
        // tab's own request.
        if (activity.tabGroup.getCheckedRadioButtonId() == R.id.user_home_rb_participate_posts) {
            activity.loadingProgress.setVisibility(View.GONE);
            activity.listView.onRefreshComplete();
            activity.hideLoadingIndicator();
            activity.postAdapter.notifyDataSetChanged();
        }
        // Cleared whichever tab is checked, so the flag does not stay set once this request ends.
        activity.postsLoaded = false;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

}
