package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.OrderCountContentInfo;
import com.zenbetec.zfengche.entry.ProductPackage;
import com.zenbetec.zfengche.entry.ProductPackageContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.TabLineView;

import app.adapter.ComboboxAdapter;
import app.adapter.FragmentListAdapter;

import java.util.List;

public class OrderManageActivity extends BaseActivity implements View.OnClickListener {
	ProgressBar loadingBar;
	private TextView rightTitleView;
	TabLineView tabLine;
	ViewPager viewPager;
	private TextView searchView;
	String[] tabTitles = new String[] { "所有订单", "未使用", "已使用" };
	String productId;
	List<ProductPackage> productPackages;
	ProductPackage selectedPackage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_manage);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("productId", productId);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			productId = getIntent().getStringExtra("productId");
		} else {
			productId = savedInstanceState.getString("productId");
		}
	}

	@Override
	public void initViews() {
		loadingBar = (ProgressBar) findViewById(R.id.title_pb_loading);
		rightTitleView = (TextView) findViewById(R.id.title_tv_right);
		tabLine = (TabLineView) findViewById(R.id.tab_tl_tab);
		viewPager = (ViewPager) findViewById(R.id.tab_pager_tab);
		searchView = (TextView) findViewById(R.id.order_manage_tv_search);
		viewPager.setOffscreenPageLimit(2);
		FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
		adapter.addFragment(VendorOrderListFragment.newInstance(0, productId, null));
		adapter.addFragment(VendorOrderListFragment.newInstance(1, productId, null));
		adapter.addFragment(VendorOrderListFragment.newInstance(2, productId, null));
		viewPager.setAdapter(adapter);
		tabLine.setup(tabTitles, 0, viewPager);
		titleView.setVisibility(View.GONE);
		searchView.setOnClickListener(this);
		titleView.setOnClickListener(this);
		rightTitleView.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		super.loadData();
		loadPackages();
		loadOrderCount();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_tv_title: {
			showPackageDialog();
			break;
		}

		case R.id.title_tv_right: {
			openTicketInput();
			break;
		}

		case R.id.order_manage_tv_search: {
			openSearch();
			break;
		}
		}
	}

	private void loadPackages() {
		JsonObject params = new JsonObject();
		params.addProperty("userId", App.getCurrentUserId());
		params.addProperty("productId", productId);
		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(params));
		ApiClient.getInstance().postJson("/product/getProductPackages", info,
				new OrderPackageListCallback(this, activity, ProductPackageContentInfo.class));
	}

	private void showPackageDialog() {
		if (productPackages == null) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_combobox, null);
		TextView titleView = (TextView) view.findViewById(R.id.combobox_dialog_tv_title);
		titleView.setVisibility(View.GONE);
		ListView listView = (ListView) view.findViewById(R.id.combobox_dialog_lv_combobox);
		builder.setView(view);
		final AlertDialog dialog = builder.create();
		listView.setAdapter(new ComboboxAdapter(activity, productPackages));
		listView.setOnItemClickListener(new PackageSelectListener(this, dialog));
		dialog.show();
	}

	final void loadOrderCount() {
		JsonObject params = new JsonObject();
		params.addProperty("userId", App.getCurrentUserId());
		params.addProperty("vendorId", App.getUserInfo().getVendorId());
		params.addProperty("productId", productId);
		if (selectedPackage != null) {
			params.addProperty("packageId", selectedPackage.getId());
		}
		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(params));
		ApiClient.getInstance().postJson("/vendor/orderCount", info,
				new OrderCountCallback(this, activity, OrderCountContentInfo.class));
	}

	private void openSearch() {
		Intent intent = new Intent(activity, OrderManageSearchActivity.class);
		intent.putExtra("productId", productId);
		startActivity(intent);
	}

	private void openTicketInput() {
		Intent intent = new Intent(activity, InputTicketActivity.class);
		intent.putExtra("productId", productId);
		startActivity(intent);
	}
}
