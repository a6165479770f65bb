/*
 * Opens the post detail screen for a post content item when its view is clicked. The item's id
 * goes into the "postId" extra, and the activity starts from the adapter's context, so that
 * context must be able to start activities.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.activity.PostDetailActivity;
import com.zenbetec.zfengche.entry.PostContentItemObject;

class PostContentClickListener implements View.OnClickListener {
    final PostDetailAdapter2 adapter;

    private final PostContentItemObject item;

    PostContentClickListener(PostDetailAdapter2 adapter, PostContentItemObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.getContext(),
                PostDetailActivity.class);
        intent.putExtra("postId", item.getId());
        adapter.getContext().startActivity(intent);
    }
}
