/*
 * Opens PostDetailActivity for one pinned post in TopicListFragment's header, passing the post's
 * id as the "postId" extra. Each header row gets its own instance bound to its PostCover.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.entry.PostCover;

class PostCoverClickListener implements View.OnClickListener {

    final TopicListFragment fragment;
    private final PostCover cover;

    PostCoverClickListener(TopicListFragment fragment, PostCover cover){
        this.fragment = fragment;
        this.cover = cover;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), PostDetailActivity.class);
        intent.putExtra("postId", cover.getId());
        fragment.startActivity(intent);
    }
}
