/*
 * Sends guests to login when they touch a PostDetailActivity view: a press with no logged-in user
 * opens LoginActivity.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.zenbetec.zfengche.App;

class PostDetailTouchListener implements View.OnTouchListener {

    final PostDetailActivity activity;

    PostDetailTouchListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Returning true on ACTION_DOWN consumes the gesture so the view does not react.
            // Logged-in users and all other actions get false, and the view handles them normally.
            if (App.getUserInfo() == null) {
                Intent intent = new Intent(activity.activity, LoginActivity.class);
                activity.startActivity(intent);
                return true;
            }
        }

        return false;
    }
}
