/*
 * Handles a tap on a like count. A user who is not signed in is sent to the login screen;
 * otherwise an object not yet liked becomes liked. The view and the shared RecommendObject are
 * updated before the request is sent, so the row shows the new state at once.
 */
package app.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.activity.LoginActivity;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostLikeRequest;
import com.zenbetec.zfengche.entry.RecommendObject;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.ApiClient;

class RecommendLikeClickListener implements View.OnClickListener {

	final RecommendAdapter adapter;
	private final RecommendObject recommendObject;
	private final TextView likeView;

	RecommendLikeClickListener(RecommendAdapter adapter,
			RecommendObject recommendObject, TextView likeView) {
		this.adapter = adapter;
		this.recommendObject = recommendObject;
		this.likeView = likeView;
	}

	@Override
	public void onClick(View v) {
		if (App.getUserInfo() == null) {
			Intent intent = new Intent(adapter.getContext(), LoginActivity.class);
			adapter.getContext().startActivity(intent);
		} else {
			// An object that is already liked is left alone: a second tap neither unlikes it nor
			// sends a request. For example, 12 likes becomes 13 on screen immediately.
			if (!recommendObject.isHasLiked()) {
				likeView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.home_gery_like_full_icon, 0, 0, 0);
				likeView.setTextColor(Color.parseColor("#ff565b"));
				recommendObject.setLikeCount(recommendObject.getLikeCount() + 1);
				recommendObject.setHasLiked(true);
				likeView.setText(String.valueOf(recommendObject.getLikeCount()));

				/* 提交数据 */
				PostLikeRequest request = new PostLikeRequest();
				request.setPostId(recommendObject.getId());
				CommonConditionInfo data = new CommonConditionInfo();
				data.setData(new GsonBuilder().create().toJson(request));
				ApiClient.getInstance().postJson("/post/like", data,
						new RecommendLikeRequestCallback(this, adapter.getContext(),
								TextContentInfo.class));
			}
		}
	}
}
