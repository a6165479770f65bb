/*
 * Clicking a displayed search word puts its text into TopicSearchActivity's search field and runs
 * search, one listener instance per word shown.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;

import com.zenbetec.zfengche.entry.SearchWord;

class TopicSearchWordClickListener implements View.OnClickListener {

    final TopicSearchActivity activity;

    private final SearchWord searchWord;

    TopicSearchWordClickListener(TopicSearchActivity activity, SearchWord word) {
        this.activity = activity;
        this.searchWord = word;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText(searchWord.getSearchWord());
        activity.search();
    }
}
