/*
 * Resets SearchActivity whenever the search field becomes empty: the word view is shown and the
 * result and shade views are hidden.
 */
package com.zenbetec.zfengche.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity){
        this.activity =activity;
    }

    /**
     * Only the after-change hook is used; the other two hooks are left empty.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s.length() == 0) {
            activity.wordView.setVisibility(View.VISIBLE);
            activity.resultView.setVisibility(View.GONE);
            activity.shadeView.setVisibility(View.GONE);
        }
    }
}
