package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetec.zfengche.R;

import app.util.StringUtils;
import app.util.ToastUtils;

public class OrderManageSearchActivity extends BaseActivity implements View.OnClickListener {
	private EditText searchEditText;
	private ImageView searchIcon;
	View searchWordView;
	View resultView;
	View shadeView;
	private View historyView;
	private String productId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search2);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("productId", productId);
	}

	@Override
	public void initData(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			productId = getIntent().getStringExtra("productId");
		} else {
			productId = savedInstanceState.getString("productId");
		}
	}

	@Override
	public void initViews() {
		searchEditText = (EditText) findViewById(R.id.search_et_word);
		searchIcon = (ImageView) findViewById(R.id.search_iv_search);
		searchWordView = findViewById(R.id.search_view_word);
		resultView = findViewById(R.id.search_view_result);
		shadeView = findViewById(R.id.search_view_shade);
		historyView = findViewById(R.id.search_view_history);
		historyView.setVisibility(View.GONE);
		searchIcon.setOnClickListener(this);
		searchEditText.setOnEditorActionListener(new SearchEditorActionListener());
		shadeView.setOnClickListener(this);
		searchEditText.addTextChangedListener(new OrderManageSearchTextWatcher(this));
		searchEditText.setOnTouchListener(new OrderManageSearchTouchListener(this));
	}

	@Override
	public void loadData() {
		super.loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.search_iv_search: {
			search();
			break;
		}

		case R.id.search_view_shade: {
			shadeView.setVisibility(View.GONE);
			hideKeyboard();
			break;
		}
		}
	}

	private void search() {
		String searchWord = searchEditText.getText().toString().trim();
		if (StringUtils.isEmpty(searchWord)) {
			ToastUtils.showShort("请输入搜索内容");
		} else {
			hideKeyboard();
			resultView.setVisibility(View.VISIBLE);
			Fragment fragment = ProductOrderListFragment.newInstance(productId, searchWord);
			getSupportFragmentManager().beginTransaction().replace(R.id.search_view_result, fragment).commit();
		}
	}

	private class SearchEditorActionListener implements TextView.OnEditorActionListener {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_SEARCH
					|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
							&& event.getAction() == KeyEvent.ACTION_DOWN)) {
				search();
			}
			return true;
		}
	}
}
