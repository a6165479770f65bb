package app.adapter;

import android.content.Context;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class LikeRequestCallback2 extends JsonResponseHandler<TextContentInfo> {

	final LikeClickListener2 parent;

	LikeRequestCallback2(LikeClickListener2 parent, Context context, Class clazz) {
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
