package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.AddOrderContentInfo;
import com.zenbetec.zfengche.entry.AddOrderRequest;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ProductDetail;
import com.zenbetec.zfengche.http.ApiClient;
import app.util.NumberFormatter;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.util.PreferenceStore;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sign-up order form. It keeps quantity between 1 and the remaining stock, shows the running
 * total, and submits the order.
 */
public class OrderAddActivity extends BaseActivity implements TextWatcher, View.OnClickListener{

    private ProductDetail product;
    private TextView payReminderView;
    private EditText clientNameEdit;
    private EditText telEdit;
    PreferenceStore userCache;
    private TextView subButton;
    private EditText quantityEdit;
    private TextView addButton;
    private TextView paidTextView;
    private TextView orderButton;
    private TextView clauseView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_add);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The product is saved for restore; initViews and the text watcher dereference it.
        outState.putSerializable("productDetail", product);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if(savedInstanceState == null){
            product = (ProductDetail) getIntent().getSerializableExtra("productDetail");
        }else{
            product = (ProductDetail) savedInstanceState.getSerializable("productDetail");
        }
        // This must exist before initViews reads the saved client name and phone.
        userCache = new PreferenceStore(activity);
    }

    @Override
    public void initViews() {
        setTitle("我要报名");
        payReminderView = (TextView) findViewById(R.id.order_add_tv_pay_reminder);
        clientNameEdit = (EditText) findViewById(R.id.order_add_et_client_name);
        telEdit = (EditText) findViewById(R.id.order_add_et_tel);
        subButton = (TextView) findViewById(R.id.order_add_tv_sub);
        quantityEdit = (EditText) findViewById(R.id.order_add_et_quantity);
        addButton = (TextView) findViewById(R.id.order_add_tv_add);
        paidTextView = (TextView) findViewById(R.id.order_add_tv_actually_paid);
        orderButton = (TextView)findViewById(R.id.order_add_tv_order_add);
        clauseView = (TextView) findViewById(R.id.order_add_tv_clause);

        String orderClientName = userCache.getString("order_client_name");
        String orderTel = userCache.getString("order_tel");

        clientNameEdit.setText(orderClientName);
        telEdit.setText(orderTel);

        payReminderView.setText(product.getPayReminder());
        // This is set before the watcher is attached at 347, so it does not trigger
        // afterTextChanged. The total for quantity 1 is written directly on the next line.
        quantityEdit.setText("1");
        paidTextView.setText("￥" + NumberFormatter.formatNumber(product.getPrice()));

        quantityEdit.addTextChangedListener(this);
        subButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        clauseView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.order_add_tv_sub:
                decreaseQuantity();
                break;
            case R.id.order_add_tv_add:
                increaseQuantity();
                break;
            case R.id.order_add_tv_order_add:
                submitOrder();
                break;
            case R.id.order_add_tv_clause:
                showClause();
                break;
        }
    }

    /**
     * 减少购买数量
     */
    private void decreaseQuantity(){
        // The watcher rewrites empty text and "0" to "1". Decreasing stops at 1, so this path
        // never produces 0.
        int quantity = Integer.parseInt(quantityEdit.getText().toString());
        if(quantity > 1) {
            quantity--;
            quantityEdit.setText(String.valueOf(quantity));
        }
    }

    /**
     * 增加购买数量
     */
    private void increaseQuantity(){
        int quantity = Integer.parseInt(quantityEdit.getText().toString());
        // No cap is applied here. The setText below triggers afterTextChanged, which clamps the
        // value to stock and updates the total.
        quantity++;
        quantityEdit.setText(String.valueOf(quantity));
    }

    /**
     * 提交订单
     */
    private void submitOrder(){
        String clientName = clientNameEdit.getText().toString().trim();
        if(StringUtils.isEmpty(clientName)){
            ToastUtils.showShort("请填写真实姓名");
            return;
        }

        String telStr = telEdit.getText().toString().trim();
        if(!StringUtils.isValidPhone(telStr)){
            ToastUtils.showShort("请填写联系电话");
            return;
        }

        // By now the watcher has kept the value between 1 and the stock limit.
        int quantity = Integer.parseInt(quantityEdit.getText().toString().trim());

        AddOrderRequest addOrderRequest = new AddOrderRequest();
        addOrderRequest.setClientName(clientName);
        addOrderRequest.setTel(telStr);
        addOrderRequest.setProductId(product.getId());
        addOrderRequest.setQuantity(quantity);
        // The amount sent is derived from the same quantity and price as the on-screen total.
        addOrderRequest.setActuallyPaid(NumberFormatter.formatProduct(quantity, product.getPrice()));
        CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
        commonConditionInfo.setData(new GsonBuilder().create().toJson(addOrderRequest));
        // The request object is handed to the callback as well as sent.
        ApiClient.getInstance().postJson("/order/addOrder", commonConditionInfo, new OrderSubmitCallback(this, activity, AddOrderContentInfo.class, addOrderRequest));
    }

    /**
     * 显示报名条款
     */
    private void showClause(){
        String clause = readClauseText();
        new AlertDialog.Builder(activity)
                .setTitle("预定须知和条款")
                .setMessage(clause)
                .setNegativeButton("确定", null)
                .create()
                .show();
    }

    private String readClauseText(){
        try {
            InputStream in = getAssets().open("clause.txt");
            // The whole asset is taken as available() bytes and read in a single call.
            byte[] buffer = new byte[in.available()];
            in.read(buffer);
            in.close();
            // Decoded with the platform default charset, which is UTF-8 on Android.
            return new String(buffer);
        } catch (IOException e) {
            // A missing or unreadable clause.txt surfaces as an unchecked exception from the
            // click.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text or "0" is replaced with "1". That setText re-enters this method with "1", and
        // that pass updates the total.
        if(s.length() <= 0 || "0".equals(s.toString())){
            quantityEdit.setText("1");
        }else {
            int quantity = Integer.parseInt(s.toString());
            // Remaining stock, floored at 1. Amount 50 with 48 sold gives 2; 50 sold out of 50
            // still gives 1, so one unit is always accepted.
            int stock = Math.max(product.getAmount() - product.getAmountSold(), 1);
            // Over stock, the text is replaced and this method runs again with the capped value.
            // The total is updated in that second pass, which is why there is no update here.
            if(quantity > stock){
                quantityEdit.setText(String.valueOf(stock));
            }else {
                paidTextView.setText("￥" + NumberFormatter.formatProduct(quantity, product.getPrice()));
            }
        }
    }
}
