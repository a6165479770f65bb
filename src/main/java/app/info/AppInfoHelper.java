/*
 * Builds a DeviceInfo from the given context and turns it into a JSON string with a default Gson
 * instance.
 */
package app.info;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.entry.DeviceInfo;

public class AppInfoHelper {

    public static String getAppInfo(Context context) {
        return new GsonBuilder().create().toJson(new DeviceInfo(context));
    }

}
