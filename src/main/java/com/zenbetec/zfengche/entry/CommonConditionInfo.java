/*
 * Builds an envelope of three strings: device JSON fixed at construction, a data payload, and a
 * signature derived from both.
 */
package com.zenbetec.zfengche.entry;

import com.google.gson.GsonBuilder;
import com.zenbetec.zfengche.App;
import app.util.EncryptUtil;

import java.io.Serializable;

public class CommonConditionInfo implements Serializable {
	private static final long serialVersionUID = 6277951500029251916L;
	private String data;
	private String device;
	private String signature;

	public CommonConditionInfo() {
		// device info serialized to JSON
		device = new GsonBuilder().create().toJson(App.getDeviceInfo());
	}

	public Object getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
		// The signature is recomputed on every setData call from the current data and the device
		// JSON fixed at construction; a null data concatenates as the text null.
		this.signature = EncryptUtil.encrypt(data + device);
	}
}
