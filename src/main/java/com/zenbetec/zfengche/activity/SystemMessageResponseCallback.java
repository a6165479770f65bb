/*
 * Applies one page of system messages to MessageSystemActivity. On success it zeroes the system
 * unread count in App.unreadInfo and refreshes or extends the adapter. It sets load-more from the
 * page size and shows the list only when it holds rows. On finish it ends the refresh and hides
 * the loading indicator.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.Message;
import com.zenbetec.zfengche.entry.MessageContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class SystemMessageResponseCallback extends
		JsonResponseHandler<MessageContentInfo> {

	final MessageSystemActivity activity;
	private final int pageType;

	SystemMessageResponseCallback(MessageSystemActivity activity,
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
	public void onSuccess(MessageContentInfo info) {
		// A broadcast is sent only when there were unread system messages, so receivers update
		// badges only on a change.
		if (App.unreadInfo != null
				&& App.unreadInfo.getCountSystem() != 0) {
			App.unreadInfo.setCountSystem(0);
			activity.sendBroadcast(new Intent(
					"com.jone.broad"));
		}

		// pageType 0 replaces the list; other values append for load-more.
		if (pageType == 0) {
			activity.adapter.clear();
		}

		List<Message> messages = info.getData().getMessages();
		if (messages != null && messages.size() > 0) {
			activity.adapter.addAll(messages);
			activity.adapter
					.notifyDataSetChanged();
			// A short page ends paging. For example, 19 rows sets hasMore false, while 20 leaves
			// it true.
			if (messages.size() < 20) {
				activity.listView.setHasMore(false);
			} else {
				activity.listView.setHasMore(true);
			}
		} else {
			activity.listView.setHasMore(false);
		}
		// Visibility uses the adapter's total, so an empty load-more page keeps earlier rows
		// visible.
		if (activity.adapter.getCount() > 0) {
			activity.listView
					.setVisibility(View.VISIBLE);
		} else {
			activity.listView.setVisibility(View.GONE);
		}
		if (App.unreadInfo != null) {
			App.unreadInfo.setCountSystem(0);
		}
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.listView.onRefreshComplete();
		activity.hideLoadingIndicator();
	}
}
