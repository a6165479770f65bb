/*
 * Shows one post's detail screen: a header that describes the post and a pull-to-refresh list of
 * its comments, with a comment input bar at the bottom. The post id comes from the launching
 * intent or saved state, loadPostDetail requests the detail, and each addXxxHeader method swaps in
 * a fresh header and builds a new PostDetailAdapter2 around the shared postDetail. Comments are
 * paged 20 at a time by loadComments, which uses the loadingComments flag and a single cancellable
 * commentListCallback to keep requests from overlapping. The input bar keeps its reply target in
 * three view tags on commentEditText; sendComment reads them to choose between a new comment and a
 * reply, and onItemClick clears them. Favorite and like actions change postDetail and the views at
 * once, then post the request.
 */
package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostComment;
import com.zenbetec.zfengche.entry.PostCommentCommentRequest;
import com.zenbetec.zfengche.entry.PostCommentContentInfo;
import com.zenbetec.zfengche.entry.PostCommentListContentInfo;
import com.zenbetec.zfengche.entry.PostCommentListRequest;
import com.zenbetec.zfengche.entry.PostCommentReply;
import com.zenbetec.zfengche.entry.PostContentItem;
import com.zenbetec.zfengche.entry.PostDetail;
import com.zenbetec.zfengche.entry.PostDetailContentInfo;
import com.zenbetec.zfengche.entry.PostDetailRequest;
import com.zenbetec.zfengche.entry.PostLikeRequest;
import com.zenbetec.zfengche.entry.ReportRequest;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.CircularImageView;
import com.zenbetec.zfengche.weight.PtrListView;

