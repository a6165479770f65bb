// Stand-in for Umeng socialize UMShareAPI: sign-in succeeds at once with a fixed identity
// per platform; callbacks run on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

	/** get(Context) */
	public static UMShareAPI a(Context context) {
		return new UMShareAPI();
	}

	/** onActivityResult(int, int, Intent) */
	public void a(int requestCode, int resultCode, Intent data) {
	}

	/** doOauthVerify(Activity, SHARE_MEDIA, UMAuthListener): authorised */
	public void a(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(
				new AuthRunnable(listener, platform, new HashMap<String, String>()));
	}

	/** getPlatformInfo(Activity, SHARE_MEDIA, UMAuthListener): the signed-in user's profile */
	public void c(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(
				new AuthRunnable(listener, platform, userInfo(platform)));
	}

	/** 平台的固定用户资料，键同平台返回的 */
	private static Map<String, String> userInfo(SHARE_MEDIA platform) {
		Map<String, String> info = new HashMap<String, String>();
		if (platform == SHARE_MEDIA.WEIXIN) {
			info.put("unionid", "wx-unionid-0001");
			info.put("headimgurl", "");
			info.put("nickname", "微信用户");
		} else if (platform == SHARE_MEDIA.QQ) {
			info.put("openid", "qq-openid-0001");
			info.put("profile_image_url", "");
			info.put("screen_name", "QQ用户");
		} else {
			info.put("uid", "sina-uid-0001");
			info.put("profile_image_url", "");
			info.put("screen_name", "微博用户");
		}
		return info;
	}
}
