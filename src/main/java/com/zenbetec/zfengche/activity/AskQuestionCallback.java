package com.zenbetec.zfengche.activity;

import android.content.Context;
import android.view.View;

import com.zenbetec.zfengche.entry.ProductAskQuestionContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

import app.util.ToastUtils;

class AskQuestionCallback extends JsonResponseHandler<ProductAskQuestionContentInfo> {

    final ProductQuestionActivity activity;

    AskQuestionCallback(ProductQuestionActivity activity, Context context, Class<ProductAskQuestionContentInfo> clazz) {
        super(context, clazz);
        this.activity = activity;
    }

    @Override
    public void onSuccess(ProductAskQuestionContentInfo data) {
        ToastUtils.showShort("提问成功");
        activity.inputEditText.setText(null);
        activity.hideKeyboard();
        activity.loadQuestions(0);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.sendButton.setEnabled(true);
        activity.progressView.setVisibility(View.GONE);
    }

}
