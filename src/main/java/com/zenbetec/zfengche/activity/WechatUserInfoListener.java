/*
 * Turns WeChat profile data into a LoginRequest and starts the login. It copies unionid,
 * headimgurl and nickname into account id, avatar and name, and marks the request with source 3.
 * It then stores the request on the parent's LoginActivity and calls sendLogin. Failure and cancel
 * only show a toast.
 */
package com.zenbetec.zfengche.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.LoginRequest;

import java.util.Map;

import app.util.ToastUtils;

class WechatUserInfoListener implements UMAuthListener{

        final WechatAuthListener parent;

        WechatUserInfoListener(WechatAuthListener parent) {
            this.parent = parent;
        }

        @Override
        public void a(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            ToastUtils.showShort("授权成功");
            LoginRequest request = new LoginRequest();
            // A missing key yields null from Map.get, leaving that request field null.
            request.setAccountId(map. get("unionid"));
            request.setAvatar(map. get("headimgurl"));
            request.setName(map. get("nickname"));
            request.setSource( 3);
            // The request is stored before sendLogin, because LoginResponseCallback later reads
            // activity.loginRequest.
            parent.activity.loginRequest = request;
            parent.activity.loginRequest
                    .setDeviceToken(App.deviceToken);
            parent.activity.sendLogin();
        }

        @Override
        public void a(SHARE_MEDIA share_media, int action,
                Throwable throwable) {
            ToastUtils.showShort("授权失败");
        }

        @Override
        public void a(SHARE_MEDIA share_media, int action) {
            ToastUtils.showShort("取消授权");
        }
    }
