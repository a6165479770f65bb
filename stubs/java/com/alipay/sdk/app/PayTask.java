// Stand-in for Alipay PayTask: pay() answers unpaid (6001, cancelled);
// only a test's own setPaidForTest(true) makes it answer paid (9000), after
// posting the provider's notice (the orderNo) to the order string's notify_url.
package com.alipay.sdk.app;

import android.app.Activity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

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
			// The notice is posted before pay returns; Alipay's server sends its notice
			// separately, in no set order.
			notifyPaid(orderInfo);
			return "resultStatus={9000};memo={};result={" + orderInfo + "}";
		}
		return "resultStatus={6001};memo={用户取消};result={}";
	}

	/** 支付宝服务器的异步通知：把 orderNo POST 到 notify_url */
	private static void notifyPaid(String orderInfo) {
		String orderNo = null;
		String notifyUrl = null;
		for (String pair : orderInfo.split("&")) {
			if (pair.startsWith("orderNo=")) {
				orderNo = pair.substring(8);
			} else if (pair.startsWith("notify_url=")) {
				notifyUrl = pair.substring(11);
			}
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.getOutputStream().write(orderNo.getBytes("UTF-8"));
			connection.getResponseCode();
			connection.disconnect();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
}
