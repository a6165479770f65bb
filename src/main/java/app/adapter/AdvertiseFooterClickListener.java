/*
 * Opens the post detail screen for an advertisement when its footer is clicked. The
 * advertisement's id goes in the "postId" extra, and the activity is started from the owning
 * adapter's context.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.activity.PostDetailActivity;
import com.zenbetec.zfengche.entry.AdvertiseObject;

class AdvertiseFooterClickListener implements View.OnClickListener {
    private final AdvertiseObject advertise;

    AdvertiseFooterClickListener(PostDetailAdapter owner, AdvertiseObject advertise) {
        this.owner = owner;
        this.advertise = advertise;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getContext(), PostDetailActivity.class);
        intent.putExtra("postId", advertise.getId());
        owner.getContext().startActivity(intent);
    }

    final PostDetailAdapter owner;
}
