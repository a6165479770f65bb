package com.zenbetec.zfengche.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class GuidePageButtonListener implements View.OnClickListener {
	final GuidePageActivity.GuidePageFragment fragment;

	GuidePageButtonListener(GuidePageActivity.GuidePageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		Activity activity = fragment.getActivity();
		activity.startActivity(new Intent(activity, MainActivity.class));
		activity.finish();
	}
}
