/*
 * Starts shares for an activity and reports the outcome. shareRequestWithCallback opens a board of
 * four platforms. The board's listener calls requestShare, which posts the JSON of the
 * ShareRequest to "/weixin/share". ShareContentCallback then passes the returned Share to
 * shareContentToWithCallback, which attaches a ShareListener. That listener may call incHeart,
 * posting to "/selfShot/incHeart", and then notifies the optional ShareCallback.
 */
package app.util;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.GsonBuilder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.BaseUser;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.Share;
import com.zenbetec.zfengche.entry.ShareContentInfo;
import com.zenbetec.zfengche.entry.ShareRequest;
import com.zenbetec.zfengche.entry.ShareResultContentInfo;
import com.zenbetec.zfengche.http.ApiClient;

public class ShareHelper {

    /**
     * Package-private because ShareContentCallback reads it to show and hide the loading
     * indicator.
     */
    Activity activity;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 分享业务内容
     *
     * @param businessId   业务id
     * @param businessType 业务类型
     */
    public void shareBusiness(String businessId, int businessType) {
        // A business share has no callback and never calls incHeart.
        ShareRequest shareRequest = new ShareRequest();
        shareRequest.setBusinessId(businessId);
        shareRequest.setBusinessType(businessType);
        shareRequest(shareRequest, false);
    }

    /**
     * 处理业务分享
     *  @param shareRequest 分享实体
     * @param incHeart     是否加心得
     */
    public void shareRequest(ShareRequest shareRequest, boolean incHeart) {
        shareRequestWithCallback(shareRequest, null, incHeart);
    }

    /**
     * 处理业务分享
     *
     * @param shareRequest    分享实体
     * @param shareCallback   分享回调
     * @param incHeart        是否加心得
     */
    public void shareRequestWithCallback(ShareRequest shareRequest, ShareCallback shareCallback,
            boolean incHeart) {
        // Same four platforms as shareContent.
        SHARE_MEDIA mShareMedia[] = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ};
        new ShareAction(activity)
                .a(mShareMedia)
                .a(new ShareBoardClickListener(this, shareRequest, shareCallback, incHeart))
                .f();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes activity results from the host activity to UMShareAPI for this activity.
        UMShareAPI.a(activity).a(requestCode, resultCode, data);
    }

    /**
     * Called from ShareBoardClickListener. The request is serialized with Gson and carried as a
     * JSON string inside CommonConditionInfo.
     */
    void requestShare(ShareRequest shareRequest, SHARE_MEDIA shareMedia, ShareCallback shareCallback,
            boolean incHeart) {
        CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
        commonConditionInfo.setData(new GsonBuilder().create().toJson(shareRequest));
        ApiClient.getInstance().postJson("/weixin/share", commonConditionInfo,
                new ShareContentCallback(this, activity, ShareContentInfo.class, shareMedia,
                        shareCallback, incHeart));
    }

    /**
     * 分享
     *
     * @param shareContent 分享内容
     */
    public void shareContent(Share shareContent) {

        // No listener is attached here, so no ShareCallback fires and incHeart is never called.
        // The image is always the launcher icon.
        SHARE_MEDIA mShareMedia[] = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ};
        new ShareAction(activity).a(mShareMedia)
                .b(shareContent.getTitle())
                .a(shareContent.getContent())
                .c(shareContent.getShareUrl())
                .a(new UMImage(activity,
                        R.drawable.ic_launcher))
                .f();
    }

    /**
     * 分享到
     *
     * @param shareContent    分享内容
     * @param shareMedia      分享渠道
     * @param shareStatistics 未使用，始终不加心
     */
    public void shareContentTo(Share shareContent, SHARE_MEDIA shareMedia,
                               boolean shareStatistics) {
        // shareStatistics is ignored; this always passes a null callback and false.
        shareContentToWithCallback(shareContent, shareMedia, null, false);
    }

    /**
     * 分享到
     *
     * @param shareContent    分享内容
     * @param shareMedia      分享渠道
     * @param shareCallback   分享回调
     * @param shareStatistics 是否加心的
     */
    public void shareContentToWithCallback(Share shareContent, SHARE_MEDIA shareMedia,
                                           ShareCallback shareCallback,
                                           boolean shareStatistics) {
        UMImage image;
        // A non-null icon URL, even an empty one, goes through ImageUrlBuilder with a 100 px wide
        // thumbnail suffix. Only null falls back to the launcher icon.
        if (shareContent.getIconUrl() != null) {
            image = new UMImage(activity,
                    ImageUrlBuilder.build(shareContent.getIconUrl(), "?imageView2/2/w/100"));
        } else {
            image = new UMImage(activity, R.drawable.ic_launcher);
        }
        ShareAction shareAction = new ShareAction(activity).a(shareMedia)
                .b(shareContent.getTitle())
                .a(shareContent.getContent())
                .c(shareContent.getShareUrl())
                .a(image);
        // shareStatistics is passed as ShareListener's incHeart flag.
        shareAction.a(new ShareListener(this, shareStatistics, shareCallback));
        shareAction.e();
    }

    /**
     * 自拍加心情
     */
    final void incHeart() {
        // Package-private and called only from ShareListener. The body is a freshly built BaseUser
        // serialized with Gson.
        BaseUser baseUser = new BaseUser();
        CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
        commonConditionInfo.setData(new GsonBuilder().create().toJson(baseUser));
        ApiClient.getInstance().postJson("/selfShot/incHeart", commonConditionInfo,
                new IncHeartCallback(this, activity, ShareResultContentInfo.class));
    }

    /**
     * 业务分享回调
     */
    public interface ShareCallback {

        /**
         * 分享成功回调
         */
        void onShareSuccess();

        /**
         * 分享失败回调
         */
        void onShareError();

        /**
         * 取消分享
         */
        void onShareCancel();
    }
}
