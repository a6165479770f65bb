package com.zenbetec.zfengche.server;

import com.zenbetec.zfengche.server.Model.Order;
import com.zenbetec.zfengche.server.Model.Pkg;
import com.zenbetec.zfengche.server.Model.Product;
import com.zenbetec.zfengche.server.Model.Question;
import com.zenbetec.zfengche.server.Model.User;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** Backend stand-in, 体验 products: catalogue and its filter, detail, reminders, favourites, customers, packages, questions. */
public class ProductApi implements Api {

	private final Model m;

	public ProductApi(Model m) {
		this.m = m;
	}

	@Override
	public String[] paths() {
		return new String[] {"/product/getCoverProductList", "/product/getCoverComboBox", "/product/getProductDetail", "/product/getProductReminder",
				"/product/favorProduct", "/product/cancelFavorProduct", "/product/getFavoriteCoverProductList",
				"/product/getPaidCoverProductList", "/product/getProductCustomerList", "/product/getProductPackages",
				"/product/getProductQuestion", "/product/askQuestion"};
	}

	@Override
	public Object call(String path, Req r) {
		Product p = m.find(m.products, r.str("productId"));
		switch (path) {
			case "/product/getCoverProductList":
				return Model.list(m.products(r.page(filter(catalogue(r.str("cityId")), r)), r.actor));
			case "/product/getCoverComboBox":
				return comboBox(catalogue(r.str("cityId")));
			case "/product/getProductDetail":
				return p == null ? null : m.product(p, r.actor);
			case "/product/getProductReminder":
				return Model.list(p == null ? new ArrayList<Object>() : p.reminders);
			case "/product/favorProduct":
			case "/product/cancelFavorProduct": {
				User u = r.user();
				if (p == null) {
					throw new Fail("活动已不存在");
				}
				Model.remove(m.productFavs, u.id, p.id);
				if (path.equals("/product/favorProduct")) {
					m.productFavs.add(new String[] {u.id, p.id});
					return "收藏成功";
				}
				return "取消收藏成功";
			}
			case "/product/getFavoriteCoverProductList": {
				String userId = r.userIdOr("queryUserId");
				List<Product> l = new ArrayList<Product>();
				for (String[] f : Model.reversed(m.productFavs)) {
					if (f[0].equals(userId)) {
						l.add(m.find(m.products, f[1]));
					}
				}
				return Model.list(m.products(r.page(l), r.actor));
			}
			case "/product/getPaidCoverProductList":
				return paid(r);
			case "/product/getProductCustomerList":
				return Model.list(m.users(r.page(p == null ? new ArrayList<User>() : m.customers(p)), r.actor));
			case "/product/getProductPackages": {
				List<Object> l = new ArrayList<Object>();
				if (p != null) {
					for (Pkg k : p.packageList) {
						l.add(m.pkg(k));
					}
				}
				return Model.list(l);
			}
			case "/product/getProductQuestion": {
				List<Object> l = new ArrayList<Object>();
				for (Question q : r.page(questions(p))) {
					l.add(question(q, r));
				}
				return Model.list(l);
			}
			default: {
				User u = r.user();
				if (p == null) {
					throw new Fail("活动已不存在");
				}
				if (Model.empty(r.str("content"))) {
					throw new Fail("请输入问题");
				}
				Question q = new Question();
				q.id = m.id();
				q.productId = p.id;
				q.userId = u.id;
				q.content = r.str("content").trim();
				q.createTime = m.now();
				m.questions.add(q);
				return question(q, r);
			}
		}
	}

	/** the city's products (all when no city): those still open for sign-up first, in catalogue order */
	private List<Product> catalogue(String cityId) {
		List<Product> open = new ArrayList<Product>();
		List<Product> closed = new ArrayList<Product>();
		for (Product p : m.products) {
			if (Model.empty(cityId) || cityId.equals(p.cityId)) {
				Integer remain = m.remain(p, null);
				boolean isOpen = p.deadlineTime.compareTo(m.now()) > 0 && (remain == null || remain > 0);
				boolean packaged = false;
				for (Pkg k : p.packageList) {
					packaged |= k.amount > k.sold;
				}
				isOpen &= packaged || p.packageList.isEmpty();
				(isOpen ? open : closed).add(p);
			}
		}
		open.addAll(closed);
		return open;
	}

	/** those of l for the ages ageMin..ageMax and tagged with circle circleId, when given */
	private List<Product> filter(List<Product> l, Req r) {
		Model.Circle c = m.find(m.circles, r.str("circleId"));
		List<Product> out = new ArrayList<Product>();
		for (Product p : l) {
			boolean age = r.str("ageMin") == null || (p.ageMin <= r.num("ageMax", 0) && p.ageMax >= r.num("ageMin", 0));
			if (age && (Model.empty(r.str("circleId")) || (c != null && p.circles.contains(c.name)))) {
				out.add(p);
			}
		}
		return out;
	}

	/** ProductCoverComboBox: the products' age ranges (ascending) and circles */
	private Object comboBox(List<Product> l) {
		List<int[]> ranges = new ArrayList<int[]>();
		List<Model.Circle> circles = new ArrayList<Model.Circle>();
		for (Product p : l) {
			boolean seen = false;
			for (int[] a : ranges) {
				seen |= a[0] == p.ageMin && a[1] == p.ageMax;
			}
			if (!seen) {
				ranges.add(new int[] {p.ageMin, p.ageMax});
			}
			for (String name : p.circles) {
				if (!circles.contains(m.circle(name))) {
					circles.add(m.circle(name));
				}
			}
		}
		Collections.sort(ranges, new Comparator<int[]>() {
			@Override
			public int compare(int[] a, int[] b) {
				return a[0] != b[0] ? a[0] - b[0] : a[1] - b[1];
			}
		});
		List<Object> ages = new ArrayList<Object>();
		for (int[] a : ranges) {
			ages.add(Model.map("ageMin", a[0], "ageMax", a[1]));
		}
		return Model.map("ageComboBox", ages, "circleComboBox", circles);
	}

	/** products the user (toUserId, else the actor) has paid for, latest payment first, with gmtPayment */
	private Object paid(Req r) {
		String userId = r.userIdOr("toUserId");
		List<Order> l = new ArrayList<Order>();
		List<String> seen = new ArrayList<String>();
		for (Order o : m.paidOrders()) {
			if (o.userId.equals(userId) && !seen.contains(o.productId)) {
				seen.add(o.productId);
				l.add(o);
			}
		}
		List<Object> shaped = new ArrayList<Object>();
		for (Order o : r.page(l)) {
			Map<String, Object> d = m.product(m.find(m.products, o.productId), r.actor);
			d.put("gmtPayment", o.gmtPayment);
			shaped.add(d);
		}
		return Model.list(shaped);
	}

	private List<Question> questions(Product p) {
		List<Question> l = new ArrayList<Question>();
		for (Question q : Model.reversed(m.questions)) {
			if (p != null && q.productId.equals(p.id)) {
				l.add(q);
			}
		}
		return l;
	}

	private Object question(Question q, Req r) {
		return Model.map("userInfo", m.userInfo(m.find(m.users, q.userId), r.actor), "content", q.content,
				"createTime", q.createTime);
	}
}
