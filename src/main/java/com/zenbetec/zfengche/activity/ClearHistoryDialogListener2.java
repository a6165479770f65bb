package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class ClearHistoryDialogListener2 implements DialogInterface.OnClickListener {


    final SearchActivity activity;

    ClearHistoryDialogListener2(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.historyStore.clearHistory(0);
        activity.searchWords.clear();
        activity.showHistory();
    }
}
