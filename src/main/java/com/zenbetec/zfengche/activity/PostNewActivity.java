/*
 * Builds a post from a title, a tag list and an ordered list of text and image items, then sends
 * it to the server as a new post or as an edit of an existing one. initData fills one
 * PostNewRequest, either from saved state or from a PostDetail extra, and initViews binds it to a
 * header and a drag-sortable list through PostContentAdapter, which shares both postRequest and
 * the uploadTasks map with this activity. Picking an image compresses it to JPEG and starts an
 * ImageUploadTask keyed by a generated relative path. submitPost checks every item's text or
 * upload status before serializing the request with Gson. Tag and item edits happen in
 * PostNewCircleActivity and PostNewItemActivity and come back through onActivityResult, while
 * finish is intercepted until exitConfirmed is true.
 */
package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Circle;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.ImageUploadTask;
import com.zenbetec.zfengche.entry.PostContentItem;
import com.zenbetec.zfengche.entry.PostDetail;
import com.zenbetec.zfengche.entry.PostNewRequest;
import com.zenbetec.zfengche.entry.ScoreContentInfo;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.weight.ImageUploadView.Status;
import com.zenbetec.zfengche.http.ApiClient;
import app.adapter.PostContentAdapter;
import app.util.ImageLoader;
import app.util.ImagePicker;
import app.util.PreferenceStore;
import app.util.StringUtils;
import app.util.TimeUtils;
import app.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发帖子第二步
 *
 */
public class PostNewActivity extends BaseActivity implements OnClickListener, OnItemClickListener {

	/**
	 * Maps each generated image path to its upload task; the same map is passed to the adapter, so
	 * both sides see the same tasks.
	 */
	public Map<String, ImageUploadTask> uploadTasks = new HashMap<String, ImageUploadTask>();
	
	public static final int REQUEST_CODE_POST_NEW = 1023;
	/**
	 * Request codes for the item editor and the tag selector; onActivityResult treats any other
	 * request code as an image pick.
	 */
	private static final int REQUEST_CODE_EDIT_ITEM = 1090;
	private static final int REQUEST_CODE_CIRCLES = 1091;
	
	PostNewRequest postRequest;
	PostContentAdapter contentAdapter;
	private View hintView;
	private TextView titleText;
	
	private EditText titleEditText;
	private TextView circleText;
	private LinearLayout contentLayout;
	private ImageView addWordIcon;
	private ImageView addPicIcon;
	private DragSortListView contentList;
	
