/*
 * Shows one user's profile page: a header with avatar, background, level, city, counts and a
 * follow button, above a pull-to-refresh list. The list switches between two tabs, the user's
 * posts and the user's products. The UserInfo comes from the launching intent, or from saved state
 * after recreation, and is drawn by showUserInfo, which runs in both loadData and onResume. Each
 * tab keeps its own adapter, which is created lazily on first selection and then paged 20 items at
 * a time. Server responses go to separate callback classes that get this activity. Following is
 * applied to the header at once, before the request is sent.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.FollowRequest;
import com.zenbetec.zfengche.entry.PaidCoverProductRequest;
import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.entry.PostUserRequest;
import com.zenbetec.zfengche.entry.ProductListContentInfo;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.entry.UserInfoContentInfo;
import com.zenbetec.zfengche.entry.UserInfoRequest;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.CircularImageView;
import com.zenbetec.zfengche.weight.PtrListView;

import app.adapter.FavoritePostAdapter;
import app.adapter.FavoriteProductAdapter;
import app.util.DisplayUtils;
import app.util.HomeViewHelper;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserHomeActivity extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, PtrListView.OnRefreshListener {
    private ImageView backgroundImage;
    private CircularImageView avatarImage;
    private ImageView userTypeIcon;
    private TextView followingCountText, followerCountText, childAgeText,
            cityNameText, levelText;
    private TextView followButton;
    /**
     * Owns the header view as a list header, so the header scrolls with the posts or products.
     */
    PtrListView listView;
    private View tabIndicator;
    RadioGroup tabGroup;
    /**
     * Must not be null once initData has run; nearly every method reads its user id.
     */
    UserInfo user;
    FavoritePostAdapter postAdapter;
    FavoriteProductAdapter productAdapter;
    ProgressBar loadingProgress;
    private HomeViewHelper userHeaderBinder;
    // 上次所选标签
    private int currentTab;
    // 标签宽度
    private int tabWidth;
    // 帖子是否正在加载
    boolean postsLoaded;
    // 商品是否正在加载
    boolean productsLoaded;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the shown user across recreation, so initData can restore it without the intent.
        outState.putSerializable("userInfo", user);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState == null) {
            // The caller must put a serializable UserInfo under "userInfo"; if it is missing, user
            // is null and later calls fail.
            user = (UserInfo) getIntent().getSerializableExtra("userInfo");
        } else {
            user = (UserInfo) savedInstanceState.getSerializable("userInfo");
        }
        userHeaderBinder = new HomeViewHelper(activity);
    }

    @Override
    public void initViews() {
        super.initViews();
        listView = (PtrListView) findViewById(R.id.lv_common);
        loadingProgress = (ProgressBar) findViewById(R.id.user_home_pb_loading);
        View headerView = LayoutInflater.from(activity).inflate(
                R.layout.user_home_header, listView.getRefreshableView(),
                false);
        backgroundImage = (ImageView) headerView
                .findViewById(R.id.user_home_iv_bg);
        avatarImage = (CircularImageView) headerView
                .findViewById(R.id.user_home_iv_avatar);
        userTypeIcon = (ImageView) headerView
                .findViewById(R.id.user_home_iv_user_type);
        childAgeText = (TextView) headerView
                .findViewById(R.id.user_home_tv_child_age);
        cityNameText = (TextView) headerView
                .findViewById(R.id.user_home_tv_city_name);
        levelText = (TextView) headerView
                .findViewById(R.id.user_home_tv_level);
        followButton = (TextView) headerView
                .findViewById(R.id.user_home_tv_follow);
        followingCountText = (TextView) headerView
                .findViewById(R.id.user_home_tv_following_count);
        followerCountText = (TextView) headerView
                .findViewById(R.id.user_home_tv_follower_count);
        tabGroup = (RadioGroup) headerView
                .findViewById(R.id.user_home_rg_user_done);
        tabIndicator = headerView
                .findViewById(R.id.user_home_view_line);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabIndicator
                .getLayoutParams();
        // The screen width, minus a 0.5dp divider, is split into two tabs and halved again to find
        // the first tab's center, then half of 21dp is taken off to center the line. For example,
        // if the screen is 720px and dipToPx gives 1 and 42, this is (719/2)/2 - 21 = 179 - 21 =
        // 158.
        lp.leftMargin = (DisplayUtils.getScreenWidth(activity)
                - DisplayUtils.dipToPx(activity, 0.5f)) / 2 / 2
                - DisplayUtils.dipToPx(activity, 21.0f) / 2;

        // One tab plus the divider; with the same numbers, 719/2 + 1 = 360px.
        tabWidth = (DisplayUtils.getScreenWidth(activity) - DisplayUtils
                .dipToPx(activity, 0.5f)) / 2 + DisplayUtils.dipToPx(activity, 0.5f);

        // The null data and false flag make the header unselectable in the list.
        listView.getRefreshableView().addHeaderView(headerView, null,
                false);
        listView.getRefreshableView().setDivider(null);
        listView.setVisibility(View.VISIBLE);
        avatarImage.setOnClickListener(this);
        followButton.setOnClickListener(this);
        followingCountText.setOnClickListener(this);
        followerCountText.setOnClickListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        listView.setOnRefreshListener(this);
    }

    @Override
    public void loadData() {
        super.loadData();
        showUserInfo();
        // 请求用户信息
        requestUserProfile();
        // Checking the first tab fires onCheckedChanged, which creates the post adapter and loads
        // the first page.
        tabGroup.check(R.id.user_home_rb_participate_posts);
    }

    final void showUserInfo() {
        setTitle(user.getName());
        userHeaderBinder.bindChildrenInfo(user, childAgeText);
        // The city id, not the name, decides whether a city is set.
        if (StringUtils.isEmpty(user.getCityId())) {
            cityNameText.setText("暂未设置");
        } else {
            cityNameText.setText(user.getCityName());
        }
        levelText.setText("Lv." + user.getLevel());
        ImageLoader.display(
                ImageUrlBuilder.build(user.getAvatar(), "?imageView2/2/w/200"),
                avatarImage, R.drawable.person_duoduo_photo);

        // User type 2 and 3 get badge icons; any other type clears the icon with resource 0.
        if (user.getUserType() == 2) {
            userTypeIcon.setImageResource(R.drawable.own_bianji_icon);
        } else if (user.getUserType() == 3) {
            userTypeIcon.setImageResource(R.drawable.own_daren_icon);
        } else {
            userTypeIcon.setImageResource(0);
        }
        // Own profile: the follow button becomes INVISIBLE rather than GONE, so it still takes up
        // its space in the header.
        if (user.getUserId().equals(App.getCurrentUserId())) {
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            // A null relation type means the viewer is not following this user; any value counts
            // as following.
            if (user.getUserRelationType() == null) {
                followButton.setText("关注");
            } else {
                followButton.setText("已关注");
            }
        }
        if (StringUtils.isEmpty(user.getBackground())) {
            backgroundImage.setImageResource(R.drawable.me_bgpic_defalt);
        } else {
            ImageLoader.display(
                    ImageUrlBuilder.build(user.getBackground(), "?imageView2/2/w/600"), backgroundImage);
        }
        followingCountText.setText("关注\n" + user.getFollowingCount());
        followerCountText.setText("粉丝\n" + user.getFollowerCount());
    }

    private void requestUserProfile() {
        UserInfoRequest request = new UserInfoRequest();
        request.setToUserId(user.getUserId());
        CommonConditionInfo params = new CommonConditionInfo();
        params.setData(new GsonBuilder().create().toJson(request));
        ApiClient.getInstance().postJson("/user/getProfileByUserId", params,
                new UserInfoCallback(this, activity, UserInfoContentInfo.class));
    }

    @Override
    public void onResume() {
        super.onResume();
        // When viewing one's own profile, the copy held by App replaces the local one, so edits
        // made on other screens show on return.
        if (user.getUserId().equals(App.getCurrentUserId())) {
            user = App.getUserInfo();
        }
        showUserInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_home_iv_avatar:
                // Opens the picture viewer only when an avatar exists, passing a one-item list.
                if (!StringUtils.isEmpty(user.getAvatar())) {
                    List<String> images = new ArrayList<String>();
                    images.add(user.getAvatar());
                    Intent i = new Intent(activity, PictureActivity.class);
                    i.putExtra("pictureList", (Serializable) images);
                    startActivity(i);
                }
                break;
            case R.id.user_home_tv_following_count:
                openFriendsList();
                break;
            case R.id.user_home_tv_follower_count:
                openFriendsList();
                break;
            case R.id.user_home_tv_follow:
                toggleFollow();
                break;
            default:
                break;
        }
    }

    /**
     * 关注或取消关注
     */
    private void toggleFollow() {
        // With no logged-in user, the login screen opens instead and nothing is sent.
        if (App.getUserInfo() == null) {
            startActivityForResult(new Intent(activity,
                    LoginActivity.class), LoginActivity.REQUEST_CODE_LOGIN);
        } else {
            String url;
            FollowRequest request = new FollowRequest();
            request.setFromUid(App.getUserInfo().getUserId());
            request.setToUid(user.getUserId());
            CommonConditionInfo params = new CommonConditionInfo();
            params.setData(new GsonBuilder().create().toJson(request));
            // The header and counts are changed before the request is sent; the shown state does
            // not wait for the server's answer. Following sets the relation to 0 and adds one
            // follower, and unfollowing sets it to null and takes one away.
            if (user.getUserRelationType() == null) {
                // 关注
                url = "/userRelation/follow";
                user.setUserRelationType(0);
                user.setFollowerCount(user.getFollowerCount() + 1);
                followButton.setText("已关注");
            } else {
                // 取消关注
                url = "/userRelation/cancelFollow";
                user.setUserRelationType(null);
                user.setFollowerCount(user.getFollowerCount() - 1);
                followButton.setText("关注");
            }
            followerCountText.setText("粉丝\n" + user.getFollowerCount());
            ApiClient.getInstance().postJson(url, params,
                    new TextCallback(this, activity, TextContentInfo.class));
        }
    }

    /**
     * 打开好友列表界面
     */
    private void openFriendsList() {
        Intent intent = new Intent(activity, FriendsActivity.class);
        intent.putExtra("userId", user.getUserId());
        startActivity(intent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Switching tabs ends any pull-to-refresh animation and hides the loading indicator left
        // by the other tab.
        listView.onRefreshComplete();
        hideLoadingIndicator();
        int index = 0;
        switch (checkedId) {
            case R.id.user_home_rb_participate_posts:
                // 参与发帖
                if (postAdapter == null) {
                    postAdapter = new FavoritePostAdapter(activity);
                    loadPosts(0);
                } else if (postsLoaded) {
                    loadingProgress.setVisibility(View.VISIBLE);
                } else {
                    loadingProgress.setVisibility(View.GONE);
                }
                listView.setAdapter(postAdapter);
                break;
            case R.id.user_home_rb_user_products:
                // 用户商品
                if (productAdapter == null) {
                    productAdapter = new FavoriteProductAdapter(activity);
                    loadProducts(0);
                } else if (productsLoaded) {
                    loadingProgress.setVisibility(View.VISIBLE);
                } else {
                    loadingProgress.setVisibility(View.GONE);
                }
                listView.setAdapter(productAdapter);
                // Index 0 or 1 selects the indicator's target slot.
                index = 1;
                break;
        }
        // Slides the indicator from the previous tab's offset to the new one's; with tabWidth 360,
        // going to products moves it from 0 to 360px. setFillAfter keeps it there after the 200ms
        // animation.
        Animation animation = new TranslateAnimation(currentTab * tabWidth,
                index * tabWidth, 0, 0);
        currentTab = index;
        animation.setFillAfter(true);
        animation.setDuration(200);
        tabIndicator.startAnimation(animation);
    }

    public void loadPosts(int page) {
        PostUserRequest request = new PostUserRequest();
        request.setSize(20);
        // Page 0 restarts from offset 0; any other page continues from the adapter's current size.
        // For example, with 20 posts loaded, the next request asks for start 20, size 20.
        if (page == 0) {
            request.setStart(0);
        } else {
            request.setStart(postAdapter.getCount());
        }
        request.setQueryUserId(user.getUserId());
        CommonConditionInfo params = new CommonConditionInfo();
        params.setData(new GsonBuilder().create().toJson(request));
        // The spinner shows only when the posts tab is on screen, so a load started for a hidden
        // tab does not cover the other tab.
        if (tabGroup.getCheckedRadioButtonId() == R.id.user_home_rb_participate_posts) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
        // Marked before the request goes out; the page number is passed to the callback, so it can
        // tell a fresh load from an appended one.
        postsLoaded = true;
        ApiClient.getInstance().postJson("/post/listByUserId", params,
                new UserPostListCallback(this, activity,
                        PostListContentInfo.class, page));
    }

    private void loadProducts(int page) {
        PaidCoverProductRequest request = new PaidCoverProductRequest();
        request.setSize(20);
        // Same paging rule as loadPosts, using the product adapter's count as the offset.
        if (page == 0) {
            request.setStart(0);
        } else {
            request.setStart(productAdapter.getCount());
        }
        request.setToUserId(user.getUserId());
        CommonConditionInfo params = new CommonConditionInfo();
        params.setData(new GsonBuilder().create().toJson(request));
        // The spinner shows only while the products tab is selected.
        if (tabGroup.getCheckedRadioButtonId() == R.id.user_home_rb_user_products) {
            loadingProgress.setVisibility(View.VISIBLE);
        }
        productsLoaded = true;
        ApiClient.getInstance().postJson("/product/getPaidCoverProductList", params,
                new UserProductListCallback(this, activity,
                        ProductListContentInfo.class, page));
    }

    @Override
    public void onRefresh() {
        // Refreshing reloads only the selected tab from page 0; the other tab's adapter keeps its
        // items.
        switch (tabGroup.getCheckedRadioButtonId()) {
            case R.id.user_home_rb_participate_posts:
                // 参与发帖
                loadPosts(0);
                break;
            case R.id.user_home_rb_user_products:
                // 用户商品
                loadProducts(0);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Loading more also asks for the profile again before fetching the next page of the
        // selected tab.
        requestUserProfile();
        switch (tabGroup.getCheckedRadioButtonId()) {
            case R.id.user_home_rb_participate_posts:
                // 参与发帖
                loadPosts(1);
                break;
            case R.id.user_home_rb_user_products:
                // 用户商品
                loadProducts(1);
                break;
        }
    }

}
