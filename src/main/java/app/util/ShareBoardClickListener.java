/*
 * Share board listener made by ShareHelper.shareRequestWithCallback. It holds the request, the
 * optional callback and the incHeart flag, and hands them with the SHARE_MEDIA it receives to
 * ShareHelper.requestShare.
 */
package app.util;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.zenbetec.zfengche.entry.ShareRequest;

class ShareBoardClickListener implements ShareBoardlistener {
    final ShareHelper shareHelper;
    private final ShareRequest request;
    private final ShareHelper.ShareCallback callback;
    private final boolean incHeart;

    ShareBoardClickListener(ShareHelper shareHelper, ShareRequest request,
            ShareHelper.ShareCallback callback, boolean incHeart) {
        this.shareHelper = shareHelper;
        this.request = request;
        this.callback = callback;
        this.incHeart = incHeart;
    }

    @Override
    public void a(SnsPlatform snsPlatform, SHARE_MEDIA shareMedia) {
        // callback may be null, since shareRequest passes null. requestShare forwards it unchanged
        // into ShareContentCallback.
        shareHelper.requestShare(request, shareMedia, callback, incHeart);
    }
}