	private ImagePicker imagePicker;
	private PreferenceStore prefsHelper;
	boolean exitConfirmed;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_new_second_step);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the whole draft, including content items and tags, under the key that initData
		// reads back after recreation.
		outState.putSerializable("postNewRequest", postRequest);
	}
	@Override
	@SuppressWarnings("unchecked")
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (savedInstanceState != null) {
			postRequest = (PostNewRequest) savedInstanceState.getSerializable("postNewRequest");
			postRequest.setPostType(4);
			for (PostContentItem item : postRequest.getPostContent()) {
				// Images whose upload had not reached SUCCESS are marked ERRO with progress 0, so
				// submitPost refuses to send the post until the user picks those images again.
				if (item.getType() == 1 && item.getUploadStatus() != Status.SUCCESS) {
					item.setUploadStatus(Status.ERRO);
					item.setProgress(0);
				}
			}
		}else {
			// 获取传递的帖子数据
			PostDetail postDetail = (PostDetail) getIntent().getSerializableExtra("postDetail");
			postRequest = new PostNewRequest();
			
			// Editing an existing post: its images are already on the server, so they are marked
			// SUCCESS and submitPost will not wait for them.
			if (postDetail != null) {
				for (PostContentItem item : postDetail.getPostContent()) {
					if (item.getType() == 1) {
						item.setUploadStatus(Status.SUCCESS);
					}
				}
				postRequest.getPostContent().addAll(postDetail.getPostContent());
				postRequest.setAddress(postDetail.getAddress());
				List<Circle> circles = postDetail.getCircles();
				List<String> circleNames = new ArrayList<String>();
				// Only the first two circle names are carried over; for example circles A, B, C
				// become the tag list [A, B].
				if(circles != null && !circles.isEmpty()) {
					circleNames.add(circles.get(0).getName());
					if (circles.size() > 1) {
						circleNames.add(circles.get(1).getName());
					}
				}
				postRequest.setTitle(postDetail.getTitle());
				postRequest.setCircles(circleNames);
				postRequest.setCharge(postDetail.getCharge());
				postRequest.setRoute(postDetail.getRoute());
				postRequest.setReason(postDetail.getReason());
				postRequest.setPostType(4);
				// A non-null post id later makes submitPost call /post/edit instead of
				// /post/newPost.
				postRequest.setPostId(postDetail.getId());
			}
		}
		imagePicker = new ImagePicker(activity);
		prefsHelper = new PreferenceStore(activity);
	}
	@Override
	public void initViews() {
		super.initViews();
		setTitle("发帖子");
		
		titleText = (TextView) findViewById(R.id.title_tv_new_post);
		hintView = findViewById(R.id.post_new_view_hint);
		contentLayout = (LinearLayout) findViewById(R.id.post_new_ll_content);
		contentList = (DragSortListView) findViewById(R.id.post_new_lv_content);
		View headerView = LayoutInflater.from(activity).inflate(R.layout.view_post_new_header, contentList, false);
		contentList.addHeaderView(headerView);
		titleEditText = (EditText) headerView.findViewById(R.id.post_new_et_title);
		circleText = (TextView) headerView.findViewById(R.id.post_new_tv_circle);
		addWordIcon = (ImageView) findViewById(R.id.post_new_iv_add_word);
		addPicIcon = (ImageView) findViewById(R.id.post_new_iv_add_pic);

		// 第一次显示提示，点击隐藏
		if (prefsHelper.getPreferences().getBoolean("postNewFirst", true)) {
			hintView.setVisibility(View.VISIBLE);
			prefsHelper.getEditor().putBoolean("postNewFirst", false);
			prefsHelper.getEditor().commit();
		}else {
			hintView.setVisibility(View.GONE);
		}
		
		titleEditText.setText(postRequest.getTitle());
		refreshCircleText();
		// The adapter works on postRequest and uploadTasks directly, so its items are the
		// request's content list.
		contentAdapter = new PostContentAdapter(activity, postRequest, uploadTasks);
		contentList.setAdapter(contentAdapter);
		contentList.setDropListener(dropListener);
		findViewById(R.id.title_iv_back).setOnClickListener(this);
		hintView.setOnClickListener(this);
		titleText.setOnClickListener(this);
		circleText.setOnClickListener(this);
		addWordIcon.setOnClickListener(this);
		addPicIcon.setOnClickListener(this);
		backButton.setOnClickListener(this);
		contentList.setOnItemClickListener(this);
		titleEditText.addTextChangedListener(new TitleTextWatcher(this));
	}
	@Override
	public void loadData() {
		super.loadData();
	}
	/**
	 * Checks run in order: title, then at least one tag, then each item in list order; the first
	 * failing item is scrolled to, a toast is shown, and the method returns without sending
	 * anything.
	 */
	private void submitPost() {
		String title = titleEditText.getText().toString().trim();
		if (StringUtils.isEmpty(title)) {
			ToastUtils.showShort("请输入标题");
		} else {
			if (postRequest.getCircles().isEmpty()) {
				ToastUtils.showShort("请添加标签");
			} else {
				List<PostContentItem> contentItems = contentAdapter.getItems();
				for (int i = 0; i < contentItems.size(); i++) {
					PostContentItem item = contentItems.get(i);
					if (item.getType() == 0) { // 文字
						if (StringUtils.isEmpty(item.getContent())) {
							contentList.setSelection(i);
							ToastUtils.showShort("请输入内容");
							return;
						}
					} else { // 图片
						Status status = item.getUploadStatus();
						// PREPARE or START means the upload is still running; ERRO means it failed
						// and the image has to be picked again.
						if (status == Status.PREPARE || status == Status.START) {
							ToastUtils.showShort("请稍候，图片正在上传");
							contentList.setSelection(i);
							return;
						} else if (status == Status.ERRO) {
							ToastUtils.showShort("图片上传失败，请重新选择");
							contentList.setSelection(i);
							return;
						}
					}
				}
				
				CommonConditionInfo info = new CommonConditionInfo();
				
				// 设置封面
				for (int i = 0; i < contentItems.size(); i++) {
					PostContentItem item = contentItems.get(i);
					if (item.getType() == 1) {
						postRequest.setCover(item.getContent());
						break;
					}
				}
				// 设置传递内容为相对路径
				for (int i = 0; i < contentItems.size(); i++) {
					PostContentItem item = contentItems.get(i);
					item.setSort(i);
					if (item.getType() == 1) {
						String content = item.getContent();
						if (content.startsWith(getString(R.string.image_url))) {
							item.setContent(content.substring(content.indexOf(getString(R.string.image_url))+getString(R.string.image_url).length()));
						}
					}
				}
				postRequest.setTitle(title);
				postRequest.setPostContent(contentItems);
				postRequest.setUserId(App.getCurrentUserId());
				if (postRequest.getPostId() != null) {
					// Only fields marked @Expose are serialized, because of
					// excludeFieldsWithoutExposeAnnotation.
					info.setData(new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(postRequest));
					ApiClient.getInstance().postJson("/post/edit", info, new PostEditCallback(this, activity, TextContentInfo.class));
				}else {
					info.setData(new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(postRequest));
					ApiClient.getInstance().postJson("/post/newPost", info, new PostPublishCallback(this, activity, ScoreContentInfo.class));
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_tv_new_post:
			submitPost();
			break;
		case R.id.post_new_iv_add_word: // 添加文字
			hideKeyboard();
			addTextItem();
			contentAdapter.notifyDataSetChanged();
			// Setting the selection to the item count scrolls to the end; the header row makes the
			// last item sit at index count.
			contentList.setSelection(contentAdapter.getCount());
			break;
		case R.id.post_new_iv_add_pic: // 添加图片
			hideKeyboard();
			imagePicker.showPicker();
			
			break;
		case R.id.post_new_view_hint: // 隐藏提示
			hintView.setVisibility(View.GONE);
			break;
		case R.id.post_new_tv_circle: // 选择圈子
			openCircleSelector();
			break;
		case R.id.title_iv_back:
			finish();
			break;
		}
	}
	private void openCircleSelector() {
		Intent intent = new Intent(activity, PostNewCircleActivity.class);
		intent.putExtra("circles", (Serializable)postRequest.getCircles());
		startActivityForResult(intent, REQUEST_CODE_CIRCLES);
	}
	/**
	 * 添加文字
	 */
	private void addTextItem() {
		PostContentItem text = new PostContentItem();
		text.setType(0);
		contentAdapter.add(text);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only RESULT_OK results are handled, so a cancelled editor, selector or picker leaves the
		// draft unchanged.
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE_EDIT_ITEM) {
				// The item editor returns either deletePosition or an edited item with its
				// position; both are adapter indices without the header, as sent by onItemClick.
				int position = data.getIntExtra("deletePosition", -1);
				if (position != -1) {
					contentAdapter.getItems().remove(position);
					contentAdapter.notifyDataSetChanged();
				} else {
					PostContentItem item = (PostContentItem) data.getSerializableExtra("postContentItem");
					position = data.getIntExtra("position", -1);
					if (position != -1) {
						contentAdapter.getItems().set(position, item);
						contentAdapter.notifyDataSetChanged();
					}
				}
			} else if (requestCode == REQUEST_CODE_CIRCLES) {
				List<String> circles = (List<String>) data.getSerializableExtra("circles");
				postRequest.setCircles(circles);
				refreshCircleText();
			} else {
				// Any remaining request code is an image pick: gallery results give a content URI
				// string, and camera results give the path kept by the picker.
				String filePath = null;
				if (requestCode == ImagePicker.REQUEST_GALLERY) {
					if (data != null) {
						Uri targetUri = data.getData();
						if (targetUri != null) {
							filePath = targetUri.toString();
						}
					}
				} else if (requestCode == ImagePicker.REQUEST_CAMERA) {
					filePath = imagePicker.getCameraPath();
				}
				Bitmap bitmap = ImageLoader.loadBitmap(filePath);
				System.out.println("0000---"+bitmap.getWidth()+"x"+bitmap.getHeight());
				// Builds the relative upload path "post/<width>x<height>/<timestamp>.jpg", e.g.
				// "post/800x600/<timestamp>.jpg" for an 800x600 image; it is both the item content
				// and the upload task key.
				String url = "post" +"/"+ bitmap.getWidth()+"x"+bitmap.getHeight() +"/" + TimeUtils.formatCompactTimestamp(Calendar.getInstance()) + ".jpg";
				System.out.println("--url---" + url);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();  
				// Compresses at JPEG quality 60 and recycles the bitmap, so only the byte array is
				// kept for the upload.
				bitmap.compress( Bitmap.CompressFormat.JPEG, 60, baos );  
				bitmap.recycle();
				byte [] result = baos.toByteArray();
				System.out.println("0000---"+result.length/1024+"kb");
				
				int selectedIndex = contentAdapter.getSelectedIndex();
				// -1 means no image item is selected, so a new image item is appended; otherwise
				// the selected item is reset to PREPARE, its content and file are replaced, and
				// the selection is cleared.
				if (selectedIndex == -1) {
					PostContentItem item = new PostContentItem();
					item.setContent(url);
					item.setPicFile(filePath);
					item.setType(1);
					item.setProgress(0);
					contentAdapter.add(item);
					contentAdapter.notifyDataSetChanged();
					contentList.setSelection(contentAdapter.getCount());
					// The new item is the last one, at index count - 1.
					uploadImage(contentAdapter.getCount()-1, url, result, item);
				} else {
					PostContentItem item = contentAdapter.getItem(selectedIndex);
					item.setUploadStatus(Status.PREPARE);
					item.setContent(url);
					item.setPicFile(filePath);
					item.setProgress(0);
					contentAdapter.setSelectedIndex(-1);
					contentAdapter.notifyDataSetChanged();
					uploadImage(selectedIndex, url, result, item);
				}
			}
		}
	}
	/**
	 * Creates a task for the compressed bytes and the item, stores it under the url (replacing any
	 * earlier task with the same key), then starts it.
	 */
	public void uploadImage(int position,final String url , byte[] data,PostContentItem item) {
		if (uploadTasks == null) {
			uploadTasks = new HashMap<String, ImageUploadTask>();
		}
		ImageUploadTask uploadTask = new ImageUploadTask(activity, data, item);
		uploadTasks.put(url, uploadTask);
		uploadTask.start();
	}
	@Override
	public void finish() {
		// Until exitConfirmed is true, a back or finish call first hides a visible hint, and
		// otherwise asks for confirmation; only the confirmed path really closes the screen.
		if (!exitConfirmed) {
			if (hintView.getVisibility() == View.VISIBLE) {
				hintView.setVisibility(View.GONE);
			}else {
				showExitDialog();
			}
		}else {
			super.finish();
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions count the header view, so the header count is subtracted to get the
		// adapter index; with one header, row 3 maps to item 2.
		PostContentItem item = contentAdapter.getItem(position-contentList.getHeaderViewsCount());
		Intent intent = new Intent(activity, PostNewItemActivity.class);
		intent.putExtra("postContentItem", item);
		intent.putExtra("position", position-contentList.getHeaderViewsCount());
		startActivityForResult(intent, REQUEST_CODE_EDIT_ITEM);
	}
	private void showExitDialog() {
		new AlertDialog.Builder(activity)
				.setMessage("你确定要退出编辑?\n退出后编写的信息将被删除！")
				.setPositiveButton("确定", new PostNewConfirmListener(this))
				.setNegativeButton("取消", null).create().show();
	}
	/**
	 * 刷新圈子标签
	 */
	private void refreshCircleText(){
		// Joins the tag names with single spaces, e.g. [A, B] shows as "A B"; an empty list gives
		// empty text.
		List<String> list = postRequest.getCircles();
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i>0) {
				sb.append(" ");
			}
			sb.append(list.get(i));
		}
		circleText.setText(sb.toString());
	}
	/**
	 * Passed to contentList in initViews as the handler for drag-and-drop reordering.
	 */
	private DragSortListView.DropListener dropListener = new PostContentDragListener(this);
}
