/*
 * Receives the result of a share started by FeedShareClickListener. Only success does anything;
 * error and cancel are empty.
 */
package app.adapter;

import android.widget.TextView;

import app.util.ShareHelper;

class FeedShareResultCallback implements ShareHelper.ShareCallback {
    final FeedShareClickListener listener;

    private final TextView shareCountView;

    FeedShareResultCallback(FeedShareClickListener listener, TextView shareCount) {
        this.listener = listener;
        this.shareCountView = shareCount;
    }

    @Override
    public void onShareSuccess() {
        // Increments the count on the adapter's shared post detail object, so other code that
        // reads it also sees the new value.
        listener.adapter.postDetail
                .setShareCount(listener.adapter.postDetail.getShareCount() + 1);

        if (shareCountView != null) {
            // The label is the count followed by "分享", or "分享" alone when the count is 0. For
            // example, a count of 2 becomes 3 and the label reads "3分享".
            String shareText = String.valueOf(listener.adapter.postDetail
                    .getShareCount() == 0 ? ""
                    : listener.adapter.postDetail.getShareCount())
                    + "分享";
            shareCountView.setText(shareText);
        }
    }

    @Override
    public void onShareError() {

    }

    @Override
    public void onShareCancel() {

    }
}
