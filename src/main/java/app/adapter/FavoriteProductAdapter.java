/*
 * Binds favorite products into list rows. Each row shows a day/month badge taken from the payment
 * time, a cover image, title, district, an optional activity time, and the price with a
 * struck-through original price. Views are looked up once per inflated row and cached in a holder
 * stored as the view's tag. Each row's content area gets its own click listener, which opens the
 * product detail screen.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.NumberFormatter;
import app.util.StringUtils;
import app.util.TimeUtils;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.ProductDetail;

import java.text.DecimalFormat;
import java.util.Calendar;

public class FavoriteProductAdapter extends BaseListAdapter<ProductDetail> {

	/**
	 * Pads the day to two digits, so day 7 prints as "07".
	 */
	private DecimalFormat dayFormat = new DecimalFormat("00");

	/**
	 * Badge drawables used in turn by row position; there are four entries, matching the modulo in
	 * getView.
	 */
	private int[] circleDrawables = new int[] { R.drawable.home_post_circle0,
			R.drawable.home_post_circle1, R.drawable.home_post_circle2,
			R.drawable.home_post_circle3, };

	public FavoriteProductAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteProductViewHolder viewHolder;

		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_favorite_product, parent, false);

			viewHolder = new FavoriteProductViewHolder();

			viewHolder.dayView = (TextView) convertView
					.findViewById(R.id.favorite_product_tv_day);
			viewHolder.monthView = (TextView) convertView
					.findViewById(R.id.favorite_product_tv_month);
			viewHolder.tipView = (ImageView) convertView
					.findViewById(R.id.favorite_product_iv_tip);
			viewHolder.contentLayout = (RelativeLayout) convertView
					.findViewById(R.id.favorite_product_rl_content);

			viewHolder.coverView = (ImageView) convertView
					.findViewById(R.id.favorite_product_iv_cover);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.favorite_product_tv_title);
			viewHolder.priceView = (TextView) convertView
					.findViewById(R.id.favorite_product_tv_price);
			viewHolder.originalPriceView = (TextView) convertView
					.findViewById(R.id.favorite_product_tv_price_original);
			viewHolder.districtView = (TextView) convertView
					.findViewById(R.id.favorite_product_tv_district);
			viewHolder.activityTimeView = (TextView) convertView
					.findViewById(R.id.favorite_product_tv_activity_time);

			/* 设置删除线 */
			viewHolder.originalPriceView
					.getPaint()
					.setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

			// The cover height is set only when the row is inflated. It is the width left after
			// subtracting 79.5 dp, scaled by 109/240 with integer division; e.g. 842 px left gives
			// 842*109/240 = 382 px.
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewHolder.coverView.getLayoutParams();
			lp.height = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPx(getContext(), (79.5f))) * 109 / 240;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FavoriteProductViewHolder) convertView.getTag();
		}

		ProductDetail product = getItem(position);

		// Cycles the badge by position, so position 5 uses the second drawable.
		viewHolder.tipView.setImageResource(circleDrawables[position % 4]);

		/* 绑定数据 */
		Calendar date = TimeUtils.parseDateTime(product.getGmtPayment());
		viewHolder.dayView.setText(formatDay(date));
		viewHolder.monthView.setText(formatMonth(date));
		viewHolder.titleView.setText(product.getTitle());

		String coverUrl = ImageUrlBuilder.build(product.getCover(), "?imageView2/2/w/600");
		ImageLoader.display(coverUrl, viewHolder.coverView,
				R.drawable.default_960x320);

		viewHolder.districtView.setText(product.getDistrict());

		String time = product.getActivityTime();
		// The empty case writes an empty string rather than skipping, because a recycled row would
		// otherwise keep the previous product's text.
		if (StringUtils.isEmpty(time)) {
			viewHolder.activityTimeView.setText("");
		} else {
			viewHolder.activityTimeView.setText("活动时间"
					+ TimeUtils.formatDateSlash(TimeUtils.parseDateTime(time)));
		}

		// With a non-null, non-zero original price, the struck-through original is shown next to
		// the price. Otherwise it is set to GONE so it takes no space. A price of 0 shows " 免费" in
		// both branches.
		if (product.getPriceOriginal() != null
				&& product.getPriceOriginal() != 0) {

			if (product.getPrice() == 0) {
				viewHolder.priceView.setText(" 免费");
			} else {
				viewHolder.priceView.setText("¥"
						+ NumberFormatter.formatNumber(product.getPrice()));
			}

			viewHolder.originalPriceView.setVisibility(View.VISIBLE);
			viewHolder.originalPriceView.setText("¥"
					+ NumberFormatter.formatNumber(product.getPriceOriginal()));
		} else {
			if (product.getPrice() == 0) {
				viewHolder.priceView.setText(" 免费");
			} else {
				viewHolder.priceView.setText("¥"
						+ NumberFormatter.formatNumber(product.getPrice()));
			}

			viewHolder.originalPriceView.setVisibility(View.GONE);
		}

		// A new listener is attached on every bind, so a recycled row opens the product it now
		// shows and not the earlier one.
		viewHolder.contentLayout.setOnClickListener(new FavoriteProductClickListener(
				this, product));

		return convertView;
	}

	/**
	 * Calendar.MONTH counts from zero, hence the +1: January (0) prints as "1月".
	 */
	private String formatMonth(Calendar calendar) {
		StringBuilder builder = new StringBuilder();
		builder.append(calendar.get(Calendar.MONTH) + 1).append("月");
		return builder.toString();
	}

	private String formatDay(Calendar calendar) {
		return dayFormat.format(calendar.get(Calendar.DATE));
	}

	private class FavoriteProductViewHolder {

		private TextView dayView;
		private TextView monthView;
		private ImageView tipView;
		private RelativeLayout contentLayout;

		private ImageView coverView;
		private TextView titleView;
		private TextView priceView;
		private TextView originalPriceView;
		private TextView districtView;
		private TextView activityTimeView;
	}
}
