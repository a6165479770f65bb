/*
 * Click handler that closes the given activity by calling its finish method when the bound view is
 * clicked.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;

class ActivityFinishClickListener implements View.OnClickListener {
	final BaseActivity activity;

	ActivityFinishClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
