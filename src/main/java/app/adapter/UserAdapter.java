/*
 * Binds UserInfo entries to rows inflated from item_user, showing an avatar thumbnail, a name with
 * optional marker highlighting, the follower count and a follow toggle. The toggle's look comes
 * from the user's relation type, where null means not followed. Tapping it runs
 * FollowClickListener, which opens login when no one is signed in. Otherwise it flips the relation
 * on the UserInfo and on the button at once, then posts a follow or cancel-follow request through
 * ApiClient with a FollowResponseCallback.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.ImageLoader;
import app.util.ImageUrlBuilder;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.activity.LoginActivity;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.FollowRequest;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.CircularImageView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UserAdapter extends BaseListAdapter<UserInfo> {

	private boolean highlightKeyword;

	public UserAdapter(Context context, boolean highlightKeyword) {
		super(context);

		this.highlightKeyword = highlightKeyword;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserViewHolder holder;

		if (convertView == null) {
			convertView = getInflater()
					.inflate(R.layout.item_user, parent, false);
			holder = new UserViewHolder();
			holder.avatarImage = (CircularImageView) convertView
					.findViewById(R.id.user_item_iv_avatar);
			holder.nameText = (TextView) convertView
					.findViewById(R.id.user_item_tv_name);
			holder.followCountText = (TextView) convertView
					.findViewById(R.id.user_item_tv_follow_count);
			holder.followButton = (TextView) convertView
					.findViewById(R.id.user_item_tv_follow);
			// Hidden once when the row is created; nothing later in getView changes its
			// visibility.
			holder.followButton.setVisibility(View.GONE);
			convertView.setTag(holder);
		} else {
			holder = (UserViewHolder) convertView.getTag();
		}

		UserInfo item = getItem(position);

		ImageLoader.display(
				ImageUrlBuilder.build(item.getAvatar(),
						"?imageView2/2/w/200"), holder.avatarImage,
				R.drawable.person_duoduo_photo);

		// Same <h> pair highlighting as the other adapters: each enclosed run becomes a colored
		// font span, and quoteReplacement keeps "$" and "\" in names literal.
		if (highlightKeyword) {
			Pattern pattern = Pattern.compile("<h>(.*?)<h>");
			Matcher matcher = pattern.matcher(item.getName());

			StringBuffer sb = new StringBuffer();
			while (matcher.find()) {
				String replaceText = matcher.group(1);
				String replacement = "<font color='#ff7376'>" + replaceText
						+ "</font>";
				matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
			}
			matcher.appendTail(sb);

			holder.nameText.setText(Html.fromHtml(sb.toString()));
		} else {
			holder.nameText.setText(item.getName());
		}

		holder.followCountText.setText(item.getFollowerCount() + "关注");

		// Any non-null relation type counts as followed.
		if (item.getUserRelationType() == null) {
			holder.followButton.setBackgroundResource(R.drawable.follow_button_bg);
			holder.followButton.setText("+关注");
			holder.followButton.setTextColor(Color.parseColor("#fe7a7c"));
		} else {
			holder.followButton.setBackgroundResource(R.drawable.followed_button_bg);
			holder.followButton.setText("已关注");
			holder.followButton.setTextColor(Color.parseColor("#cac1c3"));
		}

		// A new listener is bound on every call because the row may be recycled for a different
		// user; it holds that user and this row's button.
		holder.followButton.setOnClickListener(new FollowClickListener(
				holder.followButton, item));

		return convertView;
	}

	private class UserViewHolder {
		private CircularImageView avatarImage;
		private TextView nameText;
		private TextView followButton;
		private TextView followCountText;
	}

	class FollowClickListener implements View.OnClickListener {
		TextView button;
		UserInfo user;

		FollowClickListener(TextView button, UserInfo user) {
			this.button = button;
			this.user = user;
		}

		/**
		 * The model and the button change before the request is sent, so a redraw of the row
		 * through getView shows the new state without waiting for the reply.
		 */
		@Override
		public void onClick(View v) {
			if (App.getUserInfo() == null) {
				Intent intent = new Intent(getContext(), LoginActivity.class);
				getContext().startActivity(intent);
			} else {
				FollowRequest request = new FollowRequest();
				request.setFromUid(App.getUserInfo().getUserId());
				request.setToUid(user.getUserId());

				// The request is serialized to JSON and carried as a string in the data field of
				// the CommonConditionInfo body.
				CommonConditionInfo cci = new CommonConditionInfo();
				Gson gson = new GsonBuilder().create();
				cci.setData(gson.toJson(request));

				String url;
				if (user.getUserRelationType() == null) {
					url = "/userRelation/follow";
					// Any non-null value marks the relation as followed for getView, and 0 is the
					// value used for that here.
					user.setUserRelationType(0);
					this.button
							.setBackgroundResource(R.drawable.followed_button_bg);
					this.button.setText("已关注");
					this.button.setTextColor(Color.parseColor("#cac1c3"));
				} else {
					url = "/userRelation/cancelFollow";
					user.setUserRelationType(null);
					this.button
							.setBackgroundResource(R.drawable.follow_button_bg);
					this.button.setText("+关注");
					this.button.setTextColor(Color.parseColor("#fe7a7c"));
				}

				ApiClient.getInstance().postJson(
						url,
						cci,
						new FollowResponseCallback(this, getContext(),
								TextContentInfo.class));
			}
		}
	}
}
