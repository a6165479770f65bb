/*
 * Renders a post's content as a list of items that are either text paragraphs or images. Each row
 * holds one TextView and one ImageView in a RelativeLayout, and only the one matching the item's
 * type is visible. Image URLs are gathered once in the constructor so that any image tap can open
 * a picture viewer over all of them. An image row gets a height worked out from a width-by-height
 * pair in its URL, so it takes the image's aspect ratio at the available width.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.PictureClickListener;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.PostContentItem;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VendorContentAdapter extends BaseListAdapter<PostContentItem> {

	private int contentPadding;
	/**
	 * Content strings of every type-1 item in list order, collected only in the constructor.
	 */
	private List<String> imageUrls = new ArrayList<String>();

	public VendorContentAdapter(Context context, List<PostContentItem> items) {
		super(context, items);

		for (PostContentItem item : items) {
			if (item.getType() == 1) {
				imageUrls.add(item.getContent());
			}
		}

		// Used as the horizontal inset on each side when images are fitted to the screen width.
		contentPadding = DisplayUtils.dipToPx(getContext(), 11);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PostContentViewHolder holder;
		if (convertView == null) {
			RelativeLayout rl = new RelativeLayout(getContext());
			convertView = rl;
			rl.setPadding(DisplayUtils.dipToPx(getContext(), 11.5f), 0,
					DisplayUtils.dipToPx(getContext(), 11.5f), 0);

			TextView textView = new TextView(getContext());
			ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

			rl.addView(textView);
			rl.addView(imageView);

			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.5f);
			textView.setLineSpacing(DisplayUtils.dipToPx(getContext(), 7), 1f);
			textView.setTextColor(Color.parseColor("#666666"));
			textView.setIncludeFontPadding(false);

			// addView has already given both children RelativeLayout params, which is why these
			// casts hold.
			RelativeLayout.LayoutParams lp4TextView = (RelativeLayout.LayoutParams) textView
					.getLayoutParams();
			lp4TextView.topMargin = DisplayUtils.dipToPx(getContext(), 17);

			RelativeLayout.LayoutParams lp4ImageView = (RelativeLayout.LayoutParams) imageView
					.getLayoutParams();
			lp4ImageView.topMargin = DisplayUtils.dipToPx(getContext(), 20);

			holder = new PostContentViewHolder();
			holder.imageView = imageView;
			holder.textView = textView;

			convertView.setTag(holder);
		} else {
			holder = (PostContentViewHolder) convertView.getTag();
		}

		PostContentItem item = getItem(position);

		if (item.getType() == 1) { // 图片
			holder.imageView.setVisibility(View.VISIBLE);
			holder.textView.setVisibility(View.GONE);

			ImageLoader.display(
					ImageUrlBuilder.build(item.getContent(),
							"?imageView2/2/w/600"), holder.imageView,
					R.drawable.default_960x640);

			// Hands the full image list and the tapped URL to the listener.
			holder.imageView.setOnClickListener(new PictureClickListener(
					getContext(), imageUrls, item.getContent()));

			// image urls carry their pixel size as "/<width>x<height>/"
			String url = item.getContent();
			Matcher matcher = Pattern.compile("/(\\d+x\\d+)/").matcher(url);
			if (matcher.find()) {
				String group = matcher.group(1);
				String[] sizes = group.split("x");

				int width = Integer.parseInt(sizes[0]);
				int height = Integer.parseInt(sizes[1]);

				// Scales the URL's size to the screen width minus two insets, multiplying before
				// dividing to keep integer precision: "800x600" on a 1080px screen with a 33px
				// inset gives (1080 - 66) * 600 / 800 = 760.
				int imageHeight = (DisplayUtils.getScreenWidth(getContext())
						- contentPadding * 2) * height / width;

				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.imageView
						.getLayoutParams();
				lp.height = imageHeight;
				holder.imageView.setLayoutParams(lp);
			} else {
				// Without a size in the URL the height goes back to wrap content; it has to be
				// reset because a recycled row may still carry an earlier image's fixed height.
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.imageView
						.getLayoutParams();
				lp.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
				holder.imageView.setLayoutParams(lp);
			}
		} else {
			holder.imageView.setVisibility(View.GONE);
			holder.textView.setVisibility(View.VISIBLE);
			holder.textView.setText(item.getContent());
		}

		return convertView;
	}

	private class PostContentViewHolder {
		private TextView textView;
		private ImageView imageView;
	}
}
