/*
 * Click handler for one hot-circle entry: it reads the circle at its fixed position in the
 * activity's shared static hot-circle list and adds that circle's name.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;

import com.zenbetec.zfengche.entry.Circle;

class CircleItemClickListener implements View.OnClickListener {
	final PostNewCircleActivity activity;
	private final int position;

	CircleItemClickListener(final PostNewCircleActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void onClick(View v) {
		Circle hotCircle = PostNewCircleActivity.hotCircles.get(position);
		activity.addCircle(hotCircle.getName());
	}
}
