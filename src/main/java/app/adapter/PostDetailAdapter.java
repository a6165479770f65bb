/*
 * Turns one PostDetail into a single list. The post's content items come first, then one middle
 * row built from post-level data, then one row per comment. getView chooses the row kind from the
 * position; for content rows it uses each item's type, or for post type 5 the type of the item's
 * embedded object, and hands the inflated layout to a matching bind method. The middle row is
 * built once and cached along with its WebView and the empty-comments label, which getView then
 * shows or hides against the comment count. The inner listeners check for a logged-in user, update
 * the shared model or comment in place, redraw the tapped view and post a Gson-encoded request
 * through ApiClient; reply taps instead prime the shared comment EditText.
 */
package app.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import app.util.DisplayUtils;
import app.util.HomeViewHelper;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.NumberFormatter;
import app.util.PictureClickListener;
import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Rows come from the single PostDetail passed to the constructor: getCount and getView are
 * overridden to index straight into that post's content list and comment list.
 */
public class PostDetailAdapter extends BaseListAdapter<PostDetail> {

    /**
     * Shared, mutable model. The like listeners change its liked flag, like count and liked-user
     * list in place, and every bind method reads from it, so a later getView shows those changes.
     */
    PostDetail postDetail;
    /**
     * The screen's comment box, supplied by the caller. Reply taps focus it, set its hint, clear
     * it and store the reply target in three of its tags.
     */
    EditText commentInput;
    /**
     * Used only by the pc_garden middle-row branch of getView, which calls setHasMore on it
     * according to whether any comments exist.
     */
    private PtrListView listView;
    /**
     * Assigned by whichever footer binder builds the middle row, and read by getView right after
     * that row is built or reused. It is therefore only set once position getContentCount() has
     * been requested at least once.
     */
    private TextView commentEmptyView;
    /**
     * Shared helper for avatars, children info and follow buttons in user headers; the constructor
     * casts the Context to Activity to create it.
     */
    private HomeViewHelper userInfoBinder;
    /**
     * Cache for the middle row: null until the first getView at position getContentCount(), after
     * which that same View is returned on every request for that position.
     */
    private View headerView;
    /**
     * URLs of the post's image items in content order. Each image row passes this list with its
     * own URL to PictureClickListener, so the viewer gets every post image, not just the tapped
     * one.
     */
    private List<String> imageUrls;

    /**
     * The Context must be an Activity: it is cast here for HomeViewHelper and again later in
     * requireLogin and showCommentKeyboard.
     */
    public PostDetailAdapter(Context context, PostDetail postDetail, PtrListView listView, EditText commentInput) {
        super(context);
        this.postDetail = postDetail;
        this.listView = listView;
        this.commentInput = commentInput;
        userInfoBinder = new HomeViewHelper((Activity) getContext());
        imageUrls = new ArrayList<>();
        // The image list is gathered once here, so content items added to postDetail after
        // construction are not part of it.
        for (PostContentItem postContentItem : this.postDetail.getPostContent()) {
            // type 1 is an image item
            if (postContentItem.getType() == 1) {
                imageUrls.add(postContentItem.getContent());
            }
        }
    }

    /**
     * Number of leading content rows; the middle row sits at exactly this index.
     */
    public int getContentCount() {
        return postDetail.getPostContent().size();
    }

    /**
     * Number of trailing comment rows, read live from the comment list so getCount follows changes
     * to it.
     */
    public int getCommentCount() {
        return postDetail.getCommentList().size();
    }

    @Override
    public int getCount() {
        // Content rows, plus exactly one middle row, plus comment rows. For example, 4 content
        // items and 2 comments give 7 rows: 0–3 content, 4 the middle row, 5–6 comments.
        return 1 + getContentCount() + getCommentCount();
    }

    /**
     * convertView is never used. Content and comment rows are inflated afresh on every call, and
     * only the middle row is recycled through headerView.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        // Content row; the position doubles as the index into postDetail.getPostContent().
        if (position < getContentCount()) {
            // post content
            if (postDetail.getPostType() != 5) {
                PostContentItem postContentItem = postDetail.getPostContent().get(position);
                if (postContentItem.getType() == 0) {
                    view = getInflater().inflate(R.layout.item_post_detail_text, parent, false);
                    bindTextItem(view, postContentItem);
                } else if (postContentItem.getType() == 1) {
                    view = getInflater().inflate(R.layout.item_post_detail_image, parent, false);
                    bindImageItem(view, postContentItem);
                } else if (postContentItem.getType() == 2) {
                    view = getInflater().inflate(R.layout.item_post_detail_title, parent, false);
                    bindTitleItem(view, postContentItem);
                } else if (postContentItem.getType() == 3) {
                    view = getInflater().inflate(R.layout.item_post_detail_post, parent, false);
                    bindPostItem(view, postContentItem);
                } else if (postContentItem.getType() == 4) {
                    view = getInflater().inflate(R.layout.item_post_detail_product, parent, false);
                    bindProductItem(view, postContentItem);
                } else {
                    // An unknown item type still gets a non-null, empty View to return.
                    view = new View(getContext());
                }
            } else {
                // For post type 5, each content item wraps an object whose own post type chooses
                // the card: 0 post, 1 tour, 3 welfare, 4 the pc_garden layout, and 2 or 5 the
                // special-topic layout.
                PostContentItem postContentItem = postDetail.getPostContent().get(position);
                PostContentItemObject postObject = postContentItem.getContentObject();
                // Items without an embedded object, or with a type not listed above, get an empty
                // View instead of a card.
                if (postObject != null) {
                    if (postObject.getPostType() == 0) {
                        view = getInflater().inflate(R.layout.item_home_page_post, parent, false);
                        bindHomePostItem(view, postObject);
                    } else if (postObject.getPostType() == 1) {
                        view = getInflater().inflate(R.layout.item_home_page_tour, parent, false);
                        bindHomeTourItem(view, postObject);
                    } else if (postObject.getPostType() == 3) {
                        view = getInflater().inflate(R.layout.item_home_page_welfare, parent, false);
                        bindHomeWelfareItem(view, postObject);
                    } else if (postObject.getPostType() == 4) {
                        view = getInflater().inflate(R.layout.item_pc_garden, parent, false);
                        bindPcGardenItem(view, postObject);
                    } else if (postObject.getPostType() == 2 || postObject.getPostType() == 5) {
                        view = getInflater().inflate(R.layout.item_home_page_special_topic, parent, false);
                        bindSpecialTopicItem(view, postObject);
                    } else {
                        view = new View(getContext());
                    }
                } else {
                    view = new View(getContext());
                }
            }
        } else if (position == getContentCount()) {
            // The middle row is built only on the first request. Reusing it afterwards keeps its
            // WebView from loading the URL again each time the row scrolls back into view.
            if (headerView == null) {
                // post footer
                if (postDetail.getPostType() != 5) {
                    if (postDetail.getPostType() == 1) {
                        view = getInflater().inflate(R.layout.item_post_detail_middle_tour, parent, false);
                        bindAddressFooter(view);
                    } else if (postDetail.getPostType() == 2) {
                        view = getInflater().inflate(R.layout.item_post_detail_middle_special_topic, parent, false);
                        bindAdvertiseFooter(view);
                    } else {
                        view = getInflater().inflate(R.layout.item_post_detail_middle_pc_garden, parent, false);
                        bindPostFooter(view);
                    }
                } else {
                    view = getInflater().inflate(R.layout.item_post_detail_middle_special_topic, parent, false);
                    bindAdvertiseFooter(view);
                }
                // Every middle layout chosen above must contain post_detail_item_web, because the
                // WebView is used without a null check.
                WebView webView = (WebView) view.findViewById(R.id.post_detail_item_web);
                if (!StringUtils.isEmpty(postDetail.getUrl())) {
                    webView.setVisibility(View.VISIBLE);
                    // Settings apply to this one WebView: default cache mode, JavaScript on,
                    // overview mode, single-column layout and UTF-8 as the default text encoding.
                    // The post URL is then loaded.
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                    webView.getSettings().setDefaultTextEncodingName("utf-8");
                    webView.loadUrl(postDetail.getUrl());
                } else {
                    // With no URL, the WebView takes no space in the row.
                    webView.setVisibility(View.GONE);
                }
                // Caching here means the binding above, including the footer binder, runs once per
                // adapter instance.
                headerView = view;
            } else {
                // On reuse, commentEmptyView still points at the label captured when this cached
                // row was first bound.
                view = headerView;
            }

            // This block runs on every bind of the middle row, cached or not, so the
            // empty-comments label tracks the current comment count. Post type 5 skips the block
            // and leaves the label as its layout sets it.
            if (postDetail.getPostType() != 5) {
                if (postDetail.getPostType() == 1) {
                    if (getCommentCount() == 0) {
                        commentEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        commentEmptyView.setVisibility(View.GONE);
                    }
                } else if (postDetail.getPostType() == 2) {
                    if (getCommentCount() == 0) {
                        commentEmptyView.setVisibility(View.VISIBLE);
                    } else {
                        commentEmptyView.setVisibility(View.GONE);
                    }
                } else {
                    // Only this branch also calls setHasMore on the list: false with no comments
                    // and true otherwise.
                    if (getCommentCount() == 0) {
                        commentEmptyView.setVisibility(View.VISIBLE);
                        listView.setHasMore(false);
                    } else {
                        commentEmptyView.setVisibility(View.GONE);
                        listView.setHasMore(true);
                    }
                    // Only in this layout is the empty-comments label made tappable, through
                    // ReplyClickListener.
                    commentEmptyView.setOnClickListener(new ReplyClickListener(this));
                }
            }
        } else {
            // post comment
            PostComment postComment = postDetail.getCommentList().get(position - getContentCount() - 1);
            // This row shows comment number position - getContentCount() - 1; the extra minus one
            // skips the middle row. With 4 content items, position 5 maps to comment 0.
            view = getInflater().inflate(R.layout.item_post_detail_comment, parent, false);
            bindCommentItem(view, postComment);
        }
        return view;
    }

    /**
     * Text item: the content string is shown unchanged.
     */
    private void bindTextItem(View view, PostContentItem postContentItem) {
        TextView contentView = (TextView) view.findViewById(R.id.post_detail_item_tv_content);
        contentView.setText(postContentItem.getContent());
    }

