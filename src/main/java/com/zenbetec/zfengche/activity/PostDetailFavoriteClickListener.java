/*
 * Forwards a tap to toggleFavoriteView with the TextView given at construction, not the clicked
 * view, so the label that updates can differ from the view that was tapped.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;
import android.widget.TextView;

class PostDetailFavoriteClickListener implements View.OnClickListener {

    final PostDetailActivity activity;
    private final TextView favoriteView;

    PostDetailFavoriteClickListener(PostDetailActivity activity, TextView favoriteView) {
        this.activity = activity;
        this.favoriteView = favoriteView;
    }

    @Override
    public void onClick(View view) {
        activity.toggleFavoriteView(favoriteView);
    }
}
