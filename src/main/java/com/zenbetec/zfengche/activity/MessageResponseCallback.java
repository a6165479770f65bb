/*
 * Applies one page of messages to MessageActivity. On success it clears the general unread count
 * in App.unreadInfo, replaces or appends adapter rows and sets whether more can load. On finish it
 * ends the refresh and hides the loading indicator. Unlike the system and push callbacks, it never
 * changes the list's visibility.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.content.Intent;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.Message;
import com.zenbetec.zfengche.entry.MessageContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class MessageResponseCallback extends
		JsonResponseHandler<MessageContentInfo> {

	final MessageActivity activity;
	private final int pageType;

	MessageResponseCallback(MessageActivity activity,
			Context context, Class responseClass, int pageType) {
		super(context, responseClass);
		this.activity = activity;
		this.pageType = pageType;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(MessageContentInfo t) {
		// A "com.jone.broad" broadcast is sent only when the count actually drops from nonzero, so
		// receivers refresh badges just once.
		if (App.unreadInfo != null
				&& App.unreadInfo.getCount() != 0) {
			App.unreadInfo.setCount(0);
			activity.sendBroadcast(new Intent(
					"com.jone.broad"));
		}

		// A refresh (pageType 0) clears existing rows; load-more keeps them and appends the new
		// page.
		if (pageType == 0) {
			activity.adapter.clear();
		}

		List<Message> messages = t.getData().getMessages();
		if (messages != null && messages.size() > 0) {
			activity.adapter.addAll(messages);
			activity.adapter
					.notifyDataSetChanged();
			// Fewer than 20 rows means the end. For example, 7 rows disables load-more, while
			// exactly 20 allows another request.
			if (messages.size() < 20) {
				activity.listView.setHasMore(false);
			} else {
				activity.listView.setHasMore(true);
			}
		} else {
			activity.listView.setHasMore(false);
		}
		if (App.unreadInfo != null) {
			App.unreadInfo.setCount(0);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.listView.onRefreshComplete();
		activity.hideLoadingIndicator();
	}
}
