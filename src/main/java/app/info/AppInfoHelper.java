package app.info;

import android.content.Context;

import app.device.DeviceInfo;

public class AppInfoHelper {

    public static String getAppInfo(Context context) {
        return DeviceInfo.getInfo(context);
    }

}
