/*
 * Share listener built by shareContentToWithCallback. The one-argument a may call
 * ShareHelper.incHeart and then forwards to onShareSuccess. The two-argument a forwards to
 * onShareError, and b forwards to onShareCancel. Each forward is skipped when callback is null, as
 * it is for shareContentTo.
 */
package app.util;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareListener implements UMShareListener {
    final ShareHelper shareHelper;
    private final boolean incHeart;
    private final ShareHelper.ShareCallback callback;

    ShareListener(ShareHelper shareHelper, boolean incHeart, ShareHelper.ShareCallback callback) {
        this.shareHelper = shareHelper;
        this.incHeart = incHeart;
        this.callback = callback;
    }

    @Override
    public void a(SHARE_MEDIA share_media) {
        // incHeart runs before the callback and does not depend on whether a callback was given.
        if (incHeart) {
            shareHelper.incHeart();
        }
        if (callback != null) {
            callback.onShareSuccess();
        }
    }

    @Override
    public void a(SHARE_MEDIA share_media, Throwable throwable) {
        // The throwable is not passed on; the callback gets only the error notice.
        if (callback != null) {
            callback.onShareError();
        }
    }

    @Override
    public void b(SHARE_MEDIA share_media) {
        if (callback != null) {
            callback.onShareCancel();
        }
    }
}
