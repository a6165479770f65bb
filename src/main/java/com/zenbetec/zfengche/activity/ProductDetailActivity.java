/*
 * Shows one product's detail page in a pull-to-refresh list whose header holds the cover, texts,
 * customers, packages and pay reminders. The product id comes from the launching intent or from
 * saved state, and every server call posts it, wrapped as JSON in a CommonConditionInfo, to a
 * product endpoint with a callback that holds this activity. The show methods and the click
 * handlers read the productDetail field, so they need it set first. All clicks pass through one
 * onClick switch to share, favorite, join, vendor, dial or map actions. Joining picks a package
 * directly or through a dialog, then buyPackage opens the purchase screen.
 */
package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ProductDetail;
import com.zenbetec.zfengche.entry.ProductDetailContentInfo;
import com.zenbetec.zfengche.entry.ProductPackage;
import com.zenbetec.zfengche.entry.ProductReminder;
import com.zenbetec.zfengche.entry.ProductReminderContentInfo;
import com.zenbetec.zfengche.entry.ProductRequest;
import com.zenbetec.zfengche.entry.ProductText;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.CircularImageView;
import com.zenbetec.zfengche.weight.PtrListView;

import app.adapter.ProductDetailAdapter;
import app.adapter.ProductPackageAdapter;
import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.NumberFormatter;
import app.util.ShareHelper;
import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情页
 */
public class ProductDetailActivity extends BaseListActivity implements View.OnClickListener, PtrListView.OnRefreshListener {
    /**
     * 商品ID
     */
    public static final String EXTRA_PRODUCT_ID = "product_id";

    private RelativeLayout titleLayout;
    ImageView shareImage;
    ImageView favoriteImage;


    /**
     * Pull-to-refresh list; the product header is added as its non-selectable header view in
     * initViews.
     */
    PtrListView listView;
    /**
     * 底部布局
     */
    View bottomLayout;
    /**
     * 分享布局
     */
    private RelativeLayout shareLayout;
    /**
     * 报名按钮
     */
    TextView joinButton;


    /**
     * 封面图片
     */
    ImageView coverImage;
    /**
     * 特征图片
     */
    ImageView featureImage;
    /**
     * 标签布局
     */
    LinearLayout circlesLayout;
    /**
     * 标题
     */
    TextView titleText;
    /**
     * 截止时间
     */
    TextView deadlineTimeText;
    /**
     * 活动时间
     */
    TextView appointmentText;
    /**
     * 价格
     */
    TextView priceText;
    /**
     * 供货商视图
     */
    private View vendorView;
    /**
     * 供货商名称
     */
    TextView vendorNameText;
    /**
     * 供应商简介
     */
    TextView vendorDescriptionText;
    /**
     * 供货商电话
     */
    private ImageView vendorTelImage;
    /**
     * 原因视图
     */
    View reasonView;
    /**
     * 原因
     */
    TextView reasonText;
    /**
     * 文本布局
     */
    private LinearLayout textsLayout;
    /**
     * 地址
     */
    TextView addressText;
    /**
     * 用户视图
     */
    private View customerView;
    /**
     * 报名数
     */
    private TextView customerAmountText;
    /**
     * 用户布局
     */
    private LinearLayout customerLayout;

    /**
     * 包装布局
     */
    private LinearLayout packageLayout;
    /**
     * 支付提醒视图
     */
    View payReminderView;
    /**
     * 支付提醒布局
     */
    LinearLayout payReminderLayout;

    /**
     * 商品ID
     */
    private String productId;
    /**
     * 商品详情
     */
    ProductDetail productDetail;
    /**
     * 商品提醒
     */
    List<ProductReminder> reminders;

    ProductDetailAdapter adapter;
    /**
     * 分享帮助类
     */
    private ShareHelper shareHelper;

    /**
     * 收藏请求进行中
     */
    boolean favoriteBusy;

