/*
 * A shared base for list fragments, with an animated loading image and a message panel that has a
 * retry button, all found in the inflated layout. Subclasses call bindViews while creating their
 * view, before they use any other helper here. showLoading and hideLoading switch the image and
 * its frame animation together, and showError reveals the panel. A retry tap hides the panel and
 * calls the subclass's onRetry. Callback classes in this package read the protected views
 * directly.
 */
package com.zenbetec.zfengche.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetec.zfengche.R;

public abstract class BaseListFragment extends Fragment {

    protected View messageView;

    protected TextView messageText;

    protected TextView retryButton;

    protected ImageView loadingView;

    private ProgressDialog progressDialog;

    /**
     * Must run before showLoading or hideLoading, because both use loadingView with no null check.
     * The image starts hidden so that the first showLoading passes its GONE check.
     */
    protected void bindViews(View view) {
        messageView = view.findViewById(R.id.view_msg);
        messageText = (TextView) view.findViewById(R.id.msg_tv_msg);
        retryButton = (TextView) view.findViewById(R.id.msg_tv_retry);
        loadingView = (ImageView) view.findViewById(R.id.common_iv_loading);

        retryButton.setOnClickListener(new RetryClickListener());
        loadingView.setVisibility(View.GONE);
    }

    public void showLoading() {
        // Checking for GONE first keeps a repeated call from restarting the animation. The
        // drawable must be an AnimationDrawable or the cast throws.
        if (loadingView.getVisibility() == View.GONE) {
            loadingView.setVisibility(View.VISIBLE);
            ((AnimationDrawable) loadingView.getDrawable()).start();
        }
    }

    public void hideLoading() {
        // Only a visible indicator is stopped, so a second call, or a call before any showLoading,
        // does nothing.
        if (loadingView.getVisibility() == View.VISIBLE) {
            ((AnimationDrawable) loadingView.getDrawable()).stop();
            loadingView.setVisibility(View.GONE);
        }
    }

    protected void hideView(View v) {
        if (v != null) {
            v.setVisibility(View.GONE);
        }
    }

    protected void showView(View v) {
        if (v != null) {
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The message is always the fixed network-trouble notice. The null checks let layouts that
     * lack these views still call this.
     */
    protected void showError() {
        showView(messageView);
        if (retryButton != null) {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (messageText != null) {
            messageText.setText("网络不给力~");
        }
    }

    private class RetryClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The panel is hidden before onRetry runs, so a retry that fails again has to call
            // showError to bring it back.
            messageView.setVisibility(View.GONE);
            BaseListFragment.this.onRetry();
        }

    }

    public abstract void onRetry();

    public void hideKeyboard() {
        // 隐藏键盘
        InputMethodManager m = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // Skips hiding when no view has focus or the focused view has no window token, since
        // hideSoftInputFromWindow needs that token.
        if (m.isActive() && getActivity().getCurrentFocus() != null
                && getActivity().getCurrentFocus().getWindowToken() != null) {
            m.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
