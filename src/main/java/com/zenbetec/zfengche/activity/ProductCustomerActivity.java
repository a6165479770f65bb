/*
 * Shows a pull-to-refresh list of the users who signed up for one product and loads them from the
 * server twenty at a time. The product comes from the intent or from saved state, and every
 * request uses its id, so it must be non-null before loading starts. The initial load, reload and
 * refresh all fetch from offset 0, while load-more fetches from the current item count, and each
 * new request cancels the previous handler. Tapping a row opens that user's home screen, and
 * activity results are passed on to a share helper.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ProductCustomerRequest;
import com.zenbetec.zfengche.entry.ProductDetail;
import com.zenbetec.zfengche.entry.UserListContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

import app.adapter.UserAdapter;
import app.util.ShareHelper;

public class ProductCustomerActivity extends BaseListActivity implements AdapterView.OnItemClickListener,PtrListView.OnRefreshListener{
    public static final String PRODUCT_KEY = "product";

    /**
     * Handler of the latest list request, kept so it can be cancelled when another request starts.
     */
    private JsonResponseHandler<UserListContentInfo> customerCallback;

    private ProductDetail product;
    PtrListView listView;
    UserAdapter adapter;
    private ShareHelper resultHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_customer);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(PRODUCT_KEY,product);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(savedInstanceState == null){
            product = (ProductDetail) getIntent().getSerializableExtra(PRODUCT_KEY);
        }else {
            product = (ProductDetail) savedInstanceState.getSerializable(PRODUCT_KEY);
        }
        resultHelper = new ShareHelper(context);
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle("已报名的小伙伴");
        listView = (PtrListView) findViewById(R.id.lv_common);
        listView.setMode(PtrListView.Mode.BOTH);
        listView.getRefreshableView().setDivider(null);
        adapter = new UserAdapter(context,false);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    /**
     * The initial load and loadData both show the loading indicator and fetch the first page; a
     * pull refresh fetches the same page without showing it.
     */
    @Override
    public void loadInitialData() {
        super.loadInitialData();
        showLoadingIndicator();
        loadCustomers(0);
    }

    @Override
    public void loadData() {
        showLoadingIndicator();
        loadCustomers(0);
    }

    /**
     * A loadType of 0 restarts the list at offset 0, and any other value appends after the rows
     * already shown. For example, with 40 rows loaded, load-more sends start 40 and size 20. The
     * loadType is also handed to the callback.
     */
    public void loadCustomers(int loadType) {
        // Cancels the handler of any earlier request before it is replaced, so only the newest
        // request keeps a live handler.
        if (customerCallback != null) {
            customerCallback.cancel();
        }
        ProductCustomerRequest productCustomerRequest = new ProductCustomerRequest();
        productCustomerRequest.setProductId(product.getId());
        productCustomerRequest.setSize(20);

        if(loadType == 0 ){
            productCustomerRequest.setStart(0);
        }else {
            productCustomerRequest.setStart(adapter.getCount());
        }
        CommonConditionInfo info = new CommonConditionInfo();
        // The request is serialized to JSON by Gson and sent as a string in the wrapper's data
        // field.
        info.setData(new GsonBuilder().create().toJson(productCustomerRequest));
        customerCallback = new ProductCustomerCallback(this, context, UserListContentInfo.class, loadType);
        ApiClient.getInstance().postJson("/product/getProductCustomerList", info, customerCallback);
    }

    @Override
    public void onRefresh() {
        loadCustomers(0);
    }

    @Override
    public void onLoadMore() {
        loadCustomers(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result goes to the share helper after the base class has handled it.
        resultHelper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, UserHomeActivity.class);
        // List positions include header views, so the header count is subtracted first. With one
        // header, a tap at position 1 opens adapter item 0.
        intent.putExtra("userInfo", adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount()));
        startActivity(intent);
    }
}
