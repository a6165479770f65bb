/*
 * Shows the product results for one search keyword as a pull-to-refresh list with paging, and is
 * meant to be hosted in a pager. The keyword and an isFirst flag arrive through the arguments set
 * by newInstance. A fragment marked first waits to load until setUserVisibleHint reports it
 * visible, while the others load as soon as their activity is created. Every load goes through
 * loadSearchResults, which posts a 20-item page request and lets SearchResultCallback fill the
 * adapter.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import app.util.DisplayUtils;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ProductListContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;
import app.adapter.ProductListAdapter;

public class SearchResultFragment extends BaseListFragment implements AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {
	ProductListAdapter adapter;
	PtrListView listView;
	private String keyword;
	private JsonResponseHandler<ProductListContentInfo> request;
	/**
	 * Copied from the arguments in onCreate; marks the fragment whose first load waits until it is
	 * visible.
	 */
	private boolean isFirst;
	/**
	 * Stays true until the fragment first becomes visible; onActivityCreated uses it to tell
	 * whether that happened before the view existed.
	 */
	private boolean firstLoad = true;

	/**
	 * Both values travel in the arguments Bundle under "text" and "doIsFirst", which onCreate and
	 * setUserVisibleHint read back.
	 */
	public static Fragment newInstance(boolean isFirst, String keyword) {
		Fragment fragment = new SearchResultFragment();
		Bundle bundle = new Bundle();
		bundle.putString("text", keyword);
		bundle.putBoolean("doIsFirst", isFirst);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		keyword = getArguments().getString("text");
		isFirst = getArguments().getBoolean("doIsFirst");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.common_listview, container, false);
		bindViews(view);

		listView = (PtrListView) view.findViewById(R.id.lv_common);
		// A transparent divider 5 dp high leaves a gap between rows.
		listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.getRefreshableView().setDividerHeight(DisplayUtils.dipToPx(getActivity(), 5.0F));
		adapter = new ProductListAdapter(getActivity(),true);
		listView.setAdapter(adapter);

		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
		// Header rows are subtracted so that the clicked position maps to the adapter index.
		intent.putExtra("product_id", adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount()).getId());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		loadSearchResults(0);
	}

	@Override
	public void onLoadMore() {
		loadSearchResults(1);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (isFirst) {
			// firstLoad is already false here only if the fragment became visible before its view
			// was made, so the load skipped at that point runs now.
			if (!firstLoad) {
				showLoading();
				loadSearchResults(0);
			}
		} else {
			showLoading();
			loadSearchResults(0);
		}
	}

	@Override
	public void onRetry() {
		showLoading();
		loadSearchResults(0);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// the first page is loaded lazily the first time it becomes visible;
		// the pager may show it before onCreate reads isFirst, or before its view is made
		if (getArguments().getBoolean("doIsFirst") && firstLoad && isVisibleToUser) {
			firstLoad = false;
			// With no view yet, the load is left to onActivityCreated, which sees firstLoad as
			// false and loads then.
			if (getView() != null) {
				showLoading();
				loadSearchResults(0);
			}
		}
	}

	// loadType 0 reloads from the first item, anything else appends the next page
	private void loadSearchResults(int loadType) {
		JsonObject jsonParams = new JsonObject();
		jsonParams.addProperty("userId", App.getCurrentUserId());
		jsonParams.addProperty("cityId", App.cityId);
		jsonParams.addProperty("text", keyword);
		jsonParams.addProperty("size", 20);
		if (loadType == 0) {
			jsonParams.addProperty("start", 0);
		} else {
			// Offset paging: with 20 items shown, the next request asks for start 20.
			jsonParams.addProperty("start", adapter.getCount());
		}

		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(jsonParams));
		// The held request is cancelled before it is replaced, so the field always refers to the
		// latest load.
		if (request != null) {
			request.cancel();
		}
		request = new SearchResultCallback(this, getActivity(), ProductListContentInfo.class, loadType);
		ApiClient.getInstance().postJson("/search/product", info, request);
	}

}
