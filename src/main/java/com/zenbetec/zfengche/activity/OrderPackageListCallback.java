/*
 * Builds OrderManageActivity's package list from the reply, putting a local "all" entry at index
 * 0. It sets the title to that entry's name and shows the title view. The loading bar is hidden
 * when the request finishes.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.ProductPackage;
import com.zenbetec.zfengche.entry.ProductPackageContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.ArrayList;

class OrderPackageListCallback extends JsonResponseHandler<ProductPackageContentInfo> {
    final OrderManageActivity activity;

    OrderPackageListCallback(OrderManageActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onRequestStart() {
        super.onRequestStart();
    }

    @Override
    public void onSuccess(ProductPackageContentInfo item) {
        activity.productPackages = new ArrayList<>();
        // This local entry only gets a name; no id is set on it.
        ProductPackage all = new ProductPackage();
        all.setName("全部");
        activity.productPackages.add(all);
        // The server's packages follow the local entry, so each one sits one position higher than
        // in the reply.
        activity.productPackages.addAll(item.getData().getList());
        activity.setTitle(activity.productPackages.get(0).getName());
        activity.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRequestFinish() {
        super.onRequestFinish();
        activity.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }
}
