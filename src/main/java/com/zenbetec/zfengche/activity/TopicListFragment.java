/*
 * Shows the newest topic posts in a pull-to-refresh list, with pinned posts as header rows. Every
 * load goes through loadTopics, which cancels the running request and posts for 20 items from 0 or
 * from the adapter's count. TopicListCallback then fills the adapter and header back in this
 * fragment. First start, retry, refresh, load-more and a successful new post all reuse that path.
 * Taps open PostDetailActivity, TopicSearchActivity or the post editor.
 */
package com.zenbetec.zfengche.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.adapter.TopicAdapter;
import android.support.annotation.Nullable;
import app.util.DisplayUtils;
import app.util.HomeViewHelper;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostCover;
import com.zenbetec.zfengche.entry.TopicListContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

import java.util.List;

public class TopicListFragment extends BaseListFragment implements
        View.OnClickListener, AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {

    /**
     * Holds the loaded posts; TopicListCallback clears and appends to it directly, and its count
     * is the start offset for load-more.
     */
    TopicAdapter adapter;
    /**
     * Package-visible so TopicListCallback can set hasMore and visibility and end refreshing.
     */
    PtrListView listView;
    /**
     * The request last started, kept so the next loadTopics call can cancel it first.
     */
    private JsonResponseHandler<TopicListContentInfo> loadTask;
    private ImageView searchIcon;
    private ImageView createIcon;

    /**
     * Container for pinned posts, rebuilt by showRaisedPosts on each successful load.
     */
    private LinearLayout headerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("NewApi")
	@Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_topic_list, container,
                false);
        bindViews(view);
        searchIcon = (ImageView) view.findViewById(R.id.topic_list_iv_search);
        createIcon = (ImageView) view.findViewById(R.id.topic_list_iv_create_new);
        listView = (PtrListView)view.findViewById(R.id.lv_common);

        // Transparent dividers 6 dp tall leave gaps between the rows.
        listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.getRefreshableView().setDividerHeight(DisplayUtils.dipToPx(getActivity(), 6));

        headerLayout = new LinearLayout(getActivity());
        headerLayout.setOrientation(LinearLayout.VERTICAL);
        // getDrawable(int, Theme) exists only from API 21, so older devices use the one-argument
        // form; null means no theme is applied.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
            headerLayout.setDividerDrawable(getResources().getDrawable(R.drawable.divider));
        } else {
            headerLayout.setDividerDrawable(getResources().getDrawable(R.drawable.divider, null));
        }
        // Draws dividers between pinned rows and after the last one, separating them from the
        // first list item.
        headerLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
        // Added as a non-selectable header, which offsets the positions onItemClick receives by
        // the header count.
        listView.getRefreshableView().addHeaderView(headerLayout, null, false);

        adapter = new TopicAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);

        searchIcon.setOnClickListener(this);
        createIcon.setOnClickListener(this);

        return view;
    }

    /**
     * The first page loads once the host activity exists, since the request uses getActivity() as
     * its context.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        showLoading();
        loadTopics(0);
    }

    /**
     * Restarts from the first page with the loading view shown.
     */
    @Override
    public void onRetry() {
        showLoading();
        loadTopics(0);
    }

    public void loadTopics(int loadType) {
        // The previous request is cancelled before a new one starts, so a refresh started during a
        // load-more supersedes it.
        if (loadTask != null) {
            loadTask.cancel();
        }
        JsonObject params = new JsonObject();
        params.addProperty("size", 20);
        if (loadType == 0) {
            params.addProperty("start", 0);
        } else {
            // Load-more continues after what is shown: with 40 posts in the adapter the request
            // asks for start 40, size 20.
            params.addProperty("start", adapter.getCount());
        }
        params.addProperty("userId", App.getCurrentUserId());

        CommonConditionInfo condition = new CommonConditionInfo();

        // The parameters travel as a JSON string inside CommonConditionInfo's data, not as
        // top-level fields.
        condition.setData(new GsonBuilder().create().toJson(params));
        // loadType is handed to the callback so it knows whether to clear the adapter first.
        loadTask = new TopicListCallback(this, getActivity(),
                TopicListContentInfo.class, loadType);
        ApiClient.getInstance().postJson("/pcGarden/listNewPCPost", condition,
                loadTask);
    }

    void showRaisedPosts(List<PostCover> posts) {
        // Old rows are removed first, so a null or empty list leaves the header without pinned
        // posts.
        headerLayout.removeAllViews();
        if (posts == null || posts.isEmpty()){
            return;
        }
        // Paddings are converted from dp once per call and shared by every row.
        int dp11 = DisplayUtils.dipToPx(getActivity(), 11);
        int dp15 = DisplayUtils.dipToPx(getActivity(), 15);
        for (PostCover post: posts){
            TextView tvTopic = new TextView(getActivity());
            tvTopic.setTextColor(Color.parseColor("#323232"));
            tvTopic.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.2f);
            // Titles are capped at two lines, with longer ones ending in an ellipsis.
            tvTopic.setMaxLines(2);
            tvTopic.setEllipsize(TextUtils.TruncateAt.END);
            tvTopic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.topic_top_oringe, 0, 0, 0);
            tvTopic.setCompoundDrawablePadding(dp11);
            tvTopic.setBackgroundColor(Color.WHITE);
            tvTopic.setPadding(dp11, dp15, dp11, dp15);
            tvTopic.setText(post.getTitle());
            headerLayout.addView(tvTopic);

            // Each row gets its own listener bound to its post, so a tap opens that post's detail.
            tvTopic.setOnClickListener(new PostCoverClickListener(this, post));
        }

    }


    /**
     * Pull-to-refresh reloads from the start and replaces the list.
     */
    @Override
    public void onRefresh() {
        loadTopics(0);
    }

    /**
     * Appends the next page after the current adapter count.
     */
    @Override
    public void onLoadMore() {
        loadTopics(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
        // position also counts header rows, so the header count is subtracted: with one header,
        // position 1 opens adapter item 0.
        intent.putExtra("postId",
                adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount())
                        .getId());
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topic_list_iv_search:
                startActivity(new Intent(getActivity(), TopicSearchActivity.class));
                break;
            case R.id.topic_list_iv_create_new:
                // Only a logged-in user can create a post; otherwise the login screen opens.
                if (App.getUserInfo() != null) {
                    // Started for a result so onActivityResult can reload after a successful post.
                    startActivityForResult(
                            new Intent(getActivity(), PostNewActivity.class), PostNewActivity.REQUEST_CODE_POST_NEW);
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PostNewActivity.REQUEST_CODE_POST_NEW) {
            // Clears and hides the list so the reload shows the loading view instead of old posts;
            // TopicListCallback scrolls to the top when it shows the list again.
            adapter.clear();
            adapter.notifyDataSetChanged();
            listView.setVisibility(View.GONE);
            showLoading();
            loadTopics(0);
            // score defaults to 0 when the result intent lacks it, and drives HomeViewHelper's
            // grade animation.
            int score = data.getIntExtra("score", 0);
            HomeViewHelper helper = new HomeViewHelper(this.getActivity());
            helper.showGradeAnimation(score);
        }
    }
}
