/*
 * Binds ProductDetail items to rows from item_user_home_product. Each row shows the payment date
 * as a zero-padded day and a month, a circle icon that cycles by position, the title, the activity
 * date and an optional cover. Tapping a row's content area opens that product through
 * ProductClickListener.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.TimeUtils;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.ProductDetail;

import java.text.DecimalFormat;
import java.util.Calendar;

public class UserHomeProductAdapter extends BaseListAdapter<ProductDetail> {

	/**
	 * The "00" pattern pads days to two digits, so day 7 prints "07" and day 23 prints "23".
	 */
	private DecimalFormat dayFormat = new DecimalFormat("00");

	/**
	 * Four icons used in turn, chosen by position.
	 */
	private int[] circleDrawables = new int[] { R.drawable.circle_red,
			R.drawable.home_post_circle1, R.drawable.home_post_circle2,
			R.drawable.home_post_circle3 };

	public UserHomeProductAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserHomeProductViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(
					R.layout.item_user_home_product, parent, false);

			holder = new UserHomeProductViewHolder();

			holder.dayText = (TextView) convertView
					.findViewById(R.id.user_home_tv_product_day);
			holder.monthText = (TextView) convertView
					.findViewById(R.id.user_home_tv_product_month);

			holder.container = (RelativeLayout) convertView
					.findViewById(R.id.user_home_rl_content);

			holder.productImage = (ImageView) convertView
					.findViewById(R.id.user_home_iv_product);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.user_home_iv_product_cover);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.user_home_tv_post_title);

			holder.dateText = (TextView) convertView
					.findViewById(R.id.user_home_tv_product_date);

			convertView.setTag(holder);
		} else {
			holder = (UserHomeProductViewHolder) convertView.getTag();
		}

		ProductDetail item = getItem(position);
		Calendar time = TimeUtils.parseDateTime(item.getGmtPayment());
		holder.dayText.setText(formatDay(time));
		holder.monthText.setText(formatMonth(time));

		holder.productImage
				.setImageResource(circleDrawables[position % 4]);
		holder.titleText.setText(item.getTitle());
		holder.dateText
				.setText("活动时间  "
						+ TimeUtils.formatDateSlash(TimeUtils.parseDateTime(item.getActivityTime())));

		String cover = item.getCover();
		// Only a null cover hides the image; an empty string is still passed to the loader.
		if (cover == null) {
			holder.coverImage.setVisibility(View.GONE);
		} else {
			holder.coverImage.setVisibility(View.VISIBLE);
			ImageLoader.display(ImageUrlBuilder.build(
					cover, "?imageView2/2/w/300"),
					holder.coverImage, R.drawable.default_250x250);
		}

		// Rebound on each call so a recycled row opens the product it now shows.
		holder.container.setOnClickListener(new ProductClickListener(this, item));

		return convertView;
	}

	private class UserHomeProductViewHolder {
		private TextView dayText;
		private TextView monthText;

		private RelativeLayout container;

		private ImageView productImage;
		private ImageView coverImage;
		private TextView titleText;
		private TextView dateText;
	}

	private String formatMonth(Calendar time) {
		// Calendar.MONTH is zero-based, so January gives "1月".
		return (time.get(Calendar.MONTH) + 1) + "月";
	}

	private String formatDay(Calendar time) {
		return dayFormat.format(time.get(Calendar.DAY_OF_MONTH));
	}
}
