package com.zenbetec.zfengche.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.BaseUser;
import com.zenbetec.zfengche.entry.Children;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ScoreContentInfo;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.entry.UpdateBackgroundRequest;
import com.zenbetec.zfengche.entry.UserDataStore;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.entry.UserInfoContentInfo;
import com.zenbetec.zfengche.entry.UserInfoRequest;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.CircularImageView;
import com.zenbetec.zfengche.weight.ImageUploadView;

import app.util.HomeViewHelper;
import app.util.ImagePicker;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.PreferenceStore;
import app.util.ShareHelper;
import app.util.StringUtils;
import app.util.ToastUtils;

import android.support.annotation.Nullable;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心主界面
 */
public class UserHomeFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ImageView backButton;
    private TextView titleText;
    private ProgressBar loadingBar;
    /**
     * Left package-private because the callback and receiver classes in this package use it
     * directly.
     */
    PtrClassicFrameLayout refreshLayout;
    private ImageUploadView backgroundImage;
    private CircularImageView avatarImage;
    private ImageView userTypeIcon;
    View signInProgress;
    ImageView signInButton;
    private View signInTip;
    private ImageView messageIcon;
    View messageTip;
    private TextView loginInfoText;
    private TextView childAgeText;
    private TextView cityText;
    private TextView followingText;
    private TextView followerText;
    private TextView levelText;
    private TextView vendorText;
    private TextView dynamicText;
    private TextView orderText;
    private TextView favoriteText;
    private TextView settingText;

    private ShareHelper shareHelper;
    private ImagePicker imagePicker;
    private HomeViewHelper userInfoBinder;
    private PreferenceStore preferenceStore;
    private BroadcastReceiver userChangeReceiver;
    private BroadcastReceiver unreadReceiver;

    /**
     * Both the receiver filter and every sender use this constant, so changing it changes both
     * ends together.
     */
    public static final String CHANGE_USER_ACTION = "com.zfenghce.change_user";
    public static final int REQUEST_CODE = 1216;

    private UserDataStore userDataStore;
    private Activity activity;

    public static Fragment newInstance(boolean isRefreshUserInfo) {
        UserHomeFragment fragment = new UserHomeFragment();
        Bundle args = new Bundle();
        // Stored under the key "isRefreshUserInfo".
        args.putBoolean("isRefreshUserInfo", isRefreshUserInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is cached here and used for intents and requests. imagePicker gets both the
        // activity and this fragment; its results are fed back through onActivityResult.
        activity = getActivity();
        shareHelper = new ShareHelper(activity);
        userInfoBinder = new HomeViewHelper(getActivity());
        imagePicker = new ImagePicker(getActivity(), this);
        preferenceStore = new PreferenceStore(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated once and kept across onCreateView calls. Lookups and listeners are
        // set only on that first pass.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_user_home, container,
                    false);
            backButton = (ImageView) rootView.findViewById(R.id.title_iv_back);
            titleText = (TextView) rootView.findViewById(R.id.title_tv_title);
            loadingBar = (ProgressBar) rootView
                    .findViewById(R.id.user_home_pb_loading);
            refreshLayout = (PtrClassicFrameLayout) rootView
                    .findViewById(R.id.user_home_ptr_frame);
            backgroundImage = (ImageUploadView) rootView
                    .findViewById(R.id.user_home_uv_bg);
            avatarImage = (CircularImageView) rootView
                    .findViewById(R.id.user_home_iv_avatar);
            userTypeIcon = (ImageView) rootView
                    .findViewById(R.id.user_home_iv_user_type);
            signInProgress = rootView.findViewById(R.id.user_home_pb_sign_in);
            signInButton = (ImageView) rootView
                    .findViewById(R.id.user_home_iv_sign_in);
            signInTip = rootView.findViewById(R.id.user_home_view_sign_tip);
            messageIcon = (ImageView) rootView
                    .findViewById(R.id.user_home_iv_message);
            messageTip = rootView.findViewById(R.id.user_home_view_message_tip);
            loginInfoText = (TextView) rootView
                    .findViewById(R.id.user_home_tv_login_info);
            childAgeText = (TextView) rootView
                    .findViewById(R.id.user_home_tv_child_age);
            cityText = (TextView) rootView
                    .findViewById(R.id.user_home_tv_city_name);
            followingText = (TextView) rootView
                    .findViewById(R.id.user_home_tv_following_count);
            followerText = (TextView) rootView
                    .findViewById(R.id.user_home_tv_follower_count);
            levelText = (TextView) rootView.findViewById(R.id.user_home_tv_level);
            vendorText = (TextView) rootView
                    .findViewById(R.id.user_home_tv_vendor);
            dynamicText = (TextView) rootView
                    .findViewById(R.id.user_home_tv_dynamic);
            orderText = (TextView) rootView.findViewById(R.id.user_home_tv_order);
            favoriteText = (TextView) rootView
                    .findViewById(R.id.user_home_tv_favorite);
            settingText = (TextView) rootView.findViewById(R.id.user_home_tv_setting);
            // The default background shows until refreshUserInfo has user data.
            loadingBar.setVisibility(View.GONE);
            backgroundImage.getImageView().setImageResource(R.drawable.me_bgpic_defalt);

            backButton.setOnClickListener(this);
            backgroundImage.setOnClickListener(this);
            avatarImage.setOnClickListener(this);
            signInButton.setOnClickListener(this);
            loginInfoText.setOnClickListener(this);
            backButton.setOnClickListener(this);
            messageIcon.setOnClickListener(this);
            followingText.setOnClickListener(this);
            followerText.setOnClickListener(this);
            levelText.setOnClickListener(this);
            vendorText.setOnClickListener(this);
            dynamicText.setOnClickListener(this);
            orderText.setOnClickListener(this);
            favoriteText.setOnClickListener(this);
            settingText.setOnClickListener(this);

            // Pull-to-refresh reloads the profile from the server.
            refreshLayout.setPtrHandler(new UserHomeRefreshHandler(this));
            backgroundImage.setOnUploadListener(new BackgroundUploadListener(this));
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Receivers are registered on the activity once per fragment instance, because
        // userChangeReceiver stays set after the first registration. onDestroy removes them.
        if (userChangeReceiver == null) {
            registerReceivers();
        }
        // Cached user data is drawn first. The server reply then broadcasts CHANGE_USER_ACTION,
        // which redraws the screen.
        refreshUserInfo();
        requestUserProfile();
    }

    private void registerReceivers() {
        try {
            IntentFilter statusChangeFilter = new IntentFilter();
            statusChangeFilter.addAction(CHANGE_USER_ACTION);
            userChangeReceiver = new UserChangeReceiver(this);
            getActivity().registerReceiver(userChangeReceiver, statusChangeFilter);
            unreadReceiver = new UnreadMessageReceiver(this);
            IntentFilter unreadFilter = new IntentFilter();
            unreadFilter.addAction("com.jone.broad");
            getActivity().registerReceiver(unreadReceiver, unreadFilter);
        } catch (Exception e) {
        }
    }

    /**
     * Redraws every field from App.getUserInfo(). A null user means signed out: the screen shows a
     * login link and zero counts, and pull-to-refresh is disabled. It needs the views found in
     * onCreateView, so the receivers must not call it before then.
     */
    final void refreshUserInfo() {
        UserInfo userInfo = App.getUserInfo();
        if (userInfo != null) {
            // Type 4 is the only type that shows the vendor line. openVendor checks the same
            // value.
            if (userInfo.getUserType() == 4) {
                vendorText.setVisibility(View.VISIBLE);
                vendorText.setText(userInfo.getVendorName());
            } else {
                vendorText.setVisibility(View.GONE);
            }
            refreshLayout.setEnabled(true);
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(userInfo.getName());
            userInfoBinder.bindChildrenInfo(userInfo, childAgeText);
            childAgeText.setVisibility(View.VISIBLE);
            cityText.setVisibility(View.VISIBLE);
            levelText.setVisibility(View.VISIBLE);
            // 检查是否填写过用户资料
            if (StringUtils.isEmpty(userInfo.getCityId())) {
                cityText.setText("暂未设置");
                loginInfoText.setVisibility(View.VISIBLE);
                loginInfoText.setText("还未完善资料");
            } else {
                loginInfoText.setVisibility(View.GONE);
                cityText.setText(userInfo.getCityName());
            }
            // An empty background falls back to the bundled drawable. The background and the
            // avatar use separate suffixes in ImageUrlBuilder.
            if (StringUtils.isEmpty(userInfo.getBackground())) {
                backgroundImage.getImageView().setImageResource(R.drawable.me_bgpic_defalt);
            } else {
                ImageLoader.display(ImageUrlBuilder.build(userInfo.getBackground(),
                                "?imageView2/2/w/600"),
                        backgroundImage.getImageView());
            }
            ImageLoader.display(
                    ImageUrlBuilder.build(userInfo.getAvatar(), "?imageView2/2/w/200"),
                    avatarImage, R.drawable.person_duoduo_photo);
            if (userInfo.getUserType() == 2) {
                userTypeIcon.setImageResource(R.drawable.own_bianji_icon);
            } else if (userInfo.getUserType() == 3) {
                userTypeIcon.setImageResource(R.drawable.own_daren_icon);
            } else {
                // Resource 0 clears the badge for every type except 2 and 3.
                userTypeIcon.setImageResource(0);
            }
            if (userInfo.isCanSignIn()) {
                signInButton.setImageResource(R.drawable.me_circles_check_every_day_icon);
                signInTip.setVisibility(View.VISIBLE);
            } else {
                signInButton.setImageResource(R.drawable.me_circles_checkon_every_day_icon);
                signInTip.setVisibility(View.GONE);
            }
            followingText.setText("关注\n" + userInfo.getFollowingCount());
            followerText.setText("粉丝\n" + userInfo.getFollowerCount());
            levelText.setText("Lv." + userInfo.getLevel());
            // Same rule as UnreadMessageReceiver, applied here so the dot is right after a full
            // redraw.
            if (App.unreadInfo != null
                    && App.unreadInfo.isHaveUnread()) {
                messageTip.setVisibility(View.VISIBLE);
            } else {
                messageTip.setVisibility(View.GONE);
            }
        } else {
            refreshLayout.setEnabled(false);
            titleText.setVisibility(View.GONE);
            childAgeText.setVisibility(View.GONE);
            cityText.setVisibility(View.GONE);
            loginInfoText.setVisibility(View.VISIBLE);
            levelText.setVisibility(View.GONE);
            vendorText.setVisibility(View.GONE);
            signInButton.setImageResource(R.drawable.me_circles_check_every_day_icon);
            signInTip.setVisibility(View.GONE);
            avatarImage.setImageResource(R.drawable.person_duoduo_photo);
            userTypeIcon.setImageResource(0);
            // Tapping this text goes to openUserInfo, which opens the login screen while signed
            // out.
            loginInfoText.setText(Html.fromHtml("<u>点击登录</u>"));
            messageTip.setVisibility(View.GONE);
            followingText.setText("关注\n0");
            followerText.setText("粉丝\n0");
            backgroundImage.getImageView().setImageResource(R.drawable.me_bgpic_defalt);
        }
    }

    /**
     * Sends nothing when there is no current user id. The request body is the UserInfoRequest as
     * JSON, placed in CommonConditionInfo's data.
     */
    final void requestUserProfile() {
        if (App.getCurrentUserId() != null) {
            UserInfoRequest userInfoRequest = new UserInfoRequest();
            userInfoRequest.setToUserId(App.getCurrentUserId());
            CommonConditionInfo condition = new CommonConditionInfo();
            condition.setData(new GsonBuilder().create().toJson(
                    userInfoRequest));
            ApiClient.getInstance().postJson(
                    "/user/getProfileByUserId",
                    condition,
                    new UserProfileCallback(this, activity, UserInfoContentInfo.class));
        }
    }

    /**
     * The background is the key returned by the upload. It is also passed to the callback, which
     * stores the full URL once the server accepts it.
     */
    void updateBackground(final String background) {
        if (App.getCurrentUserId() != null) {
            UpdateBackgroundRequest updateBackgroundRequest = new UpdateBackgroundRequest();
            updateBackgroundRequest.setBackground(background);
            CommonConditionInfo condition = new CommonConditionInfo();
            condition.setData(new GsonBuilder().create().toJson(
                    updateBackgroundRequest));
            ApiClient.getInstance().postJson(
                    "/userActivity/updateBackground",
                    condition,
                    new BackgroundUpdateCallback(this, activity, TextContentInfo.class, background));
        }
    }

    /**
     * Removes the receivers added in registerReceivers. Setting the fields to null makes a
     * repeated call skip them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (unreadReceiver != null) {
                activity.unregisterReceiver(unreadReceiver);
                unreadReceiver = null;
            }
            if (userChangeReceiver != null) {
                getActivity().unregisterReceiver(userChangeReceiver);
                userChangeReceiver = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The title back icon opens settings, the same as the settings entry.
            case R.id.title_iv_back:
                openSettings();
                break;
            case R.id.user_home_uv_bg:
                // While signed out, tapping the background opens the login screen instead of the
                // picker.
                if (App.getUserInfo() == null) {
                    openLogin();
                } else {
                    imagePicker.showPicker("选择背景图");
                }
                break;
            case R.id.user_home_iv_avatar:
                // Does nothing when signed out or when there is no avatar. Otherwise it opens
                // PictureActivity with a list holding only the avatar.
                if (App.getUserInfo() == null
                        || StringUtils.isEmpty(App.getUserInfo().getAvatar())) {
                    break;
                }
                List<String> images = new ArrayList<String>();
                images.add(App.getUserInfo().getAvatar());
                Intent intent = new Intent(activity, PictureActivity.class);
                // The cast chooses the Serializable overload of putExtra. ArrayList implements
                // Serializable.
                intent.putExtra("pictureList", (Serializable) images);
                startActivity(intent);
                break;
            case R.id.user_home_iv_sign_in:
                signIn();
                break;
            case R.id.user_home_iv_message:
                openMessage();
                break;
            case R.id.user_home_tv_level:
                openLevel();
                break;
            case R.id.user_home_tv_login_info:
                openUserInfo();
                break;
            case R.id.user_home_tv_following_count:
                openFriends();
                break;
            // The following count and the follower count both open the same FriendsActivity.
            case R.id.user_home_tv_follower_count:
                openFriends();
                break;
            case R.id.user_home_tv_vendor:
                openVendor();
                break;
            case R.id.user_home_tv_dynamic:
                openDynamic();
                break;
            case R.id.user_home_tv_order:
                openOrders();
                break;
            case R.id.user_home_tv_favorite:
                openFavorites();
                break;
            case R.id.user_home_tv_setting:
                openSettings();
                break;
        }
    }

    private void openSettings() {
        startActivity(new Intent(activity, SettingActivity.class));
    }

    /**
     * Signed out opens the login screen, and already signed in today shows a toast. Only otherwise
     * is the request sent, with an empty BaseUser as its JSON body.
     */
    private void signIn() {
        UserInfo userInfo = App.getUserInfo();
        if (userInfo == null) {
            // 还没有登录
            openLogin();
        } else if (!userInfo.isCanSignIn()) {
            // 今天已经签到
            ToastUtils.showShort("今天你已经签到了，明天再来哦");
        } else {
            BaseUser baseUser = new BaseUser();
            CommonConditionInfo condition = new CommonConditionInfo();
            condition.setData(new GsonBuilder().create().toJson(baseUser));
            ApiClient.getInstance().postJson("/userActivity/signIn", condition,
                    new SignInCallback(this, activity, ScoreContentInfo.class));
        }
    }

    /**
     * UserInfoActivity opens only when the user has no children listed. A null list and an empty
     * list count the same, and with children the tap does nothing.
     */
    private void openUserInfo() {
        UserInfo userInfo = App.getUserInfo();
        if (userInfo != null) {
            List<Children> childrenList = userInfo.getChildren();
            if (childrenList == null || childrenList.isEmpty()) {
                Intent intent = new Intent(activity, UserInfoActivity.class);
                startActivity(intent);
            }
        } else {
            openLogin();
        }
    }

    private void openFriends() {
        if (App.getUserInfo() == null) {
            openLogin();
        } else {
            final Intent intent = new Intent(activity, FriendsActivity.class);
            intent.putExtra("userId", App.getCurrentUserId());
            startActivity(intent);
        }
    }

    private void openLevel() {
        if (App.getUserInfo() == null) {
            openLogin();
        } else {
            final Intent intent = new Intent(activity, LevelActivity.class);
            startActivity(intent);
        }
    }

    private void openLogin() {
        startActivity(new Intent(activity  , LoginActivity.class));
    }

    private void openMessage() {
        if (App.getUserInfo() == null) {
            // This opens the same LoginActivity that openLogin starts.
            startActivity(new Intent(activity, LoginActivity.class));
        } else {
            startActivity(new Intent(activity, MessageActivity.class));
        }
    }

    /**
     * Only user type 4 reaches the vendor product list. Every other signed-in user gets a toast.
     */
    private void openVendor() {
        if (App.getUserInfo() == null) {
            openLogin();
        } else if (App.getUserInfo().getUserType() != 4) {
            ToastUtils.showShort("不是商家");
        } else {
            final Intent intent = new Intent(activity, VendorProductListActivity.class);
            intent.putExtra("vendorId", App.getUserInfo().getVendorId());
            intent.putExtra("vendorName", App.getUserInfo().getVendorName());
            startActivity(intent);
        }
    }

    private void openDynamic() {
        if (App.getUserInfo() == null) {
            openLogin();
        } else {
            final Intent intent = new Intent(activity, DynamicActivity.class);
            startActivity(intent);
        }
    }

    private void openOrders() {
        if (App.getUserInfo() == null) {
            openLogin();
        } else {
            final Intent intent = new Intent(activity, OrderListActivity.class);
            startActivity(intent);
        }
    }

    private void openFavorites() {
        if (App.getUserInfo() == null) {
            openLogin();
        } else {
            final Intent intent = new Intent(activity, FavoriteActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Every result goes to both shareHelper and imagePicker. The picked image is placed into
     * backgroundImage, which then uploads it and reports through BackgroundUploadListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareHelper.onActivityResult(requestCode, resultCode, data);
        imagePicker.handleResult(requestCode, resultCode, data,
                backgroundImage, -1, 600);
    }
}
