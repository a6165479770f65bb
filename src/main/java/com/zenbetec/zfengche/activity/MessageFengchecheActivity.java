/*
 * Shows messages of request type 2 in a pull-to-refresh list and routes a tapped message to the
 * screen that fits it. loadData and onRefresh fetch the first page, and onLoadMore fetches the
 * next page from the adapter's current count. Each goes through loadMessages, which posts a JSON
 * request and cancels the handler left from the previous load before storing a new one. A tap
 * picks a screen by the message's business type, marks the message read and hides the read marker
 * on its row if that row is on screen.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.GsonBuilder;
import com.umeng.update.UmengUpdateAgent;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.Message;
import com.zenbetec.zfengche.entry.MessageContentInfo;
import com.zenbetec.zfengche.entry.MessageRequest;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

import app.adapter.FengchecheMessageAdapter;

public class MessageFengchecheActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {
	PtrListView listView;
	FengchecheMessageAdapter adapter;
	/**
	 * Handler of the newest list request, null until the first load and replaced on each later
	 * one, so a pending load can be cancelled.
	 */
	private JsonResponseHandler<MessageContentInfo> callback;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_listview);
	}

	@Override
	public void initData(Bundle savedInstanceState) {}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("风车车");
		listView = (PtrListView) findViewById(R.id.lv_common);
		listView.getRefreshableView().setFooterDividersEnabled(true);
		adapter = new FengchecheMessageAdapter(activity);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void loadData() {
		showLoadingIndicator();
		loadMessages(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Type 0 loads the first page and any other value appends. For example, with 50 messages
	 * already in the adapter, a load-more asks for start 50, size 50.
	 */
	public void loadMessages(final int type) {
		CommonConditionInfo condition = new CommonConditionInfo();
		MessageRequest request = new MessageRequest();
		request.setSize(50);
		if (type == 0) {
			request.setStart(0);
		} else {
			request.setStart(adapter.getCount());
		}
		// Type 2 is the only difference in the request from MessageSystemActivity, which sends 0
		// to the same endpoint.
		request.setMessageType(2);

		condition.setData(new GsonBuilder().create().toJson(request));
		// drop the previous request before starting a new one
		if (callback != null) {
			callback.cancel();
		}
		// The field is assigned before the post, so a load begun while this one is pending can
		// cancel it.
		callback = new FengchecheMessageResponseCallback(this, activity, MessageContentInfo.class, type);
		ApiClient.getInstance().postJson("/message/v3/list", condition, callback);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	public void onRefresh() {
		loadMessages(0);
	}

	@Override
	public void onLoadMore() {
		loadMessages(1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row positions count list header views, so these are subtracted to get the adapter index;
		// with one header, a tap at position 3 reads item 2.
		Message message = adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount());
		// Business types 3, 4, 5, 12, 16 and 17 share the post screen, and 15 and 18 share the
		// product screen. Other types open nothing but are still marked read below.
		switch (message.getMessageBusinessType()) {
		case 1:
			openUserHome(message);
			break;
		case 2:
			checkForUpdate();
			break;
		case 3:// 打开帖子详情
		case 4:
		case 5:
		case 12:
		case 16:
		case 17:
			openPostDetail(message);
			break;
		case 14:
			openOrderDetail(message);
			break;
		case 15:
		case 18:
			openProductDetail(message);
			break;
		case 19:
			openVendorDetail(message);
			break;
		case 20:// 打开web链接
			openBannerWeb(message);
			break;
		default:
			break;
		}
		message.setIsRead(1);
		ListView mListView = listView.getRefreshableView();
		int firstPos = mListView.getFirstVisiblePosition();
		// getChildAt indexes only on-screen rows, so the tapped position is shifted by the first
		// visible one. At position 12 with row 10 first, child 2 is the tapped row.
		View itemView = mListView.getChildAt(position - firstPos);
		// A row scrolled out of view gives null and is skipped.
		if (itemView != null) {
			View readView = itemView.findViewById(R.id.message_item_view_read);
			if (readView != null) {
				readView.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void checkForUpdate() {
		UmengUpdateAgent.c(false);
		UmengUpdateAgent.d(false);
		UmengUpdateAgent.a(new FengchecheUpdateListener(this));
		UmengUpdateAgent.c(activity);
		showLoadingWithText("正在获取更新...");
	}

	/**
	 * The message's source id serves as the user id of the profile to open.
	 */
	private void openUserHome(Message message) {
		UserInfo userInfo = new UserInfo();
		userInfo.setAvatar(message.getAvatar());
		userInfo.setName(message.getName());
		userInfo.setUserId(message.getSourceId());
		Intent intent = new Intent(activity, UserHomeActivity.class);
		intent.putExtra("userInfo", userInfo);
		startActivity(intent);
	}

	private void openPostDetail(Message message) {
		Intent intent = new Intent(activity, PostDetailActivity.class);
		// Each detail opener sends the business data id under its own key: postId, orderNo,
		// product_id or vendorId.
		intent.putExtra("postId", message.getBusinessData().getId());
		startActivity(intent);
	}

	private void openOrderDetail(Message message) {
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		intent.putExtra("orderNo", message.getBusinessData().getId());
		startActivity(intent);
	}

	private void openProductDetail(Message message) {
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtra("product_id", message.getBusinessData().getId());
		startActivity(intent);
	}

	private void openVendorDetail(Message message) {
		Intent intent = new Intent(activity, VendorDetailActivity.class);
		intent.putExtra("vendorId", message.getBusinessData().getId());
		startActivity(intent);
	}

	private void openBannerWeb(Message message) {
		Intent intent = new Intent(activity, BannerWebInfoActivity.class);
		// The web screen gets the business data's url rather than its id.
		intent.putExtra("url", message.getBusinessData().getUrl());
		startActivity(intent);
	}

}
