/*
 * Turns recommended items into feed rows, choosing the layout from the recommend type and the post
 * type of the wrapped object. Posts get an author header, up to three thumbnails, tags, counts and
 * a follow button, using a shared HomeViewHelper. Special topics get a wide cover with a title,
 * subtitle and counts. Every row's like count goes through bindLikeButton, which attaches a
 * RecommendLikeClickListener that updates the same object and view when tapped.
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

import app.util.DisplayUtils;
import app.util.HomeViewHelper;
import app.util.ImageLoader;
import app.util.TimeUtils;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.RecommendNew;
import com.zenbetec.zfengche.entry.RecommendObject;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.weight.CircularImageView;

import java.util.List;

public class RecommendAdapter extends BaseListAdapter<RecommendNew> {

	/**
	 * Field initializers run after super(context) returns, so getContext() is already usable here.
	 * The context given to the constructor must be an Activity, or this cast throws
	 * ClassCastException.
	 */
	private HomeViewHelper userViewHelper = new HomeViewHelper((Activity) getContext());

	public RecommendAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendNew data = getItem(position);
		RecommendObject item = data.getRecommendObject();

		// Each call inflates or builds a fresh view rather than reusing convertView, so a row
		// never carries a layout that belongs to another type.
		View itemView;

		// Recommend type 0 with post type 0, 1 or 3 uses the post layout, and post type 2 or 5
		// uses the special topic layout. Any other combination yields an empty View, so the row
		// still has something to return.
		if (data.getRecommendType() == 0) {
			if (item.getPostType() == 0 || item.getPostType() == 1
					|| item.getPostType() == 3) {
				itemView = getInflater().inflate(R.layout.item_home_page_post, parent, false);
				bindPostItem(itemView, data);
			} else if (item.getPostType() == 2 || item.getPostType() == 5) {
				itemView = getInflater().inflate(R.layout.item_home_page_special_topic, parent, false);
				bindSpecialTopicItem(itemView, data);
			} else {
				itemView = new View(getContext());
			}
		} else {
			itemView = new View(getContext());
		}

		// Applied to every row, including the empty placeholder views.
		itemView.setBackgroundColor(Color.WHITE);

		return itemView;
	}

	private void bindPostItem(View itemView, RecommendNew data) {
		RecommendObject item = data.getRecommendObject();

		CircularImageView userAvatarView = (CircularImageView) itemView
				.findViewById(R.id.home_page_item_iv_post_avatar);
		TextView userNameView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_post_user_name);
		TextView ageView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_post_age);
		TextView timeView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_post_time);
		TextView followView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_post_follow);

		TextView titleView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_post_name);
		ImageView imageView0 = (ImageView) itemView
				.findViewById(R.id.home_page_item_iv_post_image0);

		TextView tagTextView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_post_tag);
		TextView viewTextView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_post_view_count);
		TextView likeTextView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_post_like_count);

		// The thumbnail height is a third of the screen width less 68 dp; e.g. 1014 px left gives
		// 338 px.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageView0.getLayoutParams();
		lp.height = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPx(getContext(), (68f))) / 3;

		// userInfo must be non-null, because its name is read directly below.
		UserInfo userInfo = item.getUserInfo();

		// Avatar loading, the age text and the follow button state are delegated to the helper
		// created with the hosting Activity.
		userViewHelper.loadAvatar(userInfo, "?imageView2/2/w/200", userAvatarView);

		userNameView.setText(userInfo.getName());

		userViewHelper.bindChildrenInfo(userInfo, ageView);

		timeView.setText(TimeUtils.toRelativeTime(item.getCreateTime()));

		tagTextView.setText(item.getCircleNames());
		// The count is converted to a string explicitly, because passing an int to setText would
		// be read as a resource id.
		viewTextView.setText(String.valueOf(item.getViewCount()));

		// Type 0 gives an unliked post the grey empty heart.
		bindLikeButton(item, likeTextView, 0);

		userViewHelper.bindFollowButton(userInfo, followView);

		titleView.setText(item.getTitle());

		// getImageList must return a list, possibly empty; an empty list leaves all three slots
		// INVISIBLE.
		List<String> urls = item.getImageList();
		int count = urls.size();
		// Walks the three thumbnail slots by adding i to the first id, so the three ids must be
		// consecutive in the generated R class. Slots past the URL count become INVISIBLE and keep
		// their space; with two URLs, slots 0 and 1 load images and slot 2 stays blank.
		for (int i = 0; i < 3; i++) {
			ImageView imageView = (ImageView) itemView.findViewById(R.id.home_page_item_iv_post_image0 + i);
			if (i < count) {
				imageView.setVisibility(View.VISIBLE);
				ImageLoader.display(urls.get(i), "?imageView2/2/w/200",
						imageView, R.drawable.default_250x250);
			} else {
				imageView.setVisibility(View.INVISIBLE);
			}
		}
	}

	private void bindCoverItem(View itemView, RecommendNew data) {
		RecommendObject object = data.getRecommendObject();

		ImageView coverImageView = (ImageView) itemView
				.findViewById(R.id.home_page_item_iv_cover);
		TextView titleTextView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_name);
		TextView likeTextView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_like_count);
		TextView viewTextView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_view_count);
		TextView timeTextView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_time);

		titleTextView.setText(object.getTitle());
		timeTextView.setText(TimeUtils.toRelativeTime(object.getCreateTime()));
		bindLikeButton(object, likeTextView, 0);
		viewTextView.setText(String.valueOf(object.getViewCount()));

		ImageLoader.display(object.getCover(), "?imageView2/2/w/200", coverImageView, R.drawable.default_250x250);
	}

	private void bindGardenPostItem(View itemView, RecommendNew data) {
		RecommendObject item = data.getRecommendObject();

		CircularImageView userAvatarView = (CircularImageView) itemView
				.findViewById(R.id.pc_garden_item_iv_post_avatar);
		TextView userNameView = (TextView) itemView
				.findViewById(R.id.pc_garden_item_tv_post_user_name);
		TextView ageView = (TextView) itemView
				.findViewById(R.id.pc_garden_item_tv_post_age);
		TextView timeView = (TextView) itemView
				.findViewById(R.id.pc_garden_item_tv_post_time);
		TextView followView = (TextView) itemView
				.findViewById(R.id.pc_garden_item_tv_post_follow);

		TextView titleView = (TextView) itemView
				.findViewById(R.id.pc_garden_item_tv_post_name);
		View postTieziImageView = itemView
				.findViewById(R.id.pc_garden_item_view_post_tiezi_image);
		ImageView tieziImageView0 = (ImageView) itemView
				.findViewById(R.id.pc_garden_item_iv_post_tiezi_image0);
		ImageView tieziImageView1 = (ImageView) itemView
				.findViewById(R.id.pc_garden_item_iv_post_tiezi_image1);
		ImageView tieziImageView2 = (ImageView) itemView
				.findViewById(R.id.pc_garden_item_iv_post_tiezi_image2);

		TextView tagTextView = (TextView) itemView
				.findViewById(R.id.pc_garden_item_tv_post_tag);
		TextView viewTextView = (TextView) itemView
				.findViewById(R.id.pc_garden_item_tv_post_view_count);
		TextView likeTextView = (TextView) itemView
				.findViewById(R.id.pc_garden_item_tv_post_like_count);

		View topDividerView = itemView
				.findViewById(R.id.pc_garden_item_view_divider_top);
		View bottomDividerView = itemView
				.findViewById(R.id.pc_garden_item_view_divider_bottom);

		topDividerView.setVisibility(View.GONE);
		bottomDividerView.setVisibility(View.VISIBLE);

		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tieziImageView0.getLayoutParams();
		lp.height = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPx(getContext(), (76f))) / 3;

		UserInfo userInfo = item.getUserInfo();

		userViewHelper.loadAvatar(userInfo, "?imageView2/2/w/200", userAvatarView);

		userNameView.setText(userInfo.getName());

		userViewHelper.bindChildrenInfo(userInfo, ageView);

		timeView.setText(TimeUtils.toRelativeTime(item.getCreateTime()));

		tagTextView.setText(item.getCircleNames());
		viewTextView.setText(String.valueOf(item.getViewCount()));

		bindLikeButton(item, likeTextView, 0);

		titleView.setText(Html.fromHtml("<font color='#6097EF'>帖子 | </font>"
				+ item.getTitle()));

		List<String> urls = item.getImageList();
		int count = urls.size();
		if (count == 0) {
			postTieziImageView.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < 3; i++) {
				ImageView imageView = (ImageView) itemView
						.findViewById(R.id.pc_garden_item_iv_post_tiezi_image0
								+ i);
				if (i < count) {
					imageView.setVisibility(View.VISIBLE);
					ImageLoader.display(urls.get(i), "?imageView2/2/w/200",
							imageView, R.drawable.default_250x250);
				} else {
					imageView.setVisibility(View.INVISIBLE);
				}
			}
			postTieziImageView.setVisibility(View.VISIBLE);
		}

		userViewHelper.bindFollowButton(userInfo, followView);
	}

	private void bindSpecialTopicItem(View itemView, RecommendNew data) {
		RecommendObject object = data.getRecommendObject();

		ImageView coverImageView = (ImageView) itemView
				.findViewById(R.id.home_page_item_iv_cover);
		TextView titleView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_name);
		TextView descriptionView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_description);
		TextView viewView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_view_count);
		TextView likeView = (TextView) itemView
				.findViewById(R.id.home_page_item_tv_like_count);

		// The cover height is the screen width less 22 dp, times 175/336.33 in float math, then
		// truncated; e.g. 1014 px left gives 177450/336.33 = 527.6, so 527 px.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) coverImageView.getLayoutParams();
		lp.height = (int) ((DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dipToPx(getContext(), (22f))) * 175 / 336.33f);

		String url = object.getCover();
		ImageLoader.display(url, "?imageView2/2/w/600", coverImageView, R.drawable.default_960x640);

		titleView.setText(object.getTitle());
		descriptionView.setText(object.getSubTitle());

		// Type 1 gives an unliked topic the white empty heart and white text.
		bindLikeButton(object, likeView, 1);

		viewView.setText(String.valueOf(object.getViewCount()));
	}

	/**
	 * 绑定赞按钮
	 * @param recommendObject
	 * @param likeTextView
	 */
	public void bindLikeButton(RecommendObject recommendObject, TextView likeTextView, int likeType) {
		// A liked object always shows the full heart in red, whatever likeType is. likeType only
		// chooses the unliked style: grey for 0, white for any other value.
		if (recommendObject.isHasLiked()) {
			likeTextView.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.home_gery_like_full_icon, 0, 0, 0);
			likeTextView.setTextColor(Color.parseColor("#ff565b"));
		} else {
			if (likeType == 0) {
				likeTextView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.home_gery_like_empty_icon, 0, 0, 0);
				likeTextView.setTextColor(Color.parseColor("#aaaaaa"));
			} else {
				likeTextView.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.home_white_like_empty_icon, 0, 0, 0);
				likeTextView.setTextColor(Color.WHITE);
			}
				
		}

		// Each call replaces the view's previous listener with one bound to this object, so a tap
		// updates the object shown now.
		likeTextView.setText(String.valueOf(recommendObject.getLikeCount()));

		likeTextView.setOnClickListener(new RecommendLikeClickListener(this,
				recommendObject, likeTextView));
	}
}
