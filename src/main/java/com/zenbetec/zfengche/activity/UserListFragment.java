/*
 * Shows a paged, pull-to-refresh list of users for a given user id, where the type argument
 * selects friends (0), followings of that user (1) or followers of that user (2). The first load
 * waits until setUserVisibleHint reports the fragment visible; after that, each new activity
 * creation loads directly. Each load cancels the previous request and hands the response to
 * UserListCallback, which replaces or appends rows. Tapping a row opens that user's home screen.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.adapter.UserAdapter;
import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.FriendsRequest;
import com.zenbetec.zfengche.entry.UserListContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

public class UserListFragment extends BaseListFragment implements AdapterView.OnItemClickListener, PtrListView.OnRefreshListener {

    /**
     * userId and type are read from the arguments in onCreate, so instances should come from
     * newInstance.
     */
    private String userId;
    private int type;

    PtrListView listView;
    UserAdapter adapter;
    public static final String TYPE_KEY = "type";

    private JsonResponseHandler<UserListContentInfo> callback;

    /**
     * True until the fragment has first been reported visible to the user.
     */
    private boolean firstLoad = true;

    public static Fragment newInstance(String userId, int type) {
        Fragment fragment = new UserListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        bundle.putInt(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userId = getArguments().getString("userId");
        type = getArguments().getInt(TYPE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_listview, container, false);
        bindViews(view);
        listView = (PtrListView) view.findViewById(R.id.lv_common);
        listView.setBackgroundColor(Color.WHITE);
        listView.getRefreshableView().setDivider(null);
        adapter = new UserAdapter(getActivity(), false);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads here only when the first visible load has already been triggered, as when the view
        // is recreated; before that the load waits for setUserVisibleHint.
        if(!firstLoad) {
            showLoading();
            loadPage(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(firstLoad && isVisibleToUser) {
            firstLoad = false;
            // When the hint arrives before the view exists, no request is sent here; firstLoad is
            // already false, so onActivityCreated sends it instead.
            if (getView() != null) {
                showLoading();
                loadPage(0);
            }
        }
    }

    @Override
    public void onRetry() {
        showLoading();
        loadPage(0);
    }

    /**
     * Page 0 requests the first 20 users and later replaces the list; any other value requests 20
     * more starting at the current count, for example from index 40 with 40 rows loaded. The type
     * picks the endpoint and whether the user id goes in as the from or the to user.
     */
    public void loadPage(int page) {
        // Cancelling the previous request keeps a late response from mixing with the new one.
        if (callback != null)
            callback.cancel();
        String url = null;
        FriendsRequest request = new FriendsRequest();
        request.setSize(20);
        if (page == 0) {
            request.setStart(0);
        } else {
            request.setStart(adapter.getCount());
        }
        if (type == 0)
        {
            url = "/userRelation/getFriends";
        }
        else if (type == 1)
        {
            url = "/userRelation/getFollowingsByFromUid";
            request.setFromUid(userId);
        }
        else if (type == 2)
        {
            url = "/userRelation/getFollowersByToUid";
            request.setToUid(userId);
        }
        CommonConditionInfo condition = new CommonConditionInfo();
        condition.setData(new GsonBuilder().create().toJson(request));
        // The page value is passed as the callback's type, so 0 clears the adapter and 1 appends.
        callback = new UserListCallback(this, getActivity(), UserListContentInfo.class, page);
        ApiClient.getInstance().postJson(url, condition, callback);
    }

    @Override
    public void onRefresh() {
        loadPage(0);
    }

    @Override
    public void onLoadMore() {
        loadPage(1);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), UserHomeActivity.class);
        // Row positions include any header views, so their count is subtracted; the chosen
        // UserInfo is passed as the "userInfo" extra.
        intent.putExtra("userInfo", adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount()));
        getActivity().startActivity(intent);
    }

}
