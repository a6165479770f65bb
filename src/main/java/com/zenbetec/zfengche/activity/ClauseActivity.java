package com.zenbetec.zfengche.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.zenbetec.zfengche.R;

import java.io.IOException;
import java.io.InputStream;

/**
 * 预定须知和重要条款
 */
public class ClauseActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clause);
	}

	@Override
	public void initViews() {
		super.initViews();
		setTitle("预定须知和重要条款");
		((TextView) findViewById(R.id.clause_tv_clause)).setText(readClauseText());
	}

	private String readClauseText() {
		try {
			InputStream in = getAssets().open("clause.txt");
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
			return new String(buffer, "UTF-8");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
