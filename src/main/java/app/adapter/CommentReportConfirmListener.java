/*
 * Runs the report when a report dialog's button is pressed, using the comment and adapter held by
 * the owning listener.
 */
package app.adapter;

import android.content.DialogInterface;

class CommentReportConfirmListener implements DialogInterface.OnClickListener {
    final PostDetailAdapter2.CommentReportClickListener owner;

    CommentReportConfirmListener(PostDetailAdapter2.CommentReportClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button wired to this listener sends the
        // report.
        owner.adapter.reportBusiness(owner.comment.getId());
    }
}
