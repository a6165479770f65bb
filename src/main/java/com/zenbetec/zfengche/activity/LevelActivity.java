/*
 * Shows the signed-in user's level page: avatar, level badge, title with score remaining, and an
 * intro picture. initViews first draws these from the cached App.getUserInfo(). loadData then
 * posts a profile request for the current user, and the response goes to a ProfileCallback built
 * with this activity. The right title text opens ScoreActivity.
 */
package com.zenbetec.zfengche.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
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

public class LevelActivity extends BaseActivity implements OnClickListener {

	/**
	 * 头像
	 */
	private CircularImageView avatarView;
	/**
	 * 等级
	 */
	private TextView levelText;
	/**
	 * 积分
	 */
	private TextView scoreText;
	/**
	 * 介绍
	 */
	private ImageView introImage;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level);
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("等级");
		setRightText("积分规则");
		avatarView = (CircularImageView) findViewById(R.id.level_iv_avatar);
		levelText = (TextView) findViewById(R.id.level_tv_level);
		scoreText = (TextView) findViewById(R.id.level_tv_score);
		introImage = (ImageView) findViewById(R.id.level_iv_introdution);
		// updateLevelView writes to all four views found above, so it must run after them. It
		// calls getLevel on App.getUserInfo() with no null check.
		updateLevelView();
		// rightView is inherited; its clicks reach onClick, which matches them by the id
		// R.id.title_tv_right.
		rightView.setOnClickListener(this);
	}

	@Override
	public void loadData() {
		super.loadData();
		loadProfile();
	}

	/**
	 * 获取服务器数据
	 */
	private void loadProfile() {
		// With no current user id, no request is sent and the page keeps what initViews drew.
		if (App.getCurrentUserId() != null) {
			UserInfoRequest request = new UserInfoRequest();
			request.setToUserId(App.getCurrentUserId());
			CommonConditionInfo condition = new CommonConditionInfo();
			// The request is serialized to JSON and carried as the data string of the
			// CommonConditionInfo that is posted.
			condition.setData(new GsonBuilder().create().toJson(request));
			ApiClient.getInstance().postJson("/user/getProfileByUserId", condition, new ProfileCallback(this, activity, UserInfoContentInfo.class));
		}
	}

	/**
	 * 更新用户等级
	 */
	final void updateLevelView() {
		UserInfo entry = App.getUserInfo();
		// These red defaults apply to any level the switch does not list, such as 10 and above or
		// negative values.
		int levelBg = R.drawable.level_person_red_icon;
		String scoreColor = "#f15467";
		int introduceRes = R.drawable.level_person_introdution5_icon;
		// Levels fall into bands: 0 is grey with intro 1, 1–3 blue with intro 2, 4–6 green with
		// intro 3, and 7–9 orange with intro 4. For example, level 5 gives a green badge, colour
		// #67da9f and intro 3.
		switch (entry.getLevel()) {
		case 0:
			levelBg = R.drawable.level_person_grey_icon;
			scoreColor = "#acacac";
			introduceRes = R.drawable.level_person_introdution1_icon;
			break;
		case 1:
		case 2:
		case 3:
			levelBg = R.drawable.level_person_blue_icon;
			scoreColor = "#60c3be";
			introduceRes = R.drawable.level_person_introdution2_icon;
			break;
		case 4:
		case 5:
		case 6:
			levelBg = R.drawable.level_person_green_icon;
			scoreColor = "#67da9f";
			introduceRes = R.drawable.level_person_introdution3_icon;
			break;
		case 7:
		case 8:
		case 9:
			levelBg = R.drawable.level_person_orange_icon;
			scoreColor = "#fcbd54";
			introduceRes = R.drawable.level_person_introdution4_icon;
			break;
		default:
			break;
		}
		String avatarUrl = ImageUrlBuilder.build(entry.getAvatar(), "?imageView2/2/w/200");
		// person_duoduo_photo is passed to ImageLoader as the default image for the avatar view.
		ImageLoader.display(avatarUrl, avatarView, R.drawable.person_duoduo_photo);
		levelText.setText("Lv." + entry.getLevel());
		levelText.setBackgroundResource(levelBg);
		// Html.fromHtml tints only the score number with the band colour, e.g. level 2 with 120
		// points gives <font color='#60c3be'>120</font>.
		this.scoreText.setText(Html.fromHtml("你当前等级是" + entry.getTitle()
				+ ",已累计积分<font color='" + scoreColor + "'>" + entry.getScoreRemain() + "</font>分"));
		introImage.setImageResource(introduceRes);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.title_tv_right:
			startActivity(new Intent(activity, ScoreActivity.class));
			break;
		default:
			break;
		}
	}

}
