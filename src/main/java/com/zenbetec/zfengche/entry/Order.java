/*
 * One order as sent by the server: product snapshot, group-buy counts, schedule, price breakdown,
 * refund terms, contacts and tickets. Each field is only stored and returned. totalPrice,
 * actuallyPaid and amountRemain are never computed from price, quantity or the counts. Unset
 * numbers read 0, and unset objects and strings read null.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class Order implements Serializable {

	/**
	 * Fixed serialization id; changing it makes Order instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -8805095218517568862L;
	/** 订单号 */
	private String orderNo;
	/** 体验 id */
	private String productId;
	/** 标题 */
	private String title;
	/** 封面 */
	private String cover;
	/** 类型：1 团购 */
	private int type;
	/** 是否需预约：1 需要 */
	private int appointment;
	/** 成团人数 */
	private int amountMin;
	/** 已售 */
	private int amountSold;
	/** 剩余名额 */
	private Integer amountRemain;
	/** 报名截止时间 */
	private String deadlineTime;
	/** 活动开始时间 */
	private String activityTime;
	/** 活动结束时间 */
	private String activityTimeEnd;
	/** 时间说明 */
	private String timeDesc;
	/** 套餐 */
	private ProductPackage productPackage;
	/** 套餐名 */
	private String packageName;
	/** 单价 */
	private float price;
	/** 数量 */
	private int quantity;
	/** 总价 */
	private float totalPrice;
	/** 实付 */
	private float actuallyPaid;
	/** 订单状态 */
	private int orderStatus;
	/** 退款金额 */
	private float refundFee;
	/** 退款类型 */
	private int refundType;
	/** 退款规则 */
	private String refundRule;
	/** 地址 */
	private String address;
	/** 商家电话 */
	private String vendorTel;
	/** 联系人 */
	private String clientName;
	/** 联系电话 */
	private String tel;
	/** 下单时间 */
	private String gmtCreate;
	/** 风车码 */
	private List<Ticket> tickets;
	/** 查询到的风车码 */
	private Ticket fengcheTicket;

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	/**
	 * Only the value 1 has a meaning given in this class; an unset type reads 0.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Used as a flag: only 1 is defined as needing an appointment, and an unset value reads 0.
	 */
	public int getAppointment() {
		return appointment;
	}

	public void setAppointment(int appointment) {
		this.appointment = appointment;
	}

	public int getAmountMin() {
		return amountMin;
	}

	public void setAmountMin(int amountMin) {
		this.amountMin = amountMin;
	}

	public int getAmountSold() {
		return amountSold;
	}

	public void setAmountSold(int amountSold) {
		this.amountSold = amountSold;
	}

	/**
	 * Unlike amountMin and amountSold, this is a boxed Integer, so it can be null. Unboxing a null
	 * value, as in int left = getAmountRemain(), throws NullPointerException.
	 */
	public Integer getAmountRemain() {
		return amountRemain;
	}

	public void setAmountRemain(Integer amountRemain) {
		this.amountRemain = amountRemain;
	}

	/**
	 * Times are raw strings with no parsing or format check, so deadline and activity times must
	 * be parsed before they can be compared.
	 */
	public String getDeadlineTime() {
		return deadlineTime;
	}

	public void setDeadlineTime(String deadlineTime) {
		this.deadlineTime = deadlineTime;
	}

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
	 * productPackage and packageName are separate fields. Setting the package object does not fill
	 * packageName, and setting the name does not fill the object.
	 */
	public ProductPackage getProductPackage() {
		return productPackage;
	}

	public void setProductPackage(ProductPackage productPackage) {
		this.productPackage = productPackage;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * Money is held as float, so an amount such as 19.9 is stored approximately, and comparing two
	 * prices with == can fail even when they print alike.
	 */
	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	/**
	 * Not derived: with price 50 and quantity 2, totalPrice stays 0 until setTotalPrice(100) is
	 * called. actuallyPaid is set separately from it.
	 */
	public float getTotalPrice() {
		return totalPrice;
	}

	public void setTotalPrice(float totalPrice) {
		this.totalPrice = totalPrice;
	}

	public float getActuallyPaid() {
		return actuallyPaid;
	}

	public void setActuallyPaid(float actuallyPaid) {
		this.actuallyPaid = actuallyPaid;
	}

	/**
	 * No status codes are defined in this class; an unset status reads 0.
	 */
	public int getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		this.orderStatus = orderStatus;
	}

	public float getRefundFee() {
		return refundFee;
	}

	public void setRefundFee(float refundFee) {
		this.refundFee = refundFee;
	}

	public int getRefundType() {
		return refundType;
	}

	public void setRefundType(int refundType) {
		this.refundType = refundType;
	}

	public String getRefundRule() {
		return refundRule;
	}

	public void setRefundRule(String refundRule) {
		this.refundRule = refundRule;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getVendorTel() {
		return vendorTel;
	}

	public void setVendorTel(String vendorTel) {
		this.vendorTel = vendorTel;
	}

	public String getClientName() {
		return clientName;
	}

	public void setClientName(String clientName) {
		this.clientName = clientName;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getGmtCreate() {
		return gmtCreate;
	}

	public void setGmtCreate(String gmtCreate) {
		this.gmtCreate = gmtCreate;
	}

	/**
	 * Never initialized, so this returns null until a list is set, and then it returns that same
	 * list.
	 */
	public List<Ticket> getTickets() {
		return tickets;
	}

	public void setTickets(List<Ticket> tickets) {
		this.tickets = tickets;
	}

	/**
	 * A single Ticket held apart from tickets. Nothing here checks that it belongs to that list or
	 * keeps the two in step.
	 */
	public Ticket getFengcheTicket() {
		return fengcheTicket;
	}

	public void setFengcheTicket(Ticket fengcheTicket) {
		this.fengcheTicket = fengcheTicket;
	}

}
