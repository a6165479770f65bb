package com.zenbetec.zfengche.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost.TabSpec;
import android.widget.TextView;

import app.util.HomeViewHelper;
import app.util.ToastUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.UserInfo;
import android.support.v4.app.FragmentTabHost;

/**
 * 主Activity容器
 */
public class MainActivity extends BaseActivity {

	/** tab */
	private FragmentTabHost tabHost;
	/** 渲染view */
	private LayoutInflater inflater;
	/** fragment */
	private Class<?>[] tabClasses = { HomeFragment.class, ProductListFragment.class, TopicListFragment.class, UserHomeFragment.class };
	/** 背景 */
	private int[] tabIcons = { R.drawable.tab_recomand_selector, R.drawable.tab_go_where_selector, R.drawable.tab_topic_talk_selector,
			R.drawable.tab_me_selector };
	/** 文字 */
	private String[] tabTitles = { "首页", "体验", "话题", "我" };
	/** 消息通知 */
	private View tipView;

	/**
	 * Set by the first back press. A second press while it is still true exits the app.
	 */
	boolean backPressedOnce = false;
	/** SharedPreferences 名称 */
	private final String prefsName = "zfengche";
	/** 用户变更广播 */
	private BroadcastReceiver userChangeReceiver;
	private BroadcastReceiver unreadReceiver;
	private Handler handler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The update check and the receivers are set up once per creation. The receivers are
		// released in onDestroy.
		checkUpdate();
		registerReceivers();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.b(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.a(this);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// When the "score" extra is missing, the value defaults to 0 and the grade animation is
		// still shown.
		int score = intent.getIntExtra("score", 0);
		new HomeViewHelper(activity).showGradeAnimation(score);
	}

	@Override
	public void initViews() {
		super.initViews();
		inflater = LayoutInflater.from(this);
		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		// tabClasses, tabIcons and tabTitles are read in parallel by index. They must keep the
		// same length and order, and each title is also that tab's tag.
		for (int i = 0; i < tabClasses.length; i++) {
			TabSpec tabSpec = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
			tabHost.addTab(tabSpec, tabClasses[i], null);
		}
		tabHost.getTabWidget().setDividerDrawable(android.R.color.transparent);
	}

	/**
	 * 渲染tab项
	 * 
	 * @param index tab 序号
	 * @return tab 视图
	 */
	private View createTabView(int index) {
		View tabView = inflater.inflate(R.layout.tab_item_view, null);
		// Only the last tab ("我") carries the tip dot. tipView is assigned here, so
		// updateTipVisibility must not run before this tab is built.
		if (index == tabTitles.length - 1) {
			tipView = tabView.findViewById(R.id.tab_iv_tip);
			updateTipVisibility();
		}
		TextView tabTitleView = (TextView) tabView.findViewById(R.id.tab_tv_name);
		tabTitleView.setCompoundDrawablesWithIntrinsicBounds(0, tabIcons[index], 0, 0);
		tabTitleView.setText(tabTitles[index]);
		return tabView;
	}

	/**
	 * The dot is shown when the user can sign in, or otherwise when unread messages exist. It is
	 * hidden when there is no user or unreadInfo is null.
	 */
	final void updateTipVisibility() {
		UserInfo userInfo = App.getUserInfo();
		if (userInfo == null) {
			tipView.setVisibility(View.GONE);
		} else {
			if (userInfo.isCanSignIn()) {
				tipView.setVisibility(View.VISIBLE);
			} else {
				if (App.unreadInfo != null && App.unreadInfo.isHaveUnread()) {
					tipView.setVisibility(View.VISIBLE);
				} else {
					tipView.setVisibility(View.GONE);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (!backPressedOnce) {
			backPressedOnce = true;
			ToastUtils.showShort("再次点击退出应用");
			// The user has 2000 ms to press back again; MainBackPressResetTask is scheduled for
			// the end of that window.
			handler.postDelayed(new MainBackPressResetTask(this), 2000);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Drops the pending reset task so it cannot run after the activity is gone.
		handler.removeCallbacksAndMessages(null);
		// Receivers are nulled once unregistered, and any exception while unregistering is
		// swallowed so super.onDestroy still runs.
		try {
			if (unreadReceiver != null) {
				activity.unregisterReceiver(unreadReceiver);
				unreadReceiver = null;
			}
			if (userChangeReceiver != null) {
				unregisterReceiver(userChangeReceiver);
				userChangeReceiver = null;
			}
		} catch (Exception ex) {
		}
		super.onDestroy();
	}

	/**
	 * 检查版本
	 */
	private void checkUpdate() {
		UmengUpdateAgent.c(false);
		// prefsName serves as both the preferences file name and the key for the last check time.
		SharedPreferences preference = getSharedPreferences(prefsName, MODE_PRIVATE);
		long lastUpdateTime = preference.getLong(prefsName, 0);

		long currentTime = System.currentTimeMillis();
		// 自动更新频率：1天进行更新
		if (currentTime - lastUpdateTime > 24 * 3600 * 1000) {
			UmengUpdateAgent.c(this);
			Editor editor = preference.edit();
			editor.putLong(prefsName, currentTime);
			editor.commit();
		}
	}

	protected FragmentTabHost getTabHost() {
		return tabHost;
	}

	/**
	 * 注册广播
	 */
	private void registerReceivers() {
		try {
			IntentFilter filter = new IntentFilter();
			// MainRefreshReceiver listens for the user-change action. MainUpdateReceiver listens
			// for "com.jone.broad", the same action MessageActivity registers for.
			filter.addAction(UserHomeFragment.CHANGE_USER_ACTION);
			userChangeReceiver = new MainRefreshReceiver(this);
			registerReceiver(userChangeReceiver, filter);
			unreadReceiver = new MainUpdateReceiver(this);
			IntentFilter unreadFilter = new IntentFilter();
			unreadFilter.addAction("com.jone.broad");
			registerReceiver(unreadReceiver, unreadFilter);
		} catch (Exception ex) {
		}
	}
}
