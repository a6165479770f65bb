package com.zenbetec.zfengche.activity;

import android.view.View;
import android.widget.TextView;

class PostDetailFavoriteClickListener implements View.OnClickListener {

    final PostDetailActivity activity;
    private final TextView view;

    PostDetailFavoriteClickListener(PostDetailActivity activity, TextView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        activity.toggleFavoriteView(this.view);
    }
}
