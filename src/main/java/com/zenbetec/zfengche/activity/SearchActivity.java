/*
 * Search screen that keeps a history of recent keywords and a list of hot circles, and shows
 * results in three swipeable tabs. initData loads the saved words. initViews draws them as wrapped
 * rows of tappable labels and wires the listeners. loadData then either redraws the cached hot
 * circles or requests them from the server. search() moves the typed keyword to the front of the
 * history, saves it, hides the word panel and builds a new pager of result fragments. showHistory
 * and showHotCircles share one way of wrapping rows, based on measured text width.
 */
package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.FragmentListAdapter;
import app.util.DisplayUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import store.SearchHistoryStore;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.BaseUser;
import com.zenbetec.zfengche.entry.Circle;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.HotCircleContentInfo;
import com.zenbetec.zfengche.entry.SearchWord;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.weight.TabLineView;

import java.util.List;

/**
 * 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

	public static final String EXTRA_TEXT = "text";
	EditText searchEdit;
	private ImageView searchIcon;
	View wordView;
	View resultView;
	
	/**
	 * Backs searchWords: the history is read with key 0, and the whole list is written back after
	 * each search.
	 */
	SearchHistoryStore historyStore;
	/**
	 * Most recent word first, capped at five entries by search().
	 */
	List<SearchWord> searchWords;
	
	View shadeView;
	private View hotView;
	private LinearLayout hotLayout;
	/**
	 * Static, so a list set once is still there for later instances of this screen while the
	 * process lives, and loadHotCircles can then skip the request.
	 */
	static List<Circle> hotCircles;
	private View historyView;
	private LinearLayout historyLayout;
	private TextView deleteView;
	
	private TabLineView tabLine;
	private ViewPager viewPager;
	private String[] tabTitles = { "图文", "体验", "用户" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		historyStore = new SearchHistoryStore(activity);
		searchWords = historyStore.loadHistory(0);
	}

	@Override
	public void initViews() {
		searchEdit = (EditText) findViewById(R.id.search_et_word);
		searchIcon = (ImageView) findViewById(R.id.search_iv_search);
		wordView = findViewById(R.id.search_view_word);
		resultView = findViewById(R.id.search_view_result);
		shadeView = findViewById(R.id.search_view_shade);
		hotView = findViewById(R.id.search_view_hot);
		hotLayout = (LinearLayout) findViewById(R.id.search_ll_hot);
		historyView = findViewById(R.id.search_view_history);
		historyLayout = (LinearLayout) findViewById(R.id.search_ll_history);
		deleteView = (TextView) findViewById(R.id.search_tv_delete);
		
		tabLine = (TabLineView) findViewById(R.id.tab_tl_tab);
		viewPager = (ViewPager) findViewById(R.id.tab_pager_tab);
		// With three tabs, a limit of 2 keeps every result fragment alive, so switching tabs never
		// rebuilds a page.
		viewPager.setOffscreenPageLimit(2);
		
		// Called here rather than in initData because it needs the views found above.
		showHistory();
		
		searchIcon.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new SearchEditorListener());
		deleteView.setOnClickListener(this);
		shadeView.setOnClickListener(this);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchEdit.setOnTouchListener(new SearchTouchListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
		loadHotCircles();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_iv_search:
			// 点击搜索按钮，先保存搜索词，然后再搜索
			search();
			break;
		case R.id.search_tv_delete:
			confirmClearHistory();
			break;
		case R.id.search_view_shade:
			shadeView.setVisibility(View.GONE);
			hideKeyboard();
			break;
		}
	}

	final void search() {
		// The text is trimmed, so input of only spaces counts as empty and shows the toast instead
		// of searching.
		String keyword = searchEdit.getText().toString().trim();
		if (StringUtils.isEmpty(keyword)) {
			ToastUtils.showShort("请输入搜索内容");
		} else {
			hideKeyboard();
			wordView.setVisibility(View.GONE);
			resultView.setVisibility(View.VISIBLE);

			// 保存搜索词到历史记录，最多保留5条
			SearchWord word = new SearchWord();
			word.setSearchWord(keyword);
			word.setType(0);

			// Removing an equal entry first keeps each keyword once and moves a repeated one to
			// the front; the match relies on SearchWord's equals.
			if (searchWords.contains(word)) {
				searchWords.remove(word);
			}
			searchWords.add(0, word);
			// Example: five saved words plus the new one make six, and the oldest, at index 5, is
			// dropped.
			if (searchWords.size() > 5) {
				searchWords = searchWords.subList(0, 5);
			}
			// Clear runs before save, so the write that follows is the full, reordered list.
			historyStore.clearHistory(0);
			historyStore.saveHistory(searchWords);
			
			// Each search builds a new adapter, which replaces the previous tab pages; the three
			// fragments are added in the same order as tabTitles, and each gets the keyword.
			FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
			adapter.addFragment(PostSearchFragment.newInstance(keyword));
			adapter.addFragment(SearchResultFragment.newInstance(true, keyword));
			adapter.addFragment(UserSearchFragment.newInstance(keyword));
			viewPager.setAdapter(adapter);
			// Resets the tab strip to the first tab for the new adapter.
			tabLine.setup(tabTitles, 0, viewPager);
		}
	}
	
	/**
	 * 显示热门圈子，没有缓存时先从服务器加载
	 */
	public void loadHotCircles() {
		if (hotCircles != null) {
			// 刷新列表
			showHotCircles();
		} else {
			// 加载热门圈子数据
			CommonConditionInfo body = new CommonConditionInfo();
			BaseUser user = new BaseUser();
			// The request body carries a default BaseUser serialized to JSON as its data, and the
			// callback receives the reply typed as HotCircleContentInfo.
			body.setData(new GsonBuilder().create().toJson(user));

			ApiClient.getInstance().postJson("/circle/hot", body,
					new HotCircleCallback(this, activity, HotCircleContentInfo.class));
		}
	}
	
	final void showHotCircles() {
		// Rows are rebuilt from scratch on each call, so repeated calls do not stack duplicate
		// labels.
		hotLayout.removeAllViews();
		int lineWidth = 0;
		if (hotCircles == null || hotCircles.isEmpty()) {
			hotView.setVisibility(View.GONE);
		} else {
			hotView.setVisibility(View.VISIBLE);
			
			LinearLayout layout = new LinearLayout(activity);
			// The row is added before its LayoutParams are read, because addView gives it the
			// LinearLayout params from hotLayout that the cast and the margin change rely on.
			hotLayout.addView(layout);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layout.getLayoutParams();
			params.topMargin = DisplayUtils.dipToPx(activity, 15);
			// Usable row width is the screen width less 12dp on each side.
			int maxWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dipToPx(activity, 12) * 2;
			int px = DisplayUtils.dipToPx(activity, 15);
			for (int i = 0; i < hotCircles.size(); i++) {
				Circle circle = hotCircles.get(i);
				TextView textView = new TextView(activity);
				textView.setTextColor(Color.parseColor("#4a4a4a"));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				textView.setText(circle.getName());
				// Text width is measured with the view's paint at 15sp, since the new view has no
				// measured size yet.
				int width = (int)textView.getPaint().measureText(circle.getName());
				// When the current row already holds a label, the 15dp gap is counted into this
				// label's width.
				if (layout.getChildCount() > 0) {
					width += px;
				}
				// Example, with 12dp as 36px and 15dp as 45px on a 1080px screen: maxWidth is
				// 1008. At lineWidth 900, a 100px label plus its gap needs 1045, so it starts a
				// new row whose running width begins at 145.
				if (lineWidth + width > maxWidth) {
					layout = new LinearLayout(activity);
					hotLayout.addView(layout);
					params = (LinearLayout.LayoutParams)layout.getLayoutParams();
					params.topMargin = px;
					lineWidth = width;
				} else {
					lineWidth += width;
				}
				layout.addView(textView);
				// Only the second and later labels in a row get the left gap; the first label in a
				// row sits flush.
				if (layout.getChildCount() > 1) {
					params = (LinearLayout.LayoutParams)textView.getLayoutParams();
					params.leftMargin = px;
				}

				textView.setOnClickListener(new CircleClickListener(this, circle));
			}
		}
	}

	/**
	 * 显示搜索历史记录，逐行添加横向的LinearLayout，一行放不下时换到新的一行，
	 * 并逐个添加TextView
	 */
	final void showHistory() {
		historyLayout.removeAllViews();
		int lineWidth = 0;

		if (searchWords == null || searchWords.isEmpty()) {
			historyView.setVisibility(View.GONE);
		} else {
			historyView.setVisibility(View.VISIBLE);
			LinearLayout layout = new LinearLayout(activity);
			historyLayout.addView(layout);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)layout.getLayoutParams();
			params.topMargin = DisplayUtils.dipToPx(activity, 15);
			int maxWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dipToPx(activity, 12) * 2;
			int px = DisplayUtils.dipToPx(activity, 15);
			for (int i = 0; i < searchWords.size(); i++) {
				SearchWord searchWord = searchWords.get(i);
				TextView textView = new TextView(activity);
				textView.setTextColor(Color.parseColor("#4a4a4a"));
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				textView.setText(searchWord.getSearchWord());
				int width = (int)textView.getPaint().measureText(searchWord.getSearchWord());
				// Unlike the hot-circle rows, the gap is added to the running total rather than to
				// width, so a label that opens a new row starts it with only its own width.
				int newLineWidth = lineWidth + width;
				if (layout.getChildCount() > 0) {
					newLineWidth += DisplayUtils.dipToPx(activity, 15);
				}
				if (newLineWidth > maxWidth) {
					layout = new LinearLayout(activity);
					historyLayout.addView(layout);
					params = (LinearLayout.LayoutParams)layout.getLayoutParams();
					params.topMargin = px;
					lineWidth = width;
				} else {
					lineWidth = newLineWidth;
				}
				layout.addView(textView);
				if (layout.getChildCount() > 1) {
					params = (LinearLayout.LayoutParams)textView.getLayoutParams();
					params.leftMargin = px;
				}

				textView.setOnClickListener(new SearchWordClickListener(this, searchWord));
			}
		}
	}

	private void confirmClearHistory() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setCancelable(true).setMessage("确定删除?");
		// The positive button hands the clearing to SearchClearListener; the null negative
		// listener only dismisses the dialog.
		builder.setPositiveButton("确定", new SearchClearListener(this))
				.setNegativeButton("取消", null).create().show();
	}

	private class SearchEditorListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// Runs on the keyboard's search action or on an Enter press; checking ACTION_DOWN
			// stops the key's down and up events from searching twice.
			if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
							&& event.getAction() == KeyEvent.ACTION_DOWN)) {
				search();
			}
			// Returns true for every action, so the event is always consumed even when no search
			// runs.
			return true;
		}
	}

}
