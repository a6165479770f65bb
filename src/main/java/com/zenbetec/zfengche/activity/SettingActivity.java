/*
 * Settings screen that shows the signed-in user's avatar and login type, a push switch, the image
 * cache size and the app version. It also has entries for sharing, feedback, rating in the store,
 * checking for updates and logging out. initData creates the share helper and the preference store
 * that initViews and onResume read; initViews fills every view once, and onResume redraws the
 * avatar and push switch when the user comes back. The push choice is kept under the preference
 * key isPush, which reads as on when it was never written. Clicks go through onClick to
 * confirmation dialogs or helpers, and onActivityResult passes every result to the share helper
 * before refreshing the login label after a login.
 */
package com.zenbetec.zfengche.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import app.util.ImageLoader;
import app.util.PreferenceStore;
import app.util.ShareHelper;

import com.google.gson.GsonBuilder;
import com.umeng.fb.FeedbackAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.BaseUser;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.Share;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.CircularImageView;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 设置Activity
 * 
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	/** 用户昵称、头像等信息布局 **/
	private LinearLayout userInfoLayout;
	/** 用户头像 **/
	private CircularImageView avatarView;
	/** 消息推送开关 **/
	private ImageView pushSwitch;
	/** 分享给朋友布局 **/
	private LinearLayout shareLayout;
	/** 意见反馈布局 **/
	private LinearLayout feedbackLayout;
	/** 鼓励一下（去应用商店）布局 **/
	private LinearLayout encourageLayout;
	/** 检查更新布局 **/
	private LinearLayout updateLayout;
	/** 版本名称View **/
	private TextView versionView;
	/** 清除缓存布局 **/
	private LinearLayout cacheLayout;
	/** 缓存大小View **/
	TextView cacheSizeView;
	/** 退出登录按钮 **/
	TextView exitView;
	/** 登录类型描述，当前使用手机登录，微博登录等 **/
	TextView loginTypeView;
	
	Handler handler = new SettingCacheHandler(this);
	/** 分享组件Helper **/
	private ShareHelper shareHelper;
	/** 检查更新监听器 **/
    UmengUpdateListener updateListener = new AppUpdateListener(this);
    /**
     * Created in initData and read by onResume, initViews and togglePush, so it must exist before
     * any of them runs.
     */
    private PreferenceStore preferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// 加载显示登录用户资料
		if (App.getUserInfo() != null) {
			// The view's tag holds the avatar URL last shown, so coming back to the screen reloads
			// the image only when the URL has changed.
			if (avatarView.getTag() == null || !avatarView.getTag().toString().equals(App.getUserInfo().getAvatar())) {
				ImageLoader.display(App.getUserInfo().getAvatar(), "?imageView2/2/w/100", avatarView, R.drawable.person_duoduo_photo);
				avatarView.setTag(App.getUserInfo().getAvatar());
			}
			SharedPreferences prefs = preferences.getPreferences();
			// A missing isPush value counts as on.
			if (prefs.getBoolean("isPush", true)) {
				pushSwitch.setImageResource(R.drawable.setting_open_green_icon);
			} else {
				pushSwitch.setImageResource(R.drawable.setting_close_grey_icon);
			}
		}
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		shareHelper = new ShareHelper(activity);
		preferences = new PreferenceStore(activity);
	}

	@Override
	public void initViews() {
		super.initViews();
		// 显示标题
		setTitle("设置");
		userInfoLayout = (LinearLayout) findViewById(R.id.setting_ll_user_info);
		avatarView = (CircularImageView) findViewById(R.id.setting_iv_avatar);
		shareLayout = (LinearLayout) findViewById(R.id.setting_ll_share);
		feedbackLayout = (LinearLayout) findViewById(R.id.setting_ll_feedback);
		encourageLayout = (LinearLayout) findViewById(R.id.setting_ll_encourage);
		updateLayout = (LinearLayout) findViewById(R.id.setting_ll_update);
		versionView = (TextView) findViewById(R.id.setting_tv_version);
		cacheLayout = (LinearLayout) findViewById(R.id.setting_ll_cache);
		cacheSizeView = (TextView) findViewById(R.id.setting_tv_cache);
		exitView = (TextView) findViewById(R.id.setting_tv_exit);
		loginTypeView = (TextView) findViewById(R.id.setting_tv_login_type);
		pushSwitch = (ImageView) findViewById(R.id.setting_iv_message);
		// 加载显示登录用户资料
		if (App.getUserInfo() == null) {
			avatarView.setImageResource(R.drawable.person_duoduo_photo);
			pushSwitch.setImageResource(R.drawable.setting_open_green_icon);
		} else {
			ImageLoader.display(App.getUserInfo().getAvatar(), "?imageView2/2/w/100", avatarView, R.drawable.person_duoduo_photo);
			SharedPreferences prefs = preferences.getPreferences();
			if (prefs.getBoolean("isPush", true)) {
				pushSwitch.setImageResource(R.drawable.setting_open_green_icon);
			} else {
				pushSwitch.setImageResource(R.drawable.setting_close_grey_icon);
			}
		}
		// 显示图片缓存大小
		DiskCache fileCache = com.nostra13.universalimageloader.core.ImageLoader.getInstance().getDiskCache();
		long imageCache = 0;
		try {
			imageCache = calcDirSize(fileCache.getDirectory());
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			File file = new File(
					Environment.getExternalStorageDirectory().getPath() + "/xueshaqu/image/");
			imageCache += calcDirSize(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		cacheSizeView.setText(formatSize(imageCache));

		if (App.getUserInfo() == null) {
			exitView.setVisibility(View.GONE);
			loginTypeView.setVisibility(View.GONE);
		} else {
			// Sources 1, 2 and 3 pick the three third-party login labels; any other value,
			// including 0, shows the phone-number label.
			int source = App.getUserInfo().getSource();
			if (source == 1) {
				loginTypeView.setText("当前使用QQ登录");
			} else if (source == 2) {
				loginTypeView.setText("当前使用微博登录");
			} else if (source == 3) {
				loginTypeView.setText("当前使用微信登录");
			} else {
				loginTypeView.setText("当前使用手机号码登录");
			}
		}
		// 显示App版本名
		versionView.setText("V" + App.getVersionName());

		userInfoLayout.setOnClickListener(this);
		shareLayout.setOnClickListener(this);
		encourageLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		cacheLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		exitView.setOnClickListener(this);
		pushSwitch.setOnClickListener(this);
	}
	
	@Override
	public void loadData() {
	}

	@Override
	public void onClick(View v) {
		// Runs before every branch, so the keyboard is dismissed whatever is tapped.
		hideKeyboard();
		switch (v.getId()) {
		case R.id.setting_ll_user_info:	// 点击用户信息（昵称头像），如果没有登录，转去登录界面，否则编辑用户资料
			if (App.getUserInfo() == null) {
				startActivity(new Intent(activity, LoginActivity.class));
			} else {
				startActivity(new Intent(activity, UserInfoActivity.class));
			}
			break;
		case R.id.setting_iv_message:	// 收消息提醒：如果没有登录，直接转去登录界面，反之设置是否是推送消息
			togglePush();
			break;
		case R.id.setting_ll_share:	// 点击分享App给好友
			Share share = new Share();
			share.setTitle("向你推荐一个App:小灯塔");
			share.setContent("小灯塔 周末亲子嗨起来");
			share.setShareUrl("http://www.app-home.example");
			shareHelper.shareContent(share);
			break;
		case R.id.setting_ll_feedback: // 意见反馈
			FeedbackAgent agent = new FeedbackAgent(activity);
			agent.f();
			break;
		case R.id.setting_ll_encourage: // 鼓励一下：打开应用商店中本App的详情页
			// The market: URI asks a store app for this package's detail page, and NEW_TASK starts
			// it in its own task.
			Uri uri = Uri.parse("market://details?id=" + getPackageName());  
		    Intent intent = new Intent(Intent.ACTION_VIEW, uri);  
		    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    startActivity(intent);
			break;
		case R.id.setting_ll_cache:	// 点击清除缓存，弹出确认框
			confirmClearCache();
			break;
		case R.id.setting_ll_update:	// 点击检查更新
			checkUpdate();
			break;
		case R.id.setting_tv_exit:	// 点击退出登录按钮
			confirmLogout();
			break;
		}
	}
	
	/**
	 * Signed-out users are sent to login instead of toggling. Otherwise the icon and the stored
	 * isPush flag flip together, and turning push on also calls App.enablePush.
	 */
	private void togglePush() {
		if (App.getUserInfo() == null) {
			startActivity(new Intent(activity, LoginActivity.class));
		} else {
			SharedPreferences prefs = preferences.getPreferences();
			if (prefs.getBoolean("isPush", true)) {
				pushSwitch.setImageResource(R.drawable.setting_close_grey_icon);
				preferences.getEditor().putBoolean("isPush", false);
				preferences.getEditor().commit();
				MiPushClient.h(activity);
			} else {
				pushSwitch.setImageResource(R.drawable.setting_open_green_icon);
				preferences.getEditor().putBoolean("isPush", true);
				preferences.getEditor().commit();
				((App)getApplication()).enablePush();
			}
		}
	}

	/** 检查更新信息 **/
    private void checkUpdate() {
	    UmengUpdateAgent.c(false);
	    UmengUpdateAgent.d(false);
	    UmengUpdateAgent.a(updateListener);
	    UmengUpdateAgent.c(activity); 
	    showLoadingWithText("正在获取更新..."); 
    }

	/**
	 * 递归计算目录中所有文件的大小
	 *
	 * @param dir
	 */
	private long calcDirSize(File dir) throws Exception {
		long size = 0;
		File flist[] = dir.listFiles();
		for (int i = 0; i < flist.length; i++) {
			if (flist[i].isDirectory()) {
				size = size + calcDirSize(flist[i]);
			} else {
				size = size + flist[i].length();
			}
		}
		return size;
	}
	
	/**
	 * Picks the largest unit the size reaches, dividing by 1024 per step and always printing two
	 * decimals: 500 gives 500.00B, 1536 gives 1.50K and 3221225472 gives 3.00G. The 1024 cubed
	 * product still fits in an int.
	 */
	String formatSize(long size) {
		DecimalFormat df = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
		if (size < 1024) {
			return df.format((double)size)+"B";
		} else if (size < 1024 * 1024) {
			return df.format((double)size / 1024)+"K";
		} else if (size < 1024 * 1024 * 1024) {
			return df.format((double)size / (1024 * 1024))+"M";
		} else {
			return df.format((double)size / (1024 * 1024 * 1024))+"G";
		}
	}

	private void confirmClearCache() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setCancelable(true);
		// Only the positive button acts, through ClearCacheConfirmListener; cancelling just
		// dismisses the dialog.
		builder.setMessage("确定清除缓存？").setPositiveButton("确定", new ClearCacheConfirmListener(this)).setNegativeButton("取消", null);
		builder.create().show();
	}

	private void confirmLogout() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setCancelable(true).setMessage("确认退出？");
		// The confirm button hands the work to LogoutDialogListener; the null cancel listener only
		// closes the dialog.
		builder.setNegativeButton("取消", null).setPositiveButton("确认", new LogoutDialogListener(this))
				.create().show();
	}
	
	final void logout() {
		// Posts a default BaseUser, serialized as JSON, to /logout; LogoutCallback receives the
		// reply typed as TextContentInfo.
		CommonConditionInfo body = new CommonConditionInfo();
		body.setData(new GsonBuilder().create().toJson(new BaseUser()));
		ApiClient.getInstance().postJson("/logout", body, new LogoutCallback(this, SettingActivity.this, TextContentInfo.class));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to the share helper first, whatever its code, so share flows started
		// from this screen get their outcome.
		shareHelper.onActivityResult(requestCode, resultCode, data);
		// Only a successful login result refreshes the login label, using the same source mapping
		// as initViews.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case LoginActivity.REQUEST_CODE_LOGIN:
				if (App.getUserInfo() == null) {
					exitView.setVisibility(View.GONE);
					loginTypeView.setVisibility(View.GONE);
				} else {
					int source = App.getUserInfo().getSource();
					if (source == 1) {
						loginTypeView.setText("当前使用QQ登录");
					} else if (source == 2) {
						loginTypeView.setText("当前使用微博登录");
					} else if (source == 3) {
						loginTypeView.setText("当前使用微信登录");
					} else {
						loginTypeView.setText("当前使用手机号码登录");
					}
				}
			default:
				break;
			}
		}
	}

}
