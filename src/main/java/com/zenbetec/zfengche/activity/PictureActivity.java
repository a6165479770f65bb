/*
 * Displays a list of picture addresses as a swipeable pager, with one ImageFragment per entry,
 * starting at a given index. initData takes the list and the start index from saved state or from
 * the launching intent. initViews then builds the pager from them, so initData must run first.
 * onSaveInstanceState writes the position and the list back under the same keys.
 */
package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.zenbetec.zfengche.R;

import app.adapter.FragmentListAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureActivity extends BaseActivity {
	private int position;
	private List<String> pictureList;
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("position", position);
		// The cast requires the list to be Serializable; a list that is not would throw
		// ClassCastException here.
		outState.putSerializable("pictureList", (Serializable) pictureList);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void initData(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			position = savedInstanceState.getInt("position", 0);
			pictureList = (List<String>) savedInstanceState.getSerializable("pictureList");
		} else {
			position = getIntent().getIntExtra("position", 0);
			pictureList = (List<String>) getIntent().getSerializableExtra("pictureList");
		}
	}

	@Override
	public void initViews() {
		pager = (ViewPager) findViewById(R.id.pager_beauty_detail);
		showPictures();
	}

	@Override
	public void loadData() {
	}

	private void showPictures() {
		// A null or empty list leaves the pager without an adapter, so nothing is shown.
		if (pictureList == null || pictureList.isEmpty()) {
			return;
		}
		List<Fragment> list = new ArrayList<Fragment>();
		for (int i = 0; i < pictureList.size(); i++) {
			list.add(ImageFragment.newInstance(pictureList.get(i)));
		}
		pager.setAdapter(new FragmentListAdapter(getSupportFragmentManager(), list));
		// The position is applied after the adapter is set; with 3 pictures and position 2, the
		// third picture is shown first.
		pager.setCurrentItem(position);
	}
}
