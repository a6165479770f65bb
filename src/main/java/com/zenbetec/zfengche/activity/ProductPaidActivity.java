package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.FavoriteProductAdapter;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CityIdRequest;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ProductCoverContentInfo;
import com.zenbetec.zfengche.http.ApiClient;

/**
 * 已报名活动页面
 */
public class ProductPaidActivity extends BaseListActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{
	PullToRefreshListView listView;
	FavoriteProductAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_listview);
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("已报名");
		listView = (PullToRefreshListView)findViewById(R.id.lv_common);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter = new FavoriteProductAdapter(context);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void loadInitialData() {
		super.loadInitialData();
		loadPaidProducts(0);
	}

	/**
	 * Loads one page of ten paid products; state 0 refreshes and any other value loads more.
	 */
	private void loadPaidProducts(int state){
		// Only paging fields are set on this request; no city id is filled in.
		CityIdRequest cityIdRequest = new CityIdRequest();
		cityIdRequest.setSize(10);
		// Load-more offset equals rows shown: 30 rows means the next page starts at 30.
		if(state == 0){
			cityIdRequest.setStart(0);
		}else{
			cityIdRequest.setStart(adapter.getCount());
		}
		CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
		commonConditionInfo.setData(new GsonBuilder().create().toJson(cityIdRequest));
		ApiClient.getInstance().postJson("/product/getPaidCoverProductList", commonConditionInfo, new PaidProductCallback(this, context, ProductCoverContentInfo.class, state));
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPaidProducts(0);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		loadPaidProducts(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(context, ProductDetailActivity.class);
		// The position is shifted by one to reach the adapter index. This extra key is spelled
		// "product_id", unlike PRODUCT_ID_KEY ("product_Id") in ProductQuestionActivity.
		intent.putExtra("product_id", adapter.getItem(position - 1).getId());
		startActivity(intent);
	}

}
