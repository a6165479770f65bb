// Stand-in for Alipay PayTask: pay() answers unpaid (6001, cancelled);
// only a test's own setPaidForTest(true) makes it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** 测试打开后答复已支付 */
	private static volatile boolean paidForTest;

	/** PayTask(Activity) */
	public PayTask(Activity activity) {
	}

	/** 仅供测试：让 pay 答复已支付 */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	/** pay(String orderInfo): the raw result */
	public String pay(String orderInfo) {
		if (paidForTest) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}
}
