/*
 * Loads the province list for UserCityActivity. The reply is kept in the activity's static
 * provinces field and copied into the province adapter. onStart hides the message panel, an error
 * toast also shows the activity's network error, and onFinish hides the loading indicator.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.CityContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

class UserCityCallback extends JsonResponseHandler<CityContentInfo> {

    final UserCityActivity activity;


    UserCityCallback(UserCityActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.hideView(activity.messageView);
    }

    @Override
    public void onSuccess(CityContentInfo info) {

        // The list is static, so other UserCityActivity instances can read it after this reply.
        UserCityActivity.provinces = info.getData();

        activity.provinceAdapter.clear();
        activity.provinceAdapter.addAll(UserCityActivity.provinces);
        activity.provinceAdapter.notifyDataSetChanged();

    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoadingIndicator();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
        // Besides the toast, this switches the screen to its network-error view so the user can
        // retry.
        activity.showNetworkError();
    }

}
