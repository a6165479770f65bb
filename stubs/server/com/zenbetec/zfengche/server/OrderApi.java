package com.zenbetec.zfengche.server;

import com.zenbetec.zfengche.server.Model.Order;
import com.zenbetec.zfengche.server.Model.Pkg;
import com.zenbetec.zfengche.server.Model.Product;
import com.zenbetec.zfengche.server.Model.Ticket;
import com.zenbetec.zfengche.server.Model.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Backend stand-in, the buyer's orders; a free order is paid at once, others by the notice to the pay string's notify_url. */
public class OrderApi implements Api {

	private final Model m;

	public OrderApi(Model m) {
		this.m = m;
	}

	@Override
	public String[] paths() {
		return new String[] {"/order/addOrder", "/order/payOrder", "/order/list", "/order/detail", "/order/cancel",
				"/order/refund", "/order/delete"};
	}

	@Override
	public Object call(String path, Req r) {
		if (path.equals("/order/addOrder")) {
			return add(r);
		}
		User u = r.user();
		if (path.equals("/order/list")) {
			int status = r.num("orderStatus", -1);
			List<Integer> group = status == 5 ? Arrays.asList(2, 5, 6, 7, 11) : Arrays.asList(status);
			List<Order> l = new ArrayList<Order>();
			for (Order o : Model.reversed(m.orders)) {
				if (o.userId.equals(u.id) && !o.deleted && (status < 0 || group.contains(m.status(o)))) {
					l.add(o);
				}
			}
			return Model.list(m.orders(r.page(l)));
		}
		Order o = m.find(m.orders, r.str("orderNo"));
		if (o == null || o.deleted || !o.userId.equals(u.id)) {
			if (path.equals("/order/detail")) {
				return null;
			}
			throw new Fail("订单不存在");
		}
		Product p = m.find(m.products, o.productId);
		int status = m.status(o);
		switch (path) {
			case "/order/detail":
				return m.order(o);
			case "/order/payOrder":
				if (status != 0) {
					throw new Fail("订单已支付或已取消");
				}
				return Model.map("payConfig", "orderNo=" + o.id + "&total=" + o.totalPrice + "&subject=" + p.title
						+ "&notify_url=" + m.imageBase.replace("/image/", "/order/alipayNotify"));
			case "/order/cancel":
				if (status != 0) {
					throw new Fail("该订单不能取消");
				}
				o.orderStatus = 2;
				release(o, p);
				return "取消订单成功";
			case "/order/refund":
				if (status != 1) {
					throw new Fail("该订单不能退款");
				}
				if (o.totalPrice == 0) {
					o.orderStatus = 6;
					release(o, p);
					return "已申请退出报名";
				}
				o.orderStatus = 5;
				invalidate(o);
				return "已申请退款";
			default:
				if (status == 1 || status == 5 || status == 11 || status == 0 && p.deadlineTime.compareTo(m.now()) > 0) {
					throw new Fail("该订单不能删除");
				}
				o.deleted = true;
				return null;
		}
	}

	private Object add(Req r) {
		User u = r.user();
		Product p = m.find(m.products, r.str("productId"));
		if (p == null) {
			throw new Fail("活动已不存在");
		}
		if (Model.empty(r.str("clientName"))) {
			throw new Fail("请填写真实姓名");
		}
		if (Model.empty(r.str("tel"))) {
			throw new Fail("请填写联系电话");
		}
		int quantity = r.num("quantity", 1);
		if (quantity < 1) {
			throw new Fail("请选择数量");
		}
		if (p.vendorId.equals(u.vendorId)) {
			throw new Fail("不能购买自己的商品");
		}
		if (p.deadlineTime.compareTo(m.now()) <= 0) {
			throw new Fail("报名已结束");
		}
		Pkg k = m.find(p.packageList, r.str("packageId"));
		if (k == null && !p.packageList.isEmpty()) {
			throw new Fail("请选择规格");
		}
		Integer productRemain = m.remain(p, null);
		if (productRemain != null && productRemain < quantity || k != null && k.amount - k.sold < quantity) {
			throw new Fail("已售罄");
		}
		Order o = new Order();
		o.id = m.today().replace("-", "") + m.id();
		o.userId = u.id;
		o.productId = p.id;
		o.packageId = k == null ? null : k.id;
		o.clientName = r.str("clientName").trim();
		o.tel = r.str("tel").trim();
		o.remark = r.str("remark");
		o.quantity = quantity;
		o.price = k == null ? p.price : k.price;
		o.totalPrice = o.price * quantity;
		o.gmtCreate = m.now();
		for (int i = 0; i < quantity; i++) {
			Ticket t = new Ticket();
			t.ticket = ticketCode();
			o.tickets.add(t);
		}
		p.amountSold += quantity;
		if (k != null) {
			k.sold += quantity;
		}
		m.orders.add(o);
		if (o.totalPrice == 0) {
			m.pay(o.id);
		}
		return Model.map("orderNo", o.id);
	}

	/** a new 8-digit 风车码, unique in the model */
	private String ticketCode() {
		while (true) {
			String code = String.format("%08d", m.random.nextInt(100000000));
			boolean used = false;
			for (Order o : m.orders) {
				for (Ticket t : o.tickets) {
					used |= t.ticket.equals(code);
				}
			}
			if (!used) {
				return code;
			}
		}
	}

	/** gives the order's places back and voids its tickets */
	private void release(Order o, Product p) {
		p.amountSold -= o.quantity;
		Pkg k = m.find(p.packageList, o.packageId);
		if (k != null) {
			k.sold -= o.quantity;
		}
		invalidate(o);
	}

	private void invalidate(Order o) {
		for (Ticket t : o.tickets) {
			t.status = 2;
		}
	}
}
