package app.adapter;

import android.content.DialogInterface;

class PostDeleteListener implements DialogInterface.OnClickListener {
    PostDeleteListener(PostDetailAdapter.CommentReportListener commentReportListener) {
        holder = commentReportListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int d) {
        holder.owner.deleteComment(holder.comment);
    }

    final PostDetailAdapter.CommentReportListener holder;
}
