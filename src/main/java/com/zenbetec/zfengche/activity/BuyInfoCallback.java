/*
 * Handles the response to an order submission from the buy-info screen. It shows the activity's
 * loading indicator when the request starts and hides it when the request finishes. On data, it
 * saves the submitted client name and phone to preferences. It then opens either the order detail
 * screen or the pay screen with the new order number, and closes the buy-info screen.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.zenbetec.zfengche.entry.AddOrderContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

class BuyInfoCallback extends JsonResponseHandler<AddOrderContentInfo> {
    final BuyInfoActivity activity;
    /**
     * The request body that was sent. handleData reads clientName, tel and actuallyPaid from it,
     * so all three keys must be present; a missing key makes get() return null and the getAs call
     * throw.
     */
    private final JsonObject params;

    BuyInfoCallback(BuyInfoActivity activity, Context context, Class<AddOrderContentInfo> addOrderContentInfoClass, JsonObject params) {
        super(context, addOrderContentInfoClass);
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoadingIndicator();
    }

    @Override
    public void handleData(AddOrderContentInfo orderAddInfo) {
        activity.preferenceHelper.putString("order_client_name",params.get("clientName").getAsString());
        activity.preferenceHelper.putString("order_tel",params.get("tel").getAsString());
        float actuallyPaid = params.get("actuallyPaid").getAsFloat();
        // Only an amount of exactly 0 skips payment and opens the order detail directly. Any other
        // value, including a negative one, goes to PayActivity together with that amount.
        if(actuallyPaid == 0){
            ToastUtils.showShort("报名成功");

            Intent detailIntent = new Intent(activity.activity, OrderDetailActivity.class);
            detailIntent.putExtra("orderNo", orderAddInfo.getData().getOrderNo());
            activity.startActivity(detailIntent);
        }else{
            Intent payIntent = new Intent(activity.activity,PayActivity.class);
            payIntent.putExtra("orderNo",orderAddInfo.getData().getOrderNo());
            payIntent.putExtra("actuallyPaid",actuallyPaid);
            activity.startActivity(payIntent);
        }
        // Runs after either branch, so the buy-info screen closes once the next screen has been
        // launched.
        activity.finish();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoadingIndicator();
    }

}
