/*
 * Positive-button handler of the leave dialog: it sets exitConfirmed before calling finish, so the
 * activity sees the exit as confirmed.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class PostNewConfirmListener implements DialogInterface.OnClickListener {
	final PostNewActivity activity;

	PostNewConfirmListener(final PostNewActivity activity) {
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.exitConfirmed = true;
		activity.finish();
	}
}
