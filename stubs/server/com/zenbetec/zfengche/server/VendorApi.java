package com.zenbetec.zfengche.server;

import com.zenbetec.zfengche.server.Model.Order;
import com.zenbetec.zfengche.server.Model.Product;
import com.zenbetec.zfengche.server.Model.Ticket;
import com.zenbetec.zfengche.server.Model.User;
import com.zenbetec.zfengche.server.Model.Vendor;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Backend stand-in, vendors: vendor page, applications, and a vendor's own products, orders and 风车码. */
public class VendorApi implements Api {

	private final Model m;

	public VendorApi(Model m) {
		this.m = m;
	}

	@Override
	public String[] paths() {
		return new String[] {"/vendor/getVendorWithContent", "/vendor/addAttractedVendor", "/vendor/productList",
				"/vendor/orderList", "/vendor/orderCount", "/vendor/queryTicket", "/vendor/consumeTicket"};
	}

	@Override
	public Object call(String path, Req r) {
		if (path.equals("/vendor/getVendorWithContent")) {
			Vendor v = m.find(m.vendors, r.str("vendorId"));
			if (v == null) {
				throw new Fail("商户不存在");
			}
			return m.vendor(v, true, r.actor);
		}
		if (path.equals("/vendor/addAttractedVendor")) {
			return apply(r);
		}
		User u = r.user();
		Vendor v = m.find(m.vendors, r.str("vendorId"));
		if (v == null || !v.id.equals(u.vendorId)) {
			throw new Fail("无权查看该商户");
		}
		if (path.equals("/vendor/productList")) {
			List<Product> l = new ArrayList<Product>();
			for (Product p : m.products) {
				if (p.vendorId.equals(v.id)) {
					l.add(p);
				}
			}
			return Model.list(m.products(r.page(l), u));
		}
		Product p = m.find(m.products, r.str("productId"));
		if (p == null || !p.vendorId.equals(v.id)) {
			throw new Fail("活动已不存在");
		}
		switch (path) {
			case "/vendor/orderList": {
				List<Order> l = orders(p, r.str("packageId"), r.num("orderStatus", -1));
				String orderNo = r.str("orderNo");
				if (!Model.empty(orderNo)) {
					Order o = m.find(l, orderNo.trim());
					l.clear();
					if (o != null) {
						l.add(o);
					}
				}
				return Model.list(m.orders(r.page(l)));
			}
			case "/vendor/orderCount": {
				String packageId = r.str("packageId");
				return Model.map("all", orders(p, packageId, -1).size(), "unUsed", orders(p, packageId, 1).size(),
						"used", orders(p, packageId, 9).size());
			}
			default:
				return ticket(path, r, p);
		}
	}

	/** the product's orders that are not unpaid or cancelled, of one package and status if given, newest first */
	private List<Order> orders(Product p, String packageId, int status) {
		List<Order> l = new ArrayList<Order>();
		for (Order o : Model.reversed(m.orders)) {
			if (o.productId.equals(p.id) && (Model.empty(packageId) || packageId.equals(o.packageId))
					&& o.orderStatus != 0 && o.orderStatus != 2 && (status < 0 || m.status(o) == status)) {
				l.add(o);
			}
		}
		return l;
	}

	/** looks up (queryTicket) or uses (consumeTicket) a 风车码 of the product's paid orders */
	private Object ticket(String path, Req r, Product p) {
		String code = r.str("ticket");
		if (Model.empty(code)) {
			throw new Fail("请输入风车码");
		}
		for (Order o : orders(p, null, -1)) {
			for (Ticket t : o.tickets) {
				if (t.ticket.equals(code.trim())) {
					if (path.equals("/vendor/queryTicket")) {
						Map<String, Object> d = m.order(o);
						d.put("fengcheTicket", t);
						return d;
					}
					if (t.status == 1) {
						throw new Fail("风车码已使用");
					}
					if (t.status != 0 || m.status(o) != 1) {
						throw new Fail("风车码已失效");
					}
					t.status = 1;
					t.time = m.now();
					boolean unused = false;
					for (Ticket x : o.tickets) {
						unused |= x.status == 0;
					}
					if (!unused) {
						o.orderStatus = 9;
					}
					return "验证成功";
				}
			}
		}
		throw new Fail("无效的风车码");
	}

	private String apply(Req r) {
		String[][] fields = {{"name", "请填写姓名"}, {"tel", "请填写电话"}, {"vendorName", "请填写商户名"},
				{"address", "请填写商户地址"}, {"description", "请填写体验内容"}};
		JsonObject application = new JsonObject();
		application.addProperty("userId", r.actor == null ? null : r.actor.id);
		for (String[] f : fields) {
			if (Model.empty(r.str(f[0]))) {
				throw new Fail(f[1]);
			}
			application.addProperty(f[0], r.str(f[0]));
		}
		application.addProperty("time", m.now());
		m.applications.add(application);
		return "提交成功";
	}
}
