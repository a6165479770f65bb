package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.HomePageAdapter;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.entry.SearchRequest;
import com.zenbetec.zfengche.http.ApiClient;
import app.util.DisplayUtils;

/**
 * 帖子搜索结果Activity
 *
 */
public class PostSearchActivity extends BaseListActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{
	
	PullToRefreshListView listView;
	HomePageAdapter adapter;
	
	/** 搜索字*/
	private String searchWord;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_listview);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The search word is saved for restore; the title and every page request use it.
		outState.putString("searchWord", searchWord);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		// A fresh start reads the intent extra, and a restore reads the saved bundle.
		if(savedInstanceState == null){
			searchWord = getIntent().getStringExtra("searchWord");
		}else{
			searchWord = savedInstanceState.getString("searchWord");
		}
	}
	
	@Override
	public void initViews() {
		super.initViews();
		// The search word itself doubles as the page title.
		setTitle(searchWord);
		
		listView = (PullToRefreshListView)findViewById(R.id.lv_common);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setBackgroundColor(Color.parseColor("#e0dede"));
		int padding = DisplayUtils.dipToPx(context, 12);
		listView.setPadding(padding, padding, padding, 0);
		listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
		listView.getRefreshableView().setDividerHeight(DisplayUtils.dipToPx(context, 12));
		
		adapter = new HomePageAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}
	
	@Override
	public void loadInitialData() {
		super.loadInitialData();
		loadPosts(0);
	}
	
	
	/**
	 * 加载帖子
	 * @param state  刷新状态（0：下拉刷新；1：上拉加载更多）
	 */
	private void loadPosts(int state){
		CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
		SearchRequest searchRequest = new SearchRequest();
		searchRequest.setSize(10);
		// Pull-down restarts at 0. Load-more continues from the row count: with 10 results shown,
		// the next request starts at 10.
		if(state == 0){
			searchRequest.setStart(0);
		}else{
			searchRequest.setStart(adapter.getCount());
		}
		// Every page repeats the same search text, so paging stays within one query.
		searchRequest.setText(searchWord);
		commonConditionInfo.setData(new GsonBuilder().create().toJson(searchRequest));
		// The state goes to the callback so it can tell a refresh from a load-more.
		ApiClient.getInstance().postJson("/search/post", commonConditionInfo,  new SearchCallback(this, context, PostListContentInfo.class, state));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPosts(0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPosts(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, PostDetailActivity.class);
		// The click position runs one ahead of the adapter index: position 1 maps to item 0.
		intent.putExtra("postId", adapter.getItem(position - 1).getId());
		startActivity(intent);
	}
}
