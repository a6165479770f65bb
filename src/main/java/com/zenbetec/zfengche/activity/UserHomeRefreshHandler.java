/*
 * Links the pull-to-refresh layout to the home fragment. A pull starts the user-profile request,
 * and whether a pull may begin is left to the library's default check.
 */
package com.zenbetec.zfengche.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class UserHomeRefreshHandler implements PtrHandler {

    final UserHomeFragment home;

    UserHomeRefreshHandler(UserHomeFragment fragment) {
        home = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        home.requestUserProfile();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull is allowed only when the content is scrolled to its top and can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