    /**
     * Only sets the layout; the product id and view lookups happen in the initData and initViews
     * overrides.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the id across recreation, because initData reads the intent extra only when there
        // is no saved state.
        outState.putString(EXTRA_PRODUCT_ID, productId);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On a fresh start the id comes from the intent; after recreation it comes from the bundle
        // written in onSaveInstanceState. A missing extra leaves productId null.
        if (savedInstanceState == null) {
            productId = getIntent().getStringExtra(EXTRA_PRODUCT_ID);
        } else {
            productId = savedInstanceState.getString(EXTRA_PRODUCT_ID);
        }

        // share() and onActivityResult both use this helper, so it must exist before any click or
        // result arrives.
        shareHelper = new ShareHelper(activity);
    }

    @Override
    public void initViews() {
        super.initViews();

        titleLayout = (RelativeLayout) findViewById(R.id.product_detail_rl_title);
        shareImage = (ImageView) findViewById(R.id.product_detail_iv_share);
        favoriteImage = (ImageView) findViewById(R.id.product_detail_iv_favorite);

        bottomLayout = findViewById(R.id.product_detail_ll_bottom);
        listView = (PtrListView) findViewById(R.id.lv_common);
        shareLayout = (RelativeLayout) findViewById(R.id.product_detail_rl_share);
        joinButton = (TextView) findViewById(R.id.product_detail_tv_join);

        // Only pulling from the top is enabled, which is why onLoadMore does nothing.
        listView.setMode(PtrListView.Mode.PULL_FROM_START);
        listView.setBackgroundColor(Color.WHITE);
        listView.getRefreshableView().setDivider(null);

        // Inflating with the list as parent but not attaching lets the header's layout params
        // resolve. The false in addHeaderView makes the header not selectable as a list item.
        View header = LayoutInflater.from(activity).inflate(R.layout.product_detail_header, listView.getRefreshableView(), false);
        listView.getRefreshableView().addHeaderView(header, null, false);
        coverImage = (ImageView) header.findViewById(R.id.product_detail_header_iv_cover);
        featureImage = (ImageView) header.findViewById(R.id.product_detail_header_iv_feature);
        circlesLayout = (LinearLayout) header.findViewById(R.id.product_detail_header_ll_circles);
        titleText = (TextView) header.findViewById(R.id.product_detail_header_tv_title);
        deadlineTimeText = (TextView) header.findViewById(R.id.product_detail_header_tv_deadline_time);
        appointmentText = (TextView) header.findViewById(R.id.product_detail_header_tv_appointment);
        priceText = (TextView) header.findViewById(R.id.product_detail_header_tv_price);
        vendorView = header.findViewById(R.id.product_detail_header_view_vendor);
        vendorNameText = (TextView) header.findViewById(R.id.product_detail_header_tv_vendor_name);
        vendorDescriptionText = (TextView) header.findViewById(R.id.product_detail_header_tv_vendor_description);
        vendorTelImage = (ImageView) header.findViewById(R.id.product_detail_header_tv_vendor_tel);
        reasonView = header.findViewById(R.id.product_detail_header_view_reason);
        reasonText = (TextView) header.findViewById(R.id.product_detail_header_tv_reason);
        textsLayout = (LinearLayout) header.findViewById(R.id.product_detail_header_ll_texts);
        addressText = (TextView) header.findViewById(R.id.product_detail_header_tv_address);
        customerView = header.findViewById(R.id.product_detail_header_view_customer);
        customerAmountText = (TextView) header.findViewById(R.id.product_detail_header_tv_customer_amount);
        customerLayout = (LinearLayout) header.findViewById(R.id.product_detail_header_ll_customer);
        packageLayout = (LinearLayout) header.findViewById(R.id.product_detail_header_ll_package);
        payReminderView = header.findViewById(R.id.product_detail_header_view_pay_reminder);
        payReminderLayout = (LinearLayout) header.findViewById(R.id.product_detail_header_ll_pay_reminder);

        FrameLayout.LayoutParams coverLayoutParams = (FrameLayout.LayoutParams) coverImage.getLayoutParams();
        // Keeps the cover at a 360:200 ratio of screen width, multiplying before dividing to keep
        // integer precision: a 1080 px wide screen gives 1080 * 200 / 360 = 600 px.
        coverLayoutParams.height = DisplayUtils.getScreenWidth(activity) * 200 / 360;

        // The share row and the share icon both route to share() through onClick.
        findViewById(R.id.product_detail_rl_share).setOnClickListener(this);
        favoriteImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);
        vendorView.setOnClickListener(this);
        vendorTelImage.setOnClickListener(this);
        addressText.setOnClickListener(this);
        joinButton.setOnClickListener(this);
        listView.setOnRefreshListener(this);
    }

    @Override
    public void loadInitialData() {
        // The first load requests the reminders; the detail request is a separate call in
        // loadProductDetail.
        showLoadingIndicator();
        loadProductReminder();
    }

    /**
     * Serializes a ProductRequest holding only the product id with Gson and posts it as the
     * condition data. The response is parsed as ProductDetailContentInfo and handed to
     * ProductDetailCallback together with this activity.
     */
    final void loadProductDetail() {
        ProductRequest request = new ProductRequest();
        request.setProductId(productId);

        CommonConditionInfo conditionInfo = new CommonConditionInfo();
        conditionInfo.setData(new com.google.gson.GsonBuilder().create().toJson(request));
        ApiClient.getInstance().postJson("/product/getProductDetail", conditionInfo,
                new ProductDetailCallback(this, activity, ProductDetailContentInfo.class));
    }

