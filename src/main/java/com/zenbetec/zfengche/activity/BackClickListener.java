/*
 * Finishes the owning BaseListActivity whenever the view this listener is set on is clicked.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final BaseListActivity activity;

    BackClickListener(BaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
