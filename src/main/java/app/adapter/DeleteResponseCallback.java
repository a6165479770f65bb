/*
 * Handles the response to an order delete request. It shows the adapter's loading animation when
 * the request starts and hides it when it finishes. On success it removes the order from the
 * adapter's list, redraws the list and shows a short success toast.
 */
package app.adapter;

import android.content.Context;

import com.zenbetec.zfengche.entry.BaseContentInfo;
import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

class DeleteResponseCallback extends JsonResponseHandler<BaseContentInfo> {
    final DeleteConfirmListener listener;
    private final Order item;

    DeleteResponseCallback(DeleteConfirmListener listener, Context context, Class<BaseContentInfo> klass, Order item) {
        super(context, klass);
        this.listener = listener;
        this.item = item;
    }

    @Override
    public void onStart() {
        super.onStart();
        listener.adapter.showLoading();
    }

    @Override
    public void handleData(BaseContentInfo data) {
        // Removes the same order object that was tapped; notifyDataSetChanged then redraws the
        // rows without it.
        listener.adapter.getItems().remove(item);
        listener.adapter.notifyDataSetChanged();
        ToastUtils.showShort("删除成功");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        listener.adapter.hideLoading();
    }

    @Override
    public void showToast(String toast) {
        super.showToast(toast);
    }
}
