/*
 * Positive-button handler of the delete dialog: it removes the selected circle at the captured
 * index from the activity reached through the parent listener, then re-renders the remaining
 * circles.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final DeleteClickListener parent;
	private final int position;

	DeleteConfirmListener(final DeleteClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		parent.activity.selectedCircles.remove(position);
		parent.activity.renderAddedCircles();
	}
}
