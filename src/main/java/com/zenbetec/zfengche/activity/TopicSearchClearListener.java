/*
 * A dialog button handler for TopicSearchActivity that clears the stored search history and the
 * in-memory word list, then redraws the history view.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class TopicSearchClearListener implements DialogInterface.OnClickListener {

    final TopicSearchActivity activity;

    TopicSearchClearListener(TopicSearchActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Both the store and the shown list are emptied before showHistory, so the redraw shows
        // the cleared state.
        activity.historyStore.clearHistory(5);
        activity.searchWords.clear();
        activity.showHistory();
    }

}
