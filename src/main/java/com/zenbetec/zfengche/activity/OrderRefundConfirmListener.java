package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class OrderRefundConfirmListener implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    OrderRefundConfirmListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.requestRefund();
    }
}
