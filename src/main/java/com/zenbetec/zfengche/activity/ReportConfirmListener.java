/*
 * Runs when the report confirmation is accepted and calls reportPost on the PostDetailActivity
 * held by the report menu listener.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class ReportConfirmListener implements DialogInterface.OnClickListener {

    final PostDetailReportListener owner;

    ReportConfirmListener(PostDetailReportListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.reportPost();
    }
}
