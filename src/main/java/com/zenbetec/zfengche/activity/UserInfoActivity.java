/*
 * Edits the signed-in user's profile. initViews fills the form from the cached user returned by
 * App.getUserInfo(), and onClick sends taps to the photo picker, a city-picker screen, a birthday
 * date dialog, or submitProfile, which checks the form and posts it as JSON. The chosen city id is
 * kept as the tag on cityText. That tag is set from the cached user or from the city picker result
 * in onActivityResult, and submission stops while it is null. initViews relies on first having
 * been set by initData; first only decides whether the title's right-hand text, which finishes the
 * screen, is visible.
 */
package com.zenbetec.zfengche.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Children;
import com.zenbetec.zfengche.entry.City;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.LoginContentInfo;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.entry.UserProfile;
import com.zenbetec.zfengche.entry.UserProfileCondition;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.ImageUploadView;
import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.ImagePicker;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;

import java.util.Calendar;
import java.util.List;

public class UserInfoActivity extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * Created in initData with cropping on; it opens the picker and also receives every activity
	 * result in onActivityResult, loading the chosen image into headView.
	 */
	private ImagePicker photoHelper;
	/**
	 * Taken from the "first" intent extra on a fresh start, or from saved state after recreation,
	 * so the title action's visibility survives rotation.
	 */
	private boolean first;
	
	private TextView titleRight;
	private ImageView gradesIcon;
	private RadioGroup genderGroup;
	private ImageUploadView headView;
	private EditText nameEdit;
	private LinearLayout childBirthdayLayout;
	/**
	 * Package-private, unlike the other views, so other classes in the package can reach it;
	 * showBirthdayPicker reads its text as the dialog's starting date and submitProfile reads it
	 * as the birthday.
	 */
	TextView childBirthdayText;
	private TextView cityText;
	private RadioGroup babyGroup;
	private Button confirmButton;
	/**
	 * Matched in onActivityResult to pick out the UserCityActivity result carrying the "city"
	 * extra.
	 */
	private final int cityRequestCode=1034;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_info);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("first", first);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		photoHelper = new ImagePicker(activity);
		photoHelper.setCropEnabled(true);
		// A fresh start reads the intent and a recreated activity reads the saved bundle; both
		// default to false.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			first = intent.getBooleanExtra("first", false);
		} else {
			first = savedInstanceState.getBoolean("first", false);
		}
	}

	@Override
	public void initViews() {
		setTitle("个人资料");
		titleRight = (TextView) findViewById(R.id.title_tv_right);
		gradesIcon = (ImageView) findViewById(R.id.user_info_iv_grades);
		genderGroup = (RadioGroup) findViewById(R.id.user_info_rg_gender);
		headView = (ImageUploadView) findViewById(R.id.user_info_uv_head);
		nameEdit = (EditText) findViewById(R.id.user_info_et_name);
		childBirthdayLayout = (LinearLayout) findViewById(R.id.user_info_ll_child_birthday);
		childBirthdayText = (TextView) findViewById(R.id.user_info_tv_child_birthday);
		cityText = (TextView) findViewById(R.id.user_info_tv_city);
		babyGroup = (RadioGroup) findViewById(R.id.user_info_rg_baby);
		cityText = (TextView) findViewById(R.id.user_info_tv_city);
		confirmButton = (Button) findViewById(R.id.user_info_btn_confire);
		if (first) {
			titleRight.setVisibility(View.VISIBLE);
		} else {
			titleRight.setVisibility(View.GONE);
		}
		
		childBirthdayText.setOnClickListener(this);
		cityText.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		titleRight.setOnClickListener(this);
		babyGroup.setOnCheckedChangeListener(this);
		findViewById(R.id.user_info_view_head).setOnClickListener(this);
		
		// If no user is cached, the form fields stay as laid out and the block below still selects
		// "no baby".
		UserInfo localUser = App.getUserInfo();
		
		if (localUser != null) {
			// Gender 1 selects the first gender button and any other value the second;
			// submitProfile applies the reverse mapping.
			if (localUser.getGender() == 1) {
				genderGroup.check(R.id.user_info_rb_gender0);
			} else {
				genderGroup.check(R.id.user_info_rb_gender1);
			}
			// With no stored avatar the default drawable is shown; otherwise a resized image URL
			// is built from the stored value, with the default as placeholder.
			if (StringUtils.isEmpty(localUser.getAvatar())) {
				headView.getImageView().setImageResource(R.drawable.person_duoduo_photo);
			} else {
				ImageLoader.display(ImageUrlBuilder.build(localUser.getAvatar(), "?imageView2/2/w/100"),
						headView.getImageView(),
						R.drawable.person_duoduo_photo);
			}
			nameEdit.setText(localUser.getName());
			
			// A stored city id hides the grades icon, gives the gender group even 16dp vertical
			// padding, and becomes cityText's tag. Without one the icon shows, the top padding
			// drops to 7dp and the tag stays unset, so a city must be picked before submitting.
			if(!StringUtils.isEmpty(localUser.getCityId())){
				gradesIcon.setVisibility(View.GONE);
				
				genderGroup.setPadding(0, DisplayUtils.dipToPx(activity, 16), 0, DisplayUtils.dipToPx(activity, 16));
				cityText.setText(localUser.getCityName());
				cityText.setTag(localUser.getCityId());
			}else{
				gradesIcon.setVisibility(View.VISIBLE);
				
				genderGroup.setPadding(0, DisplayUtils.dipToPx(activity, 7), 0, DisplayUtils.dipToPx(activity, 16));
			}
		}
		// Only the first child is shown: its birthday is parsed and reformatted with dashes, and
		// gender 0 selects son while anything else selects daughter.
		List<Children> childList = localUser == null ? null : localUser.getChildren();
		if(null!=childList&&!childList.isEmpty()){
			childBirthdayLayout.setVisibility(View.VISIBLE);
			childBirthdayText.setText(TimeUtils.formatDateDash(TimeUtils.parseDate(childList.get(0).getBirthday())));
			if(childList.get(0).getGender()==0){
				babyGroup.check(R.id.user_info_rb_son);
			}else{
				babyGroup.check(R.id.user_info_rb_dauther);
			}
		}else{
			childBirthdayLayout.setVisibility(View.GONE);
			babyGroup.check(R.id.user_info_rb_no_baby);
		}
	}

	@Override
	public void loadData() {

	}

	@Override
	public void onClick(View v) {
		// Runs for every tap, including ids not handled by the switch.
		hideKeyboard();
		switch (v.getId()) {
			case R.id.title_tv_right:
				finish();
				break;
			case R.id.user_info_view_head:
				photoHelper.showPicker();
				break;
			case R.id.user_info_tv_city:
				openCityPicker();
				break;
			case R.id.user_info_tv_child_birthday:
				showBirthdayPicker();
				break;
			case R.id.user_info_btn_confire:
				submitProfile();
				break;
		}
	}
	/**
	 * Built on the first tap and reused, so the starting date and bounds are fixed by the text
	 * shown at that first tap.
	 */
	private DatePickerDialog birthdayPicker;
	
	private void showBirthdayPicker() {
		if (birthdayPicker == null) {
			Calendar min;
			Calendar max;
			// With empty text the starting date is a fixed date; otherwise it is the displayed
			// birthday. The lower bound minTime is always the fixed date reassigned to max, and
			// the upper bound maxTime is the current time.
			String time = childBirthdayText.getText().toString().trim();

			if (StringUtils.isEmpty(time)) {
				max = Calendar.getInstance();
				min  = TimeUtils.parseDate("2010-01-01");
			} else {
				min=TimeUtils.parseDate(time);
			}
			max=TimeUtils.parseDate("2000-01-01");
			long minTime=max.getTimeInMillis();
			long maxTime=System.currentTimeMillis();
			
			// A starting date outside the bounds shows an error toast and leaves birthdayPicker
			// null, so the next tap tries again; a date such as "2015-06-01" passes and opens the
			// dialog on that day.
			if(maxTime<min.getTimeInMillis()||minTime>min.getTimeInMillis()){
				ToastUtils.showShort("时间错误");
				return;
			}
			// Calendar.MONTH is zero-based, which matches the month argument DatePickerDialog
			// expects.
			birthdayPicker = new DatePickerDialog(activity,
					new BirthDatePickerListener(this), min.get(Calendar.YEAR),
					min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH));
			birthdayPicker.getDatePicker().setMaxDate(maxTime);
			birthdayPicker.getDatePicker().setMinDate(minTime);
		}
		birthdayPicker.show();
	}
	
	private void openCityPicker() {
		// The picked city comes back through onActivityResult under cityRequestCode.
		Intent it = new Intent(activity, UserCityActivity.class);
		startActivityForResult(it, cityRequestCode);
	}
	
	private void submitProfile() {
		// The first gender button encodes 1 and any other selection 0, matching how initViews
		// reads the cached gender.
		int gender = genderGroup.getCheckedRadioButtonId() == R.id.user_info_rb_gender0 ? 1 : 0;

		/**检测头像*/
		String avatar = null;
		// With no stored avatar a fresh upload is required: an empty URL, a failed upload, or one
		// still preparing or starting each stops with a toast. With a stored avatar, an empty
		// headView URL falls back to it, and a new URL goes through the same status checks.
		if (App.getUserInfo().getAvatar() == null) {

			avatar = headView.getUrl();
			if (StringUtils.isEmpty(avatar)) {
				ToastUtils.showShort("请上传萌照");
				return;
			} else {
				ImageUploadView.Status status = headView.getStatus();
				if (status == ImageUploadView.Status.ERRO) {
					ToastUtils.showShort("头像上传失败，请重新选择上传");
					return;
				} else if (status == ImageUploadView.Status.START
						|| status == ImageUploadView.Status.PREPARE) {
					ToastUtils.showShort("请稍候,正在上传头像");
					return;
				}
			}
		} else {
			avatar = headView.getUrl();
			if (StringUtils.isEmpty(avatar)) {
				avatar = App.getUserInfo().getAvatar();
			} else {
				ImageUploadView.Status status = headView.getStatus();
				if (status == ImageUploadView.Status.ERRO) {
					ToastUtils.showShort("头像上传失败，请重新选择上传");
					return;
				} else if (status == ImageUploadView.Status.START
						|| status == ImageUploadView.Status.PREPARE) {
					ToastUtils.showShort("请稍候,正在上传头像");
					return;
				}
			}
		}

		/**检测名称*/
		String name = nameEdit.getText().toString().trim();
		if (StringUtils.isEmpty(name)) {
			ToastUtils.showShort("请输入昵称");
			return;
		}
		// The tag holds the city id set from the cached user or the city picker; null means no
		// city has been chosen.
		Object object = cityText.getTag();
		
		if (object == null) {
			ToastUtils.showShort("请选择城市");
			return;
		}
		
		// Stays null when "no baby" is selected; for son or daughter an empty birthday stops
		// submission.
		String birthday = null;
		/**检测宝贝性别和生日*/
		if (babyGroup.getCheckedRadioButtonId() == R.id.user_info_rb_dauther
				|| babyGroup.getCheckedRadioButtonId() == R.id.user_info_rb_son) {
			birthday = childBirthdayText.getText().toString().trim();
			if (StringUtils.isEmpty(birthday)) {
				ToastUtils.showShort("请选择宝贝生日");
				return;
			}
		}
		
		UserProfile userProfile = new UserProfile();
		userProfile.setName(name);
		userProfile.setGender(gender);
		userProfile.setAvatar(avatar);
		// Daughter sends child gender 1 and son 0, matching initViews; "no baby" leaves both child
		// fields unset.
		if (babyGroup.getCheckedRadioButtonId() == R.id.user_info_rb_dauther) {
			userProfile.setChildBirthday(birthday);
			userProfile.setChildGender(1);
		} else if (babyGroup.getCheckedRadioButtonId() == R.id.user_info_rb_son) {
			userProfile.setChildBirthday(birthday);
			userProfile.setChildGender(0);
		}
		userProfile.setCityId(object.toString());
		// Attaches the id of the first cached child, if there is one, whatever the baby selection.
		if(App.getUserInfo()!=null){
			List<Children>list=App.getUserInfo().getChildren();
			if(null!=list&&!list.isEmpty()){
				userProfile.setChildId(list.get(0).getChildId());
			}
		}
		
		UserProfileCondition userProfileCon = new UserProfileCondition();
		userProfileCon.setUserProfile(userProfile);
		CommonConditionInfo info = new CommonConditionInfo();
		// The profile is wrapped in a condition object, serialized to a JSON string with Gson, and
		// carried as the data of the common request; the callback is given LoginContentInfo.class
		// as the response type.
		info.setData(new GsonBuilder().create().toJson(userProfileCon));
		
		ApiClient.getInstance().postJson("/user/updateProfile", info,
				new UserInfoSaveCallback(this, this, LoginContentInfo.class));
	}
	
	/**
	 * Adds an image anchored to the bottom of the activity's content, starting hidden, and slides
	 * it down from one image height above its place over 1000 ms with acceleration, holding the
	 * end position. The bitmap is decoded only to read its height and is recycled at once.
	 */
	void showAnimatedTip(Activity mContext, int drawbleId) {
		ImageView tipView = new ImageView(mContext);
		tipView.setVisibility(View.GONE);
		tipView.setImageResource(drawbleId);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mContext.addContentView(tipView, params);
		Bitmap bmpTip = BitmapFactory.decodeResource(mContext.getResources(),
				drawbleId);
		TranslateAnimation am = new TranslateAnimation(0, 0, -bmpTip
				.getHeight(), 0);
		bmpTip.recycle();
		am.setInterpolator(new AccelerateInterpolator());
		am.setDuration(1000);
		am.setFillAfter(true);
		am.setAnimationListener(new ViewRemoveAnimationListener(this, tipView));
		tipView.startAnimation(am);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result reaches the photo helper first, whatever the request code, before the city
		// branch runs.
		photoHelper.handleResult(requestCode, resultCode, data, headView,
				R.drawable.person_duoduo_photo, 80);
		if(resultCode == Activity.RESULT_OK) {
			if(requestCode == cityRequestCode) {	// 结果为城市选择
				// Reads the serialized City from the "city" extra, shows its name, and stores its
				// id as the tag that submitProfile requires.
				City city = (City) data.getSerializableExtra("city");
				cityText.setText(city.getCityName());
				cityText.setTag(city.getCityId());
			}
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Also runs when initViews checks a baby button, because the listener is attached before
		// those calls, so the birthday row's visibility follows the initial selection.
		if (checkedId == R.id.user_info_rb_no_baby) {
			childBirthdayLayout.setVisibility(View.GONE);
		} else if (checkedId == R.id.user_info_rb_dauther) {
			childBirthdayLayout.setVisibility(View.VISIBLE);
		} else if (checkedId == R.id.user_info_rb_son) {
			childBirthdayLayout.setVisibility(View.VISIBLE);
		}
	}

}
