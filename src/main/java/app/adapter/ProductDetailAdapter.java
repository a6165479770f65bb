/*
 * Renders a product description as a list of images (type 1), text (type 0) and embedded post
 * cards (type 2). Rows are recycled through a view holder, and each bind of a known type sets the
 * visibility of all three sections, so a reused row shows only the current kind. Image URLs are
 * collected once, so each image's click listener gets the full list together with the tapped URL.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.PostContentItem;
import com.zenbetec.zfengche.entry.PostContentItemObject;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.weight.CircularImageView;

import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.PictureClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductDetailAdapter extends BaseListAdapter<PostContentItem> {
    /**
     * Contents of the type 1 items in list order, filled only in the constructor.
     */
    private List<String> imageUrls = new ArrayList<>();
    /**
     * Padding on each side in px (11.5dp), subtracted twice from the screen width to get the width
     * images fill.
     */
    private int imagePadding;

    /**
     * Caches one row's views so recycled rows skip the findViewById lookups.
     */
    private class ProductViewHolder {
        private ImageView image;
        private TextView content;
        private View postView;
        private ImageView postCover;
        private TextView postTitle;
        private TextView postCircle;
        private CircularImageView postAvatar;
        private TextView postUserName;
        private TextView postViewCount;
        private TextView postLikeCount;
    }

    public ProductDetailAdapter(Context context, List<PostContentItem> items) {
        super(context, items);
        for (PostContentItem item : items) {
            if (item.getType() == 1) {
                this.imageUrls.add(item.getContent());
            }
        }
        this.imagePadding = DisplayUtils.dipToPx(getContext(), 11.5f);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ProductViewHolder holder;
        View currentView = view;
        if (currentView == null) {
            currentView = getInflater().inflate(R.layout.item_product, parent, false);
            holder = new ProductViewHolder();
            holder.image = (ImageView) currentView.findViewById(R.id.product_detail_item_iv_content);
            holder.content = (TextView) currentView.findViewById(R.id.product_detail_item_tv_content);
            holder.postView = currentView.findViewById(R.id.product_detail_item_view_post);
            holder.postCover = (ImageView) currentView.findViewById(R.id.product_detail_item_iv_post_cover);
            holder.postTitle = (TextView) currentView.findViewById(R.id.product_detail_item_tv_post_title);
            holder.postCircle = (TextView) currentView.findViewById(R.id.product_detail_item_tv_post_circle);
            holder.postAvatar = (CircularImageView) currentView.findViewById(R.id.product_detail_item_iv_post_avatar);
            holder.postUserName = (TextView) currentView.findViewById(R.id.product_detail_item_tv_post_user_name);
            holder.postViewCount = (TextView) currentView.findViewById(R.id.product_detail_item_tv_post_view_count);
            holder.postLikeCount = (TextView) currentView.findViewById(R.id.product_detail_item_tv_post_like_count);
            // The holder is stored as the tag, and the else branch reads it back when the row is
            // reused.
            currentView.setTag(holder);
        } else {
            holder = (ProductViewHolder) currentView.getTag();
        }
        PostContentItem item = getItem(position);
        String picUrl;
        PostContentItemObject contentObject;
        if (item.getType() == 1) {
            holder.image.setVisibility(View.VISIBLE);
            holder.content.setVisibility(View.GONE);
            holder.postView.setVisibility(View.GONE);
            picUrl = item.getContent();
            ImageLoader.display(ImageUrlBuilder.build(picUrl, "?imageView2/2/w/600"), holder.image, R.drawable.default_960x640);
            // A new listener is made on each bind, so it always carries the URL of the current
            // item.
            holder.image.setOnClickListener(new PictureClickListener(getContext(), this.imageUrls, picUrl));
            // the image size is part of the URL as /WIDTHxHEIGHT/
            Matcher m = Pattern.compile("/(\\d+x\\d+)/").matcher(picUrl);
            // The height is set only when the URL contains a size. It is the available width
            // (screen minus both paddings) times height over width: 800x600 on a 720px screen at
            // density 2 gives (720-46)*600/800 = 505px. A width of 0 throws ArithmeticException.
            // Without a match, the view keeps its previous height.
            if (m.find()) {
                String[] sizes = m.group(1).split("x");
                int width = Integer.parseInt(sizes[0]);
                int height = Integer.parseInt(sizes[1]);
                height = ((DisplayUtils.getScreenWidth(getContext()) - (this.imagePadding * 2)) * height) / width;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.image.getLayoutParams();
                layoutParams.height = height;
                holder.image.setLayoutParams(layoutParams);
            }
        } else if (item.getType() == 0) {
            holder.image.setVisibility(View.GONE);
            holder.content.setVisibility(View.VISIBLE);
            holder.postView.setVisibility(View.GONE);
            holder.content.setText(item.getContent());
        } else if (item.getType() == 2) {
            holder.image.setVisibility(View.GONE);
            holder.content.setVisibility(View.GONE);
            holder.postView.setVisibility(View.VISIBLE);
            contentObject = item.getContentObject();
            holder.postTitle.setText(contentObject.getTitle());
            holder.postCircle.setText(contentObject.getCircleNames());
            UserInfo userInfo = contentObject.getUserInfo();
            holder.postUserName.setText(userInfo.getName());
            holder.postViewCount.setText(String.valueOf(contentObject.getViewCount()));
            holder.postLikeCount.setText(String.valueOf(contentObject.getLikeCount()));
            // The cover loads with the 600px-wide suffix, while the avatar loads as given with
            // person_duoduo_photo as its default drawable.
            ImageLoader.display(contentObject.getCover(), "?imageView2/2/w/600", holder.postCover, R.drawable.default_250x250);
            ImageLoader.display(contentObject.getAvatar(), holder.postAvatar, R.drawable.person_duoduo_photo);
        }
        // Types other than 0, 1 and 2 change nothing, so a recycled row keeps the sections its
        // previous item showed.
        return currentView;
    }
}
