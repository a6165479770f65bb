/*
 * Handles a like tap on a post. When the post is not yet liked and a user is logged in, it updates
 * the icon, color and count in place, marks the item liked, and sends a /post/like request
 * carrying the post id. Without a logged-in user it asks the owner to require login, and a tap on
 * an already liked post does nothing.
 */
package app.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostContentItemObject;
import com.zenbetec.zfengche.entry.PostLikeRequest;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.ApiClient;

class PostLikeClickListener implements View.OnClickListener {
    private final PostContentItemObject item;
    private final TextView likeView;

    PostLikeClickListener(PostDetailAdapter owner, PostContentItemObject item, TextView likeView) {
        this.owner = owner;
        this.item = item;
        this.likeView = likeView;
    }

    @Override
    public void onClick(View v) {
        if (!item.isHasLiked()) {
            if (App.getUserInfo() == null) {
                owner.requireLogin();
            } else {
                likeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_gery_like_full_icon, 0, 0, 0);
                likeView.setTextColor(Color.parseColor("#ff565b"));
                // Local state changes before the request is sent, and the callback leaves it
                // untouched. Setting hasLiked makes later taps no-ops, so a count of 4 becomes 5
                // only once.
                item.setLikeCount(item.getLikeCount() + 1);
                item.setHasLiked(true);
                likeView.setText(String.valueOf(item.getLikeCount()));
                PostLikeRequest likeRequest = new PostLikeRequest();
                likeRequest.setPostId(item.getId());
                CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
                // The like request is serialized to a JSON string and placed in the data field of
                // the common wrapper.
                commonConditionInfo.setData(new GsonBuilder().create().toJson(likeRequest));
                ApiClient.getInstance().postJson("/post/like", commonConditionInfo, new PostLikeCallback(this, owner.getContext(), TextContentInfo.class));
            }
        }
    }

    final PostDetailAdapter owner;
}
