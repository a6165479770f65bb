/*
 * Binds PostCover topics to rows inflated from item_topic through a view holder. The title always
 * passes through highlightKeywords and is rendered as HTML. The body text, cover thumbnail, author
 * name, relative creation time and view count fill the rest, and the body's padding and line limit
 * depend on whether there is a cover.
 */
package app.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.StringUtils;
import app.util.TimeUtils;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.PostCover;
import com.zenbetec.zfengche.entry.UserInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicAdapter extends BaseListAdapter<PostCover> {

	public TopicAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TopicViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_topic, parent,
					false);
			holder = new TopicViewHolder();
			holder.titleText = (TextView) convertView
					.findViewById(R.id.topic_item_tv_title);
			holder.contentText = (TextView) convertView
					.findViewById(R.id.topic_item_tv_content);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.topic_item_iv_cover);
			holder.userNameText = (TextView) convertView
					.findViewById(R.id.topic_item_tv_user_name);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.topic_item_tv_time);
			holder.viewCountText = (TextView) convertView
					.findViewById(R.id.topic_item_tv_view_count);
			convertView.setTag(holder);
		} else {
			holder = (TopicViewHolder) convertView.getTag();
		}

		PostCover item = getItem(position);
		holder.titleText.setText(Html.fromHtml(highlightKeywords(item.getTitle())));
		// Empty text hides the body view; visibility is set in both branches so a recycled row
		// shows the right state.
		if (StringUtils.isEmpty(item.getText())) {
			holder.contentText.setVisibility(View.GONE);
		} else {
			holder.contentText.setVisibility(View.VISIBLE);
			holder.contentText.setText(item.getText());
		}

		// Without a cover the body uses the full width and two lines; with one it keeps 18dp free
		// on the right beside the image and allows three lines.
		if (StringUtils.isEmpty(item.getCover())) {
			holder.contentText.setPadding(0, 0, 0, 0);
			holder.contentText.setMaxLines(2);
			holder.coverImage.setVisibility(View.GONE);
		} else {
			holder.contentText.setPadding(0, 0,
					DisplayUtils.dipToPx(getContext(), 18), 0);
			holder.contentText.setMaxLines(3);
			holder.coverImage.setVisibility(View.VISIBLE);
			
			ImageLoader.display(item.getCover(), "?imageView2/2/w/200", holder.coverImage, R.drawable.default_250x250);
		}

		UserInfo user = item.getUserInfo();
		holder.userNameText.setText(user.getName());
		holder.timeText.setText(TimeUtils
				.toRelativeTime(item.getCreateTime()));
		holder.viewCountText
				.setText(String.valueOf(item.getViewCount()));

		return convertView;
	}

	/**
	 * Replaces each non-greedy <h>…<h> pair with a colored font tag, so "x<h>foo<h>" becomes
	 * "x<font color='#ff7376'>foo</font>"; quoteReplacement keeps "$" and "\" literal, and
	 * appendTail copies whatever follows the last match.
	 */
	private String highlightKeywords(String text) {
		Pattern pattern = Pattern.compile("<h>(.*?)<h>");
		Matcher matcher = pattern.matcher(text);
		
		StringBuffer sb = new StringBuffer();
		while(matcher.find()) {
			String replaceText = matcher.group(1);
			String replacement = "<font color='#ff7376'>" + replaceText + "</font>";
			matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
		}
		
		matcher.appendTail(sb);
		
		return sb.toString();
	}
	
	private class TopicViewHolder {
		private TextView titleText;
		private TextView contentText;
		private ImageView coverImage;
		private TextView userNameText;
		private TextView timeText;
		private TextView viewCountText;
	}
}
