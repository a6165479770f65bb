package com.zenbetec.zfengche.activity;

import android.view.MotionEvent;
import android.view.View;

class OrderManageSearchTouchListener implements View.OnTouchListener {
    final OrderManageSearchActivity activity;

    OrderManageSearchTouchListener(OrderManageSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (activity.resultView.getVisibility() == View.VISIBLE) {
                activity.shadeView.setVisibility(View.VISIBLE);
            } else {
                activity.shadeView.setVisibility(View.GONE);
            }
        }
        return false;
    }
}
