/*
 * Fills the product detail screen from the detail response. It stores the detail on the activity,
 * closes the screen when the product is missing, and then renders reminders, circle tags, deadline
 * text, badges, price, vendor, join button and the content list, passing the remaining time to the
 * activity's package and join-rule methods. On failure a network error appears only while the
 * content list is still hidden, and when the request ends the pull-to-refresh state and loading
 * indicator are cleared.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.ProductDetailAdapter;
import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.NumberFormatter;
import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Circle;
import com.zenbetec.zfengche.entry.ProductDetailContentInfo;
import com.zenbetec.zfengche.entry.ProductReminder;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import java.util.List;

class ProductDetailCallback extends JsonResponseHandler<ProductDetailContentInfo> {
	final ProductDetailActivity activity;

	ProductDetailCallback(final ProductDetailActivity activity, Context context, Class jsonType) {
		super(context, jsonType);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onSuccess(ProductDetailContentInfo productDetailContentInfo) {

		activity.productDetail = productDetailContentInfo.getData();
		// A null detail or one with an empty id counts as a removed product, and the screen closes
		// before any view is changed.
		if (activity.productDetail == null || StringUtils.isEmpty(activity.productDetail.getId())) {
			ToastUtils.showShort("活动已不存在");
			activity.finish();
			return;
		}

		// Old reminder rows are cleared first so a repeated load does not duplicate them; the
		// reminders come from the activity, not from this response.
		activity.payReminderLayout.removeAllViews();
		if (activity.reminders != null && !activity.reminders.isEmpty()) {
			activity.payReminderView.setVisibility(View.VISIBLE);
			for (ProductReminder reminder : activity.reminders) {
				// Each row is inflated against the container without attaching it, so it gets the
				// container's layout params, and it is added explicitly below.
				View reminderItemLayout = activity.getLayoutInflater()
						.inflate(R.layout.item_product_detail_reminder,
								activity.payReminderLayout, false);
				TextView title = (TextView) reminderItemLayout
						.findViewById(R.id.product_detail_reminder_item_tv_title);
				TextView content = (TextView) reminderItemLayout
						.findViewById(R.id.product_detail_reminder_item_tv_content);
				title.setText(reminder.getTitle());
				content.setText(reminder.getContent());
				activity.payReminderLayout.addView(reminderItemLayout);
			}
		} else {
			activity.payReminderView.setVisibility(View.GONE);
		}

		//收藏和分享
		activity.favoriteImage.setVisibility(View.VISIBLE);
		activity.shareImage.setVisibility(View.VISIBLE);
		//底部导航栏
		activity.bottomLayout.setVisibility(View.VISIBLE);
		if (activity.productDetail.isHasFavorited()) {
			activity.favoriteImage.setImageResource(R.drawable.articles_details_save_already_icon);
		} else {
			activity.favoriteImage.setImageResource(R.drawable.articles_details_save_icon);
		}
		String imageUrl = activity.productDetail.getBackground();
		ImageLoader.display(imageUrl, "?imageView2/2/w/600", activity.coverImage, R.drawable.default_960x640);

		// Type 1 gets the limited-time badge; the same type also selects the group-buy badge
		// further down.
		if (activity.productDetail.getType() == 1) {
			activity.featureImage.setImageResource(R.drawable.activity_detail_limited_time);
			activity.featureImage.setVisibility(View.VISIBLE);
		} else {
			activity.featureImage.setVisibility(View.GONE);
		}

		List<Circle> hotCircles = activity.productDetail.getCircles();
		activity.circlesLayout.removeAllViews();
		// Circle tags are rebuilt on each load from the detail's circle list, which is iterated
		// directly and so has to be non-null.
		for (Circle hotCircle : hotCircles) {
			TextView circleText = new TextView(activity.activity);
			circleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			circleText.setTextColor(Color.WHITE);
			circleText.setBackgroundResource(R.drawable.product_detail_circle_bg);
			circleText.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
			// The TextView is added before its params are read, because addView without params
			// gives the child default LinearLayout.LayoutParams; before that getLayoutParams
			// returns null.
			activity.circlesLayout.addView(circleText);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) circleText.getLayoutParams();
			// The 11 dp left margin and 14 dp height are converted to pixels for the screen
			// density.
			params.leftMargin = DisplayUtils.dipToPx(activity.activity, 11);
			params.height = DisplayUtils.dipToPx(activity.activity, 14);
			circleText.setText(hotCircle.getName());
		}

		activity.titleText.setText(activity.productDetail.getTitle());

		// Milliseconds left until the deadline; the same value drives the deadline text, the
		// package display and whether joining is allowed.
		long millis = TimeUtils.remainingMillis(activity.productDetail.getDeadlineTime());

		// With a positive quota, sold out wins over every time state: amount 10 with 10 sold shows
		// sold out even days before the deadline. Without a quota only the time checks below
		// apply.
		if (activity.productDetail.getAmount() != null && activity.productDetail.getAmount() > 0) {
			if (activity.productDetail.getAmount() - activity.productDetail.getAmountSold() <= 0) {
				//报名/团购结束，时间倒计时显示为“已售罄
				activity.deadlineTimeText.setText("已售罄");
			} else if (millis <= 0) {
				//最高层逻辑显示
				activity.deadlineTimeText.setText("报名已结束");
			} else if (millis < 60000L) {
				activity.deadlineTimeText.setText("报名即将结束");
			} else if (millis < 432000000L) {
				// Between one minute (60000 ms) and 432000000 ms, which is five days, the
				// remaining time is formatted; two days left shows the remainder, while six days
				// left falls through to the deadline's month and day.
				activity.deadlineTimeText
						.setText("仅剩" + TimeUtils.formatRemaining(millis));
			} else {
				activity.deadlineTimeText.setText("报名截止 "
						+ TimeUtils.formatChineseMonthDay(TimeUtils
						.parseDateTime(activity.productDetail
								.getDeadlineTime())));
			}
		} else {
			// Same time ladder as above for products without a positive quota, so this branch
			// never shows sold out.
			if (millis <= 0) {
				//最高层逻辑显示
				activity.deadlineTimeText.setText("报名已结束");
			} else if (millis < 60000L) {
				activity.deadlineTimeText.setText("报名即将结束");
			} else if (millis < 432000000L) {
				activity.deadlineTimeText.setText("仅剩" + TimeUtils.formatRemaining(millis));
			} else {
				activity.deadlineTimeText.setText("报名截止 "
						+ TimeUtils.formatChineseMonthDay(TimeUtils
						.parseDateTime(activity.productDetail
								.getDeadlineTime())));
			}

		}


		// Type 1 shows group status: open once sold reaches the minimum, e.g. minimum 5 with 5
		// sold, otherwise still needing buyers. Other types show the appointment badge only when
		// appointment is 1, and no badge otherwise.
		if (activity.productDetail.getType() == 1) {
			activity.appointmentText.setVisibility(View.VISIBLE);
			if (activity.productDetail.getAmountMin() <= activity.productDetail.getAmountSold()) {
				//开团
				activity.appointmentText.setText("已开团");
				activity.appointmentText.setBackgroundColor(Color.parseColor("#5292DA"));
			} else {
				//成团
				activity.appointmentText.setText("需成团");
				activity.appointmentText.setBackgroundColor(Color.parseColor("#FB962A"));
			}
		} else if (activity.productDetail.getAppointment() == 1) {
			//需预约
			activity.appointmentText.setVisibility(View.VISIBLE);
			activity.appointmentText.setText("需预约");
			activity.appointmentText.setBackgroundColor(Color.parseColor("#FB962A"));
		} else {
			activity.appointmentText.setVisibility(View.GONE);
		}

		// One price is shown when there is no maximum or it equals the price; otherwise the price
		// is shown as a starting price with a grey suffix rendered through Html.fromHtml.
		if (activity.productDetail.getPriceMax() == null || activity.productDetail.getPrice() == activity.productDetail.getPriceMax().floatValue()) {
			activity.priceText.setText("¥" + NumberFormatter.formatNumber(activity.productDetail.getPrice()));
		} else {
			activity.priceText.setText(Html.fromHtml("¥"
					+ NumberFormatter.formatNumber(activity.productDetail.getPrice())
					+ "<font color='#888585'> 起</font>"));
		}
		activity.vendorNameText.setText(activity.productDetail.getVendor().getName());

		// An empty vendor description falls back to a fixed organiser label.
		if (StringUtils.isEmpty(activity.productDetail.getVendor().getDescription())) {
			activity.vendorDescriptionText.setText("组织方");
		} else {
			activity.vendorDescriptionText.setText(activity.productDetail.getVendor().getDescription());
		}
		activity.showProductTexts();
		activity.addressText.setText(activity.productDetail.getAddress());
		// The reason section is hidden when the description is empty.
		if (StringUtils.isEmpty(activity.productDetail.getDescription())) {
			activity.reasonView.setVisibility(View.GONE);
		} else {
			activity.reasonView.setVisibility(View.VISIBLE);
			activity.reasonText.setText(activity.productDetail.getDescription());
		}
		activity.showCustomers();
		activity.showPackages(millis);

		// App.getUserInfo is checked first, so a user who is not logged in always gets the sign-up
		// branch; only a matching vendor id turns the button into order management.
		if (App.getUserInfo() != null && activity.productDetail.getVendor().getId().equals(App.getUserInfo().getVendorId())) {
			activity.joinButton.setBackgroundColor(Color.parseColor("#ff7376"));
			activity.joinButton.setText("订单管理");
		} else {
			activity.joinButton.setText("我要报名");
			// The sign-up text is fixed; canJoin with the remaining time only decides between the
			// active and the grey colour.
			if (activity.canJoin(millis)) {
				activity.joinButton.setBackgroundColor(Color.parseColor("#ff7376"));
			} else {
				activity.joinButton.setBackgroundColor(Color.parseColor("#666666"));
			}
		}

		// A new adapter is built on each load from the detail's content list, replacing the
		// previous one.
		activity.adapter = new ProductDetailAdapter(activity.activity, activity.productDetail.getContentList());
		activity.listView.setAdapter(activity.adapter);
		// Showing the list also means later failures in showToast no longer raise the network
		// error, since that check looks for a hidden list.
		if (activity.listView.getVisibility() == View.GONE) {
			activity.listView.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.listView.onRefreshComplete();
		activity.hideLoadingIndicator();
	}

	@Override
	public void showToast(String msg) {
		super.showToast(msg);
		// The network error appears only while nothing has been shown yet; once a detail is
		// rendered, a failure gets just the toast.
		if (activity.listView.getVisibility() == View.GONE) {
			activity.showNetworkError();
		}
	}
}
