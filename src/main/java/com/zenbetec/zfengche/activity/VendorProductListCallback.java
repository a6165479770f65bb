package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.ProductDetail;
import com.zenbetec.zfengche.entry.ProductListContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

/**
 * Response handler for one page of a vendor's products, shown in VendorProductListActivity. A
 * fresh load clears the adapter and the returned items are appended. A page of 20 keeps load-more
 * on, and the list is hidden when it has no rows. On an error message, the network error view
 * appears only if the list is hidden. When the request finishes, the pull-to-refresh completes and
 * the loading indicator is hidden.
 */
class VendorProductListCallback extends JsonResponseHandler<ProductListContentInfo> {
    final VendorProductListActivity activity;
    /**
     * 0 replaces the adapter's contents; any other value adds a further page.
     */
    private final int loadType;

    VendorProductListCallback(VendorProductListActivity activity, Context context, Class<ProductListContentInfo> productListContentInfoClass, int loadType) {
        super(context, productListContentInfoClass);
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.hideView(activity.messageView);
    }

    @Override
    public void handleData(ProductListContentInfo productListInfo) {
        if(loadType == 0){
            activity.adapter.clear();
        }

        List<ProductDetail> items = productListInfo.getData().getList();
        if(items != null && items.size() > 0){
            activity.adapter.addAll(items);
            activity.adapter.notifyDataSetChanged();

            // Under 20 items marks the last page; exactly 20 leaves load-more on until a following
            // request returns fewer.
            if(items.size() < 20){
                activity.listView.setHasMore(false);
            }else{
                activity.listView.setHasMore(true);
            }
        }else{
            activity.listView.setHasMore(false);
        }

        // Based on the adapter's total, so an empty later page does not hide rows already loaded.
        if(activity.adapter.getCount() > 0){
            activity.listView.setVisibility(View.VISIBLE);
        }else{
            activity.listView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showToast(String error) {
        super.showToast(error);
        // A failure while rows are shown leaves them in place and only shows the message from the
        // base handler.
        if(activity.listView.getVisibility() == View.GONE){
            activity.showNetworkError();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.listView.onRefreshComplete();
        activity.hideLoadingIndicator();
    }

}
