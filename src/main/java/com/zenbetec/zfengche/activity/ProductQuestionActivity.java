package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.adapter.ProductQuestionAdapter;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ProductAskQuestionContentInfo;
import com.zenbetec.zfengche.entry.ProductAskQuestionRequest;
import com.zenbetec.zfengche.entry.ProductQuestionContentInfo;
import com.zenbetec.zfengche.entry.ProductQuestionRequest;
import com.zenbetec.zfengche.http.ApiClient;
import app.util.StringUtils;
import app.util.ToastUtils;

/**
 * 商品问答
 */
public class ProductQuestionActivity extends BaseListActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView>{

    /**
     * This key serves both the intent extra and the saved state. Callers must use this exact
     * casing, or productId is null.
     */
    public static final String PRODUCT_ID_KEY = "product_Id";
    
    PullToRefreshListView listView;

    ProductQuestionAdapter adapter;
    EditText inputEditText;
    TextView sendButton;
    
    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_question);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The product id is saved so a recreated activity keeps loading and posting questions for
        // the same product.
        outState.putString(PRODUCT_ID_KEY, productId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(savedInstanceState == null){
            productId = getIntent().getStringExtra(PRODUCT_ID_KEY);
        }else{
            productId = savedInstanceState.getString(PRODUCT_ID_KEY);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle("我要提问");
        listView = (PullToRefreshListView)findViewById(R.id.lv_common);
        inputEditText = (EditText)findViewById(R.id.comment_et_text);
        sendButton = (TextView)findViewById(R.id.comment_tv_send);

        // Footer dividers are turned off on the inner ListView.
        listView.getRefreshableView().setFooterDividersEnabled(false);
        // The list starts hidden, and this class never sets it visible again.
        listView.setVisibility(View.GONE);
        adapter = new ProductQuestionAdapter(context);
        listView.setAdapter(adapter);

        // No refresh mode is set here, unlike the other list screens.
        listView.setOnRefreshListener(this);
        sendButton.setOnClickListener(this);
    }

    @Override
    public void loadInitialData() {
        super.loadInitialData();
        loadQuestions(0);
    }

    /**
     * 加载问题
     * @param state 刷新状态（0：首次加载以及下拉刷新；1：上拉加载更多）
     */
    public void loadQuestions(int state){
        ProductQuestionRequest productQuestionRequest = new ProductQuestionRequest();
        productQuestionRequest.setSize(10);
        // State 0 covers both the first load and pull-down and starts at 0. Load-more starts at
        // the current row count: with 10 shown, it asks for items 10–19.
        if(state == 0){
            productQuestionRequest.setStart(0);
        }else{
            productQuestionRequest.setStart(adapter.getCount());
        }
        productQuestionRequest.setProductId(productId);
        CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
        commonConditionInfo.setData(new GsonBuilder().create().toJson(productQuestionRequest));
        ApiClient.getInstance().postJson("/product/getProductQuestion", commonConditionInfo, new ProductQuestionCallback(this, context, ProductQuestionContentInfo.class, state));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadQuestions(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadQuestions(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.comment_tv_send:
                sendQuestion();
                break;
        }
    }

    /**
     * 提交提问
     */
    private void sendQuestion(){
        // Without a logged-in user, nothing is sent and the login screen opens; the typed text
        // stays in the box.
        if(App.getUserInfo() == null){
            ToastUtils.showShort("请先登录");
            startActivity(new Intent(context, LoginActivity.class));
        }else {
            // The content is sent exactly as typed, without trimming.
            String content = inputEditText.getText().toString();
            if(StringUtils.isEmpty(content)){
                ToastUtils.showShort("请输入提问");
                return;
            }
            // Send is disabled and the progress view shown before the request goes out, which
            // blocks repeat taps. This class never re-enables the button.
            sendButton.setEnabled(false);
            progressView.setVisibility(View.VISIBLE);
            ProductAskQuestionRequest askQuestionRequest = new ProductAskQuestionRequest();
            askQuestionRequest.setProductId(productId);
            askQuestionRequest.setContent(content);
            CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
            commonConditionInfo.setData(new GsonBuilder().create().toJson(askQuestionRequest));
            // The callback gets this activity, so it can act on the screen once the question is
            // posted.
            ApiClient.getInstance().postJson("/product/askQuestion", commonConditionInfo, new AskQuestionCallback(this, context, ProductAskQuestionContentInfo.class));
        }
    }
}
