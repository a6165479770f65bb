/*
 * Handles the server response to a report request. A loading indicator is shown when the request
 * starts and hidden when it finishes, both through the adapter's context, which must be a
 * BaseListActivity or the cast throws. Success shows the fixed toast "举报成功", and other messages
 * also appear as short toasts.
 */
package app.adapter;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.activity.BaseListActivity;
import com.zenbetec.zfengche.entry.PostDetail;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class ReportCallback extends JsonResponseHandler<TextContentInfo> {
    final BaseListAdapter<PostDetail> adapter;

    ReportCallback(BaseListAdapter<PostDetail> adapter, Context context,
            Class<TextContentInfo> textContentInfoClass) {
        super(context, textContentInfoClass);
        this.adapter = adapter;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((BaseListActivity) adapter.getContext()).showLoading();
    }

    @Override
    public void onSuccess(TextContentInfo data) {
        ToastUtils.showShort("举报成功");
    }

    @Override
    public void onFinish() {
        super.onFinish();
        ((BaseListActivity) adapter.getContext()).hideProgress();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }
}
