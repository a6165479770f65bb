/*
 * Shows server search results for the keyword passed in the arguments, loading the first page as
 * soon as the activity is created and later pages through the pull-to-refresh list. Each load
 * builds a search request, cancels any request still running and passes PostSearchCallback this
 * fragment, whose list view and adapter fields it fills. Tapping a result opens its detail page.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.adapter.HomePageAdapter;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.entry.PostSearchRequest;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

import android.support.annotation.Nullable;

public class PostSearchFragment extends BaseListFragment implements
		AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {

	PtrListView listView;
	HomePageAdapter adapter;
	/**
	 * Read only in onCreate, so the search text stays fixed for this fragment instance.
	 */
	private String keyword;
	private JsonResponseHandler<PostListContentInfo> callback;

	/**
	 * Packs the search text into the arguments under the key text, where onCreate reads it back.
	 */
	public static Fragment newInstance(String text) {
		final Fragment fragment = new PostSearchFragment();
		Bundle args = new Bundle();
		args.putString("text", text);
		fragment.setArguments(args);
		return fragment;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		keyword = bundle.getString("text");
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.common_listview, container,
				false);
		bindViews(rootView);
		listView = (PtrListView) rootView.findViewById(R.id.lv_common);
		listView.getRefreshableView().setDivider(null);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
		adapter = new HomePageAdapter(getActivity());
		listView.setAdapter(adapter);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(getActivity(), PostDetailActivity.class);
		// Header rows are counted in the list position, so they are subtracted to get the adapter
		// index.
		intent.putExtra("postId", adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount()).getId());
		startActivity(intent);
	}

	@Override
	public void onRefresh() {
		loadResults(0);
	}

	@Override
	public void onLoadMore() {
		loadResults(1);
	}

	@Override
	public void onRetry() {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		showLoading();
		loadResults(0);
	}

	/**
	 * Load type 0 restarts from the first result; any other value continues after the results
	 * already shown, so 20 listed results give start 20.
	 */
	private void loadResults(int loadType) {
		if (callback != null) {
			callback.cancel();
		}
		PostSearchRequest request = new PostSearchRequest();
		request.setText(keyword);
		// The search covers post types 0, 1, 2, 3 and 5; type 4 is not requested.
		int[] postTypes = new int[]{0, 1, 2, 3, 5};
		request.setPostTypes(postTypes);
		if (loadType == 0) {
			request.setStart(0);
		} else {
			request.setStart(adapter.getCount());
		}
		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new com.google.gson.GsonBuilder().create().toJson(request));

		callback = new PostSearchCallback(this, getActivity(), PostListContentInfo.class, loadType);
		ApiClient.getInstance().postJson("/search/post", info, callback);
	}
}
