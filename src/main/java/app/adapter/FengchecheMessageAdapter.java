/*
 * Shows messages as rows with an image, the content and the relative creation time, caching the
 * three views in a holder kept as the row's tag. The image comes from the message's business data
 * when that has a non-empty image, and falls back to the sender's avatar otherwise. Both requests
 * use the same 200-pixel-wide size suffix and the same placeholder.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.TimeUtils;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.BusinessData;
import com.zenbetec.zfengche.entry.Message;

public class FengchecheMessageAdapter extends BaseListAdapter<Message> {
	public FengchecheMessageAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FengchecheMessageViewHolder viewHolder;

		// The holder is built only for a freshly inflated row. A recycled row must already carry
		// one as its tag, or the cast in the else branch fails.
		if (convertView == null) {
			convertView = getInflater().inflate(
					R.layout.item_message_fengcheche, parent, false);

			viewHolder = new FengchecheMessageViewHolder();
			viewHolder.imageView = (ImageView) convertView
					.findViewById(R.id.message_fengcheche_item_iv_image);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.message_fengcheche_item_tv_content);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.message_fengcheche_item_tv_time);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FengchecheMessageViewHolder) convertView.getTag();
		}

		Message message = getItem(position);

		viewHolder.timeView.setText(TimeUtils.toRelativeTime(message.getCreateTime()));
		
		viewHolder.contentView.setText(message.getContent());
		
		BusinessData businessData = message.getBusinessData();
		// Checking businessData for null first lets messages without business data still get an
		// image through the avatar branch.
		if (businessData != null && !StringUtils.isEmpty(businessData.getImage())) {
			ImageLoader.display(businessData.getImage(),
					"?imageView2/2/w/200", viewHolder.imageView, R.drawable.default_250x250);
		} else {
			ImageLoader.display(message.getAvatar(),
					"?imageView2/2/w/200", viewHolder.imageView, R.drawable.default_250x250);
		}

		return convertView;
	}

	private class FengchecheMessageViewHolder {
		private ImageView imageView;
		private TextView timeView;
		private TextView contentView;
	}
}
