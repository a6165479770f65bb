/*
 * Runs the first step of QQ login for LoginActivity. On authorization success it calls the
 * activity's shareApi with a QqUserInfoListener chained to this listener. A failure or a cancel
 * only shows a toast.
 */
package com.zenbetec.zfengche.activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import app.util.ToastUtils;

class QqAuthListener implements UMAuthListener{

        final LoginActivity activity;

        QqAuthListener(LoginActivity activity) {
            this.activity = activity;
        }

        @Override
        public void a(SHARE_MEDIA share_media, int action, Map<String, String> map) {
            // The map given here is not read; the QqUserInfoListener fills the login request from
            // the map it is handed.
            activity.shareApi.c(activity.activity,
                    share_media, new QqUserInfoListener(this));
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
