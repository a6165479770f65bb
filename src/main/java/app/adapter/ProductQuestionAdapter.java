/*
 * Binds each ProductQuestion to a recycled list row showing the asker's avatar, name, relative
 * time, question text and an optional reply. Rows are inflated once, and their child views are
 * cached in a ViewHolder stored as the row's tag, so later calls only rebind data.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;
import app.util.TimeUtils;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.ProductQuestion;

/**
 * 体验问答适配器
 */
public class ProductQuestionAdapter extends BaseListAdapter<ProductQuestion> {

	public ProductQuestionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row is available for reuse. A new one is inflated with
		// parent supplying layout params, but it is not attached.
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_product_question, parent, false);
			holder = new ViewHolder();
			holder.avatarView = (ImageView) convertView.findViewById(R.id.product_question_item_iv_avatar);
			holder.nameView = (TextView) convertView.findViewById(R.id.product_question_item_tv_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.product_question_item_tv_time);
			holder.contentView = (TextView) convertView.findViewById(R.id.product_question_item_tv_content);
			holder.answerView = (TextView) convertView.findViewById(R.id.product_question_item_tv_answer);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ProductQuestion item = getItem(position);
		// A thumbnail parameter is appended to the avatar URL. An empty URL stays empty, so the
		// placeholder drawable shows instead, and the view is reset before loading.
		ImageLoader.display(ImageUrlBuilder.build(item.getUserInfo().getAvatar(), "?imageView2/2/w/200"),
				holder.avatarView, R.drawable.person_duoduo_photo);
		holder.nameView.setText(item.getUserInfo().getName());
		holder.timeView.setText(TimeUtils.toRelativeTime(item.getCreateTime()));
		holder.contentView.setText(item.getContent());
		// Visibility is set in both branches because a recycled row may still carry the state of
		// the question it showed before.
		if (StringUtils.isEmpty(item.getAnswer())) {
			holder.answerView.setVisibility(View.GONE);
		} else {
			holder.answerView.setVisibility(View.VISIBLE);
			holder.answerView.setText("回复：" + item.getAnswer());
		}
		return convertView;
	}

	private class ViewHolder {
		private ImageView avatarView;
		private TextView nameView;
		private TextView timeView;
		private TextView contentView;
		private TextView answerView;
	}
}
