package app.adapter;

import android.content.DialogInterface;

class PostDeleteListener implements DialogInterface.OnClickListener {
    PostDeleteListener(PostDetailAdapter.CommentReportListener commentReportListener) {
        holder = commentReportListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int d) {
        PostDetailAdapter.deleteCommentById(holder.owner, holder.comment.getId());
    }

    final PostDetailAdapter.CommentReportListener holder;
}
