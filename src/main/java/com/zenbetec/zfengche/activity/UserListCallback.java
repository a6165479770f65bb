/*
 * Handles one page of users for UserListFragment. The type passed in by the fragment decides
 * whether the list is replaced or appended, the page size decides whether load-more stays on, and
 * list visibility follows whether any users are held. On finish the refresh indicator stops and
 * the loading view hides, and an error toast shown while the list is hidden brings up the error
 * view.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.entry.UserListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class UserListCallback extends JsonResponseHandler<UserListContentInfo> {
    final UserListFragment owner;
    /**
     * 0 for a first or refreshed page, which clears the adapter before adding; any other value
     * appends.
     */
    private final int type;

    UserListCallback(UserListFragment owner, Context context, Class entryClass, int type) {
        super(context, entryClass);
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment's message view is hidden as each request starts.
        owner.hideView(owner.messageView);
    }

    @Override
    public void handleData(UserListContentInfo info) {
        if (type == 0) {
            owner.adapter.clear();
        }
        List<UserInfo> list = info.getData().getList();
        if (list != null && list.size() > 0) {
            owner.adapter.addAll(list);
            owner.adapter.notifyDataSetChanged();
            // Fewer than 20 users marks the last page, matching the size of 20 the fragment
            // requests.
            if (list.size() < 20) {
                owner.listView.setHasMore(false);
            } else {
                owner.listView.setHasMore(true);
            }
        } else {
            owner.listView.setHasMore(false);
        }
        // Visibility depends on the total held, so an empty first page hides the list while an
        // empty later page leaves earlier users showing.
        if (owner.adapter.getCount() > 0) {
            owner.listView.setVisibility(View.VISIBLE);
        } else {
            owner.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String info) {
        super.showToast(info);
        if (owner.listView.getVisibility() == View.GONE)
            owner.showError();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.listView.onRefreshComplete();
        owner.hideLoading();
    }
}
