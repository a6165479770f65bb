/*
 * Builds every row of a post detail list from one PostDetail: one row per content item, then a
 * single middle row with stats, address or adverts plus an optional web page, then one row per
 * comment. getView works out which of these three bands a position falls in and hands the row to a
 * bind method for that layout, and posts of type 5 render their content items as cards for the
 * forwarded objects they wrap. Inner listener classes change the shared post and comment objects,
 * update the tapped view straight away, and then post a JSON payload through ApiClient. Most
 * actions first check App.getUserInfo() and open the login screen when it is null, and reply
 * actions store their target on the shared comment input field.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DisplayUtils;
import app.util.HomeViewHelper;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.NumberFormatter;
import app.util.PictureClickListener;
import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.activity.LoginActivity;
import com.zenbetec.zfengche.entry.Advertise;
import com.zenbetec.zfengche.entry.AdvertiseObject;
import com.zenbetec.zfengche.entry.CommentReply;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostComment;
import com.zenbetec.zfengche.entry.PostCommentLikeRequest;
import com.zenbetec.zfengche.entry.PostContentItem;
import com.zenbetec.zfengche.entry.PostContentItemObject;
import com.zenbetec.zfengche.entry.PostDeleteCommentRequest;
import com.zenbetec.zfengche.entry.PostDeleteReplyRequest;
import com.zenbetec.zfengche.entry.PostDetail;
import com.zenbetec.zfengche.entry.PostLikeRequest;
import com.zenbetec.zfengche.entry.ReportRequest;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.CircularImageView;
import com.zenbetec.zfengche.weight.PtrListView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rows are counted and built from the single post given to the constructor, through the overridden
 * getCount and getView, and not from a list of posts.
 */
public class PostDetailAdapter2 extends BaseListAdapter<PostDetail> {

    /**
     * Input field that lives outside the list and is shared by all rows; reply listeners rewrite
     * its hint, clear its text and set three tags on it to name the reply target.
     */
    EditText commentInput;
    /**
     * The one post being shown; like listeners change its liked flag, like count and liked-user
     * list in place, so later reads see the updated values.
     */
    PostDetail post;
    private PtrListView listView;
    /**
     * Assigned by whichever middle-row binder runs (stats, address or adverts); getView reads it
     * right after the middle row is built, so that row has to be bound before this field is used.
     */
    private TextView commentEmptyView;
    /**
     * Helper for avatar, children info and follow button; it is built with the adapter's context
     * cast to Activity.
     */
    private HomeViewHelper userInfoBinder;
    /**
     * URLs of the post's type-1 content items, in content order, handed to every image click
     * listener so the picture viewer can page through all of the post's images.
     */
    private List<String> imageUrls;

    /**
     * The context must be an Activity, because it is cast for the helper here and again when
     * starting the login screen. The image URL list is collected once, so content items added to
     * the post later are not in it.
     */
    public PostDetailAdapter2(Context context, PostDetail post, PtrListView listView, EditText commentInput) {
        super(context);
        this.post = post;
        this.listView = listView;
        this.commentInput = commentInput;
        userInfoBinder = new HomeViewHelper((Activity) getContext());
        imageUrls = new ArrayList<>();
        for (PostContentItem item : post.getPostContent()) {
            if (item.getType() == 1) {
                imageUrls.add(item.getContent());
            }
        }
    }

    /**
     * Number of content rows; they occupy positions 0 to this count minus one.
     */
    public int getPostContentCount() {
        return post.getPostContent().size();
    }

    public int getCommentCount() {
        return post.getCommentList().size();
    }

    @Override
    public int getCount() {
        // One extra slot for the middle row sits between content and comments. With 3 content
        // items and 2 comments the count is 6: positions 0 to 2 are content, 3 is the middle row,
        // and 4 and 5 are comments.
        return getPostContentCount() + 1 + getCommentCount();
    }

