/*
 * Shows or hides the home fragment's message tip each time its broadcast arrives, based on the
 * app-wide unread info.
 */
package com.zenbetec.zfengche.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.App;

class UnreadMessageReceiver extends BroadcastReceiver {

    final UserHomeFragment home;

    UnreadMessageReceiver(UserHomeFragment fragment) {
        home = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null unread info counts as nothing unread, so the tip is hidden.
        if (App.unreadInfo != null && App.unreadInfo.isHaveUnread()) {
            home.messageTip.setVisibility(View.VISIBLE);
        } else {
            home.messageTip.setVisibility(View.GONE);
        }
    }
}
