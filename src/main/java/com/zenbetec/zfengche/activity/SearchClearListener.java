/*
 * When the clear-history dialog is confirmed, empties the stored history via clearHistory(0) and
 * the in-memory searchWords list, so both agree, then redraws the history view.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class SearchClearListener implements DialogInterface.OnClickListener {


    final SearchActivity activity;

    SearchClearListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.historyStore.clearHistory(0);
        activity.searchWords.clear();
        activity.showHistory();
    }
}
