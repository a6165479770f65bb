/*
 * Maps a button type to a dialog on OrderDetailActivity: 0 opens the cancel dialog, 1 and 2 both
 * open the refund dialog, and 3 opens the delete dialog.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;

class OrderDetailButtonListener implements View.OnClickListener {
    final OrderDetailActivity activity;
    private final int buttonType;

    OrderDetailButtonListener(OrderDetailActivity activity, int buttonType) {
        this.activity = activity;
        this.buttonType = buttonType;
    }

    @Override
    public void onClick(View v) {
        // Any other type value does nothing on click, because the switch has no default.
        switch (buttonType) {
            case 0:
                activity.showCancelDialog();
                break;
            case 1:
                activity.showRefundDialog();
                break;
            case 2:
                activity.showRefundDialog();
                break;
            case 3:
                activity.showDeleteDialog();
                break;
        }
    }
}
