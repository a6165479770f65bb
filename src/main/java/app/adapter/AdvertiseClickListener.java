/*
 * Opens the post detail screen when an advertise entry's view is clicked. The entry's id goes into
 * the "postId" extra, and the activity starts from the adapter's context, so that context must be
 * able to start activities.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.activity.PostDetailActivity;
import com.zenbetec.zfengche.entry.AdvertiseObject;

class AdvertiseClickListener implements View.OnClickListener {
    final PostDetailAdapter2 adapter;

    private final AdvertiseObject advertise;

    AdvertiseClickListener(PostDetailAdapter2 adapter, AdvertiseObject advertise) {
        this.adapter = adapter;
        this.advertise = advertise;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(),
                PostDetailActivity.class);
        intent.putExtra("postId", advertise.getId());
        adapter.getContext().startActivity(intent);
    }
}
