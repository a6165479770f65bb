/*
 * Shows the cover product list for the current city as a pull-to-refresh list with paging, along
 * with a top bar that opens search, the filter screen, the city picker and the vendor entry
 * screen. Every load goes through loadProducts, which builds a JSON request for 20 items starting
 * either at the first item or at the current item count, then posts it.
 * ProductListFragmentCallback then fills or appends to the adapter. Picking a city empties the
 * list and reloads it for the new city.
 */
package com.zenbetec.zfengche.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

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

public class ProductListFragment extends BaseListFragment implements View.OnClickListener, AbsListView.OnScrollListener, AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {
	/**
	 * Request code for the city picker; onActivityResult acts only on results that carry this
	 * code.
	 */
	private final int requestCode = 1345;
	ProductListAdapter adapter;
	PtrListView listView;
	/**
	 * The most recent request, kept so that the next load can cancel it before replacing it.
	 */
	private JsonResponseHandler<ProductListContentInfo> request;
	private View topView;
	private TextView filterView;
	private TextView cityView;
	private TextView enterView;
	private View searchView;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_list, container, false);
		bindViews(view);

		topView = view.findViewById(R.id.product_list_view_top);
		searchView = view.findViewById(R.id.product_list_view_search);
		filterView = (TextView) view.findViewById(R.id.product_list_tv_filter);
		cityView = (TextView) view.findViewById(R.id.product_list_tv_city);
		enterView = (TextView) view.findViewById(R.id.product_list_tv_enter);

		listView = (PtrListView) view.findViewById(R.id.lv_common);
		// Hidden until data arrives; the callback makes it visible once the adapter holds items.
		listView.setVisibility(View.GONE);
		adapter = new ProductListAdapter(getActivity(),false);
		listView.setAdapter(adapter);
		listView.setBackgroundColor(Color.WHITE);

		cityView.setText(App.cityName);

		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		searchView.setOnClickListener(this);
		filterView.setOnClickListener(this);
		cityView.setOnClickListener(this);
		enterView.setOnClickListener(this);
		listView.setOnScrollListener(this);

		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load waits until the activity exists, because loadProducts passes
		// getActivity() to the callback as its context.
		showLoading();
		loadProducts(0);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
		// Clicked positions count header rows, so the header count is subtracted to get the
		// adapter index; with one header, position 3 maps to item 2.
		intent.putExtra("product_id", adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount()).getId());
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.product_list_view_search:
				startActivity(new Intent(getActivity(), ProductSearchActivity.class));
				break;
			case R.id.product_list_tv_filter:
				startActivity(new Intent(getActivity(), ProductFilterActivity.class));
				break;
			case R.id.product_list_tv_city:
				// Started for a result so that a city change can be picked up in onActivityResult.
				startActivityForResult(new Intent(getActivity(), CityActivity.class), requestCode);
				break;
			case R.id.product_list_tv_enter:
				startActivity(new Intent(getActivity(), VendorEnterActivity.class));
				break;
		}
	}

	@Override
	public void onRefresh() {
		loadProducts(0);
	}

	@Override
	public void onLoadMore() {
		loadProducts(1);
	}

	// loadType 0 reloads from the first item, anything else appends the next page
	private void loadProducts(int loadType) {
		JsonObject jsonParams = new JsonObject();
		jsonParams.addProperty("userId", App.getCurrentUserId());
		jsonParams.addProperty("cityId", App.cityId);
		jsonParams.addProperty("size", 20);
		jsonParams.addProperty("sortType", 0);
		if (loadType == 0) {
			jsonParams.addProperty("start", 0);
		} else {
			// Offset paging: with 40 items already shown, the next request asks for start 40 and
			// size 20.
			jsonParams.addProperty("start", adapter.getCount());
		}

		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(jsonParams));
		// The earlier request is cancelled before its handler is replaced, so the field always
		// holds the latest load.
		if (request != null) {
			request.cancel();
		}
		// loadType is passed on to the callback, which clears the adapter before adding items only
		// when it is 0.
		request = new ProductListFragmentCallback(this, getActivity(), ProductListContentInfo.class, loadType);
		ApiClient.getInstance().postJson("/product/getCoverProductList", info, request);
	}

	@Override
	public void onRetry() {
		showLoading();
		loadProducts(0);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a confirmed pick from the city picker resets the list; a cancelled pick keeps the
		// current items.
		if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
			adapter.clear();
			adapter.notifyDataSetChanged();
			listView.setVisibility(View.GONE);
			cityView.setText(App.cityName);
			showLoading();
			loadProducts(0);
		}
	}

}