    /**
     * 加载商品提醒
     */
    private void loadProductReminder() {
        ProductRequest request = new ProductRequest();
        request.setProductId(productId);

        CommonConditionInfo conditionInfo = new CommonConditionInfo();
        conditionInfo.setData(new com.google.gson.GsonBuilder().create().toJson(request));
        // Same request body as the detail call, but sent to the reminder endpoint and parsed as
        // ProductReminderContentInfo.
        ApiClient.getInstance().postJson("/product/getProductReminder", conditionInfo,
                new ProductReminderCallback(this, activity, ProductReminderContentInfo.class));
    }

    /**
     * 显示商品文本信息
     */
    final void showProductTexts() {
        // Clearing first keeps repeated calls, such as after a refresh, from stacking duplicate
        // rows.
        textsLayout.removeAllViews();
        int leftPadding = DisplayUtils.dipToPx(activity, 11);
        int topPadding = DisplayUtils.dipToPx(activity, 14);
        int compoundDrawablePadding = DisplayUtils.dipToPx(activity, 6);
        // Expects a non-null list; an empty list leaves the layout empty.
        List<ProductText> productTexts = productDetail.getProductTexts();
        for (ProductText productText : productTexts) {
            TextView textView = new TextView(activity);
            textsLayout.addView(textView);
            textView.setPadding(leftPadding, topPadding, leftPadding, topPadding);
            textView.setCompoundDrawablePadding(compoundDrawablePadding);
            textView.setTextColor(Color.parseColor("#888585"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13.8f);
            textView.setText(productText.getText());
            // Types 0, 1 and 2 each get their own left icon; any other type shows text with no
            // icon.
            switch (productText.getType()) {
                case 0:
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.go_where_time_green_icon, 0, 0, 0);
                    break;
                case 1:
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.activity_hint_icon, 0, 0, 0);
                    break;
                case 2:
                    textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.activity_age_old_icon, 0, 0, 0);
                    break;
            }
        }
    }

    /**
     * 显示用户
     */
    final void showCustomers() {
        // Cleared first so a refresh rebuilds the avatar row instead of appending to it.
        customerLayout.removeAllViews();
        List<UserInfo> customerList = productDetail.getCustomerList();
        if (customerList == null || customerList.isEmpty()) {
            customerView.setVisibility(View.GONE);
        } else {
            customerView.setVisibility(View.VISIBLE);
            // The count text uses the server's user count, which can be larger than the number of
            // avatars shown.
            customerAmountText.setText("累计" + productDetail.getUserCount() + "人报名");

            int goWhereMoreWidth = DisplayUtils.dipToPx(activity, 20);
            int marginRight = DisplayUtils.dipToPx(activity, 17);
            // Fits five avatars, their right margins, two side paddings and the more arrow into
            // one screen width. With 11 dp = 33 px, 17 dp = 51 px and 20 dp = 60 px on a 1080 px
            // screen: (1080 - 66 - 255 - 60) / 5 = 139 px each.
            int avatarWidth = (DisplayUtils.getScreenWidth(activity) - DisplayUtils.dipToPx(activity, 11) * 2 - marginRight * 5 - goWhereMoreWidth) / 5;
            for (int i = 0; i < customerList.size(); i++) {
                UserInfo userInfo = customerList.get(i);
                // 头像
                CircularImageView avatarView = new CircularImageView(activity);
                customerLayout.addView(avatarView);
                LinearLayout.LayoutParams avatarViewLayoutParams = (LinearLayout.LayoutParams) avatarView.getLayoutParams();
                avatarViewLayoutParams.width = avatarWidth;
                avatarViewLayoutParams.height = avatarWidth;
                avatarViewLayoutParams.rightMargin = marginRight;
                ImageLoader.display(userInfo.getAvatar(), "?imageView2/2/w/" + 200, avatarView, R.drawable.person_duoduo_photo);
                avatarView.setOnClickListener(new UserHomeClickListener(this, userInfo));
                // Stops after the fifth avatar (index 4), so at most five are added whatever the
                // list size.
                if (i == 4) {
                    break;
                }
            }

            // Five children means the list had at least five customers, so the more arrow is
            // added. With exactly five customers it still appears.
            if (customerLayout.getChildCount() == 5) {
                ImageView goWhereMoreImage = new ImageView(activity);
                goWhereMoreImage.setImageResource(R.drawable.go_where_more_icon);
                customerLayout.addView(goWhereMoreImage);
                LinearLayout.LayoutParams goWhereMoreImageLayoutParams = (LinearLayout.LayoutParams) goWhereMoreImage.getLayoutParams();
                goWhereMoreImageLayoutParams.width = goWhereMoreWidth;
                goWhereMoreImageLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                // Sets the gravity on the layout params so the arrow sits at the left and is
                // vertically centered within the row's full height.
                goWhereMoreImageLayoutParams.gravity  = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                int goWhereMoreImagePadding = DisplayUtils.dipToPx(activity, 5);
                goWhereMoreImage.setPadding(0, goWhereMoreImagePadding, 0, goWhereMoreImagePadding);
                goWhereMoreImage.setOnClickListener(new ProductCustomerClickListener(this));
            }
        }
    }

    /**
     * 显示包装
     *
     * @param remainingMillis 报名剩余毫秒数
     */
    void showPackages(long remainingMillis) {
        // Callers pass 0 as remainingMillis once registration has ended; that greys out every
        // package's join button.
        List<ProductPackage> packages = productDetail.getPackageList();
        packageLayout.removeAllViews();
        if (packages == null || packages.isEmpty()) {
            packageLayout.setVisibility(View.GONE);
        } else {
            packageLayout.setVisibility(View.VISIBLE);
            for (final ProductPackage productPackage : packages) {
                // Each row is freshly inflated, so hiding a view below never carries over to
                // another row or a later call.
                View itemView = LayoutInflater.from(activity).inflate(R.layout.item_product_package, packageLayout, false);
                packageLayout.addView(itemView);
                TextView nameText = (TextView) itemView.findViewById(R.id.product_package_item_tv_name);
                TextView validityTimeText = (TextView) itemView.findViewById(R.id.product_package_item_tv_validity_time);
                TextView priceText = (TextView) itemView.findViewById(R.id.product_package_item_tv_price);
                TextView joinText = (TextView) itemView.findViewById(R.id.product_package_item_tv_join);

                nameText.setText(productPackage.getName());
                priceText.setText("¥" + NumberFormatter.formatNumber(productPackage.getPrice()));
                // The validity line shows only when both start and end are non-empty; the optional
                // time description is appended directly after the date range.
                if (!StringUtils.isEmpty(productPackage.getActivityTime()) && !StringUtils.isEmpty(productPackage.getActivityTimeEnd())) {
                    validityTimeText.setText("有效期：" + TimeUtils.formatDateRange(productPackage.getActivityTime(), productPackage.getActivityTimeEnd())
                             + (StringUtils.isEmpty(productPackage.getTimeDesc()) ?
                                    "" : productPackage.getTimeDesc()));
                } else {
                    validityTimeText.setVisibility(View.GONE);
                }
                // A zero price shows the sign-up label and any other price shows the buy label;
                // the price text above always shows the formatted number.
                if (productPackage.getPrice() == 0) {
                    joinText.setText("立即报名");
                } else {
                    joinText.setText("立即购买");
                }

                // A row gets a click listener only when registration is open and its remaining
                // amount is either null (unlimited) or positive. Otherwise the button is greyed
                // and does nothing.
                if (remainingMillis == 0) {
                    joinText.setBackgroundResource(R.drawable.product_package_unjoin_bg);
                } else {
                    if (productPackage.getAmountRemain() != null && productPackage.getAmountRemain() <= 0) {
                        joinText.setBackgroundResource(R.drawable.product_package_unjoin_bg);
                    } else {
                        joinText.setBackgroundResource(R.drawable.product_package_join_bg);
                        joinText.setOnClickListener(new PackageClickListener(this, productPackage));
                    }

                }

            }
        }
    }

    /**
     * 是否可以报名
     *
     * @param remainingMillis 报名剩余毫秒数
     * @return 可以报名（true）或不可以报名（false）
     */
    boolean canJoin(long remainingMillis) {
        // Returns true only if registration is still open and the packages together still have
        // stock. An empty or null package list sums to 0 and so gives false.
        boolean result = false;
        // 没有包装列表时按空列表算；剩余量为空的包装不限量
        List<ProductPackage> packages = productDetail.getPackageList() == null
                ? new ArrayList<ProductPackage>() : productDetail.getPackageList();
        // A null or zero product amount means no product-level cap; only the deadline and package
        // stock decide.
        if (productDetail.getAmount() == null || productDetail.getAmount() == 0) {
            if (remainingMillis != 0) {
                int packageRemainAmount = 0;
                for (ProductPackage productPackage : packages) {
                    // A null remaining amount counts as 1 (unlimited), and negative values lower
                    // the sum. Remains of [null, 0] give 1 and so true; [0, 0] give 0 and so
                    // false.
                    packageRemainAmount += productPackage.getAmountRemain() == null ? 1 : productPackage.getAmountRemain();
                }

                if (packageRemainAmount > 0) {
                    result = true;
                }
            }
        } else {
            // With a cap, both stock and time must be strictly positive: amount 10 with 10 sold
            // gives 0, so the result is false whatever the packages hold.
            if (productDetail.getAmount() - productDetail.getAmountSold() > 0 && remainingMillis > 0) {
                int packageRemainAmount = 0;
                for (ProductPackage productPackage : packages) {
                    packageRemainAmount += productPackage.getAmountRemain() == null ? 1 : productPackage.getAmountRemain();
                }

                if (packageRemainAmount > 0) {
                    result = true;
                }
            }
        }

        return result;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids with no case here are ignored.
        switch (v.getId()) {
            case R.id.product_detail_rl_share:
            case R.id.product_detail_iv_share:
                share();
                break;
            case R.id.product_detail_iv_favorite:
                toggleFavorite();
                break;
            case R.id.product_detail_tv_join:
                join();
                break;
            case R.id.product_detail_header_view_vendor:
                openVendorDetail();
                break;
            case R.id.product_detail_header_tv_vendor_tel:
                dialVendor();
                break;
            case R.id.product_detail_header_tv_address:
                openMap();
                break;
        }
    }

    private void emptyHook() {

    }

    /**
     * 打开地图
     */
    private void openMap() {
        // Passes the address and coordinates under the keys "address", "lat" and "lng", which the
        // map screen must read under the same names.
        Intent intent = new Intent(activity, MapActivity.class);
        intent.putExtra("address", productDetail.getAddress());
        intent.putExtra("lat", productDetail.getLat());
        intent.putExtra("lng", productDetail.getLng());
        startActivity(intent);
    }

    /**
     * 打开供应商详情
     */
    private void openVendorDetail() {
        Intent intent = new Intent(activity, VendorDetailActivity.class);
        // Needs the detail to carry a vendor; a null vendor would throw here.
        intent.putExtra("vendorId", productDetail.getVendor().getId());
        startActivity(intent);
    }

    /**
     * 给供应商打电话
     */
    private void dialVendor() {
        // ACTION_DIAL only opens the dialer prefilled with the number, so no call permission is
        // needed.
        Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + productDetail.getVendor().getTel()));
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    private void emptyAction() {

    }

    /**
     * 分享
     */
    private void share() {
        // Shares by the id taken from the intent, not the one in the loaded detail.
        shareHelper.shareBusiness(productId, 5);
    }

    /**
     * 收藏
     */
    private void toggleFavorite() {
        // Logged-out users go to login instead of sending a request.
        if (App.getUserInfo() == null) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else if (!favoriteBusy) {
            favoriteBusy = true;
            String url;
            // The endpoint follows the currently loaded favorite state: favorited products are
            // un-favorited and the rest are favorited.
            if (productDetail.isHasFavorited()) {
                url = "/product/cancelFavorProduct";
            } else {
                url = "/product/favorProduct";
            }

            ProductRequest request = new ProductRequest();
            // Uses the id from the loaded detail, so a detail must already be loaded before the
            // favorite button is tapped.
            request.setProductId(productDetail.getId());

            CommonConditionInfo conditionInfo = new CommonConditionInfo();
            conditionInfo.setData(new com.google.gson.GsonBuilder().create().toJson(request));
            ApiClient.getInstance().postJson(url, conditionInfo, new ProductFavoriteCallback(this, activity, TextContentInfo.class));
        }
    }

    /**
     * 加入下单
     */
    private void join() {
        // The checks run in order: the product's own vendor always goes to order management, even
        // when the product is sold out or closed. Only other users reach the stock and deadline
        // checks.
        if (App.getUserInfo() != null && productDetail.getVendor().getId().equals(App.getUserInfo().getVendorId())) {
            // 进入订单管理
            Intent intent = new Intent(activity, OrderManageActivity.class);
            intent.putExtra("productId", productDetail.getId());
            startActivity(intent);
        } else if ((productDetail.getAmount() != null && productDetail.getAmount() > 0) && (((productDetail.getAmount()) - productDetail.getAmountSold()) <= 0)) {
            ToastUtils.showShort("已售罄");
        } else if (TimeUtils.remainingMillis(productDetail.getDeadlineTime()) == 0) {
            ToastUtils.showShort("报名已结束");
        } else {
            List<ProductPackage> packages = productDetail.getPackageList();
            // With no packages, the purchase screen gets a null package; with exactly one, it is
            // chosen without asking.
            if (packages == null || packages.isEmpty()) {
                buyPackage(null);
            } else if (packages.size() == 1) {
                buyPackage(packages.get(0));
            } else {
                // Two or more packages open a spec picker dialog. The item listener receives both
                // the dialog and the package list, so it can dismiss the dialog and buy the tapped
                // package.
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                View view = LayoutInflater.from(activity).inflate(R.layout.dialog_combobox, null);
                TextView titleText = (TextView) view.findViewById(R.id.combobox_dialog_tv_title);
                ListView listView = (ListView) view.findViewById(R.id.combobox_dialog_lv_combobox);
                titleText.setText("规格");
                ProductPackageAdapter adapter = new ProductPackageAdapter(activity, productDetail, productDetail.getPackageList());
                listView.setAdapter(adapter);
                builder.setView(view);
                final AlertDialog dialog = builder.create();
                dialog.show();
                listView.setOnItemClickListener(new PackageDialogItemClickListener(this, dialog, packages));
            }
        }
    }

    /**
     * 购买包装
     *
     * @param productPackage 包装
     */
    void buyPackage(ProductPackage productPackage) {
        // Also reached from package rows and the dialog, so it repeats the login and own-product
        // checks itself. Both objects go into the intent as extras, which putExtra accepts only
        // for Serializable or Parcelable types.
        if (App.getUserInfo() == null) {
            startActivity(new Intent(activity, LoginActivity.class));
        } else if (productDetail.getVendor().getId().equals(App.getUserInfo().getVendorId())) {
            ToastUtils.showShort("不能购买自己的商品");
        } else {
            Intent intent = new Intent(activity, BuyInfoActivity.class);
            intent.putExtra("productPackage", productPackage);
            intent.putExtra("productDetail", productDetail);
            startActivity(intent);
        }
    }

    /**
     * Reloads the same way as loadInitialData, with the loading indicator shown.
     */
    @Override
    public void loadData() {
        showLoadingIndicator();
        loadProductReminder();
    }

    /**
     * Nothing to page, since the list only allows pulling from the top.
     */
    @Override
    public void onLoadMore() {
        // 什么也不做
    }

    @Override
    public void onRefresh() {
        // A pull refresh re-requests the reminders without calling showLoadingIndicator.
        loadProductReminder();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every result to the share helper so it can finish share flows started from this
        // screen.
        super.onActivityResult(requestCode, resultCode, data);
        // 将结果交给友盟分享处理
        shareHelper.onActivityResult(requestCode, resultCode, data);
    }

}
