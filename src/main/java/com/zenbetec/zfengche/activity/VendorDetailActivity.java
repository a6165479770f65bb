/*
 * Shows one vendor's details in a ListView. Its header holds the cover, name, contact rows and a
 * two-tab switch, and its footer lists either related vendors or products. loadData fetches the
 * vendor by vendorId through VendorDetailCallback, or reuses a vendor restored from saved state
 * and calls bindVendor. bindVendor fills the header and checks the first tab, and onCheckedChanged
 * then rebuilds the footer and list adapter and slides the tab underline. The pending request
 * callback is kept so onDestroy can cancel it.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import app.adapter.VendorContentAdapter;
import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ProductDetail;
import com.zenbetec.zfengche.entry.Vendor;
import com.zenbetec.zfengche.entry.VendorDetailContentInfo;
import com.zenbetec.zfengche.entry.VendorDetailRequest;
import com.zenbetec.zfengche.http.ApiClient;
import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.NumberFormatter;
import app.util.TimeUtils;

import java.util.List;

public class VendorDetailActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	private String vendorId;

	/**
	 * Package-private; null on a fresh start until assigned, and read by the tab, dial and map
	 * handlers, which assume it is set.
	 */
	Vendor vendor;

	private ListView listView;
	private ImageView coverView;
	private RadioGroup tabGroup;

	private TextView nameText;
	private TextView descriptionText;
	private TextView businessHoursText;
	private TextView telOperateText;
	private TextView telText;
	private TextView addressOperateText;
	private TextView addressText;

	private View footerView;
	private TextView footerTab;
	private LinearLayout footerItems;

	private View lineView;
	private View contentView;

	/**
	 * Horizontal distance, in pixels, the tab underline moves per tab index.
	 */
	private int tabWidth;
	/**
	 * Tab index where the underline currently sits; it is the start of the next slide animation.
	 */
	private int currentTab;

	private VendorContentAdapter adapter;

	/** 商户详情请求，关闭页面时取消 */
	private VendorDetailCallback detailCallback;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vendor_detail);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the vendor lets a recreated screen skip the network request in loadData.
		outState.putSerializable("vendor", vendor);
		outState.putString("vendorId", vendorId);
	}

	@Override
	protected void onDestroy() {
		// Cancels a detail request that may still be pending, before the base class tears down.
		if (detailCallback != null) {
			detailCallback.cancel();
		}
		super.onDestroy();
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			this.vendorId = intent.getStringExtra("vendorId");
		} else {
			vendor = (Vendor) savedInstanceState.getSerializable("vendor");
			vendorId = savedInstanceState.getString("vendorId");
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("商户介绍");

		listView = (ListView) findViewById(R.id.vendor_detail_lv_vendor);
		// Stays hidden until bindVendor has filled the header.
		listView.setVisibility(View.GONE);
		View headerView = LayoutInflater.from(activity).inflate(
				R.layout.vendor_detail_header, listView, false);

		coverView = (ImageView) headerView
				.findViewById(R.id.vendor_detail_iv_cover);
		tabGroup = (RadioGroup) headerView.findViewById(R.id.tab_rg_tab);
		lineView = headerView.findViewById(R.id.user_home_view_line);
		contentView = headerView.findViewById(R.id.vendor_detail_view_content);
		nameText = (TextView) headerView.findViewById(R.id.vendor_detail_tv_name);
		descriptionText = (TextView) headerView
				.findViewById(R.id.vendor_detail_tv_description);
		businessHoursText = (TextView) headerView
				.findViewById(R.id.vendor_detail_tv_business_hours);
		telOperateText = (TextView) headerView
				.findViewById(R.id.vendor_detail_tv_tel_operate);
		telText = (TextView) headerView.findViewById(R.id.vendor_detail_tv_tel_);
		addressOperateText = (TextView) headerView
				.findViewById(R.id.vendor_detail_tv_address_operate);
		addressText = (TextView) headerView
				.findViewById(R.id.vendor_detail_tv_address);

		// Keeps the cover at a 360:195 width-to-height ratio, e.g. 1080px wide gives 585px high.
		int height = DisplayUtils.getScreenWidth(activity) * 195 / 360;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) coverView.getLayoutParams();
		lp.height = height;

		lp = (LinearLayout.LayoutParams) lineView.getLayoutParams();

		// Centres the underline in the first tab: each tab is half of the screen minus a 0.5dp
		// divider, and half of that width minus half of 21dp gives the margin. At density 2 on a
		// 1080px screen: 1079/2=539, /2=269, minus 42/2=21, so 248px (integer division).
		lp.leftMargin = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dipToPx(
				activity, 0.5f))
				/ 2
				/ 2
				- DisplayUtils.dipToPx(activity, 21) / 2;
		// Half of the screen minus the divider, plus the divider itself: with the same numbers
		// 1079/2+1 = 540px per tab step.
		tabWidth = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dipToPx(activity,
				0.5f))
				/ 2 + DisplayUtils.dipToPx(activity, 0.5f);

		// Header and footer are added as non-selectable rows before any adapter is set.
		listView.addHeaderView(headerView, null, false);

		footerView = LayoutInflater.from(activity).inflate(
				R.layout.vendor_footer, listView, false);

		footerTab = (TextView) footerView
				.findViewById(R.id.vendor_footer_tv_footer_tab);
		footerItems = (LinearLayout) footerView
				.findViewById(R.id.vendor_footer_ll_footer_item);

		listView.addFooterView(footerView, null, false);

		listView.setDivider(null);

		tabGroup.setOnCheckedChangeListener(this);
		telOperateText.setOnClickListener(this);
		addressOperateText.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		super.loadData();
		// A vendor restored from saved state is bound directly; otherwise it is fetched by
		// vendorId.
		if (vendor == null) {
			loadVendorDetail();
		} else {
			bindVendor();
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Stays 0 if the checked id matches neither tab, which sends the underline back to the
		// first position.
		int index = 0;
		switch (checkedId) {
		case R.id.tab_rb_tab0:
			index = 0;
			nameText.setGravity(Gravity.START);
			descriptionText.setVisibility(View.VISIBLE);
			contentView.setVisibility(View.GONE);
			footerTab.setText("猜你喜欢");

			// Footer rows are rebuilt from scratch on every tab switch, so switching back and
			// forth never duplicates them.
			footerItems.removeAllViews();

			List<Vendor> relativeVendors = vendor.getRelativeVendor();

			if (relativeVendors != null && !relativeVendors.isEmpty()) {
				footerView.setVisibility(View.VISIBLE);
				View itemView;
				ImageView coverView;
				TextView descriptionText;
				TextView addrText;
				// The loop variable shadows the vendor field, and the locals coverView and
				// descriptionText shadow header fields, so inside the loop they refer to the
				// related vendor's footer item, not the header.
				for (final Vendor vendor : relativeVendors) {
					itemView = LayoutInflater.from(activity).inflate(
							R.layout.item_vendor_footer_vendor, footerItems,
							false);
					coverView = (ImageView) itemView
							.findViewById(R.id.vendor_footer_item0_iv_cover);
					descriptionText = (TextView) itemView
							.findViewById(R.id.vendor_footer_item0_tv_description);
					addrText = (TextView) itemView
							.findViewById(R.id.vendor_footer_item0_tv_addr);
					
					FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverView.getLayoutParams();
					// Footer covers keep a 360:200 width-to-height ratio relative to the screen
					// width.
					params.height = 200 * DisplayUtils.getScreenWidth(activity) / 360;
					
					ImageLoader.display(vendor.getAvatar(), "?imageView2/2/w/600",
							 coverView,R.drawable.default_960x320);
					descriptionText.setText(vendor.getDescription());
					addrText.setText(vendor.getAddress());

					footerItems.addView(itemView);
					itemView.setOnClickListener(new VendorClickListener(this, vendor));
				}
			} else {
				footerView.setVisibility(View.GONE);
			}
			// The first tab lists the vendor's content through a new adapter; the second tab
			// clears the adapter, leaving only the header and footer.
			adapter=new VendorContentAdapter(activity, vendor.getVendorContentList());
			listView.setAdapter(adapter);
			break;
		case R.id.tab_rb_tab1:
			listView.setAdapter(null);
			index = 1;
			nameText.setGravity(Gravity.CENTER);
			descriptionText.setVisibility(View.GONE);
			contentView.setVisibility(View.VISIBLE);
			footerTab.setText("活动体验");

			footerItems.removeAllViews();

			List<ProductDetail> products = vendor.getProducts();

			if (products != null && !products.isEmpty()) {
				footerView.setVisibility(View.VISIBLE);
				View itemView;
				ImageView coverView;
				TextView titleText;
				TextView priceText;
				TextView priceOriginalText;
				TextView timeText;
				for (final ProductDetail product : products) {
					itemView = LayoutInflater.from(activity).inflate(
							R.layout.item_vendor_footer_product, footerItems,
							false);
					coverView = (ImageView) itemView
							.findViewById(R.id.vendor_footer_item1_iv_cover);
					titleText = (TextView) itemView
							.findViewById(R.id.vendor_footer_item1_tv_title);
					priceText = (TextView) itemView
							.findViewById(R.id.vendor_footer_item1_tv_price);
					priceOriginalText = (TextView) itemView
							.findViewById(R.id.vendor_footer_item1_tv_price_original);
					timeText = (TextView) itemView
							.findViewById(R.id.vendor_footer_item1_tv_price_time);
					
					// The first call replaces all paint flags with strike-through plus anti-alias;
					// the second ORs strike-through in again, so the original price is drawn
					// struck through.
					priceOriginalText.getPaint().setFlags(
							Paint.STRIKE_THRU_TEXT_FLAG
									| Paint.ANTI_ALIAS_FLAG);
					priceOriginalText.getPaint().setFlags(
							priceOriginalText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
					
					ImageLoader.display(product.getCover(), "?imageView2/2/w/200",
							 coverView,R.drawable.default_250x250);
					titleText.setText(product.getTitle());
					// A missing or zero original price hides the struck-through price. In both
					// branches a zero current price shows the free label; otherwise the price is
					// formatted after a yen sign.
					if (product.getPriceOriginal() == null
							|| product.getPriceOriginal() == 0) {
						if (product.getPrice() == 0) {
							priceText.setText(" 免费");
						} else {
							priceText.setText("¥" + NumberFormatter.formatNumber(product.getPrice()));
						}
						priceOriginalText.setVisibility(View.GONE);
					} else {
						if (product.getPrice() == 0) {
							priceText.setText(" 免费");
						} else {
							priceText.setText("¥" + NumberFormatter.formatNumber(product.getPrice()));
						}
						priceOriginalText.setVisibility(View.VISIBLE);
						priceOriginalText.setText("¥" + NumberFormatter.formatNumber(product.getPriceOriginal()));
					}
					timeText.setText("活动时间： "
							+ TimeUtils.formatDateRange(product.getActivityTime(), product.getActivityTimeEnd()));

					footerItems.addView(itemView);
					itemView.setOnClickListener(new ProductClickListener(this, product));
				}
			} else {
				footerView.setVisibility(View.GONE);
			}
			break;
		}
		// Slides from currentTab*tabWidth to index*tabWidth over 200 ms and keeps the end
		// position; going from tab 0 to tab 1 with a 540px step moves it from 0 to 540.
		Animation animation = new TranslateAnimation(currentTab * tabWidth,
				index * tabWidth, 0, 0);
		currentTab = index;
		animation.setFillAfter(true);

		/* 设置动画的执行时间 */
		animation.setDuration(200);
		lineView.startAnimation(animation);
	}

	private void loadVendorDetail() {
		// The vendor id is serialized with Gson into the common request's data; the callback is
		// kept in a field for cancellation.
		VendorDetailRequest request = new VendorDetailRequest();
		request.setVendorId(vendorId);

		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(request));

		detailCallback = new VendorDetailCallback(this, activity,
				VendorDetailContentInfo.class);
		ApiClient.getInstance().postJson("/vendor/getVendorWithContent", info,
				detailCallback);
	}

	/**
	 * Expects vendor to be non-null and the views from initViews to exist; checking the first tab
	 * triggers onCheckedChanged, which builds the footer and adapter before the list is made
	 * visible.
	 */
	final void bindVendor() {
		
		ImageLoader.display(vendor.getAvatar(), "?imageView2/2/w/600",
				 coverView,R.drawable.default_960x640);
		
		nameText.setText(vendor.getName());
		descriptionText.setText(vendor.getDescription());
		businessHoursText.setText(vendor.getBusinessHours());
		telText.setText(vendor.getTel());
		addressText.setText(vendor.getAddress());
		tabGroup.check(R.id.tab_rb_tab0);
		listView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.vendor_detail_tv_tel_operate:
			dialVendorTel();
			break;
		case R.id.vendor_detail_tv_address_operate:
			openVendorMap();
			break;
		default:
			break;
		}
	}

	private void dialVendorTel() {
		// ACTION_DIAL opens the dialer with the vendor's number filled in, without placing the
		// call.
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
				+ vendor.getTel()));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private void openVendorMap() {
		// Passes the vendor's address and coordinates to MapActivity as extras.
		Intent intent = new Intent(activity, MapActivity.class);
		intent.putExtra("address", vendor.getAddress());
		intent.putExtra("lat", vendor.getLat());
		intent.putExtra("lng", vendor.getLng());
		startActivity(intent);
	}

}
