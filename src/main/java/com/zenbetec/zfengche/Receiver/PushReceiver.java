package com.zenbetec.zfengche.Receiver;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zenbetec.zfengche.entry.BaseUser;
import com.zenbetec.zfengche.entry.CommonConditionInfo;
import com.zenbetec.zfengche.entry.MessageUnreadContentInfo;
import com.zenbetec.zfengche.http.ApiClient;

/**
 * 小米推送：收到消息后获取未读消息数
 */
public class PushReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        CommonConditionInfo condition = new CommonConditionInfo();
        condition.setData(new GsonBuilder().create().toJson(new BaseUser()));
        ApiClient.getInstance().postJson("/message/v3/unread", condition,
                new UnreadCountCallback(context, MessageUnreadContentInfo.class));
    }
}
