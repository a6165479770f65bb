/*
 * Turns Weibo profile data into a LoginRequest. It copies uid, profile_image_url and screen_name
 * into account id, avatar and name, and marks the request with source 2. It stores the request on
 * LoginActivity and calls sendLoginAgain. Unlike the QQ and WeChat listeners, it shows no success
 * toast.
 */
package com.zenbetec.zfengche.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.LoginRequest;

import java.util.Map;

import app.util.ToastUtils;

class WeiboUserInfoListener implements UMAuthListener{

        final WeiboAuthListener parent;

        WeiboUserInfoListener(WeiboAuthListener parent) {
            this.parent = parent;
        }

        @Override
        public void a(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            LoginRequest request = new LoginRequest();
            // Map.get returns null for an absent key, so that request field stays null.
            request.setAccountId(map. get("uid"));
            request.setAvatar(map. get("profile_image_url"));
            request.setName(map. get("screen_name"));
            request.setSource( 2);
            // The request is stored on the activity first, because LoginResponseCallback later
            // reads activity.loginRequest.
            parent.activity.loginRequest = request;
            parent.activity.loginRequest
                    .setDeviceToken(App.deviceToken);
            parent.activity.sendLoginAgain();
        }

        @Override
        public void a(SHARE_MEDIA share_media, int action,Throwable throwable) {
            ToastUtils.showShort("授权失败");
        }

        @Override
        public void a(SHARE_MEDIA share_media, int action) {
            ToastUtils.showShort("取消授权");
        }
}
