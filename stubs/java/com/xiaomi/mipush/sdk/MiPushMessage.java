// Stand-in for Xiaomi push MiPushMessage: a received push message (the app reads none of its fields).
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
