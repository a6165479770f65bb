/*
 * Loads a vendor's details into VendorDetailActivity. The loading indicator is shown when the
 * request starts and hidden when it finishes. On data, the response payload is assigned to the
 * activity's vendor field before bindVendor is called, so the field is set whenever binding runs.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.VendorDetailContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class VendorDetailCallback extends JsonResponseHandler<VendorDetailContentInfo> {
    final VendorDetailActivity activity;

    VendorDetailCallback(VendorDetailActivity activity, Context context, Class<VendorDetailContentInfo> vendorDetailContentInfoClass) {
        super(context, vendorDetailContentInfoClass);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoadingIndicator();
    }

    @Override
    public void handleData(VendorDetailContentInfo vendorDetailContentInfo) {
        activity.vendor = vendorDetailContentInfo.getData();
        activity.bindVendor();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoadingIndicator();
    }
}
