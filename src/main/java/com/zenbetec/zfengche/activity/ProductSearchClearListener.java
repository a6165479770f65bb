/*
 * Dialog button handler that wipes the stored search history, empties the in-memory list and
 * redraws the history view.
 */
package com.zenbetec.zfengche.activity;

import android.content.DialogInterface;

class ProductSearchClearListener implements DialogInterface.OnClickListener {
	final ProductSearchActivity activity;

	ProductSearchClearListener(ProductSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.historyStore.clearHistory(4);
		activity.history.clear();
		activity.refreshHistory();
	}
}
