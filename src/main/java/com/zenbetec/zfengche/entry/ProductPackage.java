/*
 * Serializable model of one package option within a product, with its own id, name, price,
 * schedule strings, free-text time description and remaining places. It only stores values and
 * does no checking.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;

/**
 * 体验套餐
 */
public class ProductPackage implements Serializable {

	private static final long serialVersionUID = 7470390706681641082L;
	/** 套餐 id */
	private String id;
	/** 套餐名 */
	private String name;
	/** 价格 */
	private float price;
	/** 活动开始时间 */
	private String activityTime;
	/** 活动结束时间 */
	private String activityTimeEnd;
	/** 时间说明 */
	private String timeDesc;
	/** 剩余名额，空表示不限 */
	private Integer amountRemain;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Primitive float that reads 0 when unset. Like any float, it cannot store most decimal prices
	 * exactly.
	 */
	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	/**
	 * The start and end values are raw strings that are never parsed or compared here.
	 */
	public String getActivityTime() {
		return activityTime;
	}

	public void setActivityTime(String activityTime) {
		this.activityTime = activityTime;
	}

	public String getActivityTimeEnd() {
		return activityTimeEnd;
	}

	public void setActivityTimeEnd(String activityTimeEnd) {
		this.activityTimeEnd = activityTimeEnd;
	}

	public String getTimeDesc() {
		return timeDesc;
	}

	public void setTimeDesc(String timeDesc) {
		this.timeDesc = timeDesc;
	}

	/**
	 * Being boxed lets null stand for no limit, kept apart from 0. Callers must check for null
	 * before unboxing, or NullPointerException is thrown.
	 */
	public Integer getAmountRemain() {
		return amountRemain;
	}

	public void setAmountRemain(Integer amountRemain) {
		this.amountRemain = amountRemain;
	}

}
