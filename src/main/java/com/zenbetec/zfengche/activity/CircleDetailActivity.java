package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.adapter.HomePageAdapter;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Circle;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostHotRequest;
import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import app.util.DisplayUtils;

/**
 * 圈子详情Activity
 */
public class CircleDetailActivity extends BaseListActivity implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView listView;
    HomePageAdapter adapter;
    private Circle circle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_listview);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The circle is saved so initData can restore it after the activity is recreated;
        // initViews and loadPosts dereference it.
        outState.putSerializable("circle", circle);
    }

    @Override
    public void initData(Bundle savedInstanceState){
        super.initData(savedInstanceState);
        // A fresh start reads the intent extra, and a restore reads the saved bundle. Either way
        // the circle must be non-null, or setTitle(circle.getName()) fails.
        if(savedInstanceState == null){
            circle = (Circle)getIntent().getSerializableExtra("circle");
        }else{
            circle = (Circle)savedInstanceState.getSerializable("circle");
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setTitle(circle.getName());
        listView = (PullToRefreshListView) findViewById(R.id.lv_common);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setBackgroundColor(Color.parseColor("#e0dede"));
        int padding = DisplayUtils.dipToPx(context, 12);
        listView.setPadding(padding, padding, padding, 0);
        listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.getRefreshableView().setDividerHeight(DisplayUtils.dipToPx(context, 12));

        adapter = new HomePageAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void loadInitialData() {
        super.loadInitialData();
        loadPosts(0);
    }

    /**
     * 加载热门帖子
     * @param state 刷新状态（0：下拉刷新；1：上拉加载更多）
     */
    private void loadPosts(int state){
        PostHotRequest postHotRequest = new PostHotRequest();
        postHotRequest.setSize(10);
        // Pull-down restarts at offset 0. Load-more starts at the number of rows already shown:
        // with 20 loaded, the next page asks for items 20–29.
        if(state == 0){
            postHotRequest.setStart(0);
        }else{
            postHotRequest.setStart(adapter.getCount());
        }
        postHotRequest.setCircleId(circle.getId());
        CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
        commonConditionInfo.setData(new GsonBuilder().create().toJson(postHotRequest));
        // The same state goes to the callback, so it can tell a refresh response from a load-more
        // response.
        ApiClient.getInstance().postJson("/post/hot/list", commonConditionInfo, new CirclePostListCallback(this, context, PostListContentInfo.class, state));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPosts(0);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadPosts(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, PostDetailActivity.class);
        // The click position runs one ahead of the adapter index: position 1 maps to item 0.
        intent.putExtra("postId", adapter.getItem(position - 1).getId());
        startActivity(intent);
    }
}
