package com.zenbetec.zfengche.activity;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class ConsumeTicketCallback extends JsonResponseHandler<TextContentInfo> {
	final InputTicketActivity activity;

	ConsumeTicketCallback(InputTicketActivity activity, Context context, Class<TextContentInfo> clazz) {
		super(context, clazz);
		this.activity = activity;
	}

	@Override
	public void onStart() {
		super.onStart();
		activity.showLoading();
	}

	@Override
	public void onSuccess(TextContentInfo data) {
		ToastUtils.showShort(data.getData());
		activity.searchTicket();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		activity.hideProgress();
	}
}
