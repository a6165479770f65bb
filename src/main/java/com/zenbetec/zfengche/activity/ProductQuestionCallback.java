/*
 * Puts a page of product questions into the question list from a server reply, clearing the list
 * first on a fresh load, and makes the list visible. When the request finishes, it stops the
 * refresh indicator.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.ProductQuestionContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class ProductQuestionCallback extends JsonResponseHandler<ProductQuestionContentInfo> {

    final ProductQuestionActivity activity;

    private final int state;

    ProductQuestionCallback(ProductQuestionActivity activity, Context context, Class<ProductQuestionContentInfo> clazz, int state) {
        super(context, clazz);
        this.activity = activity;
        this.state = state;
    }

    @Override
    public void onSuccess(ProductQuestionContentInfo data) {
        // state 0 means a reload from the start; other values append the page after the current
        // rows.
        if (state == 0) {
            activity.adapter.clear();
        }
        activity.adapter.addAll(data.getData().getList());
        activity.adapter.notifyDataSetChanged();
        // The list view is made visible on every successful reply.
        activity.listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // The refresh indicator is stopped after the base handler's own finish handling.
        activity.listView.onRefreshComplete();
    }

}
