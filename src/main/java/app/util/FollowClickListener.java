/*
 * Toggles following another user when the follow button is tapped. Signed-out users are sent to
 * the login screen. Otherwise the label and the user's relation flag flip at once, and the follow
 * or unfollow call is posted with a callback that ignores the reply.
 */
package app.util;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.activity.LoginActivity;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.FollowRequest;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.http.ApiClient;

class FollowClickListener implements View.OnClickListener {
    final HomeViewHelper helper;
    private final UserInfo userInfo;
    private final TextView followTextView;

    FollowClickListener(HomeViewHelper helper, UserInfo userInfo, TextView followTextView) {
        this.helper = helper;
        this.userInfo = userInfo;
        this.followTextView = followTextView;
    }

    @Override
    public void onClick(View v) {
        // Without a signed-in user there is no fromUid, so the tap only opens login and nothing
        // else changes.
        if (App.getUserInfo() == null) {
            helper.activity.startActivity(new Intent(helper.activity, LoginActivity.class));
            return;
        }
        FollowRequest request = new FollowRequest();
        request.setFromUid(App.getCurrentUserId());
        request.setToUid(userInfo.getUserId());
        CommonConditionInfo info = new CommonConditionInfo();
        info.setData(new GsonBuilder().create().toJson(request));

        String url;
        // A null relation type is read as "not following". Following stores 0 and unfollowing
        // resets it to null, so the next tap takes the other branch.
        if (userInfo.getUserRelationType() == null) {
            url = "/userRelation/follow";
            userInfo.setUserRelationType(0);
            followTextView.setText("已关注");
        } else {
            url = "/userRelation/cancelFollow";
            userInfo.setUserRelationType(null);
            followTextView.setText("+关注");
        }
        // The local state was already changed above, and the silent callback does not restore it
        // if the request fails.
        ApiClient.getInstance().postJson(url, info, new SilentRequestCallback(helper.activity));
    }
}
