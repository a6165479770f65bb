/*
 * Lets the user choose up to five tags for a post from typed input, hot circles and search
 * history, and shows the chosen ones as removable chips. selectedCircles comes from the "circles"
 * intent extra or from saved state, and confirmSelection returns it under the same key with
 * RESULT_OK. hotCircles is static, so loadHotCircles requests /circle/hot only while it is null
 * and otherwise renders the list it already holds. Every render method lays out chips in wrapped
 * rows: it adds each chip's measured width to a running sum and starts a new row when that sum
 * passes the screen width minus 24dp.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.BaseUser;
import com.zenbetec.zfengche.entry.Circle;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.HotCircleContentInfo;
import com.zenbetec.zfengche.entry.PostDetail;
import com.zenbetec.zfengche.entry.SearchWord;
import com.zenbetec.zfengche.http.ApiClient;
import app.util.DisplayUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import store.SearchHistoryStore;

import java.io.Serializable;
import java.util.List;

/**
 * 选择标签
 *
 */
public class PostNewCircleActivity extends BaseActivity implements OnClickListener {

	private TextView confirmText;
	private View contentView;
	private View addedView;
	private EditText tagEdit;
	private TextView addTagText;
	private LinearLayout addedLayout;
	View hotView;
	private LinearLayout hotLayout;
	private View historyView;
	private LinearLayout historyLayout;
	private TextView historyDeleteText;

	/**
	 * Newest tag first; addCircle inserts at index 0.
	 */
	List<String> selectedCircles; // 已选择
	List<SearchWord> historyWords; // 历史
	/**
	 * Static, so it outlives this activity and is shared by every instance of it.
	 */
	static List<Circle> hotCircles; // 最热
	
