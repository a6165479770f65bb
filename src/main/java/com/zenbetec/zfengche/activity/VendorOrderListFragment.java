/*
 * Lists the current vendor's orders for one product, package and status tab in a pull-to-refresh
 * list. newInstance packs the tab type, productId and packageId into the arguments, and onCreate
 * reads them back. loadOrders posts a paged request to /vendor/orderList, and
 * VendorOrderListCallback fills the adapter and listView by reading them directly. The first load,
 * retry and pull-down refresh start at row 0, and load-more continues after the rows shown.
 */
package com.zenbetec.zfengche.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.adapter.TicketOrderAdapter;
import android.support.annotation.Nullable;
import app.util.DisplayUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.OrderItemContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.PtrListView;

public class VendorOrderListFragment extends BaseListFragment implements PtrListView.OnRefreshListener {
    PtrListView listView;
    TicketOrderAdapter adapter;
    private int orderStatus;
    private String productId;
    private String packageId;

    /**
     * PackageSelectListener creates one of these for each tab type 0, 1 and 2.
     */
    public static Fragment newInstance(int type, String productId, String packageId) {
        Fragment fragment = new VendorOrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("productId", productId);
        bundle.putString("packageId", packageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab type serves both as the basis of the status sent to the server and as the
        // argument to TicketOrderAdapter.
        orderStatus = getArguments().getInt("type");
        productId = getArguments().getString("productId");
        packageId = getArguments().getString("packageId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.common_listview, container, false);
        bindViews(contentView);
        listView =
                (PtrListView) contentView.findViewById(R.id.lv_common);
        // Rows are separated by a 10 dp band in the divider2 color, set on the inner ListView.
        listView.getRefreshableView()
                .setDivider(new ColorDrawable(getResources().getColor(R.color.divider2)));
        listView.getRefreshableView().setDividerHeight(DisplayUtils.dipToPx(getActivity(), 10.0F));
        adapter = new TicketOrderAdapter(getActivity(), orderStatus);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading starts here, after onCreateView has created the adapter that loadOrders reads.
        showLoading();
        loadOrders(0);
    }

    @Override
    public void onRetry() {
        showLoading();
        loadOrders(0);
    }

    public void loadOrders(int type) {
        JsonObject jsonParams = new JsonObject();
        jsonParams.addProperty("userId", App.getCurrentUserId());
        jsonParams.addProperty("size", 20);
        jsonParams.addProperty("vendorId", App.getUserInfo().getVendorId());
        jsonParams.addProperty("productId", productId);
        jsonParams.addProperty("packageId", packageId);
        // Tab type 1 is sent as status 1 and tab type 2 as status 9; tab type 0 sends no
        // orderStatus field at all.
        if (orderStatus == 1) {
            jsonParams.addProperty("orderStatus", orderStatus);
        } else if (orderStatus == 2) {
            jsonParams.addProperty("orderStatus", 9);
        }
        // A type of 0 starts at row 0; any other value starts at the adapter's count, so two full
        // pages of 20 give 40.
        if (type == 0) {
            jsonParams.addProperty("start", 0);
        } else {
            jsonParams.addProperty("start", adapter.getCount());
        }
        CommonConditionInfo info = new CommonConditionInfo();
        info.setData(new GsonBuilder().create().toJson(jsonParams));
        ApiClient.getInstance().postJson("/vendor/orderList", info,
                new VendorOrderListCallback(this, getActivity(), OrderItemContentInfo.class, type));
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh reloads from row 0.
        loadOrders(0);
    }

    @Override
    public void onLoadMore() {
        // Load-more appends after the rows already shown.
        loadOrders(1);
    }
}
