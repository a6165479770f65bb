/*
 * Receives the response to a like request. Both overrides have empty bodies, so a success changes
 * nothing further and showToast does nothing here.
 */
package app.adapter;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class RecommendLikeRequestCallback extends JsonResponseHandler<TextContentInfo> {

	final RecommendLikeClickListener parent;

	RecommendLikeRequestCallback(RecommendLikeClickListener parent, Context context, Class clazz) {
		super(context, clazz);
		this.parent = parent;
	}

	@Override
	public void onSuccess(TextContentInfo data) {

	}

	@Override
	public void showToast(String message) {

	}

}