	private SearchHistoryStore searchRepository;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_post_new_circle);
	}
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saves the current selection so initData can restore it after recreation instead of
		// rereading the intent extra.
		outState.putSerializable("circles", (Serializable) selectedCircles);
	}
	@Override
	@SuppressWarnings("unchecked")
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		if (savedInstanceState == null) {
			selectedCircles = (List<String>) getIntent().getSerializableExtra("circles");
		} else {
			selectedCircles = (List<String>) savedInstanceState.getSerializable("circles");
		}
		// History words are loaded once here and drawn in initViews.
		searchRepository = new SearchHistoryStore(activity);
		historyWords = searchRepository.loadHistory(2);
	}
	@Override
	public void initViews() {
		super.initViews();
		confirmText = (TextView) findViewById(R.id.title_tv_right);
		contentView = findViewById(R.id.post_new_circle_view_content);
		addedView = findViewById(R.id.post_new_circle_view_added);
		tagEdit = (EditText) findViewById(R.id.post_new_circle_et_add);
		addTagText = (TextView) findViewById(R.id.post_new_circle_tv_add);
		addedLayout = (LinearLayout) findViewById(R.id.post_new_circle_ll_added);
		hotView = findViewById(R.id.post_new_circle_view_hot);
		hotLayout = (LinearLayout) findViewById(R.id.post_new_circle_ll_hot);
		historyView = findViewById(R.id.post_new_circle_view_history);
		historyLayout = (LinearLayout) findViewById(R.id.post_new_circle_ll_history);
		historyDeleteText = (TextView) findViewById(R.id.post_new_circle_tv_history_delete);
		
		confirmText.setOnClickListener(this);
		addTagText.setOnClickListener(this);
		// Stays hidden until renderAddedCircles finds at least one selected tag.
		addedView.setVisibility(View.GONE);
		
		renderAddedCircles();
		renderHistory();
	}
	@Override
	public void loadData() {
		super.loadData();
		loadHotCircles();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_tv_right: // 确认
			confirmSelection();
			break;
		case R.id.post_new_circle_tv_add: // 添加一个标签
			addTagFromInput();
			break;
		}
	}
	public void loadHotCircles() {
		// A cached list is shown at once; otherwise the section stays hidden while the server
		// request runs.
		if (hotCircles != null) {
			hotView.setVisibility(View.VISIBLE);
			renderHotCircles();
		}else {
			hotView.setVisibility(View.GONE);
			CommonConditionInfo info = new CommonConditionInfo();
			// The request body is an empty BaseUser serialized with default Gson settings.
			info.setData(new com.google.gson.GsonBuilder().create().toJson(new BaseUser()));
			ApiClient.getInstance().postJson("/circle/hot", info, new CircleListCallback(this, activity, HotCircleContentInfo.class));
		}
	}
	/**
	 * 输入确认
	 */
	private void addTagFromInput(){
		String text = tagEdit.getText().toString().trim();
		if (StringUtils.isEmpty(text)) {
			ToastUtils.showShort("请输入标签");
		}else {
			hideKeyboard();
			addCircle(text);
		}
	}
	
	/**
	 * 添加标签
	 */
	void addCircle(String text){
		// A new tag is refused once five are selected; a tag that is already present is moved to
		// the front instead of being added twice, e.g. [a, b] plus b gives [b, a].
		if (selectedCircles.size() >= 5 && !selectedCircles.contains(text)) {
			ToastUtils.showShort("最多添加5个标签");
			return;
		}
		if (selectedCircles.contains(text)) {
			selectedCircles.remove(text);
		}
		selectedCircles.add(0, text);
		renderAddedCircles();
	}
	/**
	 * 展示已选择标签
	 */
	int cachedDeleteIconWidth = -1;
	final void renderAddedCircles(){
		addedLayout.removeAllViews();
		if (selectedCircles == null || selectedCircles.isEmpty()) {
			addedView.setVisibility(View.GONE);
			return;
		}
		addedView.setVisibility(View.VISIBLE);
		LinearLayout ll = new LinearLayout(activity);
		addedLayout.addView(ll);
		((LinearLayout.LayoutParams)ll.getLayoutParams()).topMargin = DisplayUtils.dipToPx(activity, 15);
		// The space a row can use is the screen width minus 12dp on each side.
		int width = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dipToPx(activity, 12)*2;
		int padding = DisplayUtils.dipToPx(activity, 15);
		int sum = 0;
		for (int i = 0; i < selectedCircles.size(); i++) {
			if (cachedDeleteIconWidth == -1) {
				Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.post_taps_delete_icon);
				cachedDeleteIconWidth = bm.getWidth();
			}
			TextView text = new TextView(activity);
			text.setBackgroundResource(R.drawable.post_new_add_circle_bg);
			text.setTextColor(Color.parseColor("#ff5658"));
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.post_taps_delete_icon, 0);
			int dpValue = DisplayUtils.dipToPx(activity, 5);
			text.setCompoundDrawablePadding(dpValue);
			text.setText(selectedCircles.get(i));
			
			// Chip width = text width + 15dp padding on each side + icon width + 5dp drawable
			// padding.
			int itemWidth = (int) text.getPaint().measureText(selectedCircles.get(i)) + padding*2 + cachedDeleteIconWidth + dpValue;
			sum += itemWidth;
			// From the second chip in a row on, the 15dp gap is counted as well. With a 1000px row
			// and 400px chips, the second chip gives 845 and fits; the third gives 1290, so a new
			// row starts and the sum resets to 400.
			if (ll.getChildCount() > 0) {
				sum += DisplayUtils.dipToPx(activity, 15);
			}
			if (sum > width) {
				ll = new LinearLayout(activity);
				addedLayout.addView(ll);
				((LinearLayout.LayoutParams)ll.getLayoutParams()).topMargin = padding;
				sum = itemWidth;
			}
			ll.addView(text);
			if (ll.getChildCount() > 1) {
				((LinearLayout.LayoutParams)text.getLayoutParams()).leftMargin = padding;
			}
			// Each chip's listener is given its index in selectedCircles.
			text.setOnClickListener(new DeleteClickListener(this, i));
		}
	}
	/**
	 * 展示热门标签
	 */
	final void renderHotCircles(){
		hotLayout.removeAllViews();
		if (hotCircles == null || hotCircles.isEmpty()) {
			hotView.setVisibility(View.GONE);
			return;
		}
		
		hotView.setVisibility(View.VISIBLE);
		LinearLayout ll = new LinearLayout(activity);
		hotLayout.addView(ll);
		((LinearLayout.LayoutParams)ll.getLayoutParams()).topMargin = DisplayUtils.dipToPx(activity, 15);
		int width = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dipToPx(activity, 12)*2;
		int padding = DisplayUtils.dipToPx(activity, 15);
		int sum = 0;
		for (int i = 0; i < hotCircles.size(); i++) {
			TextView text = new TextView(activity);
			text.setBackgroundResource(R.drawable.hot_circle_bg);
			text.setTextColor(Color.parseColor("#4a4a4a"));
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			text.setText(hotCircles.get(i).getName());
			// Hot chips have no delete icon, so only the text and the padding on both sides count
			// toward the width.
			int itemWidth = (int) text.getPaint().measureText(hotCircles.get(i).getName()) + padding*2;
			sum += itemWidth;
			if (ll.getChildCount() > 0) {
				sum += DisplayUtils.dipToPx(activity, 15);
			}
			if (sum > width) {
				ll = new LinearLayout(activity);
				hotLayout.addView(ll);
				((LinearLayout.LayoutParams)ll.getLayoutParams()).topMargin = padding;
				sum = itemWidth;
			}
			ll.addView(text);
			if (ll.getChildCount() > 1) {
				((LinearLayout.LayoutParams)text.getLayoutParams()).leftMargin = padding;
			}
			text.setOnClickListener(new CircleItemClickListener(this, i));
		}
	}
	
	/**
	 * 历史展示
	 */
	private void renderHistory(){
		historyLayout.removeAllViews();
		if (historyWords == null || historyWords.isEmpty()) {
			historyView.setVisibility(View.GONE);
			return;
		}
		
		historyLayout.setVisibility(View.VISIBLE);
		LinearLayout ll = new LinearLayout(activity);
		historyLayout.addView(ll);
		((LinearLayout.LayoutParams)ll.getLayoutParams()).topMargin = DisplayUtils.dipToPx(activity, 15);
		int width = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dipToPx(activity, 12)*2;
		int padding = DisplayUtils.dipToPx(activity, 15);
		int sum = 0;
		for (int i = 0; i < historyWords.size(); i++) {
			TextView text = new TextView(activity);
			text.setBackgroundResource(R.drawable.hot_circle_bg);
			text.setTextColor(Color.parseColor("#4a4a4a"));
			text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
			text.setText(historyWords.get(i).getSearchWord());
			int itemWidth = (int) text.getPaint().measureText(historyWords.get(i).getSearchWord()) + padding*2;
			sum += itemWidth;
			if (ll.getChildCount() > 0) {
				sum += DisplayUtils.dipToPx(activity, 15);
			}
			if (sum > width) {
				ll = new LinearLayout(activity);
				historyLayout.addView(ll);
				((LinearLayout.LayoutParams)ll.getLayoutParams()).topMargin = padding;
				sum = itemWidth;
			}
			ll.addView(text);
			if (ll.getChildCount() > 1) {
				((LinearLayout.LayoutParams)text.getLayoutParams()).leftMargin = padding;
			}
			// Each history chip's listener gets its index in historyWords.
			text.setOnClickListener(new PostNewCircleWordClickListener(this, i));
		}
	}
	/**
	 * 确认选择
	 */
	private void confirmSelection(){
		// Returns the possibly reordered selection to the caller under "circles".
		Intent intent = new Intent();
		intent.putExtra("circles", (Serializable) selectedCircles);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	public PostDetail postDetail;
}
