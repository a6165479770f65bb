/*
 * Opens the profile screen of a message's sender when its avatar is tapped. The message's avatar,
 * name and source id are packed into a UserInfo extra named "userInfo". A null or "-1" source id
 * makes the tap do nothing.
 */
package app.adapter;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.activity.UserHomeActivity;
import com.zenbetec.zfengche.entry.Message;
import com.zenbetec.zfengche.entry.UserInfo;

class AvatarClickListener implements View.OnClickListener {

	final MessageAdapter adapter;
	private final Message message;

	AvatarClickListener(MessageAdapter adapter, Message message) {
		this.adapter = adapter;
		this.message = message;
	}

	@Override
	public void onClick(View v) {
		if (message.getSourceId() != null
				&& !"-1".equals(message.getSourceId())) {
			UserInfo userInfo = new UserInfo();
			userInfo.setAvatar(message.getAvatar());
			userInfo.setName(message.getName());
			userInfo.setUserId(message.getSourceId());

			Intent intent = new Intent(adapter.getContext(),
					UserHomeActivity.class);
			intent.putExtra("userInfo", userInfo);
			adapter.getContext().startActivity(intent);
		}
	}

}
