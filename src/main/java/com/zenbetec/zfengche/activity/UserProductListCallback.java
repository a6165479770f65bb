/*
 * Fills UserHomeActivity's product adapter with a page of the user's products: mode 0 replaces the
 * list and other modes append. It shares the list view with the posts tab, so onFinish updates the
 * list and indicators only while the products tab is checked. It clears productsLoaded in every
 * case.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.ProductDetail;
import com.zenbetec.zfengche.entry.ProductListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

import app.util.ToastUtils;

class UserProductListCallback extends JsonResponseHandler<ProductListContentInfo> {

    final UserHomeActivity activity;

    private final int mode;

    UserProductListCallback(UserHomeActivity activity, Context context, Class clazz, int mode) {
        super(context, clazz);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onSuccess(ProductListContentInfo info) {
        // A refresh clears the adapter first, so an empty reply leaves no products listed.
        if (mode == 0) {
            activity.productAdapter.clear();
        }

        List<ProductDetail> products = info.getData().getList();
        if (products != null && products.size() > 0) {
            activity.productAdapter.addAll(products);
            activity.productAdapter.notifyDataSetChanged();
            // A page of fewer than 20 products is treated as the last. Example: 20 then 4 gives 24
            // items, and load-more turns off after the second page.
            if (products.size() < 20) {
                activity.listView.setHasMore(false);
            } else {
                activity.listView.setHasMore(true);
            }
        } else {
            activity.listView.setHasMore(false);
        }

        // With no products at all, visibility is left unchanged and no toast is shown.
        if (activity.productAdapter.getCount() > 0) {
            activity.listView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // A reply that finishes after the user switches tabs does not end the other tab's refresh
        // or hide its indicator.
        if (activity.tabGroup.getCheckedRadioButtonId() == R.id.user_home_rb_user_products) {
            activity.loadingProgress.setVisibility(View.GONE);
            activity.listView.onRefreshComplete();
            activity.hideLoadingIndicator();
            activity.productAdapter.notifyDataSetChanged();
        }
        // Reset on every finish, whichever tab is showing, so the flag does not stay set after
        // this request.
        activity.productsLoaded = false;
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

}
