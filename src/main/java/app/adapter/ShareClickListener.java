/*
 * Starts sharing the adapter's post when its share control is clicked. A ShareRequest is built
 * with the post id and business type 1, then passed to a ShareHelper. The ShareHelper is created
 * from the adapter's context, so that context must be an Activity or the cast throws.
 */
package app.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import app.util.ShareHelper;

import com.zenbetec.zfengche.entry.ShareRequest;

class ShareClickListener implements View.OnClickListener {
    final PostDetailAdapter2 adapter;

    private final TextView shareCountView;

    ShareClickListener(PostDetailAdapter2 adapter, TextView shareCount) {
        this.adapter = adapter;
        this.shareCountView = shareCount;
    }

    @Override
    public void onClick(View v) {
        ShareRequest request = new ShareRequest();
        request.setBusinessId(adapter.post.getId());
        request.setBusinessType(1);
        ShareHelper shareHelper = new ShareHelper(
                (Activity) adapter.getContext());
        // The callback keeps the share-count view so that it can relabel it once a share succeeds.
        ShareResultCallback callback = new ShareResultCallback(
                this, shareCountView);
        shareHelper.shareRequestWithCallback(request, callback, false);
    }
}
