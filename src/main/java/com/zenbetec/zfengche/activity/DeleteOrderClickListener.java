/*
 * Runs when the delete dialog's button is pressed. It wraps OrderDetailActivity's order number in
 * a JSON string and posts it to /order/delete, and DeleteOrderCallback handles the reply.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.entry.BaseContentInfo;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.OrderDetailRequest;
import com.zenbetec.zfengche.http.ApiClient;

class DeleteOrderClickListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    DeleteOrderClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OrderDetailRequest request = new OrderDetailRequest();
        request.setOrderNo(activity.orderNo);
        CommonConditionInfo info = new CommonConditionInfo();
        // Gson serialises the request object, and the result is carried as a string in
        // CommonConditionInfo's data field.
        info.setData(new GsonBuilder().create().toJson(request));
        ApiClient.getInstance().postJson("/order/delete",
                info, new DeleteOrderCallback(this, activity.activity, BaseContentInfo.class));
    }
}
