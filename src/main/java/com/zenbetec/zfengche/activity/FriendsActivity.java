/*
 * Shows the users a given user follows, and that user's followers, in two tabs. The user id comes
 * from the intent or the saved state. When that id is not the current user, the tab titles switch
 * from first person to third person.
 */
package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import app.adapter.FragmentListAdapter;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.weight.TabLineView;

public class FriendsActivity extends BaseActivity {

	/**
	 * Key for both the intent extra and the saved-state entry.
	 */
	public static final String USER_ID = "userId";

	private ViewPager viewPager;
	private TabLineView tabLineView;

	private String userId;
	private String[] tabTitles = { "我关注的", "我的粉丝" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_common_tab);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString(USER_ID, userId);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			userId = getIntent().getStringExtra(USER_ID);
		} else {
			userId = savedInstanceState.getString(USER_ID);
		}
		// userId must be set by this point, because comparing it with the current user decides the
		// title wording.
		if (userId.equals(App.getCurrentUserId())) {
			tabTitles = new String[] { "我关注的", "我的粉丝" };
		} else {
			tabTitles = new String[] { "ta关注的", "ta的粉丝" };
		}
	}

	@Override
	public void initViews() {
		setTitle("联系人");

		tabLineView = (TabLineView) findViewById(R.id.tab_tl_tab);
		viewPager = (ViewPager) findViewById(R.id.tab_pager_tab);
		viewPager.setOffscreenPageLimit(2);

		FragmentListAdapter adapter = new FragmentListAdapter(
				getSupportFragmentManager());

		// Fragment type 1 sits under the first title and type 2 under the second.
		adapter.addFragment(UserListFragment.newInstance(userId, 1));
		adapter.addFragment(UserListFragment.newInstance(userId, 2));
		viewPager.setAdapter(adapter);

		tabLineView.setup(tabTitles, 0, viewPager);
	}

}
