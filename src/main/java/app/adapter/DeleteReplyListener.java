/*
 * Dialog button handler that forwards a confirmed deletion to the post detail adapter, passing the
 * comment and reply captured when the dialog was built.
 */
package app.adapter;

import android.content.DialogInterface;

import com.zenbetec.zfengche.entry.CommentReply;
import com.zenbetec.zfengche.entry.PostComment;

class DeleteReplyListener implements DialogInterface.OnClickListener {
    final PostDetailAdapter2 adapter;
    private final PostComment comment;
    private final CommentReply reply;

    DeleteReplyListener(PostDetailAdapter2 adapter, PostComment comment, CommentReply reply) {
        this.adapter = adapter;
        this.comment = comment;
        this.reply = reply;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.deleteReply(comment, reply);
    }
}
