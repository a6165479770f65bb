/*
 * Dialog button handler that asks the post detail adapter to delete the comment captured at
 * construction, whichever dialog button it is attached to.
 */
package app.adapter;

import android.content.DialogInterface;

import com.zenbetec.zfengche.entry.PostComment;

class DeleteCommentListener implements DialogInterface.OnClickListener {
    final PostDetailAdapter2 adapter;
    private final PostComment comment;

    DeleteCommentListener(PostDetailAdapter2 adapter, PostComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.deleteComment(comment);
    }
}
