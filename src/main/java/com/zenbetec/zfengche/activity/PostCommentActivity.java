/*
 * Composes a comment on a post from text plus up to six pictures and submits it to the server.
 * Pictures sit in picGrid as ImageUploadView children placed before the grid's last child, the
 * add-picture button, so every loop takes childCount - 1 as the picture count. A picture enters
 * through onActivityResult after ImagePicker's camera or gallery request. sendComment posts only
 * when no picture is in ERRO, START or PREPARE. onSaveInstanceState flattens the text and pictures
 * into a PostContentItem list, which onCreate rebuilds into the grid.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.GridLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostCommentCommentRequest;
import com.zenbetec.zfengche.entry.PostCommentContentInfo;
import com.zenbetec.zfengche.entry.PostContentItem;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.ImageUploadView;
import com.zenbetec.zfengche.weight.ImageUploadView.Status;

import app.util.DisplayUtils;
import app.util.ImageLoader;
import app.util.ImagePicker;
import app.util.StringUtils;
import app.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PostCommentActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleRightView;
	private EditText commentEditText;
	GridLayout picGrid;
	private ImageView addPicView;
	private int type;// 0表示拍照，1表示选择
	private ImagePicker picSelector;
	private String postId;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_comment);
		// In the restored list, index 0 holds the text and each index from 1 holds one picture in
		// grid order, as written by onSaveInstanceState.
		if (savedInstanceState != null) {
			List<PostContentItem> commentList = (List<PostContentItem>) savedInstanceState
					.getSerializable("commentList");
			commentEditText.setText(commentList.get(0).getContent());
			for (int i = 1; i < commentList.size(); i++) {
				ImageUploadView uploadView = new ImageUploadView(activity);
				uploadView.setEditable(true);
				// Inserting at childCount - 1 keeps the add-picture button as the grid's last
				// child.
				picGrid.addView(uploadView, picGrid.getChildCount() - 1);
				LayoutParams params = (LayoutParams) uploadView.getLayoutParams();
				// Each thumbnail is 60dp square with 5dp right and top margins, converted to
				// pixels for the screen.
				params.width = params.height = DisplayUtils.dipToPx(activity, 60.0F);
				params.rightMargin = params.topMargin = DisplayUtils.dipToPx(activity, 5.0F);
				PostContentItem content = commentList.get(i);
				System.out.println(content.getContent());
				ImageLoader.displayScaledWidth(content.getPicFile(), uploadView.getImageView(),
						R.drawable.default_250x250, 200);
				uploadView.setUrl(content.getContent());
				uploadView.setFile(content.getPicFile());
				// Only finished uploads keep their status; START, PREPARE and ERRO all come back
				// as ERRO, so sendComment refuses to post until the user retries them.
				if (content.getUploadStatus() == Status.SUCCESS) {
					uploadView.setStatus(Status.SUCCESS);
				} else {
					uploadView.setStatus(Status.ERRO);
				}
				uploadView.setOnClickListener(new PostCommentPictureClickListener(this, uploadView));
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		List<PostContentItem> commentList = new ArrayList<PostContentItem>();
		String comment = commentEditText.getText().toString().trim();
		PostContentItem postComment = new PostContentItem();
		postComment.setType(0);
		postComment.setSort(0);
		postComment.setContent(comment);
		commentList.add(postComment);
		// Every child except the last is cast to ImageUploadView, so any other view inserted
		// before the add button would throw ClassCastException here.
		int count = picGrid.getChildCount() - 1;
		for (int i = 0; i < count; i++) {
			ImageUploadView uploadView = (ImageUploadView) picGrid.getChildAt(i);
			Status status = uploadView.getStatus();
			PostContentItem commentContent = new PostContentItem();
			commentContent.setType(1);
			// Pictures are numbered from 1 so that the text item keeps sort 0.
			commentContent.setSort(i + 1);
			commentContent.setContent(uploadView.getUrl());
			commentContent.setPicFile(uploadView.getFile());
			commentContent.setUploadStatus(status);
			commentList.add(commentContent);
		}
		outState.putString("postId", postId);
		outState.putSerializable("commentList", (Serializable) commentList);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			type = getIntent().getIntExtra("type", 2);
			postId = getIntent().getStringExtra("postId");
		} else {
			// The fallback 2 matches neither 0 nor 1, so initViews opens no picker in this case.
			type = savedInstanceState.getInt("type", 2);
			postId = savedInstanceState.getString("postId");
		}
		picSelector = new ImagePicker(activity);
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("评论");
		titleRightView = (TextView) findViewById(R.id.title_tv_right);
		commentEditText = (EditText) findViewById(R.id.post_comment_et_text);
		picGrid = (GridLayout) findViewById(R.id.post_comment_gl_pic);
		addPicView = (ImageView) findViewById(R.id.post_comment_iv_add_pic);
		// Type 0 opens the camera and type 1 the gallery as soon as the views are set up, before
		// the user taps anything.
		if (type == 0) {
			picSelector.takePhoto();
		} else if (type == 1) {
			picSelector.pickFromGallery();
		}
		titleRightView.setOnClickListener(this);
		addPicView.setOnClickListener(this);
	}

	@Override
	public void loadData() {
	}

	@Override
	public void onClick(View v) {
		hideKeyboard();
		switch (v.getId()) {
		case R.id.title_tv_right: {
			sendComment();
			break;
		}

		case R.id.post_comment_iv_add_pic: {
			picSelector.showPicker();
			break;
		}
		}
	}

	private void sendComment() {
		String comment = commentEditText.getText().toString().trim();
		// Text is required: a comment with only pictures is rejected, because the trimmed text is
		// checked before any picture.
		if (StringUtils.isEmpty(comment)) {
			ToastUtils.showShort("请输入评论");
		} else {
			List<PostContentItem> postComments = new ArrayList<PostContentItem>();
			PostContentItem postComment = new PostContentItem();
			postComment.setType(0);// 0表示文本
			postComment.setSort(0);
			postComment.setContent(comment);
			postComments.add(postComment);
			int count = picGrid.getChildCount() - 1;
			// The first picture in ERRO, START or PREPARE stops the send with a toast naming its
			// 1-based position; if the second of three is still uploading, the message names
			// picture 2 and nothing is posted.
			for (int i = 0; i < count; i++) {
				ImageUploadView uploadView = (ImageUploadView) picGrid.getChildAt(i);
				Status status = uploadView.getStatus();
				if (status == Status.ERRO) {
					ToastUtils.showShort("第" + (i + 1) + "张图片上传失败，请点击重试");
					return;
				} else if (status == Status.START || status == Status.PREPARE) {
					ToastUtils.showShort("请稍候，第" + (i + 1) + "张图片正在上传");
					return;
				} else {
					PostContentItem postContentItem = new PostContentItem();
					postContentItem.setType(1);// 表示是图片
					postContentItem.setSort(i + 1);
					postContentItem.setContent(uploadView.getUrl());
					postComments.add(postContentItem);
				}
			}
			// The loading indicator appears only after every check passes, so the early returns
			// above leave the screen idle.
			showLoadingIndicator();
			PostCommentCommentRequest request = new PostCommentCommentRequest();
			request.setPostId(postId);
			request.setPostCommentContent(postComments);
			CommonConditionInfo info = new CommonConditionInfo();
			// The request, holding postId and the ordered item list, is serialized with Gson into
			// the data string of the wrapper that ApiClient posts.
			info.setData(new GsonBuilder().create().toJson(request));
			ApiClient.getInstance().postJson("/postComment/comment", info,
					new PostCommentCallback(this, this, PostCommentContentInfo.class));
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any request code with RESULT_OK is accepted, and at most 6 pictures fit: with 5 pictures
		// plus the add button childCount is 6, so one more is added to make 7, and later results
		// are ignored.
		if (resultCode == RESULT_OK && picGrid.getChildCount() <= 6) {
			ImageUploadView uploadView = new ImageUploadView(activity);
			uploadView.setEditable(true);
			picGrid.addView(uploadView, picGrid.getChildCount() - 1);
			LayoutParams params = (LayoutParams) uploadView.getLayoutParams();
			params.width = params.height = DisplayUtils.dipToPx(activity, 60.0F);
			params.rightMargin = params.topMargin = DisplayUtils.dipToPx(activity, 5.0F);
			uploadView.setLayoutParams(params);
			// The newly added view is passed to ImagePicker with the same placeholder and width
			// 200 used in the restore path.
			picSelector.handleResult(requestCode, resultCode, data, uploadView, R.drawable.default_250x250, 200);
			uploadView.setOnClickListener(new ReplyPictureClickListener(this, uploadView));
		}
	}
}
