/*
 * Binds ProductDetail items to rows inflated from item_product_list and reuses them through a view
 * holder stored as the row's tag. Each call fills a feature badge, the registration deadline as
 * month and day, a cover thumbnail, the current price with a struck-through original price, an
 * optionally highlighted title, the suitable age range, the district and the distance. Each
 * visibility is set in both branches of its condition, so a recycled row does not keep the
 * previous item's state.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.NumberFormatter;
import app.util.TimeUtils;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.ProductDetail;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductListAdapter extends BaseListAdapter<ProductDetail> {

	/**
	 * When true, titles are scanned for paired <h> markers and the enclosed text is colored; it is
	 * fixed in the constructor.
	 */
	private boolean highlightKeyword;

	public ProductListAdapter(Context context, boolean highlightKeyword) {
		super(context);
		this.highlightKeyword = highlightKeyword;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ProductListViewHolder holder;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.item_product_list,
					parent, false);
			holder = new ProductListViewHolder();
			holder.featureIcon = (ImageView) convertView
					.findViewById(R.id.product_list_item_iv_feature);
			holder.deadlineText = (TextView) convertView
					.findViewById(R.id.product_list_item_tv_deadline_time);
			holder.coverImage = (ImageView) convertView
					.findViewById(R.id.product_list_item_iv_cover);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.product_list_item_tv_title);

			holder.ageText = (TextView) convertView
					.findViewById(R.id.product_list_item_tv_age);
			holder.priceText = (TextView) convertView
					.findViewById(R.id.product_list_item_tv_price);
			holder.priceOriginalText = (TextView) convertView
					.findViewById(R.id.product_list_item_tv_price_original);

			holder.districtText = (TextView) convertView
					.findViewById(R.id.product_list_item_tv_district);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.product_list_item_tv_distance);

			// Set once at inflation, so the strikethrough stays on this view for every later item
			// it shows.
			holder.priceOriginalText.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG);

			convertView.setTag(holder);
		} else {
			holder = (ProductListViewHolder) convertView.getTag();
		}

		ProductDetail item = getItem(position);

		// type 1: limited-time product
		if (item.getType() == 1) {
			holder.featureIcon
					.setImageResource(R.drawable.activity_detail_limited_time);
			holder.featureIcon.setVisibility(View.VISIBLE);
		} else {
			holder.featureIcon.setVisibility(View.GONE);
		}

		Calendar time = TimeUtils.parseDateTime(item.getDeadlineTime());
		// Calendar.MONTH is zero-based, hence the +1; a deadline on 5 March gives "3月5日".
		String deadline = (time.get(Calendar.MONTH) + 1) + "月"
				+ time.get(Calendar.DAY_OF_MONTH) + "日";
		holder.deadlineText.setText("报名截止" + deadline);

		ImageLoader.display(ImageUrlBuilder.build(item.getCover(),
				"?imageView2/2/w/600"), holder.coverImage,
				R.drawable.default_250x250);

		// With no original price, or one of zero, only the current price shows; a price of exactly
		// 0 reads "免费" (free) in slightly smaller text instead of a yen amount.
		if (item.getPriceOriginal() == null
				|| item.getPriceOriginal().floatValue() == 0) {
			if (item.getPrice() == 0.0f) {
				holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				holder.priceText.setText(" 免费");
			} else {
				holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				holder.priceText.setText("¥"
						+ NumberFormatter.formatNumber(item.getPrice()));
			}
			holder.priceOriginalText.setVisibility(View.GONE);
		} else {
			if (item.getPrice() == 0.0f) {
				holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
				holder.priceText.setText(" 免费");
			} else {
				holder.priceText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
				holder.priceText.setText("¥"
						+ NumberFormatter.formatNumber(item.getPrice()));
			}

			// Otherwise the original price is shown as well, struck through by the paint flag set
			// at inflation.
			holder.priceOriginalText.setVisibility(View.VISIBLE);
			holder.priceOriginalText.setText("¥"
					+ NumberFormatter.formatNumber(item.getPriceOriginal()
							.floatValue()));
		}

		if(highlightKeyword) {
			// Non-greedy, so each pair of markers matches separately: "a<h>cat<h>b<h>dog<h>" gives
			// two colored spans instead of one running from "cat" to "dog". quoteReplacement keeps
			// any "$" or "\" in the title from being read as a group reference.
			Pattern pattern = Pattern.compile("<h>(.*?)<h>");
			Matcher matcher = pattern.matcher(item.getTitle());
			
			StringBuffer sb = new StringBuffer();
			while(matcher.find()) {
				String text = matcher.group(1);
				String replacement = "<font color='#ff7376'>" + text + "</font>";
				matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
			}
			// appendTail adds the text after the last match, or the whole title when nothing
			// matched.
			matcher.appendTail(sb);
			
			holder.titleText.setText(Html.fromHtml(sb.toString()));
		} else {
			holder.titleText.setText(item.getTitle());
		}
		
		holder.ageText
				.setText("适宜年龄 " + item.getAgeMin() + "-" + item.getAgeMax() + "岁");
		holder.districtText.setText(item.getDistrict());
		Float distance = item.getDistance();
		if (distance == null) {
			holder.distanceText.setVisibility(View.GONE);
		} else {
			holder.distanceText.setVisibility(View.VISIBLE);
			// Rounded half up to one decimal place, so 3.14159 shows as "距你3.1km"; a null distance
			// hides the view instead.
			holder.distanceText
					.setText("距你" + new BigDecimal(distance.floatValue()).setScale(1, BigDecimal.ROUND_HALF_UP)
							+ "km");
		}

		return convertView;
	}

	private class ProductListViewHolder {
		private ImageView featureIcon;
		private TextView deadlineText;
		private ImageView coverImage;
		private TextView titleText;
		private TextView ageText;
		private TextView priceText;
		private TextView priceOriginalText;
		private TextView districtText;
		private TextView distanceText;
	}
}
