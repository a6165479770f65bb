/*
 * Binds messages into rows with an avatar, name, relative time, unread marker and content, caching
 * the views in a holder stored as the row's tag. Tapping the avatar hands the message to
 * AvatarClickListener. That listener reads the context back from this adapter to open the sender's
 * profile.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.TimeUtils;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Message;
import com.zenbetec.zfengche.weight.CircularImageView;

public class MessageAdapter extends BaseListAdapter<Message> {

	public MessageAdapter(Context context) {
		super(context);
	}
	
	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder viewHolder;
		
		if(convertView == null) {
			convertView = getInflater().inflate(R.layout.item_message, parent, false);
			
			viewHolder = new MessageViewHolder();
			viewHolder.avatarView = (CircularImageView) convertView.findViewById(R.id.message_item_iv_avatar);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.message_item_tv_name);
			viewHolder.timeView = (TextView) convertView.findViewById(R.id.message_item_tv_time);
			viewHolder.contentView = (TextView) convertView.findViewById(R.id.message_item_tv_content);
			viewHolder.subContentView = (TextView) convertView.findViewById(R.id.message_item_tv_content1);
			viewHolder.unreadView = convertView.findViewById(R.id.message_item_view_read);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MessageViewHolder) convertView.getTag();
		}
		
		Message message = getItem(position);
		
		/* 绑定数据 */
		viewHolder.nameView.setText(message.getName());
		viewHolder.timeView.setText(TimeUtils.toRelativeTime(message.getCreateTime()));
		
		// Only an isRead value of exactly 1 hides the unread marker; any other value shows it.
		if(message.getIsRead() == 1) {
			viewHolder.unreadView.setVisibility(View.GONE);
		} else {
			viewHolder.unreadView.setVisibility(View.VISIBLE);
		}
		
		// Business type 4 fills two lines: the main line takes the business data's content and the
		// second line the message's own content. Such messages therefore need non-null business
		// data. Other types hide the second line and show the message content alone.
		if(message.getMessageBusinessType() == 4) {
			viewHolder.subContentView.setVisibility(View.VISIBLE);
			viewHolder.subContentView.setText(message.getContent());

			viewHolder.contentView.setText(message.getBusinessData().getContent());
		} else {
			viewHolder.subContentView.setVisibility(View.GONE);
			viewHolder.contentView.setText(message.getContent());
		}
		
		String url = ImageUrlBuilder.build(message.getAvatar(), "?imageView2/2/w/200");
		ImageLoader.display(url, viewHolder.avatarView, R.drawable.own_home_duoduo_icon);
		
		// The listener is rebound each time, so a recycled avatar stays tied to the message it
		// currently shows.
		viewHolder.avatarView.setOnClickListener(new AvatarClickListener(this, message));
		
		return convertView;
	}
	
	private class MessageViewHolder {
		private CircularImageView avatarView;
		private TextView nameView;
		private TextView timeView;
		private TextView contentView;
		private TextView subContentView;
		private View unreadView;
	}
	
}
