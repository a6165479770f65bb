/*
 * Starts a reply to the post's author. A logged-out user is sent to the adapter's login flow;
 * otherwise the comment keyboard opens and the input gets the "回复楼主" hint.
 */
package app.adapter;

import android.view.View;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;

class ReplyClickListener implements View.OnClickListener {
    final PostDetailAdapter adapter;

    ReplyClickListener(PostDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (App.getUserInfo() == null) {
            adapter.requireLogin();
        } else {
            adapter.showCommentKeyboard();
            adapter.commentInput.setHint("回复楼主");
            // Clears all three tags on the input so that no value left by an earlier action is
            // still attached to it.
            adapter.commentInput.setTag(R.id.tag_first, null);
            adapter.commentInput.setTag(R.id.tag_second, null);
            adapter.commentInput.setTag(R.id.tag_third, null);
        }
    }
}
