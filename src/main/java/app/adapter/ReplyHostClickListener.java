/*
 * Click handler for replying to the post author. A logged-out user gets the login prompt instead.
 * Otherwise it opens the adapter's comment input, sets the reply-to-host hint and clears the
 * input's three tags.
 */
package app.adapter;

import android.view.View;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;

class ReplyHostClickListener implements View.OnClickListener {
    final PostDetailAdapter2 adapter;

    ReplyHostClickListener(PostDetailAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (App.getUserInfo() == null) {
            adapter.showLoginPrompt();
            return;
        }

        adapter.showCommentInput();
        adapter.commentInput.setHint("回复楼主");
        adapter.commentInput.setTag(R.id.tag_first, null);
        adapter.commentInput.setTag(R.id.tag_second, null);
        adapter.commentInput.setTag(R.id.tag_third, null);
    }
}
