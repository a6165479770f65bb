/*
 * Passes a confirmed delete to the adapter's deleteComment for the comment captured when the
 * dialog was built.
 */
package app.adapter;

import android.content.DialogInterface;

import com.zenbetec.zfengche.entry.PostComment;

class DeleteCommentConfirmListener implements DialogInterface.OnClickListener {
    final PostDetailAdapter adapter;
    private final PostComment comment;

    DeleteCommentConfirmListener(PostDetailAdapter adapter, PostComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button wired to this listener deletes the
        // comment.
        adapter.deleteComment(comment);
    }
}
