/*
 * Receives the result of a share started by ShareClickListener. Only success does anything; error
 * and cancel are empty.
 */
package app.adapter;

import android.widget.TextView;

import app.util.ShareHelper;

class ShareResultCallback implements ShareHelper.ShareCallback {
    final ShareClickListener listener;

    private final TextView shareCountView;

    ShareResultCallback(ShareClickListener listener, TextView shareCount) {
        this.listener = listener;
        this.shareCountView = shareCount;
    }

    @Override
    public void onShareSuccess() {
        // Increments the count on the adapter's shared post object, so other code that reads it
        // also sees the new value.
        listener.adapter.post.setShareCount(listener.adapter.post.getShareCount() + 1);

        if (shareCountView != null) {
            // The label is the count followed by "分享", or "分享" alone when the count is 0. For
            // example, a count of 9 becomes 10 and the label reads "10分享".
            String shareText = String.valueOf(listener.adapter.post.getShareCount() == 0 ? "" :
                    listener.adapter.post.getShareCount())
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
