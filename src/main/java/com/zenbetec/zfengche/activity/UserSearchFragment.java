/*
 * Search-results tab for users matching a keyword. The keyword comes from the fragment arguments
 * under "text". Each load posts a JSON body with queryUserId, text, size 20 and start to
 * /search/user, and UserSearchCallback fills the package-visible adapter and listView. The first
 * load waits until the tab is first visible, with setUserVisibleHint or onActivityCreated starting
 * it depending on whether the view exists yet. Tapping a row opens UserHomeActivity with that
 * user.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.UserListContentInfo;
import com.zenbetec.zfengche.http.ApiClient;
import com.zenbetec.zfengche.http.JsonResponseHandler;
import com.zenbetec.zfengche.weight.PtrListView;

import app.adapter.UserAdapter;

public class UserSearchFragment extends BaseListFragment
        implements AdapterView.OnItemClickListener ,
        PtrListView.OnRefreshListener {

    PtrListView listView;

    UserAdapter adapter;
    private boolean firstLoad = true;
    private String keyword;
    private JsonResponseHandler<UserListContentInfo> callback;

    /**
     * The keyword is stored in the arguments and read back in onCreate, so the fragment must be
     * created through this method or getArguments() is null there.
     */
    public static Fragment newInstance(String keyword) {
        Fragment fragment = new UserSearchFragment();
        Bundle arguments = new Bundle();
        arguments.putString("text", keyword);
        fragment.setArguments(arguments);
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
        // A null divider draws no separator between rows.
        listView.getRefreshableView().setDivider(null);

        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);


        adapter = new UserAdapter(getActivity(),true);
        listView.setAdapter(adapter);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(),UserHomeActivity.class);
        // The whole adapter item is passed as the "userInfo" extra, so it must be a type putExtra
        // accepts, such as Parcelable or Serializable. The header rows are subtracted from the
        // position first.
        intent.putExtra("userInfo",adapter.getItem(position - listView.getRefreshableView().getHeaderViewsCount()));
        getActivity().startActivity(intent);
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
    public void onRetry() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs the deferred first load when the visibility hint came before the view, and reloads
        // whenever the view is rebuilt after that.
        if(!firstLoad) {
            showLoading();
            loadData(0);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(firstLoad && isVisibleToUser){
            firstLoad = false;

            // Without a view, only the flag is cleared, and onActivityCreated loads later.
            if (getView() != null) {
                showLoading();
                loadData(0);
            }
        }
    }

    /**
     * The previous handler is cancelled before this request replaces it, so one handler at most is
     * held.
     */
    private void loadData(int loadType){
        if (callback != null) {
            callback.cancel();
        }

        JsonObject params = new JsonObject();
        params.addProperty("queryUserId", App.getCurrentUserId());
        params.addProperty("text", keyword);
        params.addProperty("size", 20);
        if(loadType == 0){
            params.addProperty("start", 0);
        }else{
            // Load-more continues from the number of rows already shown; for example, 20 rows ask
            // for start 20.
            params.addProperty("start", adapter.getCount());
        }

        CommonConditionInfo commonCondition = new CommonConditionInfo();
        commonCondition.setData(new GsonBuilder().create().toJson(params));
        callback = new UserSearchCallback(this, getActivity(), UserListContentInfo.class, loadType);
        ApiClient.getInstance().postJson("/search/user", commonCondition, callback );
    }

}
