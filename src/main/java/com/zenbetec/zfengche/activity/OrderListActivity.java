/*
 * Order list screen with three tabs, each an OrderListFragment created with a status code (0, 1 or
 * 5) and paged in a ViewPager linked to a tab strip that uses the tabTitles labels in the same
 * order. The title-bar button opens the all-orders screen.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import app.adapter.FragmentListAdapter;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.weight.TabLineView;

public class OrderListActivity extends BaseActivity implements View.OnClickListener {
    public static final String EXTRA_USER_ID = "userId";

    /**
     * Titles match the fragments added in initViews by position, so both lists must keep the same
     * order.
     */
    private String[] tabTitles = {"待付款", "待体验", "取消/退款"};

    private TabLineView tabLine;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_tab);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {
        setTitle("我的订单");

        rightView.setVisibility(View.VISIBLE);
        rightView.setText("所有订单");

        tabLine = (TabLineView) findViewById(R.id.tab_tl_tab);
        viewPager = (ViewPager) findViewById(R.id.tab_pager_tab);
        // A limit of 2 keeps both other pages alive around the current one, so all three lists
        // stay loaded.
        viewPager.setOffscreenPageLimit(2);

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        // The status codes 0, 1 and 5 line up with the three tab titles.
        adapter.addFragment(OrderListFragment.newInstance(0));
        adapter.addFragment(OrderListFragment.newInstance(1));
        adapter.addFragment(OrderListFragment.newInstance(5));
        viewPager.setAdapter(adapter);
        tabLine.setup(tabTitles, 0, viewPager);

        rightView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.title_tv_right:
                Intent orderAll = new Intent(activity, OrderAllActivity.class);
                startActivity(orderAll);
                break;
        }
    }
}
