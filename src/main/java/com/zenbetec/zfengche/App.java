package com.zenbetec.zfengche;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;

import app.util.PreferenceStore;
import app.util.StringUtils;

import com.google.gson.GsonBuilder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zenbetec.zfengche.entry.DeviceInfo;
import com.zenbetec.zfengche.entry.MessageUnread;
import com.zenbetec.zfengche.entry.UserInfo;

/**
 * 应用
 */
public class App extends Application {

	/** 应用上下文 */
	private static Context context;
	/** 当前用户 */
	private static UserInfo user;
	/** 设备信息 */
	private static DeviceInfo deviceInfo;
	/** 未读消息 */
	public static MessageUnread unreadInfo;
	/** 当前城市 */
	public static String cityId;
	/** 当前城市名 */
	public static String cityName;
	/** 推送注册id */
	public static String deviceToken;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		PreferenceStore store = new PreferenceStore(this);
		String json = store.getString("userInfo");
		user = StringUtils.isEmpty(json) ? null : new GsonBuilder().create().fromJson(json, UserInfo.class);
		cityId = store.getPreferences().getString("cityId", null);
		cityName = store.getPreferences().getString("cityName", null);
	}

	public static Context getContext() {
		return context;
	}

	/** 当前用户，未登录为 null（getUser()、getUserId() 是 ContextWrapper 的方法，不能用作静态方法名） */
	public static UserInfo getUserInfo() {
		return user;
	}

	public static String getCurrentUserId() {
		return user == null ? null : user.getUserId();
	}

	/** 保存当前用户，null 为退出登录 */
	public static void setUserInfo(UserInfo userInfo) {
		user = userInfo;
		PreferenceStore store = new PreferenceStore(context);
		if (userInfo == null) {
			store.remove("userInfo");
		} else {
			store.putString("userInfo", new GsonBuilder().create().toJson(userInfo));
		}
	}

	public static String getVersionName() {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			return "";
		}
	}

	public static DeviceInfo getDeviceInfo() {
		if (deviceInfo == null) {
			deviceInfo = new DeviceInfo(context);
		}
		return deviceInfo;
	}

	/** 重新开启推送 */
	public void enablePush() {
		if (getCurrentUserId() != null) {
			MiPushClient.d(this, getCurrentUserId(), null);
		}
	}
}
