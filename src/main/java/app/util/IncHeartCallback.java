/*
 * Response handler for ShareHelper.incHeart. On success it shows the message from the parsed
 * response's data as a short toast.
 */
package app.util;

import android.content.Context;

import com.zenbetec.zfengche.entry.ShareResultContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class IncHeartCallback extends JsonResponseHandler<ShareResultContentInfo> {
    final ShareHelper shareHelper;

    IncHeartCallback(ShareHelper shareHelper, Context context, Class beanClass) {
        super(context, beanClass);
        this.shareHelper = shareHelper;
    }

    @Override
    public void onSuccess(ShareResultContentInfo shareResultContentInfo) {
        ToastUtils.showShort(shareResultContentInfo.getData().getMsg());
    }

    @Override
    public void showToast(String msg) {

    }
}
