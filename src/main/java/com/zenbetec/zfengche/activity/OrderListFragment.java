/*
 * Shows one status tab of the current user's orders in a pull-to-refresh list. The status comes
 * from the "type" argument set by newInstance. loadOrders posts a paged request to /order/list,
 * and OrderListCallback fills the adapter and listView by reading them directly. The first load,
 * retry and pull-down refresh start from row 0, load-more continues after the rows already shown,
 * and a tap opens OrderDetailActivity for that order.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.adapter.OrderAdapter;
import android.support.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.Order;
import com.zenbetec.zfengche.entry.OrderItemContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.PtrListView;

public class OrderListFragment extends BaseListFragment implements
        AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {
    PtrListView listView;
    OrderAdapter adapter;
    private int orderStatus;

    /**
     * The status goes into the arguments Bundle, which onCreate reads back.
     */
    public static Fragment newInstance(int type) {
        Fragment fragment = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is non-null only for fragments created through newInstance; a fragment
        // built any other way would throw here.
        orderStatus = getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.common_listview, container, false);
        bindViews(contentView);
        listView =
                (PtrListView) contentView.findViewById(R.id.lv_common);
        listView.getRefreshableView()
                .setDivider(getResources().getDrawable(R.drawable.divider2));
        adapter = new OrderAdapter(getActivity(), loadingView);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, after onCreateView has created the adapter and listView that
        // loadOrders and its callback use.
        showLoading();
        loadOrders(0);
    }

    @Override
    public void onRetry() {
        showLoading();
        loadOrders(0);
    }

    /**
     * A type of 0 requests the first page; any other value asks for the next 20 rows starting at
     * the current row count, so 40 rows shown gives start 40.
     */
    public void loadOrders(int type) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("userId", App.getCurrentUserId());
        jsonParams.addProperty("size", 20);
        jsonParams.addProperty("orderStatus", orderStatus);
        if (type == 0) {
            jsonParams.addProperty("start", 0);
        } else {
            jsonParams.addProperty("start", adapter.getCount());
        }
        CommonConditionInfo info = new CommonConditionInfo();
        info.setData(new GsonBuilder().create().toJson(jsonParams));
        // The callback receives the same type so that it knows whether to clear the rows or append
        // to them.
        ApiClient.getInstance().postJson("/order/list", info,
                new OrderListCallback(this, getActivity(), OrderItemContentInfo.class, type));
    }

    @Override
    public void onRefresh() {
        loadOrders(0);
    }

    @Override
    public void onLoadMore() {
        loadOrders(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        // Click positions include the list's header views, so those are subtracted to get the
        // adapter index: with one header, position 3 maps to item 2.
        Order order = adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount());
        intent.putExtra("orderNo", order.getOrderNo());
        startActivity(intent);
    }
}
