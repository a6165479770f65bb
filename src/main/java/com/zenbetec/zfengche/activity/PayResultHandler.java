/*
 * Turns messages into UI actions for PayActivity on the handler's thread. Code 1 carries the raw
 * Alipay result string from AlipayRunnable; it is parsed by PayResult and either opens the order
 * detail screen or shows a toast. Code 2 shows its object in a toast, and other codes are ignored.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import pay.PayResult;

class PayResultHandler extends Handler {

    final PayActivity activity;

    PayResultHandler(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                PayResult payResult = new PayResult((String) msg.obj);
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // Success opens OrderDetailActivity for the activity's orderNo, then finish
                    // removes the payment screen so back does not return to it.
                    Intent intent = new Intent(activity.activity, OrderDetailActivity.class);
                    intent.putExtra("orderNo", activity.orderNo);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();

                    }
                }
                break;
            }
            // Code 2 shows msg.obj as text through string concatenation, so a null object is shown
            // as "null".
            case 2: {
                Toast.makeText(activity, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                break;
            }
            default:
                break;
        }
    }
}
