/*
 * Handles the hot-circle response for SearchActivity. The list goes into the static
 * SearchActivity.hotCircles, shared by every instance, before showHotCircles renders it. onStart
 * and onFinish only defer to JsonResponseHandler.
 */
package com.zenbetec.zfengche.activity;

import android.content.Context;

import com.zenbetec.zfengche.entry.HotCircleContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class HotCircleCallback extends JsonResponseHandler<HotCircleContentInfo> {

    final SearchActivity activity;

    HotCircleCallback(SearchActivity activity, Context context, Class<HotCircleContentInfo> cls){
        super(context ,cls);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleData(HotCircleContentInfo data) {
        SearchActivity.hotCircles = data.getData();
        activity.showHotCircles();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