    /**
     * Sizes the image row from a width-by-height segment in its URL, then loads a sized version.
     * Without such a segment, the layout's own height is kept.
     */
    private void bindImageItem(View view, PostContentItem postContentItem) {
        ImageView imageView = (ImageView) view.findViewById(R.id.post_detail_item_iv_content);
        String imageUrl = postContentItem.getContent();
        // The regex needs a slash on both sides of the digits and the x, and only the first match
        // counts. Both numbers must fit in an int for parseInt.
        Pattern pattern = Pattern.compile("/(\\d+x\\d+)/");
        Matcher matcher = pattern.matcher(imageUrl);
        int i = 0;
        if (matcher.find()) {
            String imageSize = matcher.group(1);
            String[] width_height = imageSize.split("x");
            int width = Integer.parseInt(width_height[0]);
            int height = Integer.parseInt(width_height[1]);
            int pl = DisplayUtils.dipToPx(getContext(), 10);
            int pr = pl;
            int sw = DisplayUtils.getScreenWidth(getContext());
            // pl and pr add back what they subtract, so this is screen width × height ÷ width,
            // multiplied first and then divided as ints. For example, a 1080-pixel screen and a
            // URL segment /640x480/ give 1080 × 480 / 640 = 810 pixels.
            i = (sw-pl-pr+pl+pr) * height / width;
            // New RelativeLayout params replace the inflated ones, which requires the image's
            // parent to be a RelativeLayout; the width fills the parent.
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, i));
        }

        // The displayed image uses a URL built by ImageUrlBuilder. The click listener instead
        // receives the unmodified content URL together with the list gathered in the constructor.
        ImageLoader.display(ImageUrlBuilder.build(postContentItem.getContent(), "?imageView2/2/w/600"), imageView, R.drawable.default_960x640);
        imageView.setOnClickListener(new PictureClickListener(getContext(), imageUrls, postContentItem.getContent()));
    }

    /**
     * Title rows always show their top divider.
     */
    private void bindTitleItem(View view, PostContentItem postContentItem) {
        View topDivider = view.findViewById(R.id.post_detail_item_view_divider);
        TextView titleView = (TextView) view.findViewById(R.id.post_detail_item_tv_title);
        topDivider.setVisibility(View.VISIBLE);
        titleView.setText(postContentItem.getContent());
    }

    /**
     * Card for a post embedded in the content. It needs a non-null content object with non-null
     * user info, since both are dereferenced. A tap on the card goes to CommentPostClickListener
     * with that object.
     */
    private void bindPostItem(View view, PostContentItem postContentItem) {
        ImageView coverView = (ImageView) view.findViewById(R.id.post_detail_item_iv_post_cover);
        TextView titleView = (TextView) view.findViewById(R.id.post_detail_item_tv_post_title);
        TextView circleNameView = (TextView) view.findViewById(R.id.post_detail_item_tv_post_circle);
        CircularImageView avatarView = (CircularImageView) view.findViewById(R.id.post_detail_item_iv_post_avatar);
        TextView userNameView = (TextView) view.findViewById(R.id.post_detail_item_tv_post_user_name);
        TextView viewCountView = (TextView) view.findViewById(R.id.post_detail_item_tv_post_view_count);
        TextView likeCountView = (TextView) view.findViewById(R.id.post_detail_item_tv_post_like_count);
        PostContentItemObject postObject = postContentItem.getContentObject();
        ImageLoader.display(postObject.getCover(), "?imageView2/2/w/200", coverView, R.drawable.default_250x250);
        ImageLoader.display(postObject.getUserInfo().getAvatar(), "?imageView2/2/w/100", avatarView, R.drawable.person_duoduo_photo);
        titleView.setText(postObject.getTitle());
        circleNameView.setText(postObject.getCircleNames());
        userNameView.setText(postObject.getUserInfo().getName());
        viewCountView.setText(String.valueOf((postObject.getViewCount())));
        likeCountView.setText(String.valueOf(postObject.getLikeCount()));
        view.setOnClickListener(new CommentPostClickListener(this, postObject));
    }

    /**
     * Product card: a coloured prefix on the title rendered through Html.fromHtml, the current
     * price, an optional struck-through original price, and the activity time.
     */
    private void bindProductItem(View view, PostContentItem postContentItem) {
        ImageView coverView = (ImageView) view.findViewById(R.id.post_detail_item_iv_product_cover);
        TextView titleView = (TextView) view.findViewById(R.id.post_detail_item_tv_product_title);
        TextView priceView = (TextView) view.findViewById(R.id.post_detail_item_tv_product_price);
        TextView priceViewOrigin = (TextView) view.findViewById(R.id.post_detail_item_tv_product_price_original);
        TextView timeView = (TextView) view.findViewById(R.id.post_detail_item_tv_product_time);
        // setFlags replaces every flag on this view's paint with the strike-through flag alone.
        priceViewOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        PostContentItemObject postObject = postContentItem.getContentObject();
        ImageLoader.display(postObject.getCover(), "?imageView2/2/w/200", coverView, R.drawable.default_250x250);
        titleView.setText(Html.fromHtml("<font color='#4bb4ea'>体验 | </font>" + postObject.getTitle()));
        // This plain number is always overwritten below, because both branches set priceView
        // again.
        priceView.setText(NumberFormatter.formatNumber(postObject.getPrice()));
        // The original price is shown only when it is non-null and non-zero. In both branches, a
        // current price of 0 shows the free label and any other price gets a yuan sign. For
        // example, price 0 with original 199 shows the free label next to a visible struck-through
        // original price.
        if (!(postObject.getPriceOriginal() == null || postObject.getPriceOriginal() == 0)) {
            if (postObject.getPrice() == 0) {
                priceView.setText(" 免费");
            } else {
                priceView.setText("¥" + NumberFormatter.formatNumber(postObject.getPrice()));
            }
            priceViewOrigin.setVisibility(View.VISIBLE);
            priceViewOrigin.setText("¥" + NumberFormatter.formatNumber(postObject.getPriceOriginal()));
        } else {
            if (postObject.getPrice() == 0) {
                priceView.setText(" 免费");
            } else {
                priceView.setText("¥" + NumberFormatter.formatNumber(postObject.getPrice()));
            }
            priceViewOrigin.setVisibility(View.GONE);
        }
        // The activity time string is parsed, then reformatted as a Chinese month-day date after a
        // label prefix.
        timeView.setText("活动时间 " + TimeUtils.formatChineseMonthDay(TimeUtils.parseDateTime(postObject.getActivityTime())));
        view.setOnClickListener(new CommentProductClickListener(this, postObject));
    }

    /**
     * Vendor card: the avatar serves as cover, with name and address; a tap goes to
     * CommentVendorClickListener.
     */
    private void bindVendorItem(View view, PostContentItem postContentItem) {
        ImageView coverView = (ImageView) view.findViewById(R.id.post_detail_item_iv_vendor_cover);
        TextView nameView = (TextView) view.findViewById(R.id.post_detail_item_tv_vendor_name);
        TextView addressView = (TextView) view.findViewById(R.id.post_detail_item_tv_vendor_address);
        PostContentItemObject postObject = postContentItem.getContentObject();
        ImageLoader.display(postObject.getAvatar(), "?imageView2/2/w/200", coverView, R.drawable.default_250x250);
        nameView.setText(postObject.getName());
        addressView.setText(postObject.getAddress());
        view.setOnClickListener(new CommentVendorClickListener(this, postObject));
    }

    /**
     * Middle row for post type 1. It also captures commentEmptyView, which getView reads straight
     * after this returns.
     */
    private void bindAddressFooter(View view) {
        LinearLayout addrRoundLayout = (LinearLayout) view.findViewById(R.id.post_detail_item_ll_addr_round);
        TextView addrView = (TextView) view.findViewById(R.id.post_detail_item_tv_addr);
        TextView roundView = (TextView) view.findViewById(R.id.post_detail_item_tv_round);
        TextView likeCountView = (TextView) view.findViewById(R.id.post_detail_item_tv_like_count);
        TextView shareCountView = (TextView) view.findViewById(R.id.post_detail_item_tv_share_count);
        commentEmptyView = (TextView) view.findViewById(R.id.post_detail_item_tv_empty);
        // The address-and-route block disappears when both are empty. Otherwise each line shows
        // only if its own text is non-empty.
        if (StringUtils.isEmpty(postDetail.getAddress()) && StringUtils.isEmpty(postDetail.getRoute())) {
            addrRoundLayout.setVisibility(View.GONE);
        } else {
            addrRoundLayout.setVisibility(View.VISIBLE);
            if (StringUtils.isEmpty(postDetail.getAddress())) {
                addrView.setVisibility(View.GONE);
            } else {
                addrView.setVisibility(View.VISIBLE);
                addrView.setText(postDetail.getAddress());
            }
            if (StringUtils.isEmpty(postDetail.getRoute())) {
                roundView.setVisibility(View.GONE);
            } else {
                roundView.setVisibility(View.VISIBLE);
                roundView.setText(postDetail.getRoute());
            }
        }

        // The like icon reflects the liked flag at bind time; PostLikeListener later switches it
        // to the full icon on a local like.
        if (postDetail.isHasLiked() == true) {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.article_detail_full_like_icon, 0, 0);
        } else {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.article_detail_empty_like_icon, 0, 0);
        }
        // The ternary yields either an empty string or the boxed count, so a count of 0 shows only
        // the label and 12 shows 12 followed by the label.
        likeCountView.setText(String.valueOf(postDetail.getLikeCount() == 0 ? "" : postDetail.getLikeCount()) + "喜欢");
        likeCountView.setOnClickListener(new PostLikeListener(likeCountView));
        shareCountView.setText(String.valueOf(postDetail.getShareCount() == 0 ? "" : postDetail.getShareCount()) + "分享");
        // Sharing from this layout uses FeedShareClickListener, while bindPostFooter uses
        // CommentShareClickListener.
        shareCountView.setOnClickListener(new FeedShareClickListener(this, shareCountView));
    }

    /**
     * Middle row for post types 2 and 5. It adds one card for each advertisement of type 1 and
     * skips other advertisement types. commentEmptyView is captured before the early return, so
     * getView can still use it when there are no advertisements.
     */
    private void bindAdvertiseFooter(View view) {
        View advertiseLayout = view.findViewById(R.id.post_detail_item_view_advertise);
        LinearLayout listLayout = (LinearLayout) view.findViewById(R.id.post_detail_item_ll_advertise);
        commentEmptyView = (TextView) view.findViewById(R.id.post_detail_item_tv_empty);

        List<Advertise> advertiseList = postDetail.getAdvertiseList();
        if (advertiseList == null || advertiseList.isEmpty()) {
            advertiseLayout.setVisibility(View.GONE);
            return;
        } else {
            advertiseLayout.setVisibility(View.VISIBLE);
        }

        // The list is read again here; the emptiness check above has already run on the same
        // getter.
        for (Advertise advertise : postDetail.getAdvertiseList()) {
            if (advertise.getAdvertiseType() == 1) {
                final AdvertiseObject advertiseObject = advertise.getAdvertiseObject();
                View advertiseItemView = LayoutInflater.from(getContext()).inflate(R.layout.special_topic_item_advertise, listLayout, false);
                ImageView coverView = (ImageView) advertiseItemView.findViewById(R.id.special_topic_advertise_iv_cover);
                FrameLayout.LayoutParams coverLayoutParams = (FrameLayout.LayoutParams) coverView.getLayoutParams();
                int sw = DisplayUtils.getScreenWidth(getContext());
                int placeholder = DisplayUtils.dipToPx(getContext(), 11);
                int h = 100;
                int w = 338;
                // The cover keeps a 100:338 ratio of the screen width minus 11dp. For example,
                // 1080 pixels with 11dp as 33 pixels gives (1080 - 33) × 100 / 338 = 309 after
                // integer division.
                int height = (sw-placeholder) * h / w;
                coverLayoutParams.height = height;
                TextView titleView = (TextView) advertiseItemView.findViewById(R.id.special_topic_advertise_tv_title);
                TextView subTitleView = (TextView) advertiseItemView.findViewById(R.id.special_topic_advertise_tv_sub_title);
                ImageLoader.display(advertiseObject.getCover(), "?imageView2/2/w/600", coverView, R.drawable.default_960x640);
                titleView.setText(advertiseObject.getTitle());
                subTitleView.setText(advertiseObject.getSubTitle());
                // Each card is added and then given a 10dp top margin through the LinearLayout
                // params it holds inside listLayout.
                listLayout.addView(advertiseItemView);
                ((LinearLayout.LayoutParams)advertiseItemView.getLayoutParams()).topMargin = DisplayUtils.dipToPx(getContext(), 10);
                advertiseItemView.setOnClickListener(new AdvertiseFooterClickListener(this, advertiseObject));
            }
        }
    }

    /**
     * Embedded post card (object type 0): user header, coloured type prefix on the title, counts,
     * like state and up to three thumbnails. No row click listener is set.
     */
    private void bindHomePostItem(View view, PostContentItemObject postObject) {
        //用户信息
        CircularImageView avatarView = (CircularImageView) view.findViewById(R.id.home_page_item_iv_post_avatar);
        TextView userNameView = (TextView) view.findViewById(R.id.home_page_item_tv_post_user_name);
        TextView userAgeView = (TextView) view.findViewById(R.id.home_page_item_tv_post_age);
        TextView timeView = (TextView) view.findViewById(R.id.home_page_item_tv_post_time);
        TextView followView = (TextView) view.findViewById(R.id.home_page_item_tv_post_follow);

        //帖子信息
        TextView nameView = (TextView) view.findViewById(R.id.home_page_item_tv_post_name);
        ImageView image0View = (ImageView) view.findViewById(R.id.home_page_item_iv_post_image0);
        TextView circleNameView = (TextView) view.findViewById(R.id.home_page_item_tv_post_tag);
        TextView viewCountView = (TextView) view.findViewById(R.id.home_page_item_tv_post_view_count);
        TextView likeCountView = (TextView) view.findViewById(R.id.home_page_item_tv_post_like_count);

        //set image height
        LinearLayout.LayoutParams postLayoutParams = (LinearLayout.LayoutParams) image0View.getLayoutParams();
        int sw = DisplayUtils.getScreenWidth(getContext());
        int placeholder = DisplayUtils.dipToPx(getContext(), 38 * 2);
        int w = 3;
        // Thumbnail height is one third of the screen width minus 76dp. For example, 1080 pixels
        // with 76dp as 228 gives 852 / 3 = 284. Only image0's params are changed here.
        int height = (sw-placeholder) / w;
        postLayoutParams.height = height;

        //bind data
        UserInfo userInfo = postObject.getUserInfo();
        userInfoBinder.loadAvatar(userInfo, "?imageView2/2/w/200", avatarView);
        userNameView.setText(userInfo.getName());
        userInfoBinder.bindChildrenInfo(userInfo, userAgeView);
        timeView.setText(TimeUtils.toRelativeTime(postObject.getCreateTime()));
        circleNameView.setText(postObject.getCircleNames());
        viewCountView.setText(String.valueOf(postObject.getViewCount()));
        bindLikeCount(postObject, likeCountView);
        userInfoBinder.bindFollowButton(userInfo, followView);
        nameView.setText(Html.fromHtml("<font color='#6097EF'>帖子 | </font>" + postObject.getTitle()));

        List<String> images = postObject.getImageList();
        int imageCount = images.size();
        for (int i = 0; i < 3; i++) {
            // Ids are computed as image0 + i, which relies on image0, image1 and image2 having
            // consecutive generated id values.
            ImageView imageView = (ImageView) view.findViewById(R.id.home_page_item_iv_post_image0 + i);
            if (i < imageCount) {
                imageView.setVisibility(View.VISIBLE);
                ImageLoader.display(images.get(i), "?imageView2/2/w/200", imageView, R.drawable.default_250x250);
            } else {
                // INVISIBLE rather than GONE keeps the empty slots' space, so the shown thumbnails
                // stay in their positions.
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Embedded tour card (object type 1): the same user header and counts as the post card, with a
     * large first image and a row click listener.
     */
    private void bindHomeTourItem(View view, PostContentItemObject postObject) {
        //用户信息
        CircularImageView avatarView = (CircularImageView) view.findViewById(R.id.home_page_item_iv_tour_avatar);
        TextView userNameView = (TextView) view.findViewById(R.id.home_page_item_tv_tour_user_name);
        TextView userAgeView = (TextView) view.findViewById(R.id.home_page_item_tv_tour_age);
        TextView timeView = (TextView) view.findViewById(R.id.home_page_item_tv_tour_time);
        TextView followView = (TextView) view.findViewById(R.id.home_page_item_tv_tour_follow);

        //攻略信息
        TextView nameView = (TextView) view.findViewById(R.id.home_page_item_tv_tour_name);
        ImageView image0View = (ImageView) view.findViewById(R.id.home_page_item_iv_tour_image0);
        TextView circleNameView = (TextView) view.findViewById(R.id.home_page_item_tv_tour_tag);
        TextView viewCountView = (TextView) view.findViewById(R.id.home_page_item_tv_tour_view_count);
        TextView likeCountView = (TextView) view.findViewById(R.id.home_page_item_tv_tour_like_count);

        //set image height
        LinearLayout.LayoutParams coverLayoutParams = (LinearLayout.LayoutParams) image0View.getLayoutParams();
        int sw = DisplayUtils.getScreenWidth(getContext());
        int placeholder = DisplayUtils.dipToPx(getContext(), 66);
        int h = 10;
        int w = 17;
        // The cover is (screen - 66dp) × 10 / 17, then scaled by 162 / 173, and each division
        // truncates. For example, 1080 pixels with 66dp as 198 gives 882 × 10 / 17 = 518, then 518
        // × 162 / 173 = 485.
        int height = (sw-placeholder) * h / w;
        coverLayoutParams.height = height * 162 / 173;

        //bind data
        UserInfo userInfo = postObject.getUserInfo();
        userInfoBinder.loadAvatar(userInfo, "?imageView2/2/w/200", avatarView);
        userNameView.setText(userInfo.getName());
        userInfoBinder.bindChildrenInfo(userInfo, userAgeView);
        timeView.setText(TimeUtils.toRelativeTime(postObject.getCreateTime()));
        circleNameView.setText(postObject.getCircleNames());
        viewCountView.setText(String.valueOf(postObject.getViewCount()));
        bindLikeCount(postObject, likeCountView);
        userInfoBinder.bindFollowButton(userInfo, followView);
        nameView.setText(Html.fromHtml("<font color='#FDD546'>攻略 | </font>" + postObject.getTitle()));

        List<String> images = postObject.getImageList();
        int imageCount = images.size();
        for (int i = 0; i < 3; i++) {
            ImageView imageView = (ImageView) view.findViewById(R.id.home_page_item_iv_tour_image0 + i);
            if (i < imageCount) {
                imageView.setVisibility(View.VISIBLE);
                // The first image is the large cover and loads with the 400 width suffix and a
                // portrait placeholder. The others load as small square thumbnails.
                if (i == 0) {
                    ImageLoader.display(images.get(i), "?imageView2/2/w/400", imageView, R.drawable.default_350x460);
                } else {
                    ImageLoader.display(images.get(i), "?imageView2/2/w/200", imageView, R.drawable.default_250x250);
                }
            } else {
                imageView.setVisibility(View.INVISIBLE);
            }
        }

        // Among the cards chosen for post type 5, only the tour card sets a row click listener.
        view.setOnClickListener(new CommentPostOpenListener(this, postObject));
    }

    /**
     * Welfare card (object type 3): title parsed as HTML, relative creation time, like state, view
     * count and a cover thumbnail.
     */
    private void bindHomeWelfareItem(View view, PostContentItemObject postObject) {
        ImageView coverView = (ImageView) view.findViewById(R.id.home_page_item_iv_cover);
        TextView nameView = (TextView) view.findViewById(R.id.home_page_item_tv_name);
        TextView likeCountView = (TextView) view.findViewById(R.id.home_page_item_tv_like_count);
        TextView viewCountView = (TextView) view.findViewById(R.id.home_page_item_tv_view_count);
        TextView timeView = (TextView) view.findViewById(R.id.home_page_item_tv_time);
        nameView.setText(Html.fromHtml(postObject.getTitle()));
        timeView.setText(TimeUtils.toRelativeTime(postObject.getCreateTime()));
        bindLikeCount(postObject, likeCountView);
        viewCountView.setText(String.valueOf(postObject.getViewCount()));
        ImageLoader.display(postObject.getCover(), "?imageView2/2/w/200", coverView, R.drawable.default_250x250);
    }

    /**
     * Card built on the pc_garden layout (object type 4). Unlike the post card, the title has no
     * coloured prefix, and the whole image strip hides when there are no images.
     */
    private void bindPcGardenItem(View view, PostContentItemObject postObject) {
        //用户信息
        CircularImageView avatarView = (CircularImageView) view.findViewById(R.id.pc_garden_item_iv_post_avatar);
        TextView userNameView = (TextView) view.findViewById(R.id.pc_garden_item_tv_post_user_name);
        TextView userAgeView = (TextView) view.findViewById(R.id.pc_garden_item_tv_post_age);
        TextView timeView = (TextView) view.findViewById(R.id.pc_garden_item_tv_post_time);
        TextView followView = (TextView) view.findViewById(R.id.pc_garden_item_tv_post_follow);

        //帖子信息
        TextView nameView = (TextView) view.findViewById(R.id.pc_garden_item_tv_post_name);
        View imagesView = view.findViewById(R.id.pc_garden_item_view_post_tiezi_image);
        ImageView image0View = (ImageView) view.findViewById(R.id.pc_garden_item_iv_post_tiezi_image0);
        ImageView image1View = (ImageView) view.findViewById(R.id.pc_garden_item_iv_post_tiezi_image1);
        ImageView image2View = (ImageView) view.findViewById(R.id.pc_garden_item_iv_post_tiezi_image2);
        TextView circleNameView = (TextView) view.findViewById(R.id.pc_garden_item_tv_post_tag);
        TextView viewCountView = (TextView) view.findViewById(R.id.pc_garden_item_tv_post_view_count);
        TextView likeCountView = (TextView) view.findViewById(R.id.pc_garden_item_tv_post_like_count);

        View dividerTopView = view.findViewById(R.id.pc_garden_item_view_divider_top);
        View dividerBottomView = view.findViewById(R.id.pc_garden_item_view_divider_bottom);
        // In this card only the bottom divider shows.
        dividerTopView.setVisibility(View.GONE);
        dividerBottomView.setVisibility(View.VISIBLE);

        //set image height
        LinearLayout.LayoutParams postLayoutParams = (LinearLayout.LayoutParams) image0View.getLayoutParams();
        int sw = DisplayUtils.getScreenWidth(getContext());
        int placeholder = DisplayUtils.dipToPx(getContext(), 38 * 2);
        int w = 3;
        int height = (sw-placeholder) / w;
        postLayoutParams.height = height;

        //bind data
        UserInfo userInfo = postObject.getUserInfo();
        userInfoBinder.loadAvatar(userInfo, "?imageView2/2/w/200", avatarView);
        userNameView.setText(userInfo.getName());
        userInfoBinder.bindChildrenInfo(userInfo, userAgeView);
        timeView.setText(TimeUtils.toRelativeTime(postObject.getCreateTime()));
        circleNameView.setText(postObject.getCircleNames());
        viewCountView.setText(String.valueOf(postObject.getViewCount()));
        bindLikeCount(postObject, likeCountView);
        nameView.setText(postObject.getTitle());

        List<String> images = postObject.getImageList();
        int imageCount = images.size();
        // With no images, the whole strip is GONE. With one or two, the unused slots stay
        // INVISIBLE, and the slots are again found by consecutive ids.
        if (imageCount != 0) {
            for (int i = 0; i < 3; i++) {
                ImageView imageView = (ImageView) view.findViewById(R.id.pc_garden_item_iv_post_tiezi_image0 + i);
                if (i < imageCount) {
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.display(images.get(i), "?imageView2/2/w/200", imageView, R.drawable.default_250x250);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
            imagesView.setVisibility(View.VISIBLE);
        } else {
            imagesView.setVisibility(View.GONE);
        }

        userInfoBinder.bindFollowButton(userInfo, followView);
    }

    /**
     * Special-topic card (object type 2 or 5): a wide cover at a fixed ratio, HTML title,
     * subtitle, like state and view count.
     */
    private void bindSpecialTopicItem(View view, PostContentItemObject postObject) {
        ImageView coverView = (ImageView) view.findViewById(R.id.home_page_item_iv_cover);
        TextView nameView = (TextView) view.findViewById(R.id.home_page_item_tv_name);
        TextView descriptionView = (TextView) view.findViewById(R.id.home_page_item_tv_description);
        TextView viewCountView = (TextView) view.findViewById(R.id.home_page_item_tv_view_count);
        TextView likeCountView = (TextView) view.findViewById(R.id.home_page_item_tv_like_count);

        FrameLayout.LayoutParams coverLayoutParams = (FrameLayout.LayoutParams) coverView.getLayoutParams();
        int sw = DisplayUtils.getScreenWidth(getContext());
        int placeholder = DisplayUtils.dipToPx(getContext(), 11 * 2);

        // 保持高宽比为175/336.33
        int height = (int) ((sw-placeholder) * 175 / 336.33F);
        // The int product (sw - 22dp) × 175 is computed first, then divided as a float and
        // truncated by the cast. For example, 1080 with 22dp as 66 gives 1014 × 175 = 177450, ÷
        // 336.33 ≈ 527.6, stored as 527.
        coverLayoutParams.height = height;
        ImageLoader.display(postObject.getCover(), "?imageView2/2/w/600", coverView, R.drawable.default_960x640);
        nameView.setText(Html.fromHtml(postObject.getTitle()));
        descriptionView.setText(postObject.getSubTitle());
        bindLikeCount(postObject, likeCountView);
        viewCountView.setText(String.valueOf(postObject.getViewCount()));
    }

    /**
     * Middle row for every post type other than 1, 2 and 5: creation time, view count, comment
     * total, circles, like and share. It also captures commentEmptyView for getView.
     */
    private void bindPostFooter(View view) {
        TextView timeView = (TextView) view.findViewById(R.id.post_detail_item_tv_time);
        TextView viewCountView = (TextView) view.findViewById(R.id.post_detail_item_tv_view_count);
        TextView commentCountView = (TextView) view.findViewById(R.id.post_detail_item_tv_comment_count);
        TextView circlesView = (TextView) view.findViewById(R.id.post_detail_item_tv_circles);
        TextView likeCountView = (TextView) view.findViewById(R.id.post_detail_item_tv_like_count);
        TextView shareCountView = (TextView) view.findViewById(R.id.post_detail_item_tv_share_count);
        commentEmptyView = (TextView) view.findViewById(R.id.post_detail_item_tv_empty);

        timeView.setText(TimeUtils.toRelativeTime(postDetail.getCreateTime()));
        viewCountView.setText(String.valueOf(postDetail.getViewCount()));
        // This shows the post's stored comment total, not getCommentCount(), so it can differ from
        // the number of comment rows actually loaded.
        commentCountView.setText(String.valueOf(postDetail.getCommentCount()));
        circlesView.setText(String.valueOf(postDetail.getCircleNames()));
        if (postDetail.isHasLiked() == true) {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.article_detail_full_like_icon, 0, 0);
        } else {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.article_detail_empty_like_icon, 0, 0);
        }
        likeCountView.setText(String.valueOf(postDetail.getLikeCount() == 0 ? "" : postDetail.getLikeCount()) + "喜欢");
        likeCountView.setOnClickListener(new PostLikeListener(likeCountView));
        shareCountView.setText(String.valueOf(postDetail.getShareCount() == 0 ? "" : postDetail.getShareCount()) + "分享");
        shareCountView.setOnClickListener(new CommentShareClickListener(this, shareCountView));
    }

    /**
     * Builds one comment row: floor badge, author, delete-or-report action, like state, text and
     * up to six images, time, reply action, and one TextView for each existing reply.
     */
    private void bindCommentItem(View view, final PostComment comment) {
        CircularImageView avatarView = (CircularImageView) view.findViewById(R.id.post_detail_item_iv_comment_avatar);
        TextView nameView = (TextView) view.findViewById(R.id.post_detail_item_tv_comment_name);
        TextView ageView = (TextView) view.findViewById(R.id.post_detail_item_tv_comment_age);
        TextView floorView = (TextView) view.findViewById(R.id.post_detail_item_tv_comment_floor);
        TextView contentView = (TextView) view.findViewById(R.id.post_detail_item_tv_comment_content);
        final LinearLayout imagesLayout = (LinearLayout) view.findViewById(R.id.post_detail_item_ll_comment_image);
        TextView timeView = (TextView) view.findViewById(R.id.post_detail_item_tv_comment_time);
        TextView reportView = (TextView) view.findViewById(R.id.post_detail_item_tv_comment_report);
        TextView likeCountView = (TextView) view.findViewById(R.id.post_detail_item_tv_comment_like_count);
        TextView commentCountView = (TextView) view.findViewById(R.id.post_detail_item_tv_comment_comment_count);
        LinearLayout repliesLayout = (LinearLayout) view.findViewById(R.id.post_detail_item_ll_comment_reply);

        int imagePadding = DisplayUtils.dipToPx(getContext(), 10);
        int screenWidth = DisplayUtils.getScreenWidth(getContext());
        // Six equal squares fill the screen width minus 12dp on each side and five 10dp gaps. For
        // example, 1080 pixels at 3 pixels per dp gives (1080 - 72 - 150) / 6 = 143.
        int imageWidth = (screenWidth - DisplayUtils.dipToPx(getContext(), 12) * 2 - imagePadding * 5) / 6;
        // Six hidden square ImageViews are appended on each bind. bindCommentImages then reaches
        // them by child index and makes visible only the ones it fills.
        for (int i=0;i<6;i++) {
            ImageView childView = new ImageView(getContext());
            childView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imagesLayout.addView(childView);
            LinearLayout.LayoutParams childLayoutParams = new LinearLayout.LayoutParams(imageWidth, imageWidth);
            if (i > 0) {
                childLayoutParams.leftMargin = imagePadding;
            }
            childView.setLayoutParams(childLayoutParams);
            childView.setVisibility(View.GONE);
        }

        // Floors 1 and 2 show a badge image with no text. Any other floor clears the background
        // and shows its number followed by the floor label.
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
        userInfoBinder.loadAvatar(userInfo, "?imageView2/2/w/100", avatarView);
        nameView.setText(userInfo.getName());
        userInfoBinder.bindChildrenInfo(userInfo, ageView);
        // Own comments get the delete label and other comments the report label;
        // CommentReportListener repeats the same user-id comparison to choose its action.
        // comment.getUserId() must be non-null.
        if (comment.getUserId().equals(App.getCurrentUserId())) {
            reportView.setText("删除");
        } else {
            reportView.setText("举报");
        }
        reportView.setOnClickListener(new CommentReportListener(comment));

        // The icon and colour follow the comment's liked flag; CommentLikeListener applies the
        // liked look directly to this view when tapped.
        if (comment.isHasLiked() == true) {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sum_up_pink_heart_full_icon, 0, 0, 0);
            likeCountView.setTextColor(getContext().getResources().getColor(R.color.red));
        } else {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.sum_up_pink_heart_icon, 0, 0, 0);
            likeCountView.setTextColor(Color.parseColor("#b2a3af"));
        }
        likeCountView.setText(String.valueOf(comment.getLikeCount()));
        likeCountView.setOnClickListener(new CommentLikeListener(comment));
        bindCommentImages(comment, contentView, imagesLayout);

        timeView.setText(TimeUtils.toRelativeTime(comment.getCreateTime()));
        // The reply action is hidden on the current user's own comments. Otherwise the listener
        // gets a null second argument, which selects the three-argument constructor, so reply and
        // targetUserId stay null and only the author's name is kept.
        if (comment.getUserId().equals(App.getCurrentUserId())) {
            commentCountView.setVisibility(View.GONE);
        } else {
            commentCountView.setVisibility(View.VISIBLE);
            commentCountView.setOnClickListener(new CommentReplyListener(comment, null, comment.getUserInfo().getName()));
        }

        List<CommentReply> replies = comment.getCommentReply();
        // Old reply views are removed first, so the layout holds only this comment's replies.
        repliesLayout.removeAllViews();
        if (replies == null || replies.isEmpty()) {
            repliesLayout.setVisibility(View.GONE);
        } else {
            repliesLayout.setVisibility(View.VISIBLE);
            int replyTextColor = Color.parseColor("#666666");
            for (CommentReply reply : replies) {
                TextView replyTextView = new TextView(getContext());
                replyTextView.setTextColor(replyTextColor);
                replyTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                replyTextView.setText(buildReplyText(reply));
                // Reply taps pass the reply and its sender id, which lets CommentReplyListener
                // offer deletion when the sender is the current user.
                replyTextView.setOnClickListener(new CommentReplyListener(comment, reply, reply.getFromUserId(), reply.getFromUserName()));
                repliesLayout.addView(replyTextView);
            }
        }
    }

    /**
     * The first content item is the comment text, and items 1 to n-1 are image URLs placed in the
     * six slots made by bindCommentItem. Null or empty content hides both the text and the images.
     */
    private void bindCommentImages(PostComment comment, TextView contentView, LinearLayout imagesLayout) {
        List<PostContentItem> postCommentContents = comment.getPostCommentContent();
        if (postCommentContents == null || postCommentContents.isEmpty()) {
            contentView.setVisibility(View.GONE);
            imagesLayout.setVisibility(View.GONE);
            return;
        } else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(postCommentContents.get(0).getContent());
        }

        // the first item is the text, the rest are images
        int imageCount = postCommentContents.size();
        // A single item means the comment has text only.
        if (imageCount <= 1) {
            imagesLayout.setVisibility(View.GONE);
            return;
        }

        imagesLayout.setVisibility(View.VISIBLE);
        // Every slot's PictureClickListener gets this full URL list, including URLs past the
        // sixth, plus the slot's own index into it.
        List<String> imageUrls = new ArrayList<>();
        for (int i=1;i<imageCount;i++) {
            imageUrls.add(postCommentContents.get(i).getContent());
        }
        for (int i=1;i<imageCount;i++) {
            ImageView imageView = (ImageView) imagesLayout.getChildAt(i-1);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new PictureClickListener(getContext(), imageUrls, i - 1));
            ImageLoader.display(ImageUrlBuilder.build(postCommentContents.get(i).getContent(), "?imageView2/2/w/100"), imageView, R.drawable.default_250x250);
            // The loop stops after i reaches 6, the sixth slot, so at most six images show. For
            // example, 10 items give 9 URLs in the list, but only slots 0–5 are filled.
            if (i == 6) {
                break;
            }
        }
    }

    /**
     * Likes the post once and has no unlike path: a tap on an already liked post does nothing. The
     * model and the label change before the request is sent, and RequestCallback receives this
     * listener.
     */
    class PostLikeListener implements View.OnClickListener {
        TextView likeView;

        PostLikeListener(TextView likeView) {
            this.likeView = likeView;
        }

        @Override
        public void onClick(View v) {
            if (App.getUserInfo() == null) {
                requireLogin();
            } else {
                if (postDetail.isHasLiked() == false) {
                    postDetail.setHasLiked(true);
                    postDetail.setLikeCount(postDetail.getLikeCount() + 1);
                    // The current user goes to the front of the liked-users list, which must be
                    // non-null.
                    postDetail.getLikedUsers().add(0, App.getUserInfo());
                    likeView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.article_detail_full_like_icon, 0, 0);
                    // After the increment the count is at least 1, so unlike the bind-time label
                    // it always shows a number.
                    likeView.setText(String.valueOf(postDetail.getLikeCount()) + "喜欢");
                    PostLikeRequest postLikeRequest = new PostLikeRequest();
                    postLikeRequest.setPostId(postDetail.getId());
                    CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
                    // The request is Gson-encoded and carried as the data string of a
                    // CommonConditionInfo, the same wrapper every request in this adapter uses.
                    commonConditionInfo.setData(new GsonBuilder().create().toJson(postLikeRequest));
                    ApiClient.getInstance().postJson("/post/like", commonConditionInfo, new RequestCallback(this, getContext(), TextContentInfo.class));
                }
            }
        }
    }

    /**
     * Applies the same login check and one-way model update as PostLikeListener, but changes
     * neither the view nor the server.
     */
    private class PostLikeOnlyListener implements View.OnClickListener {
        TextView likeView;

        PostLikeOnlyListener(TextView likeView) {
            this.likeView = likeView;
        }

        @Override
        public void onClick(View v) {
            if (App.getUserInfo() == null) {
                requireLogin();
            } else {
                if (postDetail.isHasLiked() == false) {
                    postDetail.setHasLiked(true);
                    postDetail.setLikeCount(postDetail.getLikeCount() + 1);
                    postDetail.getLikedUsers().add(0, App.getUserInfo());
                }
            }
        }
    }

    /**
     * Comment-level counterpart of PostLikeListener: a one-way like with the local update first,
     * then a request. Errors go to ErrorToastCallback.
     */
    class CommentLikeListener implements View.OnClickListener {

        private PostComment comment;

        CommentLikeListener(PostComment comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            if (App.getUserInfo() == null) {
                requireLogin();
            } else {
                if (comment.isHasLiked() == false) {
                    comment.setHasLiked(true);
                    comment.setLikeCount(comment.getLikeCount() + 1);
                    ((TextView)v).setCompoundDrawablesWithIntrinsicBounds(R.drawable.sum_up_pink_heart_full_icon, 0, 0, 0);
                    ((TextView)v).setTextColor(getContext().getResources().getColor(R.color.red));
                    ((TextView)v).setText(String.valueOf(comment.getLikeCount()));
                    // The request carries the comment id and, as floorHost, the comment author's
                    // user id.
                    PostCommentLikeRequest commentRequest = new PostCommentLikeRequest();
                    commentRequest.setFloorHost(comment.getUserId());
                    commentRequest.setPostCommentId(comment.getId());
                    CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
                    commonConditionInfo.setData(new GsonBuilder().create().toJson(commentRequest));
                    ApiClient.getInstance().postJson("/postComment/like", commonConditionInfo, new ErrorToastCallback(this, getContext(), TextContentInfo.class));
                }
            }
        }
    }

    /**
     * Routes a tap on the action label. The current user's own comment goes to a delete
     * confirmation and then deleteComment. Anyone else's comment gets a cancelable confirm dialog
     * and then reportContent with the comment id.
     */
    class CommentReportListener implements View.OnClickListener {
        final PostDetailAdapter owner = PostDetailAdapter.this;
        PostComment comment;

        CommentReportListener(PostComment comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(View v) {
            if (App.getUserInfo() == null) {
                requireLogin();
            } else {
                if (comment.getUserId().equals(App.getCurrentUserId())) {
                    confirmDeleteComment(comment);
                } else {
                    new AlertDialog.Builder(getContext()).setCancelable(true).setMessage("确定举报").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            reportContent(comment.getId());
                        }
                    }).setNegativeButton("取消", null).create().show();
                }
            }
        }
    }

    /**
     * Positive button of the delete-comment dialog; deleteComment checks the login again.
     */
    class DeleteCommentConfirmListener implements DialogInterface.OnClickListener {
        PostComment comment;

        DeleteCommentConfirmListener(PostComment comment) {
            this.comment = comment;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            deleteComment(comment);
        }
    }

    /**
     * Positive button of the delete-reply dialog; it forwards the parent comment together with the
     * reply to deleteReply.
     */
    class DeleteReplyConfirmListener implements DialogInterface.OnClickListener {
        PostComment comment;
        CommentReply commentReply;

        DeleteReplyConfirmListener(PostComment comment, CommentReply commentReply) {
            this.comment = comment;
            this.commentReply = commentReply;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            deleteReply(comment, commentReply);
        }
    }

    /**
     * Aims a reply at a comment's author or at a reply's sender. Only the four-argument
     * constructor sets reply, and only then can a tap turn into a delete.
     */
    private class CommentReplyListener implements View.OnClickListener {

        private PostComment comment;
        private CommentReply reply;
        private String targetUserName;
        private String targetUserId;

        /**
         * Leaves reply null, so a tap always opens the comment box.
         */
        CommentReplyListener(PostComment comment, String userId, String userName) {
            this.comment = comment;
            this.targetUserId = userId;
            this.targetUserName = userName;
        }

        /**
         * Used for existing replies; userId is the sender's id, which onClick compares with the
         * current user's id.
         */
        CommentReplyListener(PostComment comment, CommentReply reply, String userId, String userName) {
            this.comment = comment;
            this.reply = reply;
            this.targetUserId = userId;
            this.targetUserName = userName;
        }

        @Override
        public void onClick(View v) {
            if (App.getUserInfo() == null) {
                requireLogin();
            } else {
                // tapping one's own reply offers to delete it
                if (reply != null && App.getCurrentUserId().equals(targetUserId)) {
                    confirmDeleteReply(comment, reply);
                } else {
                    // Otherwise the input is focused, its hint names the target (a null name
                    // becomes the guest label), any draft is cleared, and the target is stored in
                    // three tags.
                    showCommentKeyboard();
                    if (comment != null) {
                        if (targetUserName == null) {
                            targetUserName = "游客";
                        }
                        commentInput.setHint("回复 " + targetUserName);
                    } else {
                        // With no comment, the hint addresses the post's author instead of a named
                        // user.
                        commentInput.setHint("回复楼主");
                    }
                    commentInput.setText(null);
                    // The comment, the target user id and the target name are stored in three
                    // tags, so the reply target stays attached to the input view until the next
                    // reply tap overwrites the tags.
                    commentInput.setTag(R.id.tag_first, comment);
                    commentInput.setTag(R.id.tag_second, targetUserId);
                    commentInput.setTag(R.id.tag_third, targetUserName);
                }
            }
        }
    }

    /**
     * Both confirm dialogs are cancelable, and their negative button does nothing.
     */
    private void confirmDeleteComment(PostComment comment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setCancelable(true);
        builder.setMessage("确认删除？");
        builder.setPositiveButton("确认", new DeleteCommentConfirmListener(comment));
        builder.setNegativeButton("取消", null);
        Dialog dialog = builder.create();
        dialog.show();
    }

    private void confirmDeleteReply(PostComment comment, CommentReply commentReply) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setCancelable(true);
        builder.setMessage("确认删除？");
        builder.setPositiveButton("确认", new DeleteReplyConfirmListener(comment, commentReply));
        builder.setNegativeButton("取消", null);
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Sends the delete for one comment and hands the adapter, the model and the comment to
     * DeleteCommentCallback; nothing is removed locally here.
     */
    void deleteComment(final PostComment comment) {
        if (App.getUserInfo() == null) {
            requireLogin();
        } else {
            PostDeleteCommentRequest postDeleteCommentRequest = new PostDeleteCommentRequest();
            postDeleteCommentRequest.setPostCommentId(comment.getId());
            CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
            commonConditionInfo.setData(new GsonBuilder().create().toJson(postDeleteCommentRequest));
            ApiClient.getInstance().postJson("/postComment/comment/delete", commonConditionInfo, new DeleteCommentCallback(this, postDetail, getContext(), TextContentInfo.class, comment));
        }
    }

    /**
     * Sends the delete for one reply by its id. DeleteReplyCallback gets the adapter, the parent
     * comment and the reply, and nothing is removed locally here.
     */
    void deleteReply(final PostComment comment, final CommentReply commentReply) {
        if (App.getUserInfo() == null) {
            requireLogin();
        } else {
            PostDeleteReplyRequest deleteReplyRequest = new PostDeleteReplyRequest();
            deleteReplyRequest.setReplyId(commentReply.getId());
            CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
            commonConditionInfo.setData(new GsonBuilder().create().toJson(deleteReplyRequest));
            ApiClient.getInstance().postJson("/postComment/reply/delete", commonConditionInfo, new DeleteReplyCallback(this, getContext(), TextContentInfo.class, comment, commentReply));
        }
    }

    /**
     * Shows a short toast, then starts LoginActivity for a result with its REQUEST_CODE_LOGIN, so
     * the hosting Activity's onActivityResult receives the outcome.
     */
    final void requireLogin() {
        ToastUtils.showShort("请先登录");
        Intent intent = new Intent(getContext(), LoginActivity.class);
        ((Activity) getContext()).startActivityForResult(intent, LoginActivity.REQUEST_CODE_LOGIN);
    }

    /**
     * Reports content by id with report type 1; the outcome goes to ReportCallback.
     */
    private void reportContent(String objectId) {
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.setBusinessId(objectId);
        reportRequest.setReportType(1);
        CommonConditionInfo commonConditionInfo = new CommonConditionInfo();
        commonConditionInfo.setData(new GsonBuilder().create().toJson(reportRequest));
        ApiClient.getInstance().postJson("/report/addReport", commonConditionInfo, new ReportCallback(this, getContext(), TextContentInfo.class));
    }

    /**
     * Builds the text as sender, colon, content, or as sender, the reply word, recipient, colon,
     * content, with each name in a UserNameSpan.
     */
    private SpannableStringBuilder buildReplyText(CommentReply commentReply) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String fromUserName = commentReply.getFromUserName();
        // A null sender name becomes the guest label, so the span length below is never taken from
        // null.
        if (fromUserName == null) {
            fromUserName = "游客";
        }
        spannableStringBuilder.append(fromUserName);
        String toUserName = commentReply.getToUserName();
        // An empty recipient name means a reply to the comment itself, so only the sender is
        // marked.
        if (StringUtils.isEmpty(toUserName)) {
            spannableStringBuilder.append("：");
            spannableStringBuilder.setSpan(new UserNameSpan(commentReply.getFromUserId()), 0, fromUserName.length(), 0);
        } else {
            spannableStringBuilder.append(" 回复 ");
            spannableStringBuilder.append(toUserName);
            spannableStringBuilder.append("：");
            spannableStringBuilder.setSpan(new UserNameSpan(commentReply.getFromUserId()), 0, fromUserName.length(), 0);
            // The recipient span starts after the sender and the four-character separator. For
            // example, sender Tom and recipient Ann give start 3 + 4 = 7 and the span 7 to 10.
            int start = fromUserName.length() + " 回复 ".length();
            spannableStringBuilder.setSpan(new UserNameSpan(commentReply.getToUserId()), start, start + toUserName.length(), 0);
        }
        spannableStringBuilder.append(commentReply.getContent());
        return spannableStringBuilder;
    }

    /**
     * Colours a user name and drops its underline. A tap only prompts login when no user is signed
     * in and does nothing otherwise.
     */
    private class UserNameSpan extends ClickableSpan {
        private String userId;

        private UserNameSpan(String userId) {
            this.userId = userId;
        }

        @Override
        public void onClick(View widget) {
            if (App.getUserInfo() == null) {
                requireLogin();
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the default link colour and underline first; the two calls after it
            // override both.
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#385a9e"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * Focus is requested before the keyboard is asked for. The soft keyboard is shown only when
     * the input method manager is active and the Activity's focused view has a window token.
     */
    final void showCommentKeyboard() {
        commentInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && ((Activity)getContext()).getCurrentFocus() != null && ((Activity)getContext()).getCurrentFocus().getWindowToken() != null) {
            imm.showSoftInput(commentInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Shared like display for the embedded cards: a full icon with red text when liked, an empty
     * icon with grey text otherwise, the count as plain text, and PostLikeClickListener on the
     * label.
     */
    public void bindLikeCount(PostContentItemObject postContentItemObject, TextView likeCountView) {
        if (postContentItemObject.isHasLiked() == true) {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_gery_like_full_icon, 0, 0, 0);
            likeCountView.setTextColor(Color.parseColor("#ff565b"));
        } else {
            likeCountView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_gery_like_empty_icon, 0, 0, 0);
            likeCountView.setTextColor(Color.parseColor("#aaaaaa"));
        }
        likeCountView.setText(String.valueOf(postContentItemObject.getLikeCount()));
        likeCountView.setOnClickListener(new PostLikeClickListener(this, postContentItemObject, likeCountView));
    }
}
