/*
 * Click handler for a suggested search word: it puts the word into the search box and then runs
 * the search.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;

import com.zenbetec.zfengche.entry.SearchWord;

class ProductSearchWordClickListener implements View.OnClickListener {
	final ProductSearchActivity activity;
	private final SearchWord searchWord;

	ProductSearchWordClickListener(ProductSearchActivity activity, SearchWord searchWord) {
		this.activity = activity;
		this.searchWord = searchWord;
	}

	@Override
	public void onClick(View v) {
		activity.searchEdit.setText(searchWord.getSearchWord());
		activity.search();
	}
}
