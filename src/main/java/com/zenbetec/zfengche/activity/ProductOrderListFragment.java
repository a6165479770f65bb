/*
 * Lists the current vendor's orders for one product and order number in a pull-to-refresh list.
 * productId and orderNo come from the arguments set by newInstance. loadOrders posts a paged
 * request to /vendor/orderList with the vendor id taken from App's user info, and
 * ProductOrderListCallback receives the reply.
 */
package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.TicketOrderAdapter;
import android.support.annotation.Nullable;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.OrderItemContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.PtrListView;

public class ProductOrderListFragment extends BaseListFragment implements
        PtrListView.OnRefreshListener {
    TicketOrderAdapter adapter;
    PtrListView listView;
    private String productId;
    private String orderNo;

    public static Fragment newInstance(String productId, String orderNo) {
        Fragment fragment = new ProductOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("productId", productId);
        bundle.putString("orderNo", orderNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment created without newInstance has null arguments, so these reads would throw.
        super.onCreate(savedInstanceState);
        productId = getArguments().getString("productId");
        orderNo = getArguments().getString("orderNo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.common_listview, container, false);
        bindViews(contentView);
        listView =
                (PtrListView) contentView.findViewById(R.id.lv_common);
        adapter = new TicketOrderAdapter(getActivity(), 3);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Pulling is limited to the top edge of the list.
        listView.setMode(PtrListView.Mode.PULL_FROM_START);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load runs once the activity is created, after onCreateView has set up the
        // adapter that loadOrders reads.
        showLoading();
        loadOrders(0);
    }

    @Override
    public void onRetry() {
        // A retry reloads from the first row, the same as the initial load.
        showLoading();
        loadOrders(0);
    }

    /**
     * An action of 0 asks for rows starting at 0; any other value continues from the adapter's
     * current count, so one full page of 20 gives start 20.
     */
    private void loadOrders(int action) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("userId", App.getCurrentUserId());
        jsonParams.addProperty("size", 20);
        // App.getUserInfo() must return a user at this point, or this line throws.
        jsonParams.addProperty("vendorId", App.getUserInfo().getVendorId());
        jsonParams.addProperty("productId", productId);
        jsonParams.addProperty("orderNo", orderNo);
        if (action == 0) {
            jsonParams.addProperty("start", 0);
        } else {
            jsonParams.addProperty("start", adapter.getCount());
        }
        CommonConditionInfo info = new CommonConditionInfo();
        info.setData(new GsonBuilder().create().toJson(jsonParams));
        // The action is also passed to ProductOrderListCallback.
        ApiClient.getInstance().postJson("/vendor/orderList", info,
                new ProductOrderListCallback(this, getActivity(), OrderItemContentInfo.class, action));
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh reloads from row 0.
        loadOrders(0);
    }

    @Override
    public void onLoadMore() {
        // Load-more continues after the rows already in the adapter.
        loadOrders(1);
    }
}
