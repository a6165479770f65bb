/*
 * Product search screen with a short history of recent keywords. History is loaded from
 * SearchHistoryStore under type 4, shown as word tags wrapped into rows, and rewritten in full
 * after every search. A search hides the keyboard, history and shade, moves the keyword to the
 * front of the history, keeps at most five entries and puts a fresh SearchResultFragment into the
 * result area. Searches start from the search icon or from the keyboard's search or Enter action.
 */
package com.zenbetec.zfengche.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DisplayUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import store.SearchHistoryStore;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.SearchWord;

import java.util.List;

/**
 * 体验搜索界面
 */
public class ProductSearchActivity extends BaseActivity implements View.OnClickListener {

	/** 搜索历史的类型 */
	private static final int HISTORY_TYPE = 4;
	/** 最多保留的搜索历史条数 */
	private final int maxHistory = 5;
	/** 搜索框 */
	EditText searchEdit;
	private ImageView searchIcon;
	/** 搜索历史区域 */
	View wordView;
	/** 搜索结果区域 */
	View resultView;
	/** 遮罩 */
	View shadeView;

	/** 搜索历史存储 */
	SearchHistoryStore historyStore;
	/** 搜索历史 */
	List<SearchWord> history;

	private View historyView;
	private LinearLayout historyLayout;
	private TextView deleteView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search2);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		historyStore = new SearchHistoryStore(activity);
		// refreshHistory in initViews reads history, so it has to be loaded before that call.
		history = historyStore.loadHistory(HISTORY_TYPE);
	}

	@Override
	public void initViews() {
		searchEdit = (EditText) findViewById(R.id.search_et_word);
		searchIcon = (ImageView) findViewById(R.id.search_iv_search);
		wordView = findViewById(R.id.search_view_word);
		resultView = findViewById(R.id.search_view_result);
		shadeView = findViewById(R.id.search_view_shade);
		historyView = findViewById(R.id.search_view_history);
		historyLayout = (LinearLayout) findViewById(R.id.search_ll_history);
		deleteView = (TextView) findViewById(R.id.search_tv_delete);

		// Built before any listeners are attached; it needs the historyLayout and historyView
		// found above.
		refreshHistory();

		searchIcon.setOnClickListener(this);
		searchEdit.setOnEditorActionListener(new ProductEditorListener());
		deleteView.setOnClickListener(this);
		shadeView.setOnClickListener(this);
		searchEdit.addTextChangedListener(new ProductSearchTextWatcher(this));
		searchEdit.setOnTouchListener(new ProductSearchTouchListener(this));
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
			// Tapping the shade dismisses it and the keyboard without searching.
			hideKeyboard();
			break;
		}
	}

	final void search() {
		// Trimmed so that input of only spaces counts as empty and history does not store leading
		// or trailing spaces.
		String keyword = searchEdit.getText().toString().trim();
		if (StringUtils.isEmpty(keyword)) {
			ToastUtils.showShort("请输入搜索内容");
		} else {
			hideKeyboard();
			wordView.setVisibility(View.GONE);
			shadeView.setVisibility(View.GONE);

			// 保存搜索词到历史记录，最多保留5条
			SearchWord word = new SearchWord();
			word.setSearchWord(keyword);
			word.setType(HISTORY_TYPE);

			// contains and remove rely on SearchWord's equals, so as far as that equality matches,
			// a repeated keyword moves to the front rather than being duplicated.
			if (history.contains(word)) {
				history.remove(word);
			}
			history.add(0, word);
			// Adding one word can push the list to six entries, so the oldest entries past five
			// are dropped.
			if (history.size() > maxHistory) {
				history = history.subList(0, maxHistory);
			}
			// The stored history of this type is cleared and then saved whole, so the store
			// mirrors the in-memory list.
			historyStore.clearHistory(HISTORY_TYPE);
			historyStore.saveHistory(history);
			refreshHistory();

			// 显示搜索结果
			resultView.setVisibility(View.VISIBLE);
			Fragment fragment = SearchResultFragment.newInstance(false, keyword);
			// replace swaps out any previous result fragment, so each search shows only its own
			// results.
			getSupportFragmentManager().beginTransaction().replace(R.id.search_view_result, fragment).commit();
		}
	}

	/**
	 * 显示搜索历史记录，逐行添加横向的LinearLayout，一行放不下时换到新的一行，
	 * 并逐个添加TextView
	 */
	final void refreshHistory() {
		historyLayout.removeAllViews();
		int lineWidth = 0;

		// Empty history hides the whole section and leaves historyLayout without rows.
		if (history == null || history.isEmpty()) {
			historyView.setVisibility(View.GONE);
		} else {
			historyView.setVisibility(View.VISIBLE);
			LinearLayout layout = new LinearLayout(activity);
			historyLayout.addView(layout);
			// Layout params are read after addView because the parent assigns them when the child
			// is added; before that, getLayoutParams would return null.
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
			params.topMargin = DisplayUtils.dipToPx(activity, 15);
			// Usable width is the screen width less 12 dp on each side, and the gap between words
			// is 15 dp.
			int maxWidth = DisplayUtils.getScreenWidth(activity) - DisplayUtils.dipToPx(activity, 12) * 2;
			int px = DisplayUtils.dipToPx(activity, 15);
			for (int i = 0; i < history.size(); i++) {
				SearchWord searchWord = history.get(i);
				TextView textView = new TextView(activity);
				textView.setTextColor(Color.parseColor("#4a4a4a"));
				// The text size is set before measureText so the measured width matches the drawn
				// text.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				textView.setText(searchWord.getSearchWord());
				int width = (int) textView.getPaint().measureText(searchWord.getSearchWord());
				// For example, at 1008 px usable width with a 45 px gap, words of 400 and 400 fit
				// in 845 px. A third word of 400 would make 1290, so it starts a new row with
				// lineWidth 400.
				int newLineWidth = lineWidth + width;
				if (layout.getChildCount() > 0) {
					newLineWidth += DisplayUtils.dipToPx(activity, 15);
				}
				if (newLineWidth > maxWidth) {
					layout = new LinearLayout(activity);
					historyLayout.addView(layout);
					params = (LinearLayout.LayoutParams) layout.getLayoutParams();
					params.topMargin = px;
					lineWidth = width;
				} else {
					lineWidth = newLineWidth;
				}
				layout.addView(textView);
				// Only the second and later words in a row get a left margin, so each row starts
				// flush.
				if (layout.getChildCount() > 1) {
					params = (LinearLayout.LayoutParams) textView.getLayoutParams();
					params.leftMargin = px;
				}

				// Each word tag gets a listener carrying its SearchWord.
				textView.setOnClickListener(new ProductSearchWordClickListener(this, searchWord));
			}
		}
	}

	private void confirmClearHistory() {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
				.setCancelable(true).setMessage("确定删除?");
		// Only the positive button acts; cancelling or tapping 取消 leaves history untouched.
		builder.setPositiveButton("确定", new ProductSearchClearListener(this))
				.setNegativeButton("取消", null).create().show();
	}

	private class ProductEditorListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			// event may be null for IME actions, so it is checked before its key code is read.
			// Enter counts only on key down, so one press searches once.
			if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
							&& event.getAction() == KeyEvent.ACTION_DOWN)) {
				search();
			}
			// Returning true consumes every editor action, including those that did not trigger a
			// search.
			return true;
		}
	}

}
