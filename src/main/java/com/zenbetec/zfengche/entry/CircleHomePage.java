/*
 * Home page payload in one object: the banner carousel, this week's products and the recommended
 * items. Each list stays null until it is set, so readers must allow for null.
 */
package com.zenbetec.zfengche.entry;

import java.io.Serializable;
import java.util.List;

/**
 * 首页
 */
public class CircleHomePage implements Serializable {

	private static final long serialVersionUID = -6542803223112637216L;
	/** 轮播图 */
	private List<Banner> banners;
	/** 本周体验 */
	private List<ProductDetail> productOfThisWeek;
	/** 推荐 */
	private List<RecommendNew> recommendList;

	public List<Banner> getBanners() {
		return banners;
	}

	public void setBanners(List<Banner> banners) {
		this.banners = banners;
	}

	public List<ProductDetail> getProductOfThisWeek() {
		return productOfThisWeek;
	}

	public void setProductOfThisWeek(List<ProductDetail> productOfThisWeek) {
		this.productOfThisWeek = productOfThisWeek;
	}

	public List<RecommendNew> getRecommendList() {
		return recommendList;
	}

	public void setRecommendList(List<RecommendNew> recommendList) {
		this.recommendList = recommendList;
	}

}
