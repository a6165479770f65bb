package app.adapter;

import android.content.Context;

import app.util.ToastUtils;

import com.zenbetec.zfengche.activity.BaseListActivity;
import com.zenbetec.zfengche.entry.PostComment;
import com.zenbetec.zfengche.entry.TextContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

class DeleteCommentCallback extends JsonResponseHandler<TextContentInfo> {
    final PostDetailAdapter adapter;
    private final PostComment comment;

    DeleteCommentCallback(PostDetailAdapter adapter, Context context,
            Class<TextContentInfo> class1, PostComment comment2) {
        super(context, class1);
        this.adapter = adapter;
        this.comment = comment2;
    }

    @Override
    public void onStart() {
        super.onStart();
        ((BaseListActivity) adapter.getContext()).showLoading();
    }

    @Override
    public void onSuccess(TextContentInfo data) {
        adapter.postDetail.getCommentList().remove(comment);
        adapter.postDetail.setCommentCount(adapter.postDetail.getCommentCount() - 1);
        if (adapter.postDetail.getCommentCount() < 0) {
            adapter.postDetail.setCommentCount(0);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        ((BaseListActivity) adapter.getContext()).dismissProgress();
    }

    @Override
    public void showToast(String string) {
        ToastUtils.showShort(string);
    }
}
