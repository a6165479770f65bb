package com.zenbetec.zfengche.Receiver;

import android.content.Context;
import android.content.Intent;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.entry.MessageUnreadContentInfo;
import com.zenbetec.zfengche.http.JsonResponseHandler;

/**
 * 未读消息数：保存后广播 com.jone.broad，显示未读提示
 */
class UnreadCountCallback extends JsonResponseHandler<MessageUnreadContentInfo> {

    UnreadCountCallback(Context context, Class<MessageUnreadContentInfo> cls) {
        super(context, cls);
    }

    @Override
    public void handleData(MessageUnreadContentInfo data) {
        App.unreadInfo = data.getData();
        App.getContext().sendBroadcast(new Intent("com.jone.broad"));
    }
}
