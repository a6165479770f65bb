/*
 * Lists the current user's posts in one of three kinds chosen by the type argument, paging 20 at a
 * time from the server with pull-to-refresh and load-more. The first load waits until the fragment
 * becomes visible to the user; after that, recreating the view reloads directly. Each request
 * cancels the one before it, and PostListCallback writes the result into the adapter and list view
 * fields held here. Tapping a row opens the post's detail page.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.adapter.FavoritePostAdapter;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.entry.PostUserRequest;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

/**
 * Fragment中的每一个功能模块中的列表数据
 *
 */
public class PostListFragment extends BaseListFragment implements AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {

    private View rootView;
    PtrListView listView;
    FavoritePostAdapter adapter;
    private int postType;
    private JsonResponseHandler<PostListContentInfo> callback;
    /**
     * True until the fragment first becomes visible; it decides whether setUserVisibleHint or
     * onActivityCreated starts a load.
     */
    private boolean firstLoad = true;

    /**
     * Puts the list kind into the arguments, where onCreate reads it back; 0, 1 and 2 select the
     * endpoints used in loadPosts.
     */
    public static Fragment newInstance(int type) {
        Fragment postListFragment = new PostListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        postListFragment.setArguments(bundle);
        return postListFragment;
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created through newInstance, because a null arguments bundle would
        // throw here.
        Bundle bundle = getArguments();
        postType = bundle.getInt("type");
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_listview, container, false);
        bindViews(rootView);
        listView = (PtrListView) rootView.findViewById(R.id.lv_common);
        listView.setBackgroundColor(getResources().getColor(R.color.divider2));
        listView.getRefreshableView().setDivider(null);
        adapter = new FavoritePostAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        return rootView;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads only after the visibility path has already run; on the very first creation the
        // load waits for setUserVisibleHint.
        if (!firstLoad) {
            showLoading();
            loadPosts(0);
        }
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (firstLoad && isVisibleToUser) {
            firstLoad = false;
            // If the hint arrives before the view exists, firstLoad is still cleared, so
            // onActivityCreated performs the load once the view is ready.
            if (getView() != null) {
                showLoading();
                loadPosts(0);
            }
        }
    }

    @Override
    public void onRetry() {
        showLoading();
        loadPosts(0);
    }

    /**
     * 加载数据
     */
    private void loadPosts(int loadType) {

        // Load type 0 reloads from the start; any other value asks for the page after the items
        // already in the adapter, so 40 loaded posts give start 40.
        PostUserRequest postRequest = new PostUserRequest();
        postRequest.setQueryUserId(App.getCurrentUserId());
        postRequest.setSize(20);
        if (loadType == 0) {
            postRequest.setStart(0);
        } else {
            postRequest.setStart(adapter.getCount());
        }

        // A type value other than 0, 1 or 2 leaves url null.
        String url = null;
        if (postType == 0) {
            url = "/post/listByUserId";
        } else if (postType == 1) {
            url = "/post/participate/list";
        } else if (postType == 2) {
            url = "/post/favorite/list";
        }

        // The previous handler is cancelled so that only the newest request is meant to update the
        // list.
        if (callback != null) {
            callback.cancel();
        }
        CommonConditionInfo conditionInfo = new CommonConditionInfo();
        // The request is turned into a JSON string with Gson and sent as the data field of the
        // wrapper body.
        conditionInfo.setData(new com.google.gson.GsonBuilder().create().toJson(postRequest));
        callback = new PostListCallback(this, getActivity(), PostListContentInfo.class,
                loadType);
        ApiClient.getInstance().postJson(url,
                conditionInfo, callback);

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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
        // The pull-to-refresh list counts its header rows in the position, so they are subtracted
        // to get the adapter index; with one header, position 1 opens adapter item 0.
        intent.putExtra("postId", adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount()).getId());
        startActivity(intent);
    }
}
