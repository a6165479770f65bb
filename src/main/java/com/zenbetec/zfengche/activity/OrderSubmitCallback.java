package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.content.Intent;

import com.zenbetec.zfengche.entry.AddOrderContentInfo;
import com.zenbetec.zfengche.entry.AddOrderRequest;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

class OrderSubmitCallback extends JsonResponseHandler<AddOrderContentInfo> {
    final OrderAddActivity activity;
    private final AddOrderRequest request;

    OrderSubmitCallback(OrderAddActivity activity, Context context, Class<AddOrderContentInfo> addOrderContentInfoClass, AddOrderRequest request) {
        super(context, addOrderContentInfoClass);
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoadingIndicator();
    }

    @Override
    public void onSuccess(AddOrderContentInfo orderAddInfo) {
        activity.userCache.putString("order_client_name", request.getClientName());
        activity.userCache.putString("order_tel", request.getTel());
        float actuallyPaid = Float.parseFloat(request.getActuallyPaid());
        if (actuallyPaid == 0) {
            ToastUtils.showShort("报名成功");
            Intent detailIntent = new Intent(activity.activity, OrderDetailActivity.class);
            detailIntent.putExtra("orderNo", orderAddInfo.getData().getOrderNo());
            activity.startActivity(detailIntent);
        } else {
            Intent payIntent = new Intent(activity.activity, PayActivity.class);
            payIntent.putExtra("orderNo", orderAddInfo.getData().getOrderNo());
            payIntent.putExtra("actuallyPaid", actuallyPaid);
            activity.startActivity(payIntent);
        }
        activity.finish();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.hideLoadingIndicator();
    }

}
