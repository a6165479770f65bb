/*
 * Handles a tap on a post item's like control. Nothing happens if the item is already liked, and a
 * logged-out user gets the adapter's login prompt. Otherwise the view changes at once, with a
 * filled icon, a highlight colour, the count plus one and the liked flag set. A like request
 * carrying the item's id is then posted as JSON to "/post/like", so the display changes before the
 * server answers.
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

class LikeClickListener implements View.OnClickListener {
    final PostDetailAdapter2 adapter;

    private final PostContentItemObject item;

    private final TextView likeCountView;

    LikeClickListener(PostDetailAdapter2 adapter, PostContentItemObject item,
            TextView likeCount) {
        this.adapter = adapter;
        this.item = item;
        this.likeCountView = likeCount;
    }

    @Override
    public void onClick(View v) {
        if (!item.isHasLiked()) {
            if (App.getUserInfo() == null) {
                adapter.showLoginPrompt();
            } else {
                likeCountView.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.home_gery_like_full_icon, 0, 0, 0);

                likeCountView.setTextColor(Color.parseColor("#ff565b"));

                // The count goes through String.valueOf and then parseInt; if that throws
                // NumberFormatException, the fallback adds 1 directly. Either way a count of 7
                // becomes 8.
                try {
                    item.setLikeCount(
                            Integer.parseInt(String.valueOf(item.getLikeCount())) + 1);
                } catch (NumberFormatException e) {
                    item.setLikeCount(item.getLikeCount() + 1);
                }
                // The flag is set before the request is sent, so a second tap is ignored even
                // while the first request is still pending.
                item.setHasLiked(true);
                likeCountView.setText(String.valueOf(item.getLikeCount()));

                PostLikeRequest request = new PostLikeRequest();
                request.setPostId(item.getId());
                CommonConditionInfo conditionInfo = new CommonConditionInfo();
                // The request object is turned into a JSON string with Gson and carried in the
                // data field of the condition object.
                conditionInfo.setData(new GsonBuilder().create()
                        .toJson(request));

                ApiClient.getInstance().postJson("/post/like", conditionInfo,
                        new LikeRequestCallback(this, adapter.getContext()
                                , TextContentInfo.class));
            }
        }
    }
}
