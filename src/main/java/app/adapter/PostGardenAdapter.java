/*
 * List adapter for a feed of posts. Each row shows the author's avatar, name and age info, the
 * relative post time, circle tags, view and like counts, the title, up to three image thumbnails
 * and a follow button. Avatar, children info, like and follow binding are delegated to a
 * HomeViewHelper built from the context. Rows are recycled through a ViewHolder stored in the row
 * tag.
 */
package app.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.PostCover;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.weight.CircularImageView;

import java.util.List;

import app.util.DisplayUtils;
import app.util.HomeViewHelper;
import app.util.ImageLoader;
import app.util.TimeUtils;

/**
 * 朋友圈适配器
 */
public class PostGardenAdapter extends BaseListAdapter<PostCover> {
    /**
     * Helper created once per adapter and shared by every row.
     */
    HomeViewHelper binder;

    public PostGardenAdapter(Context context) {
        this(context, null);
    }

    /**
     * The context is cast to Activity for the helper, so passing a non-Activity context throws
     * ClassCastException here.
     */
    public PostGardenAdapter(Context context, List<PostCover> items) {
        super(context, items);
        binder = new HomeViewHelper((Activity) context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 加载数据项布局
        ViewHolder holder;
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_pc_garden, parent, false);
            holder = new ViewHolder();
            holder.avatarImage = (CircularImageView) convertView.findViewById(R.id.pc_garden_item_iv_post_avatar);
            holder.userNameText = (TextView) convertView.findViewById(R.id.pc_garden_item_tv_post_user_name);
            holder.ageText = (TextView) convertView.findViewById(R.id.pc_garden_item_tv_post_age);
            holder.timeText = (TextView) convertView.findViewById(R.id.pc_garden_item_tv_post_time);
            holder.followText = (TextView) convertView.findViewById(R.id.pc_garden_item_tv_post_follow);

            holder.titleText = (TextView) convertView.findViewById(R.id.pc_garden_item_tv_post_name);
            holder.imageContainer = convertView.findViewById(R.id.pc_garden_item_view_post_tiezi_image);
            holder.image0 = (ImageView) convertView.findViewById(R.id.pc_garden_item_iv_post_tiezi_image0);
            holder.image1 = (ImageView) convertView.findViewById(R.id.pc_garden_item_iv_post_tiezi_image1);
            holder.image2 = (ImageView) convertView.findViewById(R.id.pc_garden_item_iv_post_tiezi_image2);

            holder.tagText = (TextView) convertView.findViewById(R.id.pc_garden_item_tv_post_tag);
            holder.viewCountText = (TextView) convertView.findViewById(R.id.pc_garden_item_tv_post_view_count);
            holder.likeCountText = (TextView) convertView.findViewById(R.id.pc_garden_item_tv_post_like_count);

            holder.dividerTop = convertView.findViewById(R.id.pc_garden_item_view_divider_top);
            holder.dividerBottom = convertView.findViewById(R.id.pc_garden_item_view_divider_bottom);

            // 重置帖子配图尺寸
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.image0.getLayoutParams();
            // Thumbnail side = (screen width − 76 dp) / 3; e.g. a 1080 px screen at 3x density
            // gives (1080 − 228) / 3 = 284 px. Only image0's height is set, and only when a row is
            // inflated.
            int width = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPx(getContext(), 76)) / 3;
            layoutParams.height = width;

            // Divider visibility is fixed at inflation and not touched again when a recycled row
            // is rebound.
            holder.dividerTop.setVisibility(View.VISIBLE);
            holder.dividerBottom.setVisibility(View.GONE);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // 载入数据
        final PostCover item = getItem(position);
        // user is dereferenced below, so a post without user info throws NullPointerException.
        UserInfo user = item.getUserInfo();

        // 头像、名称、年龄
        binder.loadAvatar(user, "?imageView2/2/w/200", holder.avatarImage);
        holder.userNameText.setText(user.getName());
        binder.bindChildrenInfo(user, holder.ageText);

        // 时间
        holder.timeText.setText(TimeUtils.toRelativeTime(item.getCreateTime()));

        // 标签、阅读数、点赞数
        holder.tagText.setText(item.getCircleNames());
        holder.viewCountText.setText(String.valueOf(item.getViewCount()));
        binder.bindLikeButton(item, holder.likeCountText, 0);

        // 标题
        holder.titleText.setText(item.getTitle());

        // 图片
        List<String> imageList = item.getImageList();
        // The image list is dereferenced without a check, so each post needs a non-null list, even
        // if empty.
        int imageCount = imageList.size();
        // With images, the three slots fill left to right. Slots below the count load an image,
        // and the rest become INVISIBLE so they keep their space; e.g. 2 images fill slots 0 and 1
        // and blank slot 2. With no images the whole container is GONE. Images beyond the third
        // are not shown.
        if (imageCount != 0) {
            for (int index = 0; index < 3; index++) {
                // Each slot is found by adding index to the first image's id, which works only
                // while the three slot ids are consecutive integers in R.
                ImageView image = (ImageView) convertView.findViewById(R.id.pc_garden_item_iv_post_tiezi_image0 + index);
                if (index < imageCount) {
                    image.setVisibility(View.VISIBLE);
                    ImageLoader.display(imageList.get(index), "?imageView2/2/w/200", image, R.drawable.default_250x250);
                } else {
                    image.setVisibility(View.INVISIBLE);
                }
            }
            holder.imageContainer.setVisibility(View.VISIBLE);
        } else {
            holder.imageContainer.setVisibility(View.GONE);
        }

        // 关注
        binder.bindFollowButton(user, holder.followText);

        return convertView;
    }

    private class ViewHolder {
        private CircularImageView avatarImage;
        private TextView userNameText;
        private TextView ageText;
        private TextView timeText;
        private TextView followText;

        private TextView titleText;
        private View imageContainer;
        private ImageView image0;
        private ImageView image1;
        private ImageView image2;

        private TextView tagText;
        private TextView viewCountText;
        private TextView likeCountText;

        private View dividerTop;
        private View dividerBottom;
    }
}
