/*
 * Passes a confirmed delete to the adapter's deleteReply with the comment and reply captured when
 * the dialog was built.
 */
package app.adapter;

import android.content.DialogInterface;

import com.zenbetec.zfengche.entry.CommentReply;
import com.zenbetec.zfengche.entry.PostComment;

class DeleteReplyConfirmListener implements DialogInterface.OnClickListener {
    final PostDetailAdapter adapter;
    private final CommentReply reply;
    private final PostComment comment;

    DeleteReplyConfirmListener(PostDetailAdapter adapter, PostComment comment, CommentReply reply) {
        this.adapter = adapter;
        this.comment = comment;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button wired to this listener deletes the
        // reply.
        adapter.deleteReply(comment, reply);
    }
}