    /**
     * Middle row built on first request and returned again afterwards, so its layout is not
     * inflated again and its web page is not reloaded each time the list scrolls past it.
     */
    private View headerView;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // convertView is ignored and every row except the middle one is inflated fresh, so bind
        // methods never have to clear state left over from another row.
        View view;
        if (position < getPostContentCount()) {
            // Any post type other than 5 reads the content item's own type; type 5 instead renders
            // each item's wrapped content object as a card.
            if (post.getPostType() != 5) {
                //原创帖子
                PostContentItem item = post.getPostContent().get(position);
                // Each content type code picks a layout and a matching binder; an unknown code
                // gets an empty View so the row count still matches getCount.
                if (item.getType() == 0) {
                    view = getInflater().inflate(R.layout.item_post_detail_text, parent, false);
                    bindTextItem(view, item);
                } else if (item.getType() == 1) {
                    view = getInflater().inflate(R.layout.item_post_detail_image, parent, false);
                    bindImageItem(view, item);
                } else if (item.getType() == 2) {
                    view = getInflater().inflate(R.layout.item_post_detail_title, parent, false);
                    bindTitleItem(view, item);
                } else if (item.getType() == 3) {
                    view = getInflater().inflate(R.layout.item_post_detail_post, parent, false);
                    bindPostItem(view, item);
                } else if (item.getType() == 4) {
                    view = getInflater().inflate(R.layout.item_post_detail_product, parent, false);
                    bindProductItem(view, item);
                } else {
                    view = new View(getContext());
                }
            } else {
                //转发特卖,圈子后园,线路,帖子
                PostContentItem postContentItem = post.getPostContent().get(position);
                PostContentItemObject transferPost = postContentItem.getContentObject();
                // A type-5 item with no content object, or with an unhandled inner post type,
                // becomes an empty View in the same way.
                if (transferPost != null) {
                    if (transferPost.getPostType() == 0) {
                        view = getInflater().inflate(R.layout.item_home_page_post, parent, false);
                        bindHomePostItem(view, transferPost);
                    } else if (transferPost.getPostType() == 1) {
                        view = getInflater().inflate(R.layout.item_home_page_tour, parent, false);
                        bindHomeTourItem(view, transferPost);
                    } else if (transferPost.getPostType() == 3) {
                        view = getInflater().inflate(R.layout.item_home_page_welfare, parent, false);
                        bindHomeWelfareItem(view, transferPost);
                    } else if (transferPost.getPostType() == 4) {
                        view = getInflater().inflate(R.layout.item_pc_garden, parent, false);
                        bindPcGardenItem(view, transferPost);
                    } else if (transferPost.getPostType() == 2 || transferPost.getPostType() == 5) {
                        view = getInflater().inflate(R.layout.item_home_page_special_topic, parent, false);
                        bindSpecialTopicItem(view, transferPost);
                    } else {
                        view = new View(getContext());
                    }
                } else {
                    view = new View(getContext());
                }
            }
        } else if (position == getPostContentCount()) {
            // Only the first request builds the middle row; later requests return the cached view
            // with whatever data it was bound with then.
            if (headerView == null) {
                // Post type 1 gets the address layout, types 2 and 5 get the advert layout, and
                // every other type gets the stats layout. Each of the three binders assigns
                // commentEmptyView, which the lines below rely on.
                if (post.getPostType() == 1) {
                    view = getInflater().inflate(R.layout.item_post_detail_middle_tour, parent, false);
                    bindDetailAddress(view);
                } else if (post.getPostType() == 2 || post.getPostType() == 5) {
                    view = getInflater().inflate(R.layout.item_post_detail_middle_special_topic, parent, false);
                    bindAdvertises(view);
                } else {
                    view = getInflater().inflate(R.layout.item_post_detail_middle_pc_garden, parent, false);
                    bindDetailStats(view);
                }

                // All three middle layouts are expected to contain this WebView id; the page is
                // loaded only when the post has a URL and the view is hidden otherwise.
                final WebView webView = (WebView) view.findViewById(R.id.post_detail_item_web);
                if (!StringUtils.isEmpty(post.getUrl())) {
                    webView.setVisibility(View.VISIBLE);
                    // Settings are applied before loadUrl so the first load already uses
                    // JavaScript, overview mode and single-column layout.
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webView.getSettings().setDefaultTextEncodingName("utf-8");
                    webView.loadUrl(post.getUrl());
                } else {
                    webView.setVisibility(View.GONE);
                }

                headerView = view;
            } else {
                view = headerView;
            }

            // Runs on every request for the middle row, cached or not, so the empty-comments hint
            // follows the current comment count after comments are added or removed.
            if (getCommentCount() == 0) {
                commentEmptyView.setVisibility(View.VISIBLE);
            } else {
                commentEmptyView.setVisibility(View.GONE);
            }
            commentEmptyView.setOnClickListener(new ReplyHostClickListener(this));
        } else {
            // Comment index is the position minus the content rows minus the middle row; with 3
            // content items, position 4 maps to comment 0.
            PostComment comment = post.getCommentList().get(position - getPostContentCount() - 1);
            view = getInflater().inflate(R.layout.item_post_detail_comment, parent, false);
            bindCommentItem(view, comment);
        }
        return view;
    }

    private void bindTextItem(View itemView, PostContentItem item) {
        TextView textView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_content);
        textView.setText(item.getContent());
    }

    /**
     * Sizes the image row from a width-by-height segment in the URL before loading, so the row has
     * its final height while the picture is still downloading.
     */
    private void bindImageItem(View itemView, PostContentItem item) {
        ImageView imageView = (ImageView) itemView.findViewById(R.id.post_detail_item_iv_content);

        String url = item.getContent();

        // Looks for a path segment such as "/640x480/", with the digits captured as group 1; when
        // none matches, the layout's own size is kept.
        Matcher m = Pattern.compile("\\/(\\d+x\\d+)\\/").matcher(url);
        if (m.find()) {
            String size = m.group(1);
            String[] sizes = size.split("x");
            int width = Integer.parseInt(sizes[0]);
            int height = Integer.parseInt(sizes[1]);

            int margin = DisplayUtils.dipToPx(getContext(), 10);
            int realWidth = DisplayUtils.getScreenWidth(getContext()) - margin * 2;
            // realWidth plus both margins is just the screen width, so the height keeps the URL's
            // aspect ratio across the full screen width. For a 1080 px screen and 640x480 the
            // height is 1080*480/640 = 810 px.
            int realHeight = (realWidth + margin * 2) * height / width;

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout
                    .LayoutParams.MATCH_PARENT, realHeight);

            imageView.setLayoutParams(params);
        }

        // The resize query is added to the stored URL only for display; the click listener below
        // still receives the stored URL unchanged.
        String imageUrl = ImageUrlBuilder.build(item.getContent(), "?imageView2/2/w/600");
        ImageLoader.display(imageUrl, imageView, R.drawable.default_960x640);

        // The viewer gets the whole post image list along with this item's URL, so it can open on
        // this image and page to the others.
        imageView.setOnClickListener(new PictureClickListener(getContext(), imageUrls, item.getContent()));
    }

    private void bindTitleItem(View itemView, PostContentItem item) {
        View divider = itemView.findViewById(R.id.post_detail_item_view_divider);
        TextView textView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_title);

        // The divider is always shown above a title, whatever the layout file sets by default.
        divider.setVisibility(View.VISIBLE);
        textView.setText(item.getContent());
    }


    /**
     * Card for a post embedded in the content; it reads the content object and its user info
     * without null checks, so both must be present for type-3 items.
     */
    private void bindPostItem(View itemView, PostContentItem item) {
        ImageView coverView = (ImageView) itemView.findViewById(R.id.post_detail_item_iv_post_cover);
        TextView titleView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_post_title);
        TextView circleView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_post_circle);
        CircularImageView userAvatarView = (CircularImageView) itemView.findViewById(R.id.post_detail_item_iv_post_avatar);
        TextView userNameView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_post_user_name);
        TextView viewCountView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_post_view_count);
        TextView likeCountView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_post_like_count);

        final PostContentItemObject postObj = item.getContentObject();

        ImageLoader.display(postObj.getCover(), "?imageView2/2/w/200", coverView, R.drawable.default_250x250);
        ImageLoader.display(postObj.getUserInfo().getAvatar(), "?imageView2/2/w/100", userAvatarView, R.drawable
                .person_duoduo_photo);

        titleView.setText(postObj.getTitle());
        circleView.setText(postObj.getCircleNames());
        userNameView.setText(postObj.getUserInfo().getName());
        viewCountView.setText(String.valueOf(postObj.getViewCount()));
        likeCountView.setText(String.valueOf(postObj.getLikeCount()));

        // Tapping the whole card is handled by PostItemClickListener with the embedded post
        // object.
        itemView.setOnClickListener(new PostItemClickListener(this, postObj));
    }

    /**
     * Card for an embedded product; the content object must be present, and its price must be
     * non-null because it is compared to 0 directly.
     */
    private void bindProductItem(View itemView, PostContentItem item) {
        ImageView coverView = (ImageView) itemView.findViewById(R.id.post_detail_item_iv_product_cover);
        TextView titleView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_product_title);
        TextView priceView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_product_price);
        TextView originalPriceView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_product_price_original);
        TextView timeView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_product_time);

        // Gives the original price a strike-through so it reads as the old price next to the
        // current one.
        originalPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        final PostContentItemObject productObj = item.getContentObject();

        ImageLoader.display(productObj.getCover(), "?imageView2/2/w/200", coverView, R.drawable.default_250x250);

        // The title is parsed as HTML so the coloured prefix tag and the title share one TextView.
        titleView.setText(Html.fromHtml("<font color='#4bb4ea'>体验 | </font>" + productObj.getTitle()));

        priceView.setText(NumberFormatter.formatNumber(productObj.getPrice()));

        // A null or zero original price hides the old-price view; in both branches a zero price
        // shows a free label instead of a currency amount.
        if (productObj.getPriceOriginal() == null || productObj.getPriceOriginal() == 0) {
            //活动价
            if (productObj.getPrice() == 0) {
                priceView.setText(" 免费");
            } else {
                priceView.setText("¥" + NumberFormatter.formatNumber(productObj.getPrice()));
            }
            originalPriceView.setVisibility(View.GONE);
        } else {
            if (productObj.getPrice() == 0) {
                priceView.setText(" 免费");
            } else {
                priceView.setText("¥" + NumberFormatter.formatNumber(productObj.getPrice()));
            }
            originalPriceView.setVisibility(View.VISIBLE);
            originalPriceView.setText("¥" + NumberFormatter.formatNumber(productObj.getPriceOriginal()));
        }

        // The activity time string is parsed into a date and then formatted as a Chinese month and
        // day after the label.
        timeView.setText("活动时间 " + TimeUtils.formatChineseMonthDay(TimeUtils.parseDateTime(productObj
                .getActivityTime())));

        itemView.setOnClickListener(new ProductItemClickListener(this, productObj));
    }

    /**
     * Binds a vendor card with avatar, name and address from the content object, and passes the
     * object to VendorItemClickListener for taps.
     */
    private void bindVendorItem(View itemView, PostContentItem item) {
        ImageView vendorCoverView = (ImageView) itemView.findViewById(R.id.post_detail_item_iv_vendor_cover);
        TextView vendorNameView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_vendor_name);
        TextView vendorAddressView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_vendor_address);

        final PostContentItemObject vendorObj = item.getContentObject();

        ImageLoader.display(vendorObj.getAvatar(), "?imageView2/2/w/200", vendorCoverView, R.drawable.default_250x250);

        vendorNameView.setText(vendorObj.getName());
        vendorAddressView.setText(vendorObj.getAddress());

        itemView.setOnClickListener(new VendorItemClickListener(this, vendorObj));
    }

    /**
     * Card for a forwarded post: user header, coloured title tag, counts and up to three
     * thumbnails. The user info is used without a null check.
     */
    private void bindHomePostItem(View itemView, PostContentItemObject transferPost) {

        CircularImageView userAvatarView = (CircularImageView) itemView.findViewById(R.id.home_page_item_iv_post_avatar);
        TextView userNameView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_user_name);
        TextView childrenInfoView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_age);
        TextView timeView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_time);
        TextView followView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_follow);

        TextView nameView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_name);
        ImageView imageView0 = (ImageView) itemView.findViewById(R.id.home_page_item_iv_post_image0);

        TextView circleView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_tag);
        TextView viewCountView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_view_count);
        TextView likeCountView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_like_count);

        // Square thumbnails share the screen width minus 76 dp three ways; on a 1080 px screen at
        // 3x density that is (1080 - 228) / 3 = 284 px. Only the first image's height is set here.
        int imageWidth = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPx(getContext(),
                76)) / 3;
        LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) imageView0.getLayoutParams();
        params0.height = imageWidth;

        UserInfo userInfo = transferPost.getUserInfo();

        userInfoBinder.loadAvatar(userInfo, "?imageView2/2/w/200", userAvatarView);
        userNameView.setText(userInfo.getName());

        userInfoBinder.bindChildrenInfo(userInfo, childrenInfoView);

        timeView.setText(TimeUtils.toRelativeTime(transferPost.getCreateTime()));

        circleView.setText(transferPost.getCircleNames());
        viewCountView.setText(String.valueOf(transferPost.getViewCount()));
        // Likes are bound through the shared helper so their icon, colour and click handling match
        // the other cards.
        bindLikeCount(transferPost, likeCountView);

        userInfoBinder.bindFollowButton(userInfo, followView);
        nameView.setText(Html.fromHtml("<font color='#6097EF'>帖子 | </font>" + transferPost.getTitle()));
        List<String> images = transferPost.getImageList();
        int imageCount = images.size();
        // Looking up views by image0 + i relies on the three image ids being consecutive in the
        // generated R class. Slots past the image count turn INVISIBLE, not GONE, so the visible
        // thumbnails keep their size and position.
        for (int i = 0; i < 3; i++) {
            ImageView imageView = (ImageView) itemView.findViewById(R.id.home_page_item_iv_post_image0 + i);
            if (i < imageCount) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.display(images.get(i), "?imageView2/2/w/200", imageView, R.drawable.default_250x250);
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Card for a forwarded route post: the first image is large and the other two are small
     * thumbnails. The whole card opens the object through PostContentClickListener.
     */
    private void bindHomeTourItem(View itemView, PostContentItemObject transferPost) {

        CircularImageView userAvatarView = (CircularImageView) itemView.findViewById(R.id
                .home_page_item_iv_tour_avatar);
        TextView userNameView = (TextView) itemView.findViewById(R.id.home_page_item_tv_tour_user_name);
        TextView childrenInfoView = (TextView) itemView.findViewById(R.id.home_page_item_tv_tour_age);
        TextView timeView = (TextView) itemView.findViewById(R.id.home_page_item_tv_tour_time);
        TextView followView = (TextView) itemView.findViewById(R.id.home_page_item_tv_tour_follow);

        TextView nameView = (TextView) itemView.findViewById(R.id.home_page_item_tv_tour_name);
        ImageView imageView0 = (ImageView) itemView.findViewById(R.id.home_page_item_iv_tour_image0);

        TextView circleView = (TextView) itemView.findViewById(R.id.home_page_item_tv_tour_tag);
        TextView viewCountView = (TextView) itemView.findViewById(R.id.home_page_item_tv_tour_view_count);
        TextView likeCountView = (TextView) itemView.findViewById(R.id.home_page_item_tv_tour_like_count);

        // The large image width is 10/17 of the screen minus 66 dp, and its height is that width
        // times 162/173. On a 1080 px screen at 3x density: (1080 - 198) * 10 / 17 = 518 px wide
        // and 518 * 162 / 173 = 485 px tall.
        int imageWidth = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPx(getContext(),
                66)) * 10 / 17;

        LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) imageView0.getLayoutParams();
        params0.height = imageWidth * 162 / 173;

        UserInfo userInfo = transferPost.getUserInfo();

        userInfoBinder.loadAvatar(userInfo, "?imageView2/2/w/200", userAvatarView);

        userNameView.setText(userInfo.getName());

        userInfoBinder.bindChildrenInfo(userInfo, childrenInfoView);

        timeView.setText(TimeUtils.toRelativeTime(transferPost.getCreateTime()));

        circleView.setText(transferPost.getCircleNames());
        viewCountView.setText(String.valueOf(transferPost.getViewCount()));
        bindLikeCount(transferPost, likeCountView);

        userInfoBinder.bindFollowButton(userInfo, followView);
        nameView.setText(Html.fromHtml("<font color='#FDD546'>攻略 | </font>" + transferPost.getTitle()));
        List<String> images = transferPost.getImageList();
        int imageCount = images.size();
        // Image 0 is requested at width 400 with a tall placeholder to fill the large slot; the
        // others use width 200 like the small thumbnails.
        for (int i = 0; i < 3; i++) {
            ImageView imageView = (ImageView) itemView.findViewById(R.id.home_page_item_iv_tour_image0 + i);
            if (i < imageCount) {
                imageView.setVisibility(View.VISIBLE);
                if (i == 0) {
                    ImageLoader.display(images.get(i), "?imageView2/2/w/400", imageView, R.drawable
                            .default_350x460);
                } else {
                    ImageLoader.display(images.get(i), "?imageView2/2/w/200", imageView, R.drawable
                            .default_250x250);
                }
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        itemView.setOnClickListener(new PostContentClickListener(this, transferPost));
    }

    /**
     * Card for forwarded type-3 objects: cover, HTML title, relative time and counts. No click
     * listener is set on the card itself, only on the like count.
     */
    private void bindHomeWelfareItem(View itemView, PostContentItemObject transferPost) {
        ImageView coverView = (ImageView) itemView.findViewById(R.id.home_page_item_iv_cover);
        TextView titleView = (TextView) itemView.findViewById(R.id.home_page_item_tv_name);
        TextView likeCountView = (TextView) itemView.findViewById(R.id.home_page_item_tv_like_count);
        TextView viewCountView = (TextView) itemView.findViewById(R.id.home_page_item_tv_view_count);
        TextView timeView = (TextView) itemView.findViewById(R.id.home_page_item_tv_time);

        titleView.setText(Html.fromHtml(transferPost.getTitle()));
        timeView.setText(TimeUtils.toRelativeTime(transferPost.getCreateTime()));

        bindLikeCount(transferPost, likeCountView);
        viewCountView.setText(String.valueOf(transferPost.getViewCount()));

        ImageLoader.display(transferPost.getCover(), "?imageView2/2/w/200", coverView, R.drawable.default_250x250);
    }

    /**
     * Card for forwarded type-4 objects, using the pc_garden layout with the top divider hidden
     * and the bottom divider shown.
     */
    private void bindPcGardenItem(View itemView, PostContentItemObject transferPost) {
        CircularImageView userAvatarView = (CircularImageView) itemView.findViewById(R.id
                .pc_garden_item_iv_post_avatar);
        TextView userNameView = (TextView) itemView.findViewById(R.id.pc_garden_item_tv_post_user_name);
        TextView childrenInfoView = (TextView) itemView.findViewById(R.id.pc_garden_item_tv_post_age);
        TextView timeView = (TextView) itemView.findViewById(R.id.pc_garden_item_tv_post_time);
        TextView followView = (TextView) itemView.findViewById(R.id.pc_garden_item_tv_post_follow);

        TextView nameView = (TextView) itemView.findViewById(R.id.pc_garden_item_tv_post_name);
        View imageContainerView = itemView.findViewById(R.id.pc_garden_item_view_post_tiezi_image);
        ImageView imageView0 = (ImageView) itemView.findViewById(R.id.pc_garden_item_iv_post_tiezi_image0);
        ImageView imageView1 = (ImageView) itemView.findViewById(R.id.pc_garden_item_iv_post_tiezi_image1);
        ImageView imageView2 = (ImageView) itemView.findViewById(R.id.pc_garden_item_iv_post_tiezi_image2);

        TextView circleView = (TextView) itemView.findViewById(R.id.pc_garden_item_tv_post_tag);
        TextView viewCountView = (TextView) itemView.findViewById(R.id.pc_garden_item_tv_post_view_count);
        TextView likeCountView = (TextView) itemView.findViewById(R.id.pc_garden_item_tv_post_like_count);

        View dividerTop = itemView.findViewById(R.id.pc_garden_item_view_divider_top);
        View dividerBottom = itemView.findViewById(R.id.pc_garden_item_view_divider_bottom);

        dividerTop.setVisibility(View.GONE);
        dividerBottom.setVisibility(View.VISIBLE);

        // Same thumbnail sizing as the forwarded post card: screen width minus 76 dp, split three
        // ways.
        int imageWidth = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPx(getContext(),
                76)) / 3;
        LinearLayout.LayoutParams params0 = (LinearLayout.LayoutParams) imageView0.getLayoutParams();
        params0.height = imageWidth;

        UserInfo userInfo = transferPost.getUserInfo();

        userInfoBinder.loadAvatar(userInfo, "?imageView2/2/w/200", userAvatarView);
        userNameView.setText(userInfo.getName());

        userInfoBinder.bindChildrenInfo(userInfo, childrenInfoView);

        timeView.setText(TimeUtils.toRelativeTime(transferPost.getCreateTime()));

        circleView.setText(transferPost.getCircleNames());
        viewCountView.setText(String.valueOf(transferPost.getViewCount()));
        bindLikeCount(transferPost, likeCountView);

        nameView.setText(transferPost.getTitle());
        List<String> images = transferPost.getImageList();
        int imageCount = images.size();
        // With no images the whole image strip is GONE so it takes no space; with some images, the
        // unused slots turn INVISIBLE to keep their spacing.
        if (imageCount != 0) {
            for (int i = 0; i < 3; i++) {
                ImageView imageView = (ImageView) itemView.findViewById(R.id.pc_garden_item_iv_post_tiezi_image0 +
                        i);
                if (i < imageCount) {
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.display(images.get(i), "?imageView2/2/w/200", imageView, R.drawable
                            .default_250x250);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
            imageContainerView.setVisibility(View.VISIBLE);
        } else {
            imageContainerView.setVisibility(View.GONE);
        }

        userInfoBinder.bindFollowButton(userInfo, followView);
    }

    /**
     * Card for forwarded objects of type 2 or 5: a wide cover, HTML title, subtitle and counts.
     */
    private void bindSpecialTopicItem(View itemView, PostContentItemObject transferPost) {
        ImageView coverView = (ImageView) itemView.findViewById(R.id.home_page_item_iv_cover);
        TextView titleView = (TextView) itemView.findViewById(R.id.home_page_item_tv_name);
        TextView descriptionView = (TextView) itemView.findViewById(R.id.home_page_item_tv_description);
        TextView viewCountView = (TextView) itemView.findViewById(R.id.home_page_item_tv_view_count);
        TextView likeCountView = (TextView) itemView.findViewById(R.id.home_page_item_tv_like_count);

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverView.getLayoutParams();
        // The cover height is the screen width minus 22 dp, times 175 / 336.33, truncated. On a
        // 1080 px screen at 3x density: 1014 * 175 / 336.33 is about 527.6, so the height is 527
        // px. The integer product is computed before the float division.
        params.height = (int) ((DisplayUtils.getScreenWidth(getContext()) - DisplayUtils
                .dipToPx(getContext(), 22)) * 175 / 336.33f);

        ImageLoader.display(transferPost.getCover(), "?imageView2/2/w/600", coverView, R.drawable.default_960x640);

        titleView.setText(Html.fromHtml(transferPost.getTitle()));
        descriptionView.setText(transferPost.getSubTitle());

        bindLikeCount(transferPost, likeCountView);
        viewCountView.setText(String.valueOf(transferPost.getViewCount()));

    }

    /**
     * Middle row for post types other than 1, 2 and 5: time, view, comment, circle, like and share
     * counts. It also fills commentEmptyView for getView.
     */
    private void bindDetailStats(View itemView) {
        TextView timeView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_time);
        TextView viewCountView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_view_count);
        TextView commentCountView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_comment_count);
        TextView circleView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_circles);
        TextView likeCountView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_like_count);
        TextView shareCountView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_share_count);
        commentEmptyView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_empty);

        timeView.setText(TimeUtils.toRelativeTime(post.getCreateTime()));
        viewCountView.setText(String.valueOf(post.getViewCount()));
        commentCountView.setText(String.valueOf(post.getCommentCount()));
        // String.valueOf turns a null circle-name value into the text "null" rather than throwing.
        circleView.setText(String.valueOf(post.getCircleNames()));

        if (post.isHasLiked()) {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.article_detail_full_like_icon, 0, 0);
        } else {

            likeCountView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.article_detail_empty_like_icon, 0, 0);
        }
        // A zero count shows just the label; for example 0 likes gives "喜欢" and 12 likes gives
        // "12喜欢". The like count view's icon sits on top, unlike the left-side icons on the cards.
        likeCountView.setText(String.valueOf(post.getLikeCount() == 0 ? "" : post.getLikeCount()) + "喜欢");
        likeCountView.setOnClickListener(new PostLikeClickListener(likeCountView));

        shareCountView.setText(String.valueOf(post.getShareCount() == 0 ? "" : post.getShareCount()) + "分享");
        shareCountView.setOnClickListener(new ShareClickListener(this, shareCountView));
    }

    /**
     * Middle row for post type 1: address and route lines, like and share buttons. It also fills
     * commentEmptyView for getView.
     */
    private void bindDetailAddress(View itemView) {
        LinearLayout addressLayout = (LinearLayout) itemView.findViewById(R.id.post_detail_item_ll_addr_round);
        TextView addressView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_addr);
        TextView roundView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_round);
        TextView likeCountView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_like_count);
        TextView shareCountView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_share_count);
        commentEmptyView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_empty);


        // The address/route block is hidden only when both are empty; otherwise each line is shown
        // or hidden on its own.
        if (StringUtils.isEmpty(post.getAddress()) && StringUtils.isEmpty(post.getRoute())) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
            if(StringUtils.isEmpty(post.getAddress())){
                addressView.setVisibility(View.GONE);
            }else{
                addressView.setVisibility(View.VISIBLE);
                addressView.setText(post.getAddress());
            }
            if(StringUtils.isEmpty(post.getRoute())){
                roundView.setVisibility(View.GONE);
            }else {
                roundView.setVisibility(View.VISIBLE);
                roundView.setText(post.getRoute());
            }
        }

        if (post.isHasLiked()) {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.article_detail_full_like_icon, 0, 0);
        } else {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.article_detail_empty_like_icon, 0, 0);
        }
        likeCountView.setText(String.valueOf(post.getLikeCount() == 0 ? "" : post.getLikeCount()) + "喜欢");

        likeCountView.setOnClickListener(new PostLikeClickListener(likeCountView));

        shareCountView.setText(String.valueOf(post.getShareCount() == 0 ? "" : post.getShareCount()) + "分享");
        // Sharing here goes through ShareButtonListener, while the stats row uses
        // ShareClickListener.
        shareCountView.setOnClickListener(new ShareButtonListener(this, shareCountView));
    }

    /**
     * Middle row for post types 2 and 5: a list of advert cards. commentEmptyView is assigned
     * before the early return, so getView can read it even when there are no adverts.
     */
    private void bindAdvertises(View itemView) {
        View advertiseContainer = itemView.findViewById(R.id.post_detail_item_view_advertise);
        LinearLayout advertiseLayout = (LinearLayout) itemView.findViewById(R.id.post_detail_item_ll_advertise);
        commentEmptyView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_empty);
        List<Advertise> advertises = post.getAdvertiseList();
        // A null or empty advert list hides the container and stops here.
        if (advertises != null && !advertises.isEmpty()) {
            advertiseContainer.setVisibility(View.VISIBLE);
        } else {
            advertiseContainer.setVisibility(View.GONE);
            return;
        }

        // Cards are appended to advertiseLayout without clearing it first; this runs only once
        // because the middle row is cached.
        for (Advertise advertise : post.getAdvertiseList()) {
            //显示广告位
            if (advertise.getAdvertiseType() == 1) {
                final AdvertiseObject advertiseObj = advertise.getAdvertiseObject();
                View child = LayoutInflater.from(getContext()).inflate(R.layout.special_topic_item_advertise,
                        advertiseLayout, false);
                //设置封面
                ImageView coverView = (ImageView) child.findViewById(R.id.special_topic_advertise_iv_cover);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) coverView.getLayoutParams();
                // The cover height is the screen width minus 11 dp, times 100/338. On a 1080 px
                // screen at 3x density: (1080 - 33) * 100 / 338 = 309 px.
                params.height = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPx
                        (getContext(), 11)) * 100 / 338;
                TextView titleView = (TextView) child.findViewById(R.id.special_topic_advertise_tv_title);
                TextView subtitleView = (TextView) child.findViewById(R.id.special_topic_advertise_tv_sub_title);

                ImageLoader.display(advertiseObj.getCover(), "?imageView2/2/w/600", coverView, R.drawable
                        .default_960x640);
                titleView.setText(advertiseObj.getTitle());
                subtitleView.setText(advertiseObj.getSubTitle());

                advertiseLayout.addView(child);

                // The child was inflated with advertiseLayout as parent, so its params are
                // LinearLayout params. Changing the top margin after addView still works because
                // the same params object is used at the next layout pass.
                LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams) child.getLayoutParams();
                childParams.topMargin = DisplayUtils.dipToPx(getContext(), 10);

                child.setOnClickListener(new AdvertiseClickListener(this, advertiseObj));
            }
        }

    }

    /**
     * Binds one comment row: avatar and name, floor badge, text plus up to six images, report or
     * delete, like, reply button and the list of replies.
     */
    private void bindCommentItem(final View itemView, final PostComment comment) {

        CircularImageView userAvatarView = (CircularImageView) itemView.findViewById(R.id
                .post_detail_item_iv_comment_avatar);
        TextView nameView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_comment_name);
        TextView ageView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_comment_age);
        TextView floorView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_comment_floor);
        TextView contentView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_comment_content);
        LinearLayout commentImageView = (LinearLayout) itemView.findViewById(R.id.post_detail_item_ll_comment_image);
        TextView timeView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_comment_time);
        TextView reportView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_comment_report);
        TextView likeCountView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_comment_like_count);
        TextView commentCountView = (TextView) itemView.findViewById(R.id.post_detail_item_tv_comment_comment_count);
        LinearLayout replyContainerView = (LinearLayout) itemView.findViewById(R.id.post_detail_item_ll_comment_reply);

        int padding = DisplayUtils.dipToPx(getContext(), 10);
        int margin = DisplayUtils.dipToPx(getContext(), 12);
        // Six square image slots fit between two 12 dp margins and five 10 dp gaps. On a 1080 px
        // screen at 3x density: (1080 - 72 - 150) / 6 = 143 px each.
        int realWidth = (DisplayUtils.getScreenWidth(getContext()) - margin * 2 - padding * 5) / 6;
        // The six ImageViews are created hidden on every bind; bindCommentImages then shows only
        // as many as the comment has images.
        for (int i = 0; i < 6; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            commentImageView.addView(imageView);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(realWidth, realWidth);
            if (i > 0) {
                params.leftMargin = padding;
            }
            imageView.setLayoutParams(params);
            imageView.setVisibility(View.GONE);
        }

        // Floors 1 and 2 show a picture badge with no text; any other floor clears the background
        // and shows the number followed by "楼".
        if (comment.getFloor() == 1) {
            floorView.setText(null);
            floorView.setBackgroundResource(R.drawable.articles_conments_sofa);
        } else if (comment.getFloor() == 2) {
            floorView.setText(null);
            floorView.setBackgroundResource(R.drawable.articles_conments_bandeng);
        } else {
            floorView.setBackgroundResource(0);
            floorView.setText(comment.getFloor() + "楼");
        }

        UserInfo userInfo = comment.getUserInfo();
        userInfoBinder.loadAvatar(userInfo, "?imageView2/2/w/100", userAvatarView);

        nameView.setText(userInfo.getName());

        userInfoBinder.bindChildrenInfo(userInfo, ageView);

        // The current user's own comment offers delete instead of report; the listener makes the
        // same check again when tapped.
        if (comment.getUserId().equals(App.getCurrentUserId())) {
            reportView.setText("删除");
        } else {
            reportView.setText("举报");
        }
        reportView.setOnClickListener(new CommentReportClickListener(comment));

        if (comment.isHasLiked()) {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sum_up_pink_heart_full_icon, 0, 0, 0);
            likeCountView.setTextColor(getContext().getResources().getColor(R.color.red));
        } else {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sum_up_pink_heart_icon, 0, 0, 0);
            likeCountView.setTextColor(Color.parseColor("#b2a3af"));
        }
        likeCountView.setText(String.valueOf(comment.getLikeCount()));
        likeCountView.setOnClickListener(new CommentLikeClickListener(comment));

        bindCommentImages(comment, contentView, commentImageView);
        timeView.setText(TimeUtils.toRelativeTime(comment.getCreateTime()));

        // The reply button is hidden on the user's own comment; on others it opens the input aimed
        // at the comment author with no reply target.
        if (comment.getUserId().equals(App.getCurrentUserId())) {
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setOnClickListener(new CommentReplyClickListener(comment, null, comment.getUserInfo()
                    .getName()));
        }

        //绑定评论回复
        List<CommentReply> replyList = comment.getCommentReply();
        // Existing reply views are cleared first, so binding again never duplicates replies.
        replyContainerView.removeAllViews();
        if (replyList != null && !replyList.isEmpty()) {
            replyContainerView.setVisibility(View.VISIBLE);
            int replyColor = Color.parseColor("#666666");
            for (CommentReply reply : replyList) {
                TextView replyView = new TextView(getContext());
                replyView.setTextColor(replyColor);
                replyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                // Each reply is one TextView whose clickable name spans come from buildReplySpan;
                // tapping the line opens a reply to that reply's author, or a delete dialog when
                // the author is the current user.
                replyView.setText(buildReplySpan(reply));
                replyView.setOnClickListener(new CommentReplyClickListener(comment, reply, reply.getFromUserId(),
                        reply.getFromUserName()));
                replyContainerView.addView(replyView);
            }
        } else {
            replyContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by the forwarded-object cards: sets the filled or empty heart icon and colour from
     * the object's liked flag, shows the raw count and attaches LikeClickListener.
     */
    public void bindLikeCount(PostContentItemObject transferPost, TextView likeCountView) {
        if (transferPost.isHasLiked()) {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_gery_like_full_icon, 0, 0, 0);
            likeCountView.setTextColor(Color.parseColor("#ff565b"));
        } else {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_gery_like_empty_icon, 0, 0, 0);
            likeCountView.setTextColor(Color.parseColor("#aaaaaa"));
        }
        likeCountView.setText(String.valueOf(transferPost.getLikeCount()));
        likeCountView.setOnClickListener(new LikeClickListener(this, transferPost, likeCountView));
    }

    /**
     * Likes the post shown on this screen from the middle row; it can only like, and a tap on an
     * already liked post does nothing.
     */
    class PostLikeClickListener implements View.OnClickListener {
        TextView textView;

        PostLikeClickListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {

            if (App.getUserInfo() == null) {
                showLoginPrompt();
            } else if (!post.isHasLiked()) {
                PostLikeRequest requestData = new PostLikeRequest();

                post.setHasLiked(true);
                post.setLikeCount(post.getLikeCount() + 1);
                post.getLikedUsers().add(0, App.getUserInfo());

                textView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.article_detail_full_like_icon, 0, 0);
                // Unlike the initial bind, the count here is always shown, since it is at least 1
                // after the increment.
                textView.setText(post.getLikeCount() + "喜欢");

                requestData.setPostId(post.getId());
                CommonConditionInfo info = new CommonConditionInfo();
                Gson gson = new GsonBuilder().create();
                String json = gson.toJson(requestData);
                info.setData(json);
                // The request body is the JSON of the like request, wrapped in the data field of a
                // CommonConditionInfo.
                ApiClient.getInstance().postJson("/post/like", info, new PostLikeRequestCallback(this, getContext(),
                        TextContentInfo.class));
            }
        }
    }

    /**
     * Handles the report/delete text on a comment: logged-out users are sent to login, authors get
     * a delete confirmation, and everyone else gets a report confirmation.
     */
    class CommentReportClickListener implements View.OnClickListener {

        final PostDetailAdapter2 adapter = PostDetailAdapter2.this;
        PostComment comment;

        CommentReportClickListener(PostComment comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            if (App.getUserInfo() == null) {
                showLoginPrompt();
            } else {
                if (comment.getUserId().equals(App.getCurrentUserId())) {
                    showDeleteCommentDialog(comment);
                } else {
                    new AlertDialog.Builder(getContext()).setCancelable(true)
                            .setMessage("确定举报").setPositiveButton("确定", new CommentReportConfirmListener(this)).setNegativeButton
                            ("取消", null).create().show();
                }
            }
        }
    }

    /**
     * Likes a comment once: the comment and the tapped view are updated first, then the request is
     * sent; an already liked comment ignores the tap.
     */
    class CommentLikeClickListener implements View.OnClickListener {
        private PostComment comment;

        CommentLikeClickListener(PostComment comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            if (App.getUserInfo() == null) {
                showLoginPrompt();
            } else {
                if (!comment.isHasLiked()) {
                    comment.setHasLiked(true);
                    comment.setLikeCount(comment.getLikeCount() + 1);

                    ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sum_up_pink_heart_full_icon, 0,
                            0, 0);
                    ((TextView) v).setTextColor(getContext().getResources().getColor(R.color.red));
                    ((TextView) v).setText(String.valueOf(comment.getLikeCount()));

                    PostCommentLikeRequest requestData = new PostCommentLikeRequest();
                    // The floor host sent is the comment author's id, next to the comment id.
                    requestData.setFloorHost(comment.getUserId());
                    requestData.setPostCommentId(comment.getId());
                    CommonConditionInfo info = new CommonConditionInfo();
                    Gson gson = new GsonBuilder().create();
                    String json = gson.toJson(requestData);
                    info.setData(json);
                    ApiClient.getInstance().postJson("/postComment/like", info, new PostActionRequestCallback(this,
                            getContext(), TextContentInfo.class));
                }
            }
        }
    }

    /**
     * Opens the shared comment input aimed at a comment or a reply, or offers deletion when the
     * tapped reply is the current user's own.
     */
    private class CommentReplyClickListener implements View.OnClickListener {

        private PostComment comment;
        private CommentReply reply;
        private String userId;
        private String userName;

        /**
         * Used for replies to a comment itself; reply stays null, so the delete branch in onClick
         * can never run for it.
         */
        CommentReplyClickListener(PostComment comment, String userId, String userName) {
            this.comment = comment;
            this.userId = userId;
            this.userName = userName;
        }

        CommentReplyClickListener(PostComment comment, CommentReply reply, String userId, String userName) {
            this.comment = comment;
            this.reply = reply;
            this.userId = userId;
            this.userName = userName;
        }

        @Override
        public void onClick(View v) {
            if (App.getUserInfo() == null) {
                showLoginPrompt();
            } else if (reply != null && App.getCurrentUserId().equals(userId)) {
                showDeleteReplyDialog(comment, reply);
            } else {
                showCommentInput();
                // A null comment targets the post author with a fixed hint; a null user name falls
                // back to a guest label and is stored back in the field.
                if (comment != null) {
                    if (userName == null) {
                        userName = "游客";
                    }
                    commentInput.setHint("回复 " + userName);
                } else {
                    commentInput.setHint("回复楼主");
                }
                commentInput.setText(null);
                // The comment, user id and user name ride on the input as three tags, so the reply
                // target stays with the field until the next tap replaces it.
                commentInput.setTag(R.id.tag_first, comment);
                commentInput.setTag(R.id.tag_second, userId);
                commentInput.setTag(R.id.tag_third, userName);
            }
        }
    }

    /**
     * Marks the post as liked in memory only: it changes the liked flag, count and liked-user
     * list, but not the view, and sends no request.
     */
    private class LikeOnlyClickListener implements View.OnClickListener {
        TextView textView;

        LikeOnlyClickListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            if (App.getUserInfo() == null) {
                showLoginPrompt();
            } else {
                if (!post.isHasLiked()) {
                    post.setHasLiked(true);
                    post.setLikeCount(post.getLikeCount() + 1);
                    post.getLikedUsers().add(0, App.getUserInfo());

                }
            }
        }
    }

    /**
     * Shows a toast and starts LoginActivity for a result; the context must be an Activity for
     * startActivityForResult.
     */
    final void showLoginPrompt() {
        ToastUtils.showShort("请先登录");
        Intent intent = new Intent(getContext(), LoginActivity.class);
        ((Activity) getContext()).startActivityForResult(intent, LoginActivity.REQUEST_CODE_LOGIN);
    }

    /**
     * Item 0 of the comment's content list is its text and items 1 onward are image URLs. An empty
     * or null list hides both text and images.
     */
    private void bindCommentImages(PostComment comment, TextView contentView, LinearLayout commentImageView) {
        List<PostContentItem> imageList = comment.getPostCommentContent();
        if (imageList == null || imageList.isEmpty()) {
            contentView.setVisibility(View.GONE);
            commentImageView.setVisibility(View.GONE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(imageList.get(0).getContent());
            int len = imageList.size();
            if (len > 1) {
                commentImageView.setVisibility(View.VISIBLE);
                // The viewer list holds every image URL, including any past the sixth, while only
                // six slots exist; each slot passes its index into that list.
                List<String> imageUrls = new ArrayList<>();
                for (int i = 1; i < len; i++) {
                    imageUrls.add(imageList.get(i).getContent());
                }
                for (int i = 1; i < len; i++) {
                    ImageView imageView = (ImageView) commentImageView.getChildAt(i - 1);
                    imageView.setVisibility(View.VISIBLE);
                    imageView.setOnClickListener(new PictureClickListener(getContext(), imageUrls, i - 1));

                    String imageUrl = ImageUrlBuilder.build(imageList.get(i).getContent(), "?imageView2/2/w/100");
                    ImageLoader.display(imageUrl, imageView, R.drawable.default_250x250);
                    // Stops after the sixth image because bindCommentItem creates exactly six
                    // slots. With 9 items, images 1 to 6 are shown and the viewer still gets all 8
                    // URLs.
                    if (i == 6) {
                        break;
                    }
                }
            } else {
                commentImageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Confirmation dialog whose positive button runs DeleteCommentListener for this comment;
     * cancel does nothing.
     */
    private void showDeleteCommentDialog(final PostComment comment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setCancelable(true);
        builder.setMessage("确认删除？");
        builder.setPositiveButton("确认", new DeleteCommentListener(this, comment));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Same confirmation for deleting a reply, passing both the parent comment and the reply to
     * DeleteReplyListener.
     */
    private void showDeleteReplyDialog(final PostComment comment, final CommentReply reply) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setCancelable(true);
        builder.setMessage("确认删除？");
        builder.setPositiveButton("确认", new DeleteReplyListener(this, comment, reply));
        builder.setNegativeButton("取消", null);
        builder.create().show();
    }

    /**
     * Sends the delete request for a comment; DeleteCommentCallback gets the post and the comment
     * along with the adapter for its response handling.
     */
    void deleteComment(final PostComment comment) {
        if (App.getUserInfo() == null) {
            showLoginPrompt();
        } else {
            PostDeleteCommentRequest requestData = new PostDeleteCommentRequest();
            requestData.setPostCommentId(comment.getId());
            CommonConditionInfo info = new CommonConditionInfo();
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(requestData);
            info.setData(json);
            ApiClient.getInstance().postJson("/postComment/comment/delete", info, new DeleteCommentCallback(this, post,
                    getContext(), TextContentInfo.class, comment));
        }
    }

    /**
     * Sends the delete request for one reply by its id; the callback gets the parent comment and
     * the reply.
     */
    void deleteReply(final PostComment comment, final CommentReply reply) {
        if (App.getUserInfo() == null) {
            showLoginPrompt();
        } else {
            PostDeleteReplyRequest requestData = new PostDeleteReplyRequest();
            requestData.setReplyId(reply.getId());
            CommonConditionInfo info = new CommonConditionInfo();
            Gson gson = new GsonBuilder().create();
            String json = gson.toJson(requestData);
            info.setData(json);
            ApiClient.getInstance().postJson("/postComment/reply/delete", info, new DeleteReplyCallback(this,
                    getContext(), TextContentInfo.class, comment, reply));
        }
    }

    /**
     * Posts a report for the given business id with report type 1, using the same
     * JSON-in-CommonConditionInfo wrapping as the other requests.
     */
    void reportBusiness(String businessId) {
        ReportRequest requestData = new ReportRequest();
        requestData.setBusinessId(businessId);
        requestData.setReportType(1);
        CommonConditionInfo info = new CommonConditionInfo();
        Gson gson = new GsonBuilder().create();
        String json = gson.toJson(requestData);
        info.setData(json);
        ApiClient.getInstance().postJson("/report/addReport", info, new ReportCallback(this, getContext(),
                TextContentInfo.class));
    }

    /**
     * Builds "from：content", or "from 回复 to：content" when there is a target name, with each name
     * made a clickable span. A null sender name becomes a guest label.
     */
    private SpannableStringBuilder buildReplySpan(CommentReply reply) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();

        String fromName = reply.getFromUserName();
        if (fromName == null) {
            fromName = "游客";
        }
        ssb.append(fromName);
        String toName = reply.getToUserName();
        if (StringUtils.isEmpty(toName)) {
            ssb.append("：");
            ssb.setSpan(new ReplyUserSpan(reply.getFromUserId()), 0, fromName.length(), 0);
        } else {
            int index = 0;
            ssb.append(" 回复 ");
            // The target name starts after the sender name and the four-character " 回复 "
            // separator. For "Ann" replying to "Bob": the spans cover 0 to 3 and 7 to 10 of "Ann
            // 回复 Bob：".
            index += fromName.length() + " 回复 ".length();
            ssb.append(toName);
            ssb.append("：");
            ssb.setSpan(new ReplyUserSpan(reply.getFromUserId()), 0, fromName.length(), 0);
            ssb.setSpan(new ReplyUserSpan(reply.getToUserId()), index, index + toName.length(), 0);
        }
        ssb.append(reply.getContent());
        return ssb;
    }

    /**
     * Clickable style for user names in reply lines; a tap only triggers the login prompt when no
     * user is logged in.
     */
    private class ReplyUserSpan extends ClickableSpan {

        private String userId;

        private ReplyUserSpan(String userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            if (App.getUserInfo() == null) {
                showLoginPrompt();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The parent sets the link colour and underline; both are overridden so names show in
            // a fixed blue without an underline.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#385a9e"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Focuses the shared comment field, then asks for the soft keyboard only when the input method
     * manager is active and the activity's focused view has a window token.
     */
    final void showCommentInput() {
        commentInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) commentInput.getContext().getSystemService(Context
                .INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            if (((Activity) getContext()).getCurrentFocus() != null) {
                if (((Activity) getContext()).getCurrentFocus().getWindowToken() != null) {
                    imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }
    }
}
