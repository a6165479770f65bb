/*
 * Keeps the post request's title equal to the title box: after each edit the full current text
 * replaces the request's title, and the other two callbacks do nothing.
 */
package com.zenbetec.zfengche.activity;

import android.text.Editable;
import android.text.TextWatcher;

class TitleTextWatcher implements TextWatcher {
	final PostNewActivity activity;

	TitleTextWatcher(final PostNewActivity activity) {
		this.activity = activity;
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	public void afterTextChanged(Editable editable) {
		activity.postRequest.setTitle(editable.toString());
	}
}
