/*
 * Favourite-posts tab: a pull-to-refresh list that loads the current user's favourite posts in
 * pages of 20 from /post/favorite/list and opens a post's detail screen on tap. The first load
 * waits until the tab is visible. setUserVisibleHint starts it if the view exists; otherwise
 * onActivityCreated starts it after firstLoad has been cleared. PostFavoriteCallback writes
 * results back into the package-visible listView and adapter, and only the latest handler is kept.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.PostListContentInfo;
import com.zenbetec.zfengche.entry.PostUserRequest;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

import app.adapter.PostGardenAdapter;

public class PostFavoriteFragment extends BaseListFragment
        implements AdapterView.OnItemClickListener,
        PtrListView.OnRefreshListener {

    /**
     * Package-visible, like adapter, because PostFavoriteCallback reads and updates both.
     */
    PtrListView listView;

    PostGardenAdapter adapter;
    private View rootView;
    private JsonResponseHandler<PostListContentInfo> callback;

    /**
     * Stays true until the tab has been visible once; until then, neither lifecycle path starts a
     * load.
     */
    private boolean firstLoad = true;

    public static Fragment newInstance() {
        return new PostFavoriteFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.common_listview, container, false);
        bindViews(rootView);
        listView = (PtrListView) rootView.findViewById(R.id.lv_common);

        listView.setBackgroundColor(getResources().getColor(R.color.divider2));
        listView.getRefreshableView().setDivider(getResources().getDrawable(R.drawable.divider2));

        adapter = new PostGardenAdapter(getActivity());
        listView.setAdapter(adapter);

        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Covers a visibility hint that arrived before the view existed, and a view rebuilt after
        // the first load; both need a fresh first page.
        if (!firstLoad) {
            showLoading();
            loadData(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (firstLoad && isVisibleToUser) {
            firstLoad = false;

            // The hint can arrive before onCreateView. In that case only the flag is cleared here,
            // and onActivityCreated does the load.
            if (getView() != null) {
                showLoading();
                loadData(0);
            }
        }
    }

    @Override
    public void onRetry() {
        showLoading();
        loadData(0);
    }


    /**
     * loadType 0 asks for offset 0 and lets the callback replace the list. Any other value starts
     * at the adapter's current count; for example, 40 loaded rows request items 40 to 59.
     */
    private void loadData(int loadType) {
        PostUserRequest request = new PostUserRequest();
        request.setQueryUserId(App.getCurrentUserId());
        request.setSize(20);
        if (loadType == 0) {
            request.setStart(0);
        } else {
            request.setStart(adapter.getCount());
        }

        // Only one handler is kept: the previous one is cancelled before it is replaced by the
        // handler for this request.
        if (callback != null) {
            callback.cancel();
        }

        CommonConditionInfo commonCondition = new CommonConditionInfo();
        commonCondition.setData(new GsonBuilder().create().toJson(request));
        callback = new PostFavoriteCallback(this, getActivity(), PostListContentInfo.class, loadType);
        ApiClient.getInstance().postJson("/post/favorite/list", commonCondition, callback);
    }

    @Override
    public void onRefresh() {
        loadData(0);
    }

    @Override
    public void onLoadMore() {
        loadData(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), PostDetailActivity.class);
        // List positions include the list's header rows, so the header count is subtracted to get
        // the adapter index.
        intent.putExtra("postId", adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount()).getId());
        startActivity(intent);
    }
}
