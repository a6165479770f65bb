package com.zenbetec.zfengche.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.App;

/**
 * Shows the given view while there are unread items and hides it otherwise.
 */
public class MessageBroadcast extends BroadcastReceiver {
    private View view;

    public MessageBroadcast(View view){
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The receiver keeps its own reference to the view, so a null view makes each broadcast a
        // no-op.
        if(view != null) {
            // A null unread info counts as nothing unread, so the view is hidden.
            if (App.unreadInfo != null && App.unreadInfo.isHaveUnread()) {
                // Only GONE is switched to VISIBLE; a view set to INVISIBLE elsewhere stays
                // hidden.
                if (view.getVisibility() == View.GONE) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                if (view.getVisibility() == View.VISIBLE) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }
}
