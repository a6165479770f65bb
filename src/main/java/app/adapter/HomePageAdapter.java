/*
 * Builds home feed rows from PostCover items and picks a layout by post type. Types 0, 1 and 3 get
 * the post layout with author, images and counts, types 2 and 5 get the special-topic layout with
 * a cover banner, and any other type becomes a blank view. Each call creates a new row, and the
 * recycled view argument is not reused. Avatar, children info, like and follow views are bound
 * through one shared HomeViewHelper.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.PostCover;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.weight.CircularImageView;

import app.util.DisplayUtils;
import app.util.HomeViewHelper;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;
import app.util.TimeUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HomePageAdapter extends BaseListAdapter<PostCover> {
    /**
     * Runs in a field initializer, after the base constructor has stored the context; the cast
     * means the adapter must be built with an Activity context, or construction throws
     * ClassCastException.
     */
    private HomeViewHelper viewHelper = new HomeViewHelper((Activity) getContext());

    public HomePageAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View itemView;
        PostCover postCover = getItem(position);
        if (postCover.getPostType() == 0 || postCover.getPostType() == 1 || postCover.getPostType() == 3) {
            itemView = getInflater().inflate(R.layout.item_home_page_post, parent, false);
            bindPostItem(itemView, postCover);
        } else if (postCover.getPostType() == 2 || postCover.getPostType() == 5) {
            itemView = getInflater().inflate(R.layout.item_home_page_special_topic, parent, false);
            bindSpecialTopicItem(itemView, postCover);
        } else {
            // Unknown types get a blank placeholder so the list still has a view for the item.
            itemView = new View(getContext());
        }
        // Applied after every branch, so the placeholder also gets the white background.
        itemView.setBackgroundColor(Color.WHITE);
        return itemView;
    }

    private void bindPostItem(View itemView, PostCover item) {
        CircularImageView userAvatarImageView = (CircularImageView) itemView.findViewById(R.id.home_page_item_iv_post_avatar);
        TextView userNameTextView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_user_name);
        TextView userAgeTextView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_age);
        TextView timeTextView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_time);
        TextView followTextView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_follow);
        TextView titleTextView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_name);
        LinearLayout imagesLayout = (LinearLayout) itemView.findViewById(R.id.home_page_item_ll_post_image);
        ImageView singleImageView = (ImageView) itemView.findViewById(R.id.home_page_item_iv_post_image0);
        TextView circleNameTextView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_tag);
        TextView viewCountTextView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_view_count);
        TextView likeCountTextView = (TextView) itemView.findViewById(R.id.home_page_item_tv_post_like_count);
        List<String> images = item.getImageList();
        if (images == null || images.isEmpty()) {
            imagesLayout.setVisibility(View.GONE);
        } else {
            int i;
            ImageView imageView;
            imagesLayout.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) singleImageView.getLayoutParams();
            // One image height shared by three columns: screen width minus 76dp, divided by 3. For
            // example, a 1080px screen at density 3 gives (1080-228)/3 = 284px. Only the first
            // image view's params are changed.
            layoutParams.height = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPx(getContext(), 76.0f)) / 3;
            int len = images.size();
            // the three image views have consecutive ids
            for (i = 0; i < 3; i++) {
                imageView = (ImageView) itemView.findViewById(2131165567 + i);
                // Slots past the image count use INVISIBLE rather than GONE, so they keep their
                // space in the row; two images leave the third slot blank. Images beyond the third
                // are never shown.
                if (i < len) {
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.display(images.get(i), "?imageView2/2/w/200", imageView, R.drawable.default_250x250);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
            }
        }
        UserInfo author = item.getUserInfo();
        this.viewHelper.loadAvatar(author, "?imageView2/2/w/200", userAvatarImageView);
        // The author is read directly here, so every post must carry a non-null UserInfo.
        userNameTextView.setText(author.getName());
        this.viewHelper.bindChildrenInfo(author, userAgeTextView);
        timeTextView.setText(TimeUtils.toRelativeTime(item.getCreateTime()));
        circleNameTextView.setText(item.getCircleNames());
        viewCountTextView.setText(String.valueOf(item.getViewCount()));
        this.viewHelper.bindLikeButton(item, likeCountTextView, 0);
        this.viewHelper.bindFollowButton(author, followTextView);
        // The keyword markers are rewritten first and the result is then parsed as HTML, so marked
        // words render as colored text.
        titleTextView.setText(Html.fromHtml(highlightKeywords(item.getTitle())));
    }

    private void bindSpecialTopicItem(View itemView, PostCover item) {
        ImageView coverImageView = (ImageView) itemView.findViewById(R.id.home_page_item_iv_cover);
        TextView nameTextView = (TextView) itemView.findViewById(R.id.home_page_item_tv_name);
        TextView descriptionTextView = (TextView) itemView.findViewById(R.id.home_page_item_tv_description);
        TextView viewCountTextView = (TextView) itemView.findViewById(R.id.home_page_item_tv_view_count);
        TextView likeCountTextView = (TextView) itemView.findViewById(R.id.home_page_item_tv_like_count);
        ((FrameLayout.LayoutParams) coverImageView.getLayoutParams()).height = (int) (((DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPx(getContext(), 22.0f)) * 175) / 336.33f);
        String showImage = item.getShowImage();
        // Posts without a show image hide the cover entirely instead of showing a placeholder.
        if (StringUtils.isEmpty(showImage)) {
            coverImageView.setVisibility(View.GONE);
        } else {
            coverImageView.setVisibility(View.VISIBLE);
            ImageLoader.display(ImageUrlBuilder.build(showImage, "?imageView2/2/w/600"), coverImageView, R.drawable.default_960x320);
        }
        nameTextView.setText(Html.fromHtml(item.getTitle()));
        descriptionTextView.setText(item.getSubTitle());
        this.viewHelper.bindLikeButton(item, likeCountTextView, 0);
        viewCountTextView.setText(String.valueOf(item.getViewCount()));
    }

    /**
     * Replaces each <h>text<h> pair with a font tag in #ff7376. The lazy group stops at the
     * nearest closing marker, so "a<h>x<h>b<h>y<h>" becomes two colored spans, and an unpaired
     * trailing <h> is left as it is. quoteReplacement keeps any $ or \ in the captured text from
     * being read as a group reference. A null title throws at matcher.
     */
    private String highlightKeywords(String html) {
        Matcher m = Pattern.compile("<h>(.*?)<h>").matcher(html);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement("<font color='#ff7376'>" + m.group(1) + "</font>"));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