import app.adapter.PostDetailAdapter2;
import app.util.BitmapBlur;
import app.util.DisplayUtils;
import app.util.HomeViewHelper;
import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.ShareHelper;
import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class PostDetailActivity extends BaseListActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {

	/**
	 * Request code for PostCommentActivity; onActivityResult matches it to put the returned
	 * PostComment into the list.
	 */
	private final int requestCodeComment = 1022;

	LinearLayout titleRightLayout;
	private ImageView shareButton;
	ImageView moreButton;
	PtrListView listView;

	/**
	 * 输入框部分
	 */

	View commentView;
	private ImageView commentMoreButton;
	EditText commentEditText;
	TextView sendButton;
	View moreView;
	private TextView photoButton;

	/**
	 * Written to the saved-state bundle in onSaveInstanceState so initData can restore it after
	 * the activity is recreated.
	 */
	String postId;
	/**
	 * Comment sort order sent to the server. With 0, the menu offers the reverse-order item
	 * "倒序查看". With 1, a newly returned comment is inserted at the top of the list.
	 */
	int order;

	private View headerView;

	/**
	 * Null until a detail response has been stored. toggleFavoriteView and onActivityResult check
	 * for null before using it.
	 */
	PostDetail postDetail;

	HomeViewHelper userInfoBinder;

	/**
	 * Set to true before a list request is sent. While it is true, loadComments only ends the
	 * refresh UI and returns.
	 */
	boolean loadingComments;// 评论是否正在加载

	/**
	 * The handler of the comment-list request in flight. It is cancelled and replaced each time
	 * loadComments sends a new request.
	 */
	private JsonResponseHandler<PostCommentListContentInfo> commentListCallback;

	/**
	 * Rebuilt by every header builder, so it always wraps the current postDetail.
	 */
	PostDetailAdapter2 adapter;

	ShareHelper shareHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_detail);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		// A null bundle means a first start, so the id comes from the intent extra "postId".
		// Otherwise it comes from the key saved below.
		if (savedInstanceState == null) {
			postId = getIntent().getStringExtra("postId");
		} else {
			postId = savedInstanceState.getString("postId");
		}
		shareHelper = new ShareHelper(activity);
		userInfoBinder = new HomeViewHelper(activity);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("postId", postId);
	}

	@Override
	public void initViews() {
		super.initViews();
		titleRightLayout = (LinearLayout) findViewById(R.id.post_detail_ll_title_right);
		shareButton = (ImageView) findViewById(R.id.post_detail_iv_share);
		moreButton = (ImageView) findViewById(R.id.post_detail_iv_more);
		listView = (PtrListView) findViewById(R.id.post_detail_lv_detail);

		commentView = findViewById(R.id.comment_view_comment);
		commentMoreButton = (ImageView) findViewById(R.id.comment_iv_more);
		commentEditText = (EditText) findViewById(R.id.comment_et_text);
		sendButton = (TextView) findViewById(R.id.comment_tv_send);
		moreView = findViewById(R.id.comment_view_more);
		photoButton = (TextView) findViewById(R.id.comment_tv_photo);

		// The list starts hidden, and its divider is removed.
		listView.setVisibility(View.GONE);
		listView.getRefreshableView().setDivider(null);

		listView.setOnRefreshListener(this);
		shareButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		commentMoreButton.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		photoButton.setOnClickListener(this);
		listView.setOnItemClickListener(this);

		findViewById(R.id.comment_view_check_login).setOnTouchListener(
				new PostDetailTouchListener(this));

	}

	@Override
	public void loadInitialData() {
		// Same sequence as loadData: show the loading indicator, then request the detail.
		showLoadingIndicator();
		loadPostDetail();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.post_detail_iv_share:
			shareHelper.shareBusiness(postId, 1);
			break;
		case R.id.post_detail_iv_more:
			showMoreDialog();
			break;
		case R.id.comment_iv_more:
			// Toggles the extra input panel. When opening it, the soft keyboard is hidden.
			if (moreView.getVisibility() == View.VISIBLE) {
				moreView.setVisibility(View.GONE);
			} else {
				moreView.setVisibility(View.VISIBLE);
				hideKeyboard();
			}
			break;
		case R.id.comment_tv_send:
			sendComment();
			break;
		case R.id.comment_tv_photo:
			showPhotoDialog();
			break;
		}
	}

	/**
	 * Builds one of three menus. The post owner sees "编辑" plus sort and favorite items when
	 * postType is 4, or only sort and favorite otherwise. Other users see "举报" plus sort and
	 * favorite. Item positions differ between these arrays, so each listener class must read
	 * indexes in its own array's order. For example, index 0 is edit, sort or report, depending on
	 * the menu.
	 */
	private void showMoreDialog() {
		if (postDetail.getUserId().equals(App.getCurrentUserId())) {
			if (postDetail.getPostType() == 4) {
				String[] items = { "编辑", order == 0 ? "倒序查看" : "正序查看",
						postDetail.isHasFavorited() ? "取消收藏" : "收藏" };
				AlertDialog dialog = new AlertDialog.Builder(activity)
						.setCancelable(true)
						.setItems(items, new PostDetailMenuListener(this))
						.setCancelable(true).create();
				dialog.show();
			} else {
				String[] items = { order == 0 ? "倒序查看" : "正序查看",
						postDetail.isHasFavorited() ? "取消收藏" : "收藏" };
				AlertDialog dialog = new AlertDialog.Builder(activity)
						.setCancelable(true)
						.setItems(items, new PostDetailSortMenuListener(this))
						.setCancelable(true).create();
				dialog.show();
			}
		} else {
			String[] items = { "举报", order == 0 ? "倒序查看" : "正序查看",
					postDetail.isHasFavorited() ? "取消收藏" : "收藏" };
			AlertDialog dialog = new AlertDialog.Builder(activity)
					.setCancelable(true)
					.setItems(items, new PostDetailReportListener(this))
					.setCancelable(true).create();
			dialog.show();
		}
	}

	/**
	 * 收藏或取消收藏
	 */
	final void requestFavorite() {
		// Needs a logged-in user. The endpoint depends on the current hasFavorited flag, and
		// postDetail is not changed here; FavoriteCallback receives the response.
		if (App.getUserInfo() == null) {
			showLoginPrompt();
			return;
		}

		PostDetailRequest post = new PostDetailRequest();
		post.setPostId(postId);

		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(post));
		String url = "";
		if (postDetail.isHasFavorited()) {
			url = "/post/favorite/cancel";
		} else {
			url = "/post/favorite";
		}
		ApiClient.getInstance().postJson(url, info,
				new FavoriteCallback(this, activity, TextContentInfo.class));

	}

	/**
	 * 举报文章
	 */
	final void reportPost() {
		// Sends a report with the post id as business id and report type 1, after the same login
		// check used by the other actions.
		if (App.getUserInfo() == null) {
			showLoginPrompt();
			return;
		}

		ReportRequest report = new ReportRequest();
		report.setBusinessId(postId);
		report.setReportType(1);

		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(report));
		ApiClient.getInstance().postJson("/report/addReport", info,
				new ReportCallback(this, activity, TextContentInfo.class));

	}

	private void sendComment() {
		// The extra panel is closed before any checks, so it closes even when the send is
		// rejected.
		if (moreView.getVisibility() == View.VISIBLE) {
			moreView.setVisibility(View.GONE);
		}

		if (App.getUserInfo() == null) {
			showLoginPrompt();
			return;
		}

		// Text is trimmed, so input made only of spaces counts as empty and shows the toast
		// "请输入评论".
		String commentStr = commentEditText.getText().toString().trim();
		if (StringUtils.isEmpty(commentStr)) {
			ToastUtils.showShort("请输入评论");
			return;
		}

		// tag_first holds the PostComment being replied to. Null means a new top-level comment on
		// the post.
		Object tag = commentEditText.getTag(R.id.tag_first);
		if (tag == null) {
			sendNewComment(commentStr);
		} else {
			replyComment(commentStr, (PostComment) tag);
		}
	}

	/**
	 * Opens the full comment editor with the given type and this post id. Its result comes back
	 * through onActivityResult with requestCodeComment.
	 */
	void startPostCommentActivity(int type) {
		Intent intent = new Intent(activity, PostCommentActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("postId", postId);
		startActivityForResult(intent, requestCodeComment);
	}

	public void showPhotoDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setCancelable(true);
		// PostDetailDialogListener gets index 0 for "拍照" (camera) and 1 for "相册" (album).
		builder.setItems(new String[] { "拍照", "相册" },
				new PostDetailDialogListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	private void sendNewComment(String commentStr) {

		// A plain-text comment is sent as a one-item content list with type 0 and sort 0.
		List<PostContentItem> list = new ArrayList<PostContentItem>();
		PostContentItem item = new PostContentItem();
		item.setType(0);
		item.setSort(0);
		item.setContent(commentStr);
		list.add(item);

		PostCommentCommentRequest request = new PostCommentCommentRequest();
		request.setPostId(postId);
		request.setPostCommentContent(list);

		CommonConditionInfo info = new CommonConditionInfo();
		// This Gson instance skips any field not marked @Expose, unlike the other requests in this
		// class.
		info.setData(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(request));
		ApiClient.getInstance().postJson("/postComment/comment", info,
				new CommentPostCallback(this, this, PostCommentContentInfo.class));

	}

	private void replyComment(String commentStr, PostComment postComment) {
		PostCommentReply reply = new PostCommentReply();
		reply.setContent(commentStr);
		// floorHost is always the author of the comment being replied to.
		reply.setFloorHost(postComment.getUserId());
		reply.setPostCommentId(postComment.getId());

		// tag_second, when set, names the user being answered inside that comment's thread.
		// Otherwise the reply goes to the comment's author. For example, replying directly to
		// comment C by user U sends toUserId U.
		Object secondTag = commentEditText.getTag(R.id.tag_second);
		if (secondTag != null) {
			reply.setToUserId(secondTag.toString());
		} else {
			reply.setToUserId(postComment.getUserId());
		}

		// tag_third is not part of the request. It is passed to CommentReplyCallback with the
		// replied-to comment.
		Object thirdTag = commentEditText.getTag(R.id.tag_third);
		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(reply));
		ApiClient.getInstance().postJson("/postComment/reply", info,
				new CommentReplyCallback(this, this, PostDetailContentInfo.class, postComment, thirdTag));

	}

	/**
	 * 加载文章详情
	 */
	private void loadPostDetail() {
		// Shared by the initial load, loadData, onRetry, onRefresh and the new-post result, so all
		// of them reload the whole detail.
		PostDetailRequest request = new PostDetailRequest();
		request.setPostId(postId);

		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(request));
		ApiClient.getInstance().postJson("/post/detail", info,
				new PostDetailCallback(this, activity, PostDetailContentInfo.class));

	}

	/**
	 * 加载评论，mode 为 0 时从头加载，否则接着已加载的评论往后加载
	 */
	void loadComments(int mode, int loadOrder) {
		// When a load is already running, this call only stops the pull-to-refresh spinner, hides
		// the indicator and re-enables the more button.
		if (loadingComments) {
			listView.onRefreshComplete();
			hideLoadingIndicator();
			hideLoadingIndicator();
			moreButton.setEnabled(true);
			return;
		}
		loadingComments = true;

		PostCommentListRequest commentListReq = new PostCommentListRequest();
		commentListReq.setPostId(postId);
		commentListReq.setOrder(loadOrder);
		// Pages hold 20 comments. Mode 0 starts at offset 0. Any other mode starts after the
		// comments the adapter already holds: with 40 loaded, start is 40, asking for comments 40
		// to 59. That path needs adapter to be non-null.
		commentListReq.setSize(20);
		if (mode == 0) {
			commentListReq.setStart(0);
		} else {
			commentListReq.setStart(adapter.getCommentCount());
		}
		commentListReq.setOrder(loadOrder);
		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(commentListReq));

		// The previous handler is cancelled before the new one is created, so only one list
		// handler is live at a time.
		if (commentListCallback != null) {
			commentListCallback.cancel();
			commentListCallback = null;
		}
		commentListCallback = new PostCommentListCallback(
				this, activity, PostCommentListContentInfo.class, loadOrder, mode);
		ApiClient.getInstance().postJson("/postComment/list", info,
				commentListCallback);
	}

	@Override
	public void loadData() {
		showLoadingIndicator();
		loadPostDetail();
	}

	@Override
	public void onRetry() {
		loadPostDetail();
	}

	@Override
	public void onRefresh() {
		loadPostDetail();
	}

	@Override
	public void onLoadMore() {
		// The more button stays disabled while the next page is requested. The early-return branch
		// in loadComments turns it back on.
		moreButton.setEnabled(false);
		loadComments(1, order);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == requestCodeComment) {

				if (postDetail != null && adapter != null) {
					PostComment comment = (PostComment) data
							.getSerializableExtra("postComment");

					// The comment count is raised before the list is touched, even when the
					// comment is not inserted below.
					postDetail.setCommentCount(postDetail.getCommentCount() + 1);

					// With order 1, the new comment goes to the top. Otherwise it is appended only
					// when listView.isFull() is false.
					if (order == 1) {
						postDetail.getCommentList().add(0, comment);
						adapter.notifyDataSetChanged();
					} else {
						if (!listView.isFull()) {
							postDetail.getCommentList().add(comment);
							adapter.notifyDataSetChanged();
						}
					}
				}

			} else if (requestCode == PostNewActivity.REQUEST_CODE_POST_NEW) {
				loadPostDetail();
			} else if (requestCode == LoginActivity.REQUEST_CODE_LOGIN) {
				// After a login result, the list is redrawn.
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}
		// Every result is also passed to shareHelper, whatever its request code.
		shareHelper.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Shows "请先登录" and opens LoginActivity for a result, which the login branch of
	 * onActivityResult handles.
	 */
	final void showLoginPrompt() {
		ToastUtils.showShort("请先登录");
		startActivityForResult(new Intent(activity, LoginActivity.class), LoginActivity.REQUEST_CODE_LOGIN);
	}

	final void addPcGardenHeader() {
		// Any earlier header is removed first, so repeated detail loads never stack headers. The
		// new header is added as not selectable.
		if (listView.getRefreshableView().getHeaderViewsCount() > 0
				&& headerView != null) {
			listView.getRefreshableView().removeHeaderView(headerView);
		}
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.post_detail_pc_garden_header,
				listView.getRefreshableView(), false);
		listView.getRefreshableView().addHeaderView(headerView, null, false);

		TextView titleTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_title);
		CircularImageView headImageView = (CircularImageView) headerView
				.findViewById(R.id.post_detail_header_iv_avatar);
		ImageView typeImageView = (ImageView) headerView
				.findViewById(R.id.post_detail_header_iv_user_type);
		TextView nameTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_user_name);
		TextView ageTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_age);
		TextView followerTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_follower_count);
		TextView followTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_follow);

		titleTextView.setText(postDetail.getTitle());
		UserInfo userInfo = postDetail.getUserInfo();

		nameTextView.setText(userInfo.getName());
		followerTextView.setText(userInfo.getFollowerCount() + "粉丝");

		// User type 2 shows one badge and type 3 another. Any other type sets resource 0, which
		// clears the image.
		if (userInfo.getUserType() == 2) {
			typeImageView.setImageResource(R.drawable.own_bianji_icon);
		} else if (userInfo.getUserType() == 3) {
			typeImageView.setImageResource(R.drawable.own_daren_icon);
		} else {
			typeImageView.setImageResource(0);
		}

		userInfoBinder.loadAvatar(userInfo, "?imageView2/2/w/100",
				headImageView);
		userInfoBinder.bindChildrenInfo(userInfo, ageTextView);
		userInfoBinder.bindFollowButton(userInfo, followTextView);

		// Needs postDetail and its UserInfo to be set before this call. The new adapter takes the
		// list and the comment input.
		adapter = new PostDetailAdapter2(activity, postDetail,
				listView, commentEditText);
	}

	/**
	 * Same replace-then-add header flow as addPcGardenHeader. This layout also shows circle names,
	 * relative creation time, view and comment counts and the reason text, with the avatar
	 * requested at width 200.
	 */
	final void addTourHeader() {
		if (listView.getRefreshableView().getHeaderViewsCount() > 0
				&& headerView != null) {
			listView.getRefreshableView().removeHeaderView(headerView);
		}
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.post_detail_tour_header, listView.getRefreshableView(),
				false);
		listView.getRefreshableView().addHeaderView(headerView, null, false);
		TextView postTitleTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_post_title);
		TextView circlesTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_circle);
		TextView timeTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_time);
		TextView viewTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_view_count);
		TextView commentTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_comment_count);
		TextView headNameTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_user_name);
		TextView reasonTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_reason);
		CircularImageView avatarImgView = (CircularImageView) headerView
				.findViewById(R.id.post_detail_header_iv_avatar);
		ImageView headTypeImageView = (ImageView) headerView
				.findViewById(R.id.post_detail_header_iv_user_type);

		postTitleTextView.setText(postDetail.getTitle());
		circlesTextView.setText(postDetail.getCircleNames());
		timeTextView.setText(TimeUtils.toRelativeTime((postDetail.getCreateTime())));
		viewTextView.setText(String.valueOf(postDetail.getViewCount()));
		commentTextView.setText(String.valueOf(postDetail.getCommentCount()));
		UserInfo userInfo = postDetail.getUserInfo();
		headNameTextView.setText(userInfo.getName());
		reasonTextView.setText(postDetail.getReason());

		userInfoBinder.loadAvatar(userInfo, "?imageView2/2/w/200",
				avatarImgView);
		if (userInfo.getUserType() == 2) {
			headTypeImageView.setImageResource(R.drawable.own_bianji_icon);
		} else if (userInfo.getUserType() == 3) {
			headTypeImageView.setImageResource(R.drawable.own_daren_icon);
		} else {
			headTypeImageView.setImageResource(0);
		}

		adapter = new PostDetailAdapter2(activity, postDetail,
				listView, commentEditText);
	}

	/**
	 * Same replace-then-add header flow, for the layout with a cover image and counters for
	 * favorite, like and share.
	 */
	final void addSpecialTopicHeader() {
		if (listView.getRefreshableView().getHeaderViewsCount() > 0
				&& headerView != null) {
			listView.getRefreshableView().removeHeaderView(headerView);
		}
		headerView = LayoutInflater.from(activity).inflate(
				R.layout.post_detail_special_topic_header,
				listView.getRefreshableView(), false);
		listView.getRefreshableView().addHeaderView(headerView, null, false);
		CircularImageView headImageView = (CircularImageView) headerView
				.findViewById(R.id.post_detail_header_iv_avatar);
		ImageView typeImageView = (ImageView) headerView
				.findViewById(R.id.post_detail_header_iv_user_type);
		TextView nameTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_user_name);
		TextView ageTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_age);
		TextView followerTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_follower_count);
		TextView followButton = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_follow);

		ImageView coverImageView = (ImageView) headerView
				.findViewById(R.id.post_detail_header_iv_cover);
		TextView viewCountTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_view_count);
		TextView commentCountTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_comment_count);
		TextView titleTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_title);
		// 副标题
		TextView subTitleTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_sub_title);

		TextView favoriteTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_favorite);
		TextView likeTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_like_count);
		TextView shareTextView = (TextView) headerView
				.findViewById(R.id.post_detail_header_tv_share_count);

		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) coverImageView
				.getLayoutParams();
		// Integer math multiplies before dividing. A 1080 px wide screen gives 1080 * 187 / 360 =
		// 561 px.
		layoutParams.height = DisplayUtils.getScreenWidth(activity) * 187 / 360;

		UserInfo userInfo = postDetail.getUserInfo();

		nameTextView.setText(userInfo.getName());
		followerTextView.setText(userInfo.getFollowerCount() + "粉丝");

		if (userInfo.getUserType() == 2) {
			typeImageView.setImageResource(R.drawable.own_bianji_icon);
		} else if (userInfo.getUserType() == 3) {
			typeImageView.setImageResource(R.drawable.own_daren_icon);
		} else {
			typeImageView.setImageResource(0);
		}

		userInfoBinder.loadAvatar(userInfo, "?imageView2/2/w/100",
				headImageView);
		userInfoBinder.bindChildrenInfo(userInfo, ageTextView);
		userInfoBinder.bindFollowButton(userInfo, followButton);

		ImageLoader.display(ImageUrlBuilder.build(postDetail.getCover(),
				"?imageView2/2/w/600"), coverImageView,
				R.drawable.default_960x320);
		viewCountTextView.setText(String.valueOf(postDetail.getViewCount()));
		commentCountTextView
				.setText(String.valueOf(postDetail.getCommentCount()));
		titleTextView.setText(postDetail.getTitle());
		subTitleTextView.setText(postDetail.getSubTitle());

		if (postDetail.isHasFavorited()) {
			favoriteTextView.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.article_detail_full_save_icon, 0, 0);
		} else {
			favoriteTextView.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.article_detail_empty_save_icon, 0, 0);
		}
		// A zero count gives just "收藏"; a count of 5 gives "5收藏". The like and share labels below
		// follow the same rule.
		favoriteTextView.setText((postDetail.getFavorCount() == 0 ? ""
				: postDetail.getFavorCount())
				+ "收藏");
		favoriteTextView
				.setOnClickListener(new PostDetailFavoriteClickListener(this,
						favoriteTextView));
		// 赞
		if (postDetail.isHasLiked()) {
			likeTextView.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.article_detail_full_like_icon, 0, 0);
		} else {
			likeTextView.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.article_detail_empty_like_icon, 0, 0);
		}
		likeTextView.setText(((postDetail.getLikeCount() == 0 ? "" : postDetail
				.getLikeCount()) + "喜欢"));
		likeTextView.setOnClickListener(new LikeClickListener(likeTextView));

		shareTextView.setText(((postDetail.getShareCount() == 0 ? "" : postDetail
				.getShareCount()) + "分享"));
		shareTextView.setOnClickListener(new ShareClickListener(
				PostDetailActivity.this, shareTextView));

		adapter = new PostDetailAdapter2(activity, postDetail,
				listView, commentEditText);
	}

	@Override
	public void onBackPressed() {
		if (moreView.getVisibility() == View.VISIBLE) {
			moreView.setVisibility(View.GONE);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * 设置模糊背景
	 */
	private void setBlurredImage(Bitmap bmp, ImageView coverImageView) {
		// Draws bmp onto a new ARGB_8888 bitmap of the same size with bitmap filtering, then
		// passes that copy to BitmapBlur.fastBlur with 20 and true.
		Bitmap finalBitmap = Bitmap.createBitmap(bmp.getWidth(),
				bmp.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(finalBitmap);
		Paint paint = new Paint();
		paint.setFlags(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(bmp, 0, 0, paint);
		finalBitmap = BitmapBlur.fastBlur(finalBitmap, 20, true);
		coverImageView.setImageBitmap(finalBitmap);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Tapping a list row clears the text and all three reply tags. The next send is then a new
		// comment, with the hint "回复楼主".
		commentEditText.setText(null);
		commentEditText.setHint("回复楼主");
		commentEditText.setTag(R.id.tag_first, null);
		commentEditText.setTag(R.id.tag_second, null);
		commentEditText.setTag(R.id.tag_third, null);
		hideKeyboard();
	}

	/**
	 * Likes can only be added: once hasLiked is true, a click does nothing. The flag, count,
	 * liked-user list and icon are updated before the request is sent, so the label always shows a
	 * number, for example "1喜欢".
	 */
	class LikeClickListener implements View.OnClickListener {

		TextView likeView;

		LikeClickListener(TextView likeView) {
			this.likeView = likeView;
		}

		@Override
		public void onClick(View v) {
			if (App.getUserInfo() == null) {
				showLoginPrompt();
				return;
			}
			if (!postDetail.isHasLiked()) {
				postDetail.setHasLiked(true);
				postDetail.setLikeCount(postDetail.getLikeCount() + 1);
				postDetail.getLikedUsers().add(0, App.getUserInfo());
				likeView.setCompoundDrawablesWithIntrinsicBounds(0,
						R.drawable.article_detail_full_like_icon, 0, 0);
				likeView.setText(postDetail.getLikeCount() + "喜欢");

				PostLikeRequest request = new PostLikeRequest();
				request.setPostId(postDetail.getId());
				CommonConditionInfo info = new CommonConditionInfo();
				info.setData(new GsonBuilder().create().toJson(request));
				ApiClient.getInstance().postJson("/post/like", info,
						new PostDetailEmptyCallback(this, activity, TextContentInfo.class));
			}
		}
	}

	/**
	 * 切换收藏，如果已经收藏了，则取消收藏，如果是没有收藏，则收藏之
	 */
	void toggleFavoriteView(TextView favoriteView) {
		// Login is checked before the null check, so a logged-out user is prompted even before the
		// detail loads.
		if (App.getUserInfo() == null) {
			showLoginPrompt();
			return;
		}

		if (postDetail == null) {
			return;
		}

		PostDetailRequest request = new PostDetailRequest();
		request.setPostId(postId);

		CommonConditionInfo info = new CommonConditionInfo();
		info.setData(new GsonBuilder().create().toJson(request));
		// 已经收藏，那么取消
		String url = "";
		if (postDetail.isHasFavorited()) {

			postDetail.setHasFavorited(false);
			favoriteView.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.article_detail_empty_save_icon, 0, 0);
			// Cancelling lowers the count but clamps it at zero: a stored 0 stays 0. The label
			// here always shows the number, for example "0收藏".
			int favorCount = postDetail.getFavorCount() - 1;
			if (favorCount < 0) {
				favorCount = 0;
			}
			postDetail.setFavorCount(favorCount);
			favoriteView.setText(favorCount + "收藏");
			url = "/post/favorite/cancel";

		} else {
			// 收藏
			postDetail.setHasFavorited(true);
			favoriteView.setCompoundDrawablesWithIntrinsicBounds(0,
					R.drawable.article_detail_full_save_icon, 0, 0);
			int favorCount = postDetail.getFavorCount() + 1;
			postDetail.setFavorCount(favorCount);
			favoriteView.setText(favorCount + "收藏");
			url = "/post/favorite";

		}

		// The request is sent after the local toggle. The endpoint was chosen from the flag's
		// value before it flipped.
		ApiClient.getInstance().postJson(url, info,
				new PostDetailTextCallback(this, activity, TextContentInfo.class));

	}

}
