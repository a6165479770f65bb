package app.adapter;

import android.content.Context;

import com.zenbetec.zfengche.entry.BaseContentInfo;
import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

class DeleteResponseCallback extends JsonResponseHandler<BaseContentInfo> {
    final DeleteConfirmListener adapter;
    private final Order item;

    DeleteResponseCallback(DeleteConfirmListener adapter, Context context, Class<BaseContentInfo> klass, Order item) {
        super(context, klass);
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onStart() {
        super.onStart();
        adapter.adapter.showLoading();
    }

    @Override
    public void handleData(BaseContentInfo data) {
        adapter.adapter.getItems().remove(item);
        adapter.adapter.notifyDataSetChanged();
        ToastUtils.showShort("删除成功");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        adapter.adapter.hideLoading();
    }

    @Override
    public void showToast(String toast) {
        super.showToast(toast);
    }
}
