/*
 * Serializable model of one product offer, used as the payload of the detail response and as the
 * element type of the list responses. It bundles schedule strings, capacity counters, prices,
 * location, age bounds, vendor, packages, rich content and a favorite flag. Every member is a
 * plain field with a getter and setter, and nothing is computed or checked here. Any rule that
 * links fields, such as sold count against capacity, has to be kept by the code that fills them.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 体验
 */
public class ProductDetail implements Serializable {

	private static final long serialVersionUID = -6709642325208831289L;
	/** 体验 id */
	private String id;
	/** 标题 */
	private String title;
	/** 类型：1 团购 */
	private int type;
	/** 封面 */
	private String cover;
	/** 详情页头图 */
	private String background;
	/** 首页文字 */
	private String text;
	/** 圈子 */
	private List<Circle> circles;
	/** 报名截止时间 */
	private String deadlineTime;
	/** 活动开始时间 */
	private String activityTime;
	/** 活动结束时间 */
	private String activityTimeEnd;
	/** 名额，空或 0 表示不限 */
	private Integer amount;
	/** 已售 */
	private int amountSold;
	/** 成团人数 */
	private int amountMin;
	/** 是否需预约：1 需要 */
	private int appointment;
	/** 价格 */
	private float price;
	/** 最高价格 */
	private Float priceMax;
	/** 原价 */
	private Float priceOriginal;
	/** 商家 */
	private Vendor vendor;
	/** 说明 */
	private List<ProductText> productTexts;
	/** 地址 */
	private String address;
	/** 纬度 */
	private double lat;
	/** 经度 */
	private double lng;
	/** 区域 */
	private String district;
	/** 距离 */
	private Float distance;
	/** 最小年龄 */
	private int ageMin;
	/** 最大年龄 */
	private int ageMax;
	/** 推荐理由 */
	private String description;
	/** 报名用户 */
	private List<UserInfo> customerList;
	/** 报名人数 */
	private int userCount;
	/** 套餐 */
	private List<ProductPackage> packageList;
	/** 详情内容 */
	private List<PostContentItem> contentList;
	/** 是否已收藏 */
	private boolean hasFavorited;
	/** 付款提示 */
	private String payReminder;
	/** 付款时间 */
	private String gmtPayment;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Only code 1 has a stated meaning. An object whose type was never set holds 0.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	/**
	 * Every list field stays null until set, and its getter returns the stored list itself rather
	 * than a copy.
	 */
	public List<Circle> getCircles() {
		return circles;
	}

	public void setCircles(List<Circle> circles) {
		this.circles = circles;
	}

	/**
	 * The three time values are raw strings that are never parsed here, so their format is
	 * whatever the producer supplies.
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

	/**
	 * Boxed so that it can be null. Unboxing a null value into an int throws NullPointerException,
	 * so callers must check for null first.
	 */
	public Integer getAmount() {
		return amount;
	}

	public void setAmount(Integer amount) {
		this.amount = amount;
	}

	/**
	 * Primitive counters read 0 when never set, so a 0 cannot be told apart from a missing value.
	 */
	public int getAmountSold() {
		return amountSold;
	}

	public void setAmountSold(int amountSold) {
		this.amountSold = amountSold;
	}

	public int getAmountMin() {
		return amountMin;
	}

	public void setAmountMin(int amountMin) {
		this.amountMin = amountMin;
	}

	public int getAppointment() {
		return appointment;
	}

	public void setAppointment(int appointment) {
		this.appointment = appointment;
	}

	/**
	 * Primitive and so always present, unlike the boxed priceMax and priceOriginal, which alone
	 * can signal absence with null. A float cannot hold most decimal amounts exactly; 0.1f, for
	 * example, is stored as about 0.100000001.
	 */
	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public Float getPriceMax() {
		return priceMax;
	}

	public void setPriceMax(Float priceMax) {
		this.priceMax = priceMax;
	}

	public Float getPriceOriginal() {
		return priceOriginal;
	}

	public void setPriceOriginal(Float priceOriginal) {
		this.priceOriginal = priceOriginal;
	}

	public Vendor getVendor() {
		return vendor;
	}

	public void setVendor(Vendor vendor) {
		this.vendor = vendor;
	}

	public List<ProductText> getProductTexts() {
		return productTexts;
	}

	public void setProductTexts(List<ProductText> productTexts) {
		this.productTexts = productTexts;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Latitude and longitude default to 0.0 when unset, so a missing location looks the same as
	 * the point 0,0.
	 */
	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLng() {
		return lng;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	/**
	 * Boxed, so it stays null when no distance was supplied.
	 */
	public Float getDistance() {
		return distance;
	}

	public void setDistance(Float distance) {
		this.distance = distance;
	}

	/**
	 * Nothing here keeps ageMin at or below ageMax, and both read 0 when unset.
	 */
	public int getAgeMin() {
		return ageMin;
	}

	public void setAgeMin(int ageMin) {
		this.ageMin = ageMin;
	}

	public int getAgeMax() {
		return ageMax;
	}

	public void setAgeMax(int ageMax) {
		this.ageMax = ageMax;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public List<UserInfo> getCustomerList() {
		return customerList;
	}

	public void setCustomerList(List<UserInfo> customerList) {
		this.customerList = customerList;
	}

	/**
	 * Stored on its own and never derived from the size of customerList, so the two can differ.
	 */
	public int getUserCount() {
		return userCount;
	}

	public void setUserCount(int userCount) {
		this.userCount = userCount;
	}

	public List<ProductPackage> getPackageList() {
		return packageList;
	}

	public void setPackageList(List<ProductPackage> packageList) {
		this.packageList = packageList;
	}

	public List<PostContentItem> getContentList() {
		return contentList;
	}

	public void setContentList(List<PostContentItem> contentList) {
		this.contentList = contentList;
	}

	/**
	 * A boolean field named hasFavorited gets an is-prefixed getter under the bean naming
	 * convention, which gives isHasFavorited.
	 */
	public boolean isHasFavorited() {
		return hasFavorited;
	}

	public void setHasFavorited(boolean hasFavorited) {
		this.hasFavorited = hasFavorited;
	}

	public String getPayReminder() {
		return payReminder;
	}

	public void setPayReminder(String payReminder) {
		this.payReminder = payReminder;
	}

	public String getGmtPayment() {
		return gmtPayment;
	}

	public void setGmtPayment(String gmtPayment) {
		this.gmtPayment = gmtPayment;
	}

}
