/*
 * Serializable description of one vendor: contact and address text, a coordinate pair, a list of
 * content items, related vendors and product details. relativeVendor holds the same type, so
 * vendors can nest inside each other. lat and lng are doubles that default to 0 when unset, so a
 * missing location reads the same as the point 0,0. Opening hours and address stay free text with
 * no parsing.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 商家
 */
public class Vendor implements Serializable {

	private static final long serialVersionUID = 2208255681000040524L;
	/** 商家 id */
	private String id;
	/** 商家名 */
	private String name;
	/** 简介 */
	private String description;
	/** 电话 */
	private String tel;
	/** 头像 */
	private String avatar;
	/** 营业时间 */
	private String businessHours;
	/** 地址 */
	private String address;
	/** 纬度 */
	private double lat;
	/** 经度 */
	private double lng;
	/** 介绍内容 */
	private List<PostContentItem> vendorContentList;
	/** 相关商家 */
	private List<Vendor> relativeVendor;
	/** 体验 */
	private List<ProductDetail> products;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getBusinessHours() {
		return businessHours;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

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

	/**
	 * Each list setter stores the given list and each getter returns that same instance. Changes a
	 * caller makes to a returned list show up in the vendor, and the reverse.
	 */
	public List<PostContentItem> getVendorContentList() {
		return vendorContentList;
	}

	public void setVendorContentList(List<PostContentItem> vendorContentList) {
		this.vendorContentList = vendorContentList;
	}

	public List<Vendor> getRelativeVendor() {
		return relativeVendor;
	}

	public void setRelativeVendor(List<Vendor> relativeVendor) {
		this.relativeVendor = relativeVendor;
	}

	public List<ProductDetail> getProducts() {
		return products;
	}

	public void setProducts(List<ProductDetail> products) {
		this.products = products;
	}

}
