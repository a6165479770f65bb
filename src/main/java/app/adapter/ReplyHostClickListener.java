package app.adapter;

import android.view.View;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;

class ReplyHostClickListener implements View.OnClickListener {
    final PostDetailAdapter2 fragment;

    ReplyHostClickListener(PostDetailAdapter2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (App.getUserInfo() == null) {
            fragment.showLoginPrompt();
            return;
        }

        fragment.showCommentInput();
        fragment.commentInput.setHint("回复楼主");
        fragment.commentInput.setTag(R.id.tag_first, null);
        fragment.commentInput.setTag(R.id.tag_second, null);
        fragment.commentInput.setTag(R.id.tag_third, null);
    }
}
