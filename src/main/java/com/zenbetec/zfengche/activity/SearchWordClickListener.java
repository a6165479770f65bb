/*
 * Click handler for one search word captured when the listener is built: it writes the word into
 * the activity's search box first, then starts the search.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;

import com.zenbetec.zfengche.entry.SearchWord;

class SearchWordClickListener implements View.OnClickListener {

    final SearchActivity activity;

    private final SearchWord searchWord;

    SearchWordClickListener(SearchActivity activity, SearchWord word) {
        this.activity = activity;
        this.searchWord = word;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText(searchWord.getSearchWord());
        activity.search();
    }
}
