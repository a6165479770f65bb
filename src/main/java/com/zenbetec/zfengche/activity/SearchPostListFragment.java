/*
 * Shows posts that match a search keyword in a pull-to-refresh list, and opens a post's detail
 * screen when it is tapped. The keyword comes in through the fragment arguments. The first page
 * loads once the activity is created, and pull or load-more gestures call loadPosts. loadPosts
 * sends a JSON search request and passes the reply to SearchPostCallback with the chosen mode.
 * Only the latest handler is kept in pendingRequest, and each new load calls cancel on the
 * previous one.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.adapter.TopicAdapter;
import android.support.annotation.Nullable;
import app.util.DisplayUtils;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.entry.PostSearchRequest;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

public class SearchPostListFragment extends BaseListFragment implements AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {

    PtrListView listView;

    TopicAdapter adapter;

    private String keyword;

    /**
     * The keyword is stored under the "text" key that onCreate reads back, so it survives when the
     * system recreates the fragment from its arguments.
     */
    public static Fragment newInstance(String keyword) {
        Fragment fragment = new SearchPostListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("text", keyword);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        keyword = getArguments().getString("text");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_listview, container, false);
        bindViews(view);

        listView = (PtrListView) view.findViewById(R.id.lv_common);
        // Clearing the divider and then setting a transparent one leaves an empty 6dp gap between
        // items instead of a visible line.
        listView.getRefreshableView().setDivider(null);
        listView.getRefreshableView().setDivider(new ColorDrawable(Color.TRANSPARENT));
        listView.getRefreshableView().setDividerHeight(DisplayUtils.dipToPx(getActivity(), 6.0F));
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        adapter = new TopicAdapter(getActivity());
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
        // Positions from the list include header views, so the header count is subtracted to index
        // the adapter. With one header, tapping position 3 opens adapter item 2.
        intent.putExtra("postId", adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount()).getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        loadPosts(0);
    }

    @Override
    public void onLoadMore() {
        loadPosts(1);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated runs after onCreateView, so the loading view, list and adapter exist
        // before the first request.
        showLoading();
        loadPosts(0);
    }

    /**
     * Holds the latest handler so that the next load can call cancel on it before starting a new
     * request.
     */
    private JsonResponseHandler<PostListContentInfo> pendingRequest;

    // mode 0 reloads from the start, any other mode appends the next page
    private void loadPosts(int mode) {
        if (pendingRequest != null) {
            pendingRequest.cancel();
        }

        PostSearchRequest request = new PostSearchRequest();
        request.setText(keyword);
        request.setPostTypes(new int[] {4});

        if (mode == 0) {
            request.setStart(0);
        } else {
            // A next page starts at the number of posts already listed, for example 20 after one
            // full page.
            request.setStart(adapter.getCount());
        }

        CommonConditionInfo conditions = new CommonConditionInfo();
        // The request object is turned into a JSON string with Gson and sent as the data of the
        // condition wrapper.
        conditions.setData(new GsonBuilder().create().toJson(request));

        pendingRequest = new SearchPostCallback(this, getActivity(), PostListContentInfo.class, mode);
        ApiClient.getInstance().postJson("/search/post", conditions, pendingRequest);
    }

    @Override
    public void onRetry() {}
}
