/*
 * Click listener that loadAvatar sets on avatars. It starts UserHomeActivity from the helper's
 * activity, with the captured UserInfo stored under the extra key "userInfo".
 */
package app.util;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.activity.UserHomeActivity;
import com.zenbetec.zfengche.entry.UserInfo;

class UserHomeClickListener implements View.OnClickListener {
    final HomeViewHelper helper;
    private final UserInfo info;

    UserHomeClickListener(HomeViewHelper helper, UserInfo info) {
        this.helper = helper;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(helper.activity, UserHomeActivity.class);
        // The receiving activity must read the same key.
        intent.putExtra("userInfo", info);
        helper.activity.startActivity(intent);
    }
}
