/*
 * Click handler for one history word on the new-circle screen: it reads the word at its fixed
 * position in the activity's history list and adds it as a circle name.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;

import com.zenbetec.zfengche.entry.SearchWord;

class PostNewCircleWordClickListener implements View.OnClickListener {
	final PostNewCircleActivity activity;
	private final int position;

	PostNewCircleWordClickListener(final PostNewCircleActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public void onClick(View v) {
		SearchWord searchWord = activity.historyWords.get(position);
		activity.addCircle(searchWord.getSearchWord());
	}
}
