/*
 * Gathers device and app details from an Android Context once, in the constructor. The Gson
 * annotations give sysVer and appVer the JSON keys sys_ver and app_ver.
 */
package com.zenbetec.zfengche.entry;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.provider.Settings.Secure;
import android.text.TextUtils;

import com.zenbetec.zfengche.App;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo implements Serializable {
	private static final long serialVersionUID = 6868890420651033009L;
	private String did;
	private String model;
	@SerializedName("sys_ver")
	private String sysVer;
	@SerializedName("app_ver")
	private String appVer;
	private int platform = 2;
	private String channel;

	public DeviceInfo(Context context) {
		did = Secure.getString(context.getContentResolver(), Secure.ANDROID_ID);
		// An empty or null ANDROID_ID falls back to the current time in milliseconds, so such a
		// device gets a different id each time an instance is built.
		if (TextUtils.isEmpty(did)) {
			did = String.valueOf(System.currentTimeMillis());
		}
		model = getDeviceName();
		sysVer = Build.VERSION.RELEASE;
		appVer = App.getVersionName();
		// If the package lookup fails, the exception is printed and channel stays null.
		try {
			ApplicationInfo appInfo = context.getPackageManager()
					.getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			channel = appInfo.metaData.getString("UMENG_CHANNEL");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	private String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// Avoids repeating the maker in the name. With manufacturer abc and model abc X1,
		// capitalize gives Abc X1; with model X1, the concatenation also gives Abc X1.
		if (model.startsWith(manufacturer)) {
			return capitalize(model);
		} else {
			return capitalize(manufacturer) + " " + model;
		}
	}

	/**
	 * Returns the raw ANDROID_ID without the time-based fallback that the constructor applies.
	 */
	public static String getDeviceId(Context context) {
		return Secure.getString(context.getContentResolver(),
				Secure.ANDROID_ID);
	}

	private String capitalize(String s) {
		if (s == null || s.length() == 0) {
			return "";
		}
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return Character.toUpperCase(first) + s.substring(1);
		}
	}

}
