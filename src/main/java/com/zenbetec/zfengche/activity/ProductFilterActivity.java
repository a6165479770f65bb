/*
 * Lists products filtered by age range and circle. loadData first fetches the filter options for
 * the current city. Once comboBox holds them, products are fetched twenty at a time with the
 * chosen filters: a pull refresh restarts from the first item, and load-more appends after the
 * rows already shown. ageIndex and circleIndex are positions in the on-screen choices, where 0
 * means no filter and n means entry n-1 of the matching comboBox list. The right header view opens
 * the age dialog, and the circle tabs are rebuilt from comboBox.
 */
package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.AgeFilterAdapter;
import app.adapter.ProductListAdapter;
import app.util.DisplayUtils;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Age;
import com.zenbetec.zfengche.entry.Circle;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ProductCoverComboBox;
import com.zenbetec.zfengche.entry.ProductCoverComboBoxContentInfo;
import com.zenbetec.zfengche.entry.ProductListContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

import java.util.List;

/**
 * 体验筛选：按年龄段和圈子筛选
 */
public class ProductFilterActivity extends BaseListActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {

	/** 选中的年龄段，0 为不限年龄 */
	int ageIndex;
	/** 选中的圈子，0 为全部 */
	int circleIndex;
	/** 筛选条件 */
	ProductCoverComboBox comboBox;
	/** 体验列表 */
	ProductListAdapter adapter;
	/**
	 * The pull-to-refresh product list, hidden when the views are created.
	 */
	PtrListView listView;
	/** 圈子标签 */
	GridLayout circleGrid;
	/**
	 * The handler of the newest product request, kept so the previous one can be cancelled.
	 */
	private JsonResponseHandler<ProductListContentInfo> request;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_filter);
	}

	@Override
	public void initViews() {
		super.initViews();
		circleGrid = (GridLayout) findViewById(R.id.product_filter_gl_circle);
		listView = (PtrListView) findViewById(R.id.lv_common);
		listView.setVisibility(View.GONE);

		// rightView comes from the base activity; its taps go to onClick.
		rightView.setOnClickListener(this);
		listView.setOnRefreshListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void loadInitialData() {
		super.loadInitialData();
		// Starts the first load, which fetches the filter options if none are held yet.
		loadData();
	}

	/** 先取筛选条件，再取体验 */
	@Override
	public void loadData() {
		// Without filter options, the product query cannot map the indices to filters, so the
		// options are fetched first.
		if (comboBox == null) {
			JsonObject jsonParams = new JsonObject();
			jsonParams.addProperty("cityId", App.cityId);
			CommonConditionInfo info = new CommonConditionInfo();
			info.setData(new GsonBuilder().create().toJson(jsonParams));
			ApiClient.getInstance().postJson("/product/getCoverComboBox", info,
					new FilterComboBoxCallback(this, activity, ProductCoverComboBoxContentInfo.class));
		} else {
			// The options are already held, so products are reloaded from the first item with a
			// loading indicator.
			showLoadingIndicator();
			loadProducts(0);
		}
	}

	@Override
	public void onClick(View v) {
		// Taps before the options arrive are ignored, because the dialog lists comboBox's age
		// ranges.
		if (comboBox != null) {
			showAgeDialog();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ProductDetailActivity.class);
		// List positions include header views, so the header count is subtracted: with one header,
		// position 3 is adapter item 2.
		intent.putExtra("product_id", adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount()).getId());
		startActivity(intent);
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
	final void loadProducts(int loadType) {
		JsonObject jsonParams = new JsonObject();
		jsonParams.addProperty("userId", App.getCurrentUserId());
		jsonParams.addProperty("cityId", App.cityId);
		jsonParams.addProperty("size", 20);
		if (loadType == 0) {
			jsonParams.addProperty("start", 0);
		} else {
			// Load-more starts after the rows already held: with 40 rows, start is 40 and size 20
			// asks for items 40 to 59.
			jsonParams.addProperty("start", adapter.getCount());
		}
		if (ageIndex > 0) {
			// Index 0 means no age limit, so ageIndex 2 selects the second age range, which is
			// entry 1.
			Age age = comboBox.getAgeComboBox().get(ageIndex - 1);
			jsonParams.addProperty("ageMin", age.getAgeMin());
			jsonParams.addProperty("ageMax", age.getAgeMax());
		}
		if (circleIndex > 0) {
			// circleIndex is offset the same way, and index 0 is the "全部" tab.
			jsonParams.addProperty("circleId", comboBox.getCircleComboBox().get(circleIndex - 1).getId());
		}

		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(jsonParams));
		// Only one product request is tracked, and the previous handler is cancelled before the
		// new one replaces it.
		if (request != null) {
			request.cancel();
		}
		// The load type is handed to the new handler along with this activity.
		request = new FilterProductListCallback(this, activity, ProductListContentInfo.class, loadType);
		ApiClient.getInstance().postJson("/product/getCoverProductList", info, request);
	}

	/**
	 * 圈子标签，第一个为全部
	 */
	final void buildCircleTabs() {
		circleGrid.removeAllViews();
		List<Circle> circles = comboBox.getCircleComboBox();
		int padding = DisplayUtils.dipToPx(activity, 6);
		// The loop runs size + 1 times: tab 0 is "全部", and tab i shows circle i-1, matching
		// circleIndex.
		for (int i = 0; i <= circles.size(); i++) {
			TextView textView = new TextView(activity);
			textView.setText(i == 0 ? "全部" : circles.get(i - 1).getName());
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(padding, padding, padding, padding);
			// Only the tab equal to circleIndex gets the highlight colour and background.
			if (i == circleIndex) {
				textView.setTextColor(Color.parseColor("#ff565b"));
				textView.setBackgroundResource(R.drawable.product_filter_circle_bg);
			} else {
				textView.setTextColor(Color.parseColor("#737373"));
			}
			// Each tab gets its own listener carrying its index.
			textView.setOnClickListener(new FilterTabClickListener(this, i));
			circleGrid.addView(textView);
		}
	}

	/**
	 * 选择年龄段
	 */
	final void showAgeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.dialog_combobox, null);
		TextView titleText = (TextView) view.findViewById(R.id.combobox_dialog_tv_title);
		ListView ageList = (ListView) view.findViewById(R.id.combobox_dialog_lv_combobox);
		titleText.setText("选择年龄");
		// The adapter receives the current ageIndex along with the age list.
		ageList.setAdapter(new AgeFilterAdapter(activity, comboBox.getAgeComboBox(), ageIndex));
		builder.setView(view);
		AlertDialog dialog = builder.create();
		// The dialog is created before the listener so the listener can be given it.
		ageList.setOnItemClickListener(new AgeItemClickListener(this, dialog));
		dialog.show();
	}
}
