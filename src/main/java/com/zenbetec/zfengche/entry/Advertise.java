/*
 * Pairs an int advertiseType with an AdvertiseObject as one serializable value. Both start as 0
 * and null, and nothing here checks that the type code matches the object.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

public class Advertise implements Serializable{
	private static final long serialVersionUID = -1149459086637318845L;
	private int advertiseType;
	private AdvertiseObject advertiseObject;
	public int getAdvertiseType() {
		return advertiseType;
	}
	public void setAdvertiseType(int advertiseType) {
		this.advertiseType = advertiseType;
	}
	public AdvertiseObject getAdvertiseObject() {
		return advertiseObject;
	}
	public void setAdvertiseObject(AdvertiseObject advertiseObject) {
		this.advertiseObject = advertiseObject;
	}
	
}
