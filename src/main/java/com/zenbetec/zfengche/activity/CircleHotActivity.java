package com.zenbetec.zfengche.activity;

import android.os.Bundle;

/**
 * 圈子最热页面
 */
public class CircleHotActivity extends BaseActivity {
    /**
     * No content view is set here, and initData and initViews have nothing to set up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {

    }
}
