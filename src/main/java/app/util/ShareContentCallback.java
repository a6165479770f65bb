/*
 * Response handler for the share-content request. It shows the host activity's loading indicator
 * on start and hides it on finish, and on success starts the actual share. It reads the activity
 * through ShareHelper's package-private field and passes the stored media, callback and incHeart
 * flag on to shareContentToWithCallback.
 */
package app.util;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenbetec.zfengche.activity.BaseActivity;
import com.zenbetec.zfengche.activity.BaseListActivity;
import com.zenbetec.zfengche.entry.ShareContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class ShareContentCallback extends JsonResponseHandler<ShareContentInfo> {
    private final SHARE_MEDIA media;
    final ShareHelper shareHelper;
    private final ShareHelper.ShareCallback callback;
    private final boolean incHeart;

    ShareContentCallback(ShareHelper shareHelper, Context context, Class beanClass,
            SHARE_MEDIA media, ShareHelper.ShareCallback callback, boolean incHeart) {
        super(context, beanClass);
        this.shareHelper = shareHelper;
        this.media = media;
        this.callback = callback;
        this.incHeart = incHeart;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only BaseActivity and BaseListActivity hosts get an indicator; any other activity type
        // shows nothing.
        if (shareHelper.activity instanceof BaseActivity) {
            ((BaseActivity) shareHelper.activity).showLoadingIndicator();
        } else if (shareHelper.activity instanceof BaseListActivity) {
            ((BaseListActivity) shareHelper.activity).showLoadingIndicator();
        }
    }

    @Override
    public void onSuccess(ShareContentInfo shareContentInfo) {
        // The incHeart flag becomes shareStatistics, which ShareListener uses to decide whether to
        // call ShareHelper.incHeart.
        shareHelper.shareContentToWithCallback(shareContentInfo.getData(), media, callback,
                incHeart);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Mirrors onStart, so each host that showed the indicator hides it again.
        if (shareHelper.activity instanceof BaseActivity) {
            ((BaseActivity) shareHelper.activity).hideLoadingIndicator();
        } else if (shareHelper.activity instanceof BaseListActivity) {
            ((BaseListActivity) shareHelper.activity).hideLoadingIndicator();
        }
    }
}
