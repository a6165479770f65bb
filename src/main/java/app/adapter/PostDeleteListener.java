/*
 * Deletes a comment when a dialog option is clicked. It passes the comment held by the creating
 * report listener to that listener's owning detail adapter.
 */
package app.adapter;

import android.content.DialogInterface;

class PostDeleteListener implements DialogInterface.OnClickListener {
    PostDeleteListener(PostDetailAdapter.CommentReportListener commentReportListener) {
        listener = commentReportListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.owner.deleteComment(listener.comment);
    }

    final PostDetailAdapter.CommentReportListener listener;
}
