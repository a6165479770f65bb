/*
 * Shows the current user's avatar, nickname and accumulated score above a fixed note on how points
 * are earned. initViews draws at once from the user info cached in App. loadData then requests the
 * current user's profile again, and a ScoreUserInfoCallback handles the reply.
 */
package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.widget.TextView;

import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.entry.UserInfoContentInfo;
import com.zenbetec.zfengche.entry.UserInfoRequest;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.CircularImageView;

/**
 * 积分规则
 */
public class ScoreActivity extends BaseActivity {

	/** 头像 */
	private CircularImageView avatarView;
	/** 昵称 */
	private TextView nameText;
	/** 积分 */
	private TextView scoreText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score);
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("积分规则");
		avatarView = (CircularImageView) findViewById(R.id.score_iv_avatar);
		nameText = (TextView) findViewById(R.id.score_tv_name);
		scoreText = (TextView) findViewById(R.id.score_tv_score);
		TextView introText = (TextView) findViewById(R.id.score_tv_score_introdution);
		introText.setText("签到、发帖、评论、分享和完善资料都可获得积分，积分累计越多，等级越高。");
		// Runs at the end of initViews because it needs the three views found above.
		showUserInfo();
	}

	@Override
	public void loadData() {
		super.loadData();
		UserInfoRequest request = new UserInfoRequest();
		request.setToUserId(App.getCurrentUserId());
		CommonConditionInfo condition = new CommonConditionInfo();
		// The request object is turned into the data string with a default Gson instance.
		condition.setData(new GsonBuilder().create().toJson(request));
		ApiClient.getInstance().postJson("/user/getProfileByUserId", condition,
				new ScoreUserInfoCallback(this, activity, UserInfoContentInfo.class));
	}

	/**
	 * 显示头像、昵称和累计积分
	 */
	final void showUserInfo() {
		// Dereferences App's cached user directly, so user info must already be cached before this
		// runs.
		UserInfo entry = App.getUserInfo();
		ImageLoader.display(ImageUrlBuilder.build(entry.getAvatar(), "?imageView2/2/w/200"), avatarView,
				R.drawable.person_duoduo_photo);
		nameText.setText(entry.getName());
		// For a scoreRemain of 120 the text reads 累计积分120分.
		scoreText.setText("累计积分" + entry.getScoreRemain() + "分");
	}
}
