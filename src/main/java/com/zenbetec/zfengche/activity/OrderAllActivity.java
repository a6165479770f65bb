/*
 * Lists the current user's orders 20 at a time with pull-to-refresh and load-more, and opens an
 * order's detail screen on tap. loadInitialData, loadData and onRefresh each fetch the first page,
 * and onLoadMore fetches from the adapter's current count. Every load posts a JSON body to the
 * order list endpoint with a new callback built with the page type. No earlier request is
 * cancelled when a new one starts.
 */
package com.zenbetec.zfengche.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.OrderItemContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.PtrListView;

import app.adapter.OrderAdapter;

public class OrderAllActivity extends BaseListActivity
implements AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {
	PtrListView listView;
	OrderAdapter adapter;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_listview);
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("所有订单");
		listView = (PtrListView) findViewById(R.id.lv_common);
		listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.divider2));
		adapter = new OrderAdapter(activity, loadingView);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void loadInitialData() {
		super.loadInitialData();
		showLoadingIndicator();
		loadOrders(0);
	}

	@Override
	public void loadData() {
		showLoadingIndicator();
		loadOrders(0);
	}

	/**
	 * Type 0 asks for start 0 and any other value asks for the next page; with 40 orders shown, a
	 * load-more sends start 40, size 20.
	 */
	public void loadOrders(final int type)
	{
		JsonObject params = new JsonObject();
		params.addProperty("userId", App.getCurrentUserId());
		params.addProperty("size", 20);
		if(type ==0)
			params.addProperty("start", 0);
		else
			params.addProperty("start", adapter.getCount());
		CommonConditionInfo condition = new CommonConditionInfo();
		condition.setData(new GsonBuilder().create().toJson(params));
		ApiClient.getInstance().postJson("/order/list", condition, new AllOrderListCallback(this, activity, OrderItemContentInfo.class, type));
	}

	/**
	 *  下拉刷新
	 */
	@Override
	public void onRefresh() {
		loadOrders(0);
	}

	/**
	 *  翻页，加载更多
	 */
	@Override
	public void onLoadMore() {
		loadOrders(1);
	}

	/**
	 *  点击订单条目，跳到详情页
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		// The header count is removed from the tapped position before the lookup, and only the
		// order number goes to the detail screen.
		intent.putExtra("orderNo", adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount()).getOrderNo());
		startActivity(intent);
	}
}
