package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class OrderDetailConfirmListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailConfirmListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestRefund();
    }
}
