package app.adapter;

import android.content.DialogInterface;

import com.zenbetec.zfengche.entry.PostComment;

class DeleteCommentListener implements DialogInterface.OnClickListener {
    final PostDetailAdapter2 fragment;
    private final PostComment comment;

    DeleteCommentListener(PostDetailAdapter2 fragment, PostComment comment) {
        this.fragment = fragment;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.deleteComment(comment);
    }
}
