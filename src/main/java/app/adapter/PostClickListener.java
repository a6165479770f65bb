/*
 * Click handler that opens the post detail screen for one PostCover, starting it from the owning
 * adapter's context and passing the cover's id as the "postId" extra.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.activity.PostDetailActivity;
import com.zenbetec.zfengche.entry.PostCover;

class PostClickListener implements View.OnClickListener {
	final FavoritePostAdapter adapter;
	
	private final PostCover cover;

	PostClickListener(FavoritePostAdapter adapter, PostCover cover) {
		this.adapter = adapter;
		this.cover = cover;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.getContext(), PostDetailActivity.class);
		intent.putExtra("postId", cover.getId());
		adapter.getContext().startActivity(intent);
	}
}
