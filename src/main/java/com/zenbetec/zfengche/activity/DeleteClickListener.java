/*
 * Click handler for an added circle: it asks for confirmation in a dialog, and only the positive
 * button removes the circle at this listener's position.
 */
package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final PostNewCircleActivity activity;
	private final int position;

	DeleteClickListener(final PostNewCircleActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void onClick(View v) {
		// The negative button has no listener, so it only closes the dialog.
		final AlertDialog alertDialog = new AlertDialog.Builder(activity.activity)
				.setMessage("删除？")
				.setPositiveButton("确定", new DeleteConfirmListener(this, position))
				.setNegativeButton("取消", null)
				.create();
		alertDialog.show();
	}
}
