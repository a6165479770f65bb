/*
 * Opens the vendor detail screen for a post content item when its view is clicked. The item's id
 * goes into the "vendorId" extra, and the activity starts from the adapter's context, so that
 * context must be able to start activities.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.activity.VendorDetailActivity;
import com.zenbetec.zfengche.entry.PostContentItemObject;

class CommentVendorClickListener implements View.OnClickListener {
    final PostDetailAdapter adapter;
    private final PostContentItemObject item;

    CommentVendorClickListener(PostDetailAdapter adapter, PostContentItemObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(),
                VendorDetailActivity.class);
        intent.putExtra("vendorId", item.getId());
        adapter.getContext().startActivity(intent);
    }
}
