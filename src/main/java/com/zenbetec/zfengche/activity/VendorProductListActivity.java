/*
 * Shows one merchant's products in a pull-to-refresh list, 20 per page. The vendor id and name
 * come from the intent or from saved state. Every load posts a JSON query to /vendor/productList
 * through a VendorProductListCallback. Refresh starts at 0 and load-more starts at the adapter's
 * count; a tap opens ProductDetailActivity and the title's right button opens
 * VendorDetailActivity.
 */
package com.zenbetec.zfengche.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ProductListContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

import app.adapter.ProductListAdapter;
import app.util.DisplayUtils;

public class VendorProductListActivity extends BaseListActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener,
		PtrListView.OnRefreshListener {

	ProductListAdapter adapter; // 列表适配器
	PtrListView listView; // 列表视图

	private String vendorId; // 商户ID
	private String vendorName; // 商户名称
	/**
	 * Keeps the current request's callback so that the next load can cancel it before issuing a
	 * new one.
	 */
	private JsonResponseHandler<ProductListContentInfo> productCallback;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_listview);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Both values are saved so initData can restore them after recreation instead of reading
		// the intent again.
		outState.putString("vendorId", vendorId);
		outState.putString("vendorName", vendorName);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// A null bundle means a fresh launch, so the values come from the launching intent's
		// vendorId and vendorName extras.
		if (savedInstanceState == null) {
			vendorId = getIntent().getStringExtra("vendorId");
			vendorName = getIntent().getStringExtra("vendorName");
		} else {
			vendorId = savedInstanceState.getString("vendorId");
			vendorName = savedInstanceState.getString("vendorName");
		}
	}

	@Override
	public void initViews() {
		super.initViews();
		// initData must already have run, otherwise the title is set from a null vendorName.
		setTitle(vendorName);
		rightView.setVisibility(View.VISIBLE);
		rightView.setText("商户介绍");

		listView = (PtrListView) findViewById(R.id.lv_common);
		listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.getRefreshableView().setDividerHeight(
				DisplayUtils.dipToPx(activity, 10.0F));
		// The list starts hidden, and nothing in this class makes it visible again.
		listView.setVisibility(View.GONE);
		adapter = new ProductListAdapter(activity, false);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		rightView.setOnClickListener(this);
	}

	@Override
	public void loadInitialData() {
		super.loadInitialData();
		showLoadingIndicator();
		loadProducts(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent i = new Intent(activity, ProductDetailActivity.class);
		// List positions include header views, so the header count is subtracted. For example,
		// with one header, tapping position 3 opens adapter item 2.
		i.putExtra("product_id", adapter.getItem(position
				- listView.getRefreshableView().getHeaderViewsCount()).getId());
		startActivity(i);
	}

	@Override
	public void loadData() {
		// loadData, onRefresh and loadInitialData all restart from page 0; only onLoadMore
		// appends.
		loadProducts(0);
	}

	@Override
	public void onRefresh() {
		loadProducts(0);
	}

	@Override
	public void onLoadMore() {
		loadProducts(1);
	}

	/***
	 * 加载商户商品
	 * 
	 * @param pageType
	 *            0,刷新；1，加载更多
	 */
	private void loadProducts(int pageType) {
		JsonObject json = new JsonObject();
		json.addProperty("userId", App.getCurrentUserId());
		json.addProperty("vendorId", vendorId);
		// The page size is fixed at 20, matching the short-page test used by the list callbacks.
		json.addProperty("size", 20);
		if (pageType == 0) {
			json.addProperty("start", 0);
		} else {
			// Load-more continues after the rows already shown. For example, 40 loaded rows
			// request start 40 with size 20.
			json.addProperty("start", adapter.getCount());
		}

		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(json));

		// 发送请求
		if (productCallback != null) {
			productCallback.cancel();
		}
		productCallback = new VendorProductListCallback(this, activity,
				ProductListContentInfo.class, pageType);
		ApiClient.getInstance().postJson("/vendor/productList", info,
				productCallback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 商户信息
		case R.id.title_tv_right:
			Intent i = new Intent(activity, VendorDetailActivity.class);
			// The detail screen receives the same vendorId that this list was opened with.
			i.putExtra("vendorId", vendorId);
			startActivity(i);
			break;
		}
	}
}
