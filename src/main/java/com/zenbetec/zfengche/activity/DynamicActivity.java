/*
 * Shows two tabs of post lists, one for posts the user published and one for posts the user
 * joined, in the shared tab layout. Each tab is a PostListFragment built with index 0 or 1, and
 * each is matched by position to the titles.
 */
package com.zenbetec.zfengche.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import app.adapter.FragmentListAdapter;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.weight.TabLineView;

public class DynamicActivity extends BaseActivity {

	private ViewPager viewPager;
	private TabLineView tabLineView;

	private String[] tabTitles = { "我发布的", "我参与的" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_tab);
	}

	@Override
	public void initViews() {
		setTitle("动态");

		tabLineView = (TabLineView) findViewById(R.id.tab_tl_tab);
		viewPager = (ViewPager) findViewById(R.id.tab_pager_tab);
		// A limit of 2 keeps both pages in memory while the user switches tabs.
		viewPager.setOffscreenPageLimit(2);

		FragmentListAdapter adapter = new FragmentListAdapter(
				getSupportFragmentManager());

		adapter.addFragment(PostListFragment.newInstance(0));
		adapter.addFragment(PostListFragment.newInstance(1));
		viewPager.setAdapter(adapter);
		viewPager.setBackgroundColor(Color.parseColor("#fefefe"));

		tabLineView.setup(tabTitles, 0, viewPager);
	}

	@Override
	public void loadData() {
	}

}
