/*
 * Response handler for one page of user search results. A fresh load clears the adapter, items are
 * appended, and load-more stays on only after a full page of 20. An empty result hides the list
 * and shows a toast saying nothing matched the keyword. Errors are only shown as a short toast;
 * this handler never shows an error view.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.entry.UserListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

import app.util.ToastUtils;

class UserSearchCallback extends JsonResponseHandler<UserListContentInfo> {
    final UserSearchFragment owner;
    /**
     * 0 replaces the results; any other value appends another page.
     */
    private final int loadType;

    UserSearchCallback(UserSearchFragment owner, Context context, Class<UserListContentInfo> cls, int loadType) {
        super(context,cls);
        this.owner = owner;
        this.loadType = loadType;
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.hideView(owner.messageView);
    }

    @Override
    public void handleData(UserListContentInfo contentInfo) {
        if(loadType == 0){
            owner.adapter.clear();
        }

        List<UserInfo> items = contentInfo.getData().getList();
        if(items != null && items.size() > 0){
            owner.adapter.addAll(items);
            owner.adapter.notifyDataSetChanged();

            // A page of fewer than 20 is treated as the last; a full page keeps load-more
            // available.
            if(items.size() < 20){
                owner.listView.setHasMore(false);
            }else{
                owner.listView.setHasMore(true);
            }
        }else{
            owner.listView.setHasMore(false);
        }

        if(owner.adapter.getCount() > 0){
            owner.listView.setVisibility(View.VISIBLE);
        }else{
            owner.listView.setVisibility(View.GONE);
            // Checked against the adapter's total, so the no-results toast appears only when the
            // whole list is empty, not when a later page comes back empty.
            ToastUtils.showShort("暂无与此关键字相关的搜索结果~");
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.listView.onRefreshComplete();
        owner.hideLoading();
    }

    /**
     * Replaces the base behaviour without calling super, so the error only appears as a toast.
     */
    @Override
    public void showToast(String s) {
        ToastUtils.showShort(s);
    }
}
