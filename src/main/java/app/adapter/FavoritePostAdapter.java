/*
 * Builds the rows of a list of favourited posts, binding each PostCover to a recycled item layout.
 * When a row view is first inflated, its child views are looked up once into a ViewHolder stored
 * as the view's tag, and the cover height is set from the screen width. Later binds reuse that
 * holder. Each bind sets a rotating circle icon, a two-digit day and a month label from the
 * creation time, the title, an optional cover image, the view and comment counts, a relative time,
 * and a click listener for the post.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;
import app.util.TimeUtils;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.PostCover;

import java.text.DecimalFormat;
import java.util.Calendar;

/**
 * 收藏的帖子列表
 */
public class FavoritePostAdapter extends BaseListAdapter<PostCover> {

    /**
     * Caches a row's child views so that findViewById runs only once per inflated row.
     */
    private class ViewHolder {
        private TextView dayView;

        private TextView monthView;

        private ImageView tipView;

        private RelativeLayout contentLayout;

        private ImageView coverView;

        private TextView titleView;

        private TextView viewCountView;

        private TextView commentCountView;

        private TextView createTimeView;
    }

    /**
     * Pads the day of the month to two digits, so 5 becomes "05" while 23 stays "23".
     */
    private DecimalFormat dayFormat = new DecimalFormat("00");

    /**
     * Icons are chosen by position modulo 4, so rows 0 to 3 use icons 0 to 3 and row 4 starts
     * again at icon 0.
     */
    private int[] circleIcons = new int[] { R.drawable.home_post_circle0,
            R.drawable.home_post_circle1, R.drawable.home_post_circle2,
            R.drawable.home_post_circle3 };

    public FavoritePostAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        ViewHolder holder = null;

        if (contentView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout params
            // without adding it; the list view adds the row itself.
            contentView = getInflater().inflate(R.layout.item_favorite_post,
                    parent, false);

            holder = new ViewHolder();

            holder.dayView = (TextView) contentView
                    .findViewById(R.id.favorite_post_tv_day);

            holder.monthView = (TextView) contentView
                    .findViewById(R.id.favorite_post_tv_month);

            holder.tipView = (ImageView) contentView
                    .findViewById(R.id.favorite_post_iv_tip);

            holder.contentLayout = (RelativeLayout) contentView
                    .findViewById(R.id.favorite_post_rl_content);

            holder.coverView = (ImageView) contentView
                    .findViewById(R.id.favorite_post_iv_cover);

            holder.titleView = (TextView) contentView
                    .findViewById(R.id.favorite_post_tv_title);

            holder.viewCountView = (TextView) contentView
                    .findViewById(R.id.favorite_post_tv_view_count);

            holder.commentCountView = (TextView) contentView
                    .findViewById(R.id.favorite_post_tv_comment_count);

            holder.createTimeView = (TextView) contentView
                    .findViewById(R.id.favorite_post_tv_create_time);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.coverView
                    .getLayoutParams();
            int screenWidth = DisplayUtils.getScreenWidth(getContext());
            // The height follows the screen width. For example, with a 1080 px screen and a
            // dipToPx result of 239, the height is (1080 - 239) * 109 / 240 = 381 px after integer
            // division. This is set only at inflation, since recycled rows keep it.
            params.height = (screenWidth - DisplayUtils.dipToPx(getContext(),
                    79.5F)) * 109 / 240;

            contentView.setTag(holder);
        } else {
            // A recycled row view always carries the holder that was set when it was inflated.
            holder = (ViewHolder) contentView.getTag();
        }

        PostCover post = getItem(position);

        holder.tipView.setImageResource(circleIcons[position % 4]);

        Calendar createTime = TimeUtils.parseDateTime(post.getCreateTime());
        holder.dayView.setText(formatDay(createTime));
        holder.monthView.setText(formatMonth(createTime));

        holder.titleView.setText(post.getTitle());

        String coverUrl = post.getShowImage();

        if (StringUtils.isEmpty(coverUrl)) {
            // Visibility is set on both branches because a recycled row may still show the
            // previous post's cover.
            holder.coverView.setVisibility(View.GONE);
        } else {
            holder.coverView.setVisibility(View.VISIBLE);

            coverUrl = ImageUrlBuilder.build(coverUrl, "?imageView2/2/w/600");
            ImageLoader.display(coverUrl, holder.coverView,
                    R.drawable.default_960x320);
        }

        holder.viewCountView.setText(String.valueOf(post.getViewCount()));
        holder.commentCountView.setText(String.valueOf(post.getCommentCount()));
        holder.createTimeView.setText(TimeUtils.toRelativeTime(post
                .getCreateTime()));

        // A new listener is made on every bind so that a click refers to the post now shown, not
        // to the one the recycled row held before.
        holder.contentLayout.setOnClickListener(new PostClickListener(this,
                post));

        return contentView;
    }

    private String formatMonth(Calendar time) {
        // Calendar.MONTH counts from 0, so January (0) is shown as "1月".
        return (time.get(Calendar.MONTH) + 1) + "月";
    }

    private String formatDay(Calendar time) {
        return dayFormat.format(time.get(Calendar.DAY_OF_MONTH));
    }

}
