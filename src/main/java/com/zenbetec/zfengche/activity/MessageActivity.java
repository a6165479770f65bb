package com.zenbetec.zfengche.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.MessageAdapter;
import com.google.gson.GsonBuilder;
import com.umeng.update.UmengUpdateAgent;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.Message;
import com.zenbetec.zfengche.entry.MessageContentInfo;
import com.zenbetec.zfengche.entry.MessageRequest;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;
import com.zenbetec.zfengche.weight.PtrListView.OnRefreshListener;

/**
 * 消息中心
 */

public class MessageActivity extends BaseActivity implements OnClickListener, OnItemClickListener, OnRefreshListener {

	/**
	 * Message centre: a header with the fengche and system category entries and their unread dots,
	 * followed by a paged message list.
	 */
	MessageAdapter adapter;
	/** 全部已读 */
	private TextView readAllText;
	PtrListView listView;

	private View fengcheView;
	private TextView fengcheText;
	private View fengcheDot;

	private View systemView;
	private TextView systemText;
	private View systemDot;

	private TextView defaultText;

	private BroadcastReceiver receiver;
	private IntentFilter intentFilter;
	/**
	 * Holds only the latest list request. A new load cancels it, so a late response from an older
	 * load is not applied.
	 */
	private JsonResponseHandler<MessageContentInfo> pendingRequest;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
	}

	@Override
	public void initData(Bundle savedInstanceState) {

	}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("消息");
		readAllText = (TextView) findViewById(R.id.message_tv_read_all);
		listView = (PtrListView) findViewById(R.id.lv_common);
		listView.setBackgroundColor(Color.WHITE);
		// 为ListView添加固定顶部View
		View header = LayoutInflater.from(activity).inflate(R.layout.message_header, listView.getRefreshableView(), false);
		listView.getRefreshableView().setDivider(null);

		fengcheView = header.findViewById(R.id.message_view_fengcheche);
		fengcheText = (TextView) header.findViewById(R.id.message_tv_fengcheche);
		fengcheDot = header.findViewById(R.id.message_iv_fengcheche);

		systemView = header.findViewById(R.id.message_view_system);
		systemText = (TextView) header.findViewById(R.id.message_tv_system);
		systemDot = header.findViewById(R.id.message_iv_system);

		defaultText = (TextView) header.findViewById(R.id.message_tv_default);

		// The header is added before setAdapter, which older ListView versions require for header
		// views.
		listView.getRefreshableView().addHeaderView(header, null, false);
		adapter = new MessageAdapter(activity);
		listView.setAdapter(adapter);
		updateUnreadDots();

		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);

		readAllText.setOnClickListener(this);
		fengcheView.setOnClickListener(this);
		systemView.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		// Registered here and unregistered in onDestroy. It listens on the same "com.jone.broad"
		// action as MainActivity.
		receiver = new MessageRefreshReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.jone.broad");
		registerReceiver(receiver, filter);
		showLoadingIndicator();
		loadMessages(0);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	final void updateUnreadDots() {
		// Each dot depends on its own counter. When unreadInfo is null, both dots are hidden.
		if (App.unreadInfo != null && App.unreadInfo.getCountPush() > 0) {
			fengcheDot.setVisibility(View.VISIBLE);
		} else {
			fengcheDot.setVisibility(View.GONE);
		}
		if (App.unreadInfo != null && App.unreadInfo.getCountSystem() > 0) {
			systemDot.setVisibility(View.VISIBLE);
		} else {
			systemDot.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	public void loadMessages(int index) {
		CommonConditionInfo condition = new CommonConditionInfo();
		MessageRequest messageRequest = new MessageRequest();
		// Pages hold 50 items. Index 0 restarts from 0 (refresh); any other index starts at the
		// current adapter count. For example, with 50 items loaded, the next page starts at 50.
		messageRequest.setSize(50);
		if (index == 0) {
			messageRequest.setStart(0);
		} else {
			messageRequest.setStart(adapter.getCount());
		}
		messageRequest.setMessageType(1);
		condition.setData(new GsonBuilder().create().toJson(messageRequest));
		if (pendingRequest != null) {
			pendingRequest.cancel();
		}
		// The callback receives the same index that chose the start offset.
		pendingRequest = new MessageResponseCallback(this, activity, MessageContentInfo.class, index);
		ApiClient.getInstance().postJson("/message/v3/list", condition, pendingRequest);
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
		// Positions include the header rows, so the header count is subtracted to get the adapter
		// index. With one header, position 1 maps to item 0.
		Message message = adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount());
		// Types 1 user home, 2 update check, 3/4/5/12/16/17 post, 14 order, 15/18 product, 19
		// vendor, 20 web page. Any other type is only marked read.
		switch (message.getMessageBusinessType()) {
		case 1:

			openUserHome(message);

			break;
		case 2:
			checkAppUpdate();
			break;
		case 3:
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
		case 20:
			openBannerWeb(message);
			break;
		}
		// This changes only the local read flag; no request is made here.
		message.setIsRead(1);
		// 标记已读
		ListView contentView = listView.getRefreshableView();
		// getChildAt expects an index among visible rows, so the first visible position is
		// subtracted. A row scrolled off screen has no view, and only the flag changes.
		View itemView = contentView.getChildAt(position - contentView.getFirstVisiblePosition());
		if (itemView != null) {
			View readView = itemView.findViewById(R.id.message_item_view_read);
			if (readView != null) {
				readView.setVisibility(View.INVISIBLE);
			}
		}

	}

	/**
	 * 检查APP更新
	 */
	private void checkAppUpdate() {
		UmengUpdateAgent.c(false);
		UmengUpdateAgent.d(false);
		UmengUpdateAgent.a(new MessageUpdateListener(this));
		UmengUpdateAgent.c(activity);
		showLoadingWithText("正在获取更新...");
	}

	/**
	 * 打开用户首页
	 */
	private void openUserHome(Message message) {
		// Builds a minimal UserInfo from the message; for type 1 the source id is the user id.
		UserInfo userInfo = new UserInfo();
		userInfo.setAvatar(message.getAvatar());
		userInfo.setName(message.getName());
		userInfo.setUserId(message.getSourceId());
		Intent intent = new Intent(activity, UserHomeActivity.class);
		intent.putExtra("userInfo", userInfo);
		startActivity(intent);
	}

	/**
	 * 打开帖子详情
	 */
	private void openPostDetail(Message message) {
		Intent intent = new Intent(activity, PostDetailActivity.class);
		intent.putExtra("postId", message.getBusinessData().getId());
		startActivity(intent);
	}

	/**
	 * 打开订单详情
	 */
	private void openOrderDetail(Message message) {
		Intent intent = new Intent(activity, OrderDetailActivity.class);
		intent.putExtra("orderNo", message.getBusinessData().getId());
		startActivity(intent);
	}

	/**
	 * 打开产品详情
	 */
	private void openProductDetail(Message message) {
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		intent.putExtra("product_id", message.getBusinessData().getId());
		startActivity(intent);
	}

	/**
	 * 打开商家详情
	 */
	private void openVendorDetail(Message message) {
		Intent intent = new Intent(activity, VendorDetailActivity.class);
		intent.putExtra("vendorId", message.getBusinessData().getId());
		startActivity(intent);
	}

	/**
	 * 打开网页
	 */
	private void openBannerWeb(Message message) {
		Intent intent = new Intent(activity, BannerWebInfoActivity.class);
		intent.putExtra("url", message.getBusinessData().getUrl());
		startActivity(intent);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.message_tv_read_all:
			// Marks only the loaded items as read. The header dots and App.unreadInfo are not
			// changed.
			for (int i = 0; i < adapter.getCount(); i++) {
				adapter.getItem(i).setIsRead(1);
			}
			adapter.notifyDataSetChanged();
			break;
		case R.id.message_view_fengcheche:
			startActivity(new Intent(activity, MessageFengchecheActivity.class));
			break;
		case R.id.message_view_system:
			// 系统消息
			startActivity(new Intent(activity, MessageSystemActivity.class));
			break;
		}
	}
}
