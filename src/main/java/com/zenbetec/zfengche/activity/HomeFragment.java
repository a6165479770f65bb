/*
 * Builds the home screen: a pull-to-refresh list of recommendations under a header holding a
 * looping banner pager, two weekly product tiles, and a search bar whose opacity follows the
 * scroll. loadHomePage posts to "/circle/homePage" and CircleHomeCallback fills the header and the
 * first list page; load-more calls loadRecommend, whose RecommendCallback appends further pages
 * starting at the adapter's count. A home page load cancels any pending recommendation request
 * first. The banner auto-scroll task runs on the fragment's handler, is replaced on each banner
 * bind, stopped in onPause and restarted in onResume.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.FragmentListAdapter;
import app.adapter.RecommendAdapter;
import app.util.DisplayUtils;
import app.util.ImageLoader;
import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Banner;
import com.zenbetec.zfengche.entry.BaseUser;
import com.zenbetec.zfengche.entry.CircleHomePage;
import com.zenbetec.zfengche.entry.CircleHomePageContentInfo;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ProductDetail;
import com.zenbetec.zfengche.entry.RecommendNew;
import com.zenbetec.zfengche.entry.RecommendNewContentInfo;
import com.zenbetec.zfengche.entry.SizeStartRequest;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

import java.util.List;

public class HomeFragment extends BaseListFragment implements View.OnClickListener, AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {

    /**
     * Package-visible, like adapter, so the callbacks and scroll listener in this package can
     * update the list directly.
     */
    PtrListView listView;
    RecommendAdapter adapter;
    /**
     * Set by CircleHomeCallback on each successful load; the product tile clicks read their ids
     * from it.
     */
    CircleHomePage homePage;

    private TextView searchText;
    /**
     * Pending load-more request, kept so loadHomePage can cancel it.
     */
    private JsonResponseHandler<RecommendNewContentInfo> recommendCallback;

    /**
     * Package-visible because BannerAutoScrollTask advances it.
     */
    ViewPager bannerPager;
    private FragmentListAdapter bannerAdapter;
    /**
     * Holds one dot per real banner, with the current banner's dot filled.
     */
    private LinearLayout bannerPoints;

    private TextView productTitleView;
    private View product0View;
    private ImageView product0Cover;
    private TextView product0Title;
    private View product1View;
    private ImageView product1Cover;
    private TextView product1Title;
    private TextView postTitle;

    /**
     * Current auto-scroll runnable, or null when there is at most one banner or none.
     */
    private Runnable bannerTask;
    /**
     * BannerAutoScrollTask reposts itself on this handler, so removeCallbacks here is what stops
     * the loop.
     */
    Handler handler = new Handler();
    /**
     * Delay in milliseconds before the first auto-scroll after a bind or resume; the task then
     * reposts with its own three-second delay.
     */
    private final int BANNER_INTERVAL = 3000;
    /**
     * Its alpha is driven by HomeScrollListener.
     */
    View searchBar;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        bindViews(view);
        searchBar = view.findViewById(R.id.home_page_view_search);
        searchText = (TextView) view.findViewById(R.id.home_page_tv_search);
        listView = (PtrListView) view.findViewById(R.id.lv_common);
        View headerView = inflater.inflate(R.layout.home_page_header, listView.getRefreshableView(), false);
        // The header is not selectable, and because it occupies a list position, item clicks
        // subtract the header count.
        listView.getRefreshableView().addHeaderView(headerView, null, false);
        listView.getRefreshableView().setDivider(null);

        bannerPager = (ViewPager) headerView.findViewById(R.id.home_page_pager_advert);
        bannerPoints = (LinearLayout) headerView.findViewById(R.id.home_page_ll_advert_points);
        productTitleView = (TextView) headerView.findViewById(R.id.home_page_tv_product);
        product0View = headerView.findViewById(R.id.home_page_view_product0);
        product0Cover = (ImageView) headerView.findViewById(R.id.home_page_iv_product0_cover);
        product0Title = (TextView) headerView.findViewById(R.id.home_page_tv_product0_title);
        product1View = headerView.findViewById(R.id.home_page_view_product1);
        product1Cover = (ImageView) headerView.findViewById(R.id.home_page_iv_product1_cover);
        product1Title = (TextView) headerView.findViewById(R.id.home_page_tv_product1_title);
        postTitle = (TextView) headerView.findViewById(R.id.home_page_tv_post);


        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) product0View.getLayoutParams();
        // Each product tile takes half of the screen width minus 33dp of margin, with height at a
        // 169:159 width-to-height ratio; on a 1080 px screen where 33dp is 99 px that gives (1080
        // - 99) / 2 = 490 px wide and 490 * 159 / 169 = 461 px high.
        int halfWidth = (DisplayUtils.getScreenWidth(getActivity()) - DisplayUtils.dipToPx(getActivity(), 33)) / 2;
        int halfHeight = (halfWidth * 159 / 169);
        param.width = halfWidth;
        param.height = halfHeight;
        param = (LinearLayout.LayoutParams) product1View.getLayoutParams();
        param.width = halfWidth;
        param.height = halfHeight;

        FrameLayout.LayoutParams pParam = (FrameLayout.LayoutParams) bannerPager.getLayoutParams();
        // The banner keeps a 360:202 width-to-height ratio of the screen width, so a 1080 px wide
        // screen gives 1080 * 202 / 360 = 606 px.
        pParam.height = DisplayUtils.getScreenWidth(getActivity()) * 202 / 360;
        searchText.setOnClickListener(this);
        product0View.setOnClickListener(this);
        product1View.setOnClickListener(this);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new HomeScrollListener(this));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new RecommendAdapter(getActivity());
        listView.setAdapter(adapter);
        // The list starts hidden behind the loading view; CircleHomeCallback reveals it after the
        // first successful load.
        listView.setVisibility(View.GONE);
        listView.setOnRefreshListener(this);
        showLoading();
        loadHomePage();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include the header view, so the header count is subtracted to get the adapter
        // index; type 0 opens a post, type 1 a product, and other types are ignored.
        RecommendNew recommend = adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount());
        if (recommend.getRecommendType() == 0) {
            Intent intent = new Intent(getActivity(), PostDetailActivity.class);
            intent.putExtra("postId", recommend.getBusinessId());
            startActivity(intent);
        } else if (recommend.getRecommendType() == 1) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("product_id", recommend.getBusinessId());
            startActivity(intent);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case fills in this intent's target; the product tiles take their ids from entries 0
        // and 1 of the weekly products in the last loaded homePage.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.home_page_tv_search:
                intent.setClass(getActivity(), SearchActivity.class);
                break;
            case R.id.home_page_view_product0:
                intent.setClass(getActivity(), ProductDetailActivity.class);
                intent.putExtra("product_id", homePage.getProductOfThisWeek().get(0).getId());
                break;
            case R.id.home_page_view_product1:
                intent.setClass(getActivity(), ProductDetailActivity.class);
                intent.putExtra("product_id", homePage.getProductOfThisWeek().get(1).getId());
                break;
        }
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the whole home page, replacing banners, products and the list.
        loadHomePage();
    }

    @Override
    public void onLoadMore() {
        // Load-more only appends the next page of recommendations, leaving the header untouched.
        loadRecommend();
    }

    @Override
    public void onRetry() {
        // Shows the loading view again before reloading the home page.
        showLoading();
        loadHomePage();
    }

    private void loadHomePage() {
        // The pending load-more is cancelled so its page cannot be appended after
        // CircleHomeCallback clears and refills the list.
        if (recommendCallback != null) {
            recommendCallback.cancel();
            recommendCallback = null;
        }
        CommonConditionInfo condition = new CommonConditionInfo();
        // The request body is a default BaseUser serialised to JSON with Gson and wrapped in a
        // CommonConditionInfo.
        condition.setData(new GsonBuilder().create().toJson(new BaseUser()));
        ApiClient.getInstance().postJson("/circle/homePage", condition, new CircleHomeCallback(this, getActivity(), CircleHomePageContentInfo.class));
    }

    private void loadRecommend() {
        SizeStartRequest request = new SizeStartRequest();
        // The next page starts at the number of items already loaded, so with 20 items in the
        // adapter the request asks from index 20.
        request.setStart(adapter.getCount());
        CommonConditionInfo commonCondition = new CommonConditionInfo();
        commonCondition.setData(new GsonBuilder().create().toJson(request));
        // Kept in recommendCallback so a home page reload can cancel it.
        recommendCallback = new RecommendCallback(this, getActivity(), RecommendNewContentInfo.class);
        ApiClient.getInstance().postJson("/recommendNew/list", commonCondition, recommendCallback);
    }

    /**
     * Fills the two weekly product tiles from the first two entries, so the list must hold at
     * least two products.
     */
    protected void bindProducts(List<ProductDetail> products) {
        ProductDetail product0 = products.get(0);
        product0Title.setText(product0.getText());
        ImageLoader.display(product0.getCover(), "?imageView2/2/w/300", product0Cover, R.drawable.default_250x250);
        ProductDetail product1 = products.get(1);
        product1Title.setText(product1.getText());
        ImageLoader.display(product1.getCover(), "?imageView2/2/w/300", product1Cover, R.drawable.default_250x250);
    }

    /**
     * Rebuilds the banner pager from the given list and hides the pager when the list is null or
     * empty. With more than one banner the adapter holds size + 2 pages, so for banners A, B, C
     * the pages are C, A, B, C, A and the pager starts on page 1, the real A. One dot is added per
     * real banner, and a new auto-scroll task replaces any previous one.
     */
    void bindBanners(List<Banner> banners) {
        if (banners != null && !banners.isEmpty()) {
            bannerPager.setVisibility(View.VISIBLE);
            bannerAdapter = new FragmentListAdapter(getChildFragmentManager());
            int size = banners.size();
            if (size > 1) {
                // The last banner is put in front and the first one at the end so paging can wrap around
                BannerFragment endFragment = new BannerFragment();
                Bundle endArguments = new Bundle();
                endArguments.putSerializable("banner", banners.get(size - 1));
                endFragment.setArguments(endArguments);
                bannerAdapter.addFragment(endFragment);
                // Old dots are removed so a refresh does not add a second set.
                bannerPoints.removeAllViews();
                for (int i = 0; i < size; i++) {
                    BannerFragment fragment = new BannerFragment();
                    Bundle arguments = new Bundle();
                    arguments.putSerializable("banner", banners.get(i));
                    fragment.setArguments(arguments);
                    bannerAdapter.addFragment(fragment);

                    View point = new View(getActivity());
                    bannerPoints.addView(point);
                    // The point is added first so it receives LinearLayout params from the
                    // container that can be cast and sized here.
                    LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) point.getLayoutParams();
                    int pointSize = DisplayUtils.dipToPx(getActivity(), 8);
                    param.width = pointSize;
                    param.height = pointSize;
                    // The first dot starts filled to match the start page; every other dot is an
                    // outline with a one-dot gap on its left.
                    if (i == 0) {
                        point.setBackgroundResource(R.drawable.circle_pink);
                    } else {
                        param.leftMargin = pointSize;
                        point.setBackgroundResource(R.drawable.circle_pink_frame);
                    }
                }
                BannerFragment startFragment = new BannerFragment();
                Bundle startArguments = new Bundle();
                startArguments.putSerializable("banner", banners.get(0));
                startFragment.setArguments(startArguments);
                bannerAdapter.addFragment(startFragment);
            } else {
                // A single banner gets one page, with no dots, no wrap-around copies and no
                // auto-scroll.
                bannerPoints.removeAllViews();
                BannerFragment fragment = new BannerFragment();
                Bundle arguments = new Bundle();
                arguments.putSerializable("banner", banners.get(0));
                fragment.setArguments(arguments);
                bannerAdapter.addFragment(fragment);
            }
            bannerPager.setAdapter(bannerAdapter);
            // Any earlier task is removed before a new one is posted, so repeated loads never
            // leave two loops advancing the pager.
            if (bannerTask != null)
                handler.removeCallbacks(bannerTask);
            bannerTask = null;
            // Auto-scroll and the wrap-around listener only apply when there is more than one
            // banner.
            if (size > 1) {
                bannerTask = new BannerAutoScrollTask(this);
                handler.postDelayed(bannerTask, BANNER_INTERVAL);
                bannerPager.setOnPageChangeListener(new BannerPageChangeListener());
                // Start on page 1, the first real banner, skipping the leading copy of the last
                // one.
                bannerPager.setCurrentItem(1);
            }
        } else {
            bannerPager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the loop that onPause removed; bannerTask stays set across pauses for this
        // reason.
        if (bannerTask != null) {
            handler.postDelayed(bannerTask, BANNER_INTERVAL);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops auto-scroll while the fragment is paused so the pager does not advance in the
        // background.
        if (bannerTask != null) {
            handler.removeCallbacks(bannerTask);
        }
    }

    /**
     * Keeps the looping effect and the dots in step with the padded page layout built by
     * bindBanners.
     */
    private class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {
            // The jump waits for the scroll to settle so the swap is made without animation; with
            // five pages, resting on page 0 moves to page 3 and resting on page 4 moves to page 1.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Jump from a padding page to the real page it mirrors
                int index = bannerPager.getCurrentItem();
                if (index == 0) {
                    bannerPager.setCurrentItem(bannerAdapter.getCount() - 2, false);
                } else if (index == bannerAdapter.getCount() - 1) {
                    bannerPager.setCurrentItem(1, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Copy pages are mapped to the real page they mirror, then dot i is filled when the
            // page equals i + 1, since page 1 is the first real banner; page 4 of five maps to
            // page 1 and fills dot 0.
            if (position == 0)
                position = bannerAdapter.getCount() - 2;
            else if (position == bannerAdapter.getCount() - 1)
                position = 1;
            int count = bannerPoints.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = bannerPoints.getChildAt(i);
                if (position == i + 1) {
                    view.setBackgroundResource(R.drawable.circle_pink);
                } else {
                    view.setBackgroundResource(R.drawable.circle_pink_frame);
                }
            }
        }
    }


}
