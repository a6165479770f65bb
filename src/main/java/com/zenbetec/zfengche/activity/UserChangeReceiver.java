/*
 * Asks the home fragment to refresh its user display each time a broadcast arrives; which action
 * triggers it depends on how it is registered.
 */
package com.zenbetec.zfengche.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserChangeReceiver extends BroadcastReceiver {

    final UserHomeFragment home;

    UserChangeReceiver(UserHomeFragment fragment) {
        home = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        home.refreshUserInfo();
    }
}
