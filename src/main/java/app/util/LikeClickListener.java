/*
 * Handles the like button on a post cover. Signed-out users are sent to login. An unliked post is
 * marked liked at once (filled icon, highlight colour, count plus one) before the like request is
 * posted with a callback that ignores the reply.
 */
package app.util;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.activity.LoginActivity;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostCover;
import com.zenbetec.zfengche.entry.PostLikeRequest;
import com.zenbetec.zfengche.http.ApiClient;

class LikeClickListener implements View.OnClickListener {
    final HomeViewHelper helper;
    private final PostCover postCover;
    private final TextView likeTextView;

    LikeClickListener(HomeViewHelper helper, PostCover postCover, TextView likeTextView) {
        this.helper = helper;
        this.postCover = postCover;
        this.likeTextView = likeTextView;
    }

    @Override
    public void onClick(View v) {
        if (App.getUserInfo() == null) {
            helper.activity.startActivity(new Intent(helper.activity, LoginActivity.class));
        } else if (!postCover.isHasLiked()) {
            likeTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_gery_like_full_icon, 0, 0, 0);
            likeTextView.setTextColor(Color.parseColor("#ff565b"));
            // The count and flag are written to the PostCover model as well as the view, so
            // anything reading that object later sees the liked state.
            postCover.setLikeCount(postCover.getLikeCount() + 1);
            postCover.setHasLiked(true);
            // For example, a count of 7 becomes 8 and the label reads "8".
            likeTextView.setText(String.valueOf(postCover.getLikeCount()));

            PostLikeRequest request = new PostLikeRequest();
            request.setPostId(postCover.getId());
            CommonConditionInfo info = new CommonConditionInfo();
            info.setData(new GsonBuilder().create().toJson(request));
            ApiClient.getInstance().postJson("/post/like", info, new SilentRequestCallback(helper.activity));
        }
    }
}
