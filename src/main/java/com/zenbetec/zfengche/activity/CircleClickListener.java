/*
 * Clicking a circle copies the circle's name into SearchActivity's search field and then runs the
 * search, so the search starts from that name.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;

import com.zenbetec.zfengche.entry.Circle;

class CircleClickListener implements View.OnClickListener {
    final SearchActivity activity;
    private final Circle circle;

    CircleClickListener(SearchActivity activity, Circle circle) {
        this.activity = activity;
        this.circle = circle;
    }

    @Override
    public void onClick(View v) {
        activity.searchEdit.setText(circle.getName());
        activity.search();
    }
}
