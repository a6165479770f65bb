/*
 * Fills the three tab badges of OrderManageActivity with order counts from the reply: tab 0 gets
 * the all count, tab 1 the unused count and tab 2 the used count.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DisplayUtils;

import com.zenbetec.zfengche.entry.OrderCount;
import com.zenbetec.zfengche.entry.OrderCountContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class OrderCountCallback extends JsonResponseHandler<OrderCountContentInfo> {
    final OrderManageActivity activity;

    OrderCountCallback(OrderManageActivity activity, Context context, Class clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(OrderCountContentInfo item) {
        // The badge side is 16 dp, converted to pixels once and applied to every badge.
        int badgeSize = DisplayUtils.dipToPx(activity.activity, 16.0F);
        OrderCount counts = item.getData();
        // Only the first three tabs are touched.
        for (int i = 0; i < 3; i++) {
            TextView textView = activity.tabLine.getBadgeView(i);
            textView.setVisibility(View.VISIBLE);
            // This cast requires each badge view to sit in a RelativeLayout; any other parent type
            // would throw ClassCastException here.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
            layoutParams.width = badgeSize;
            layoutParams.height = badgeSize;
            if (i == 0) {
                textView.setText(String.valueOf(counts.getAll()));
            } else if (i == 1) {
                textView.setText(String.valueOf(counts.getUnUsed()));
            } else if (i == 2) {
                textView.setText(String.valueOf(counts.getUsed()));
            }
        }
    }
}
