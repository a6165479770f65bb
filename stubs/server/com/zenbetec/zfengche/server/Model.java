package com.zenbetec.zfengche.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * Stands in for the backend's data: the entities, loaded from stubs/server/seed.json (what no
 * endpoint creates) and then changed only by the paths, and the shaping of the JSON the app reads.
 * Stored image values are keys (or foreign absolute URLs); responses carry imageBase + key.
 */
public class Model {

	/** entities looked up by id */
	public static class Entity {
		public String id;
	}

	public static class User extends Entity {
		public String phone, password, name, avatar, background, cityId, vendorId, accountId;
		/** last sign-in day, yyyy-MM-dd */
		public String signInDate;
		/** gender 0 father 1 mother; userType 2 editor 3 达人 4 vendor; source 0 phone 1 QQ 2 Weibo 3 WeChat */
		public int gender, userType, source, scoreRemain, hearts;
		public List<Child> children = new ArrayList<Child>();
	}

	public static class Child {
		public String childId, birthday;
		public int gender;
	}

	public static class City {
		public String cityId, cityName;
		/** open for the 体验 tab, else "ready" */
		public boolean open;
	}

	public static class Province {
		public String provinceName;
		public List<City> cityList = new ArrayList<City>();
	}

	public static class Circle extends Entity {
		public String name;
	}

	/** a PostContentItem; ref names the post (or, for type 4, the product) shown as contentObject */
	public static class Item {
		public int type, sort;
		public String content, description, ref;
	}

	public static class Banner {
		public int bannerType;
		public String businessId, url, imageUrl;
	}

	public static class Vendor extends Entity {
		public String name, description, tel, avatar, businessHours, address;
		public double lat, lng;
		public List<Item> vendorContentList = new ArrayList<Item>();
	}

	/** a ProductPackage: amount = stock, sold = reserved by orders */
	public static class Pkg extends Entity {
		public String name, activityTime, activityTimeEnd, timeDesc;
		public float price;
		public int amount, sold;
	}

	public static class Text {
		public String text;
		public int type;
	}

	public static class Reminder {
		public String title, content;
	}

	public static class Product extends Entity {
		public String vendorId, cityId, title, cover, background, text, deadlineTime, activityTime, activityTimeEnd,
				address, district, description, payReminder, refundRule;
		public int type, amountSold, amountMin, appointment, ageMin, ageMax, shareCount;
		/** null or 0: unlimited */
		public Integer amount;
		public float price;
		public Float priceOriginal;
		public double lat, lng;
		/** tag names */
		public List<String> circles = new ArrayList<String>();
		public List<Pkg> packageList = new ArrayList<Pkg>();
		public List<Text> productTexts = new ArrayList<Text>();
		public List<Reminder> reminders = new ArrayList<Reminder>();
		public List<Item> contentList = new ArrayList<Item>();
	}

	public static class Post extends Entity {
		public String userId, title, subTitle, cover, address, route, reason, createTime;
		/** echoed as posted */
		public JsonElement charge;
		public int postType, viewCount, shareCount, maxFloor;
		/** pinned in the topic list header */
		public boolean raised;
		/** tag names */
		public List<String> circles = new ArrayList<String>();
		/** post ids shown as advertises (postType 2/5) */
		public List<String> advertise = new ArrayList<String>();
		/** user ids, oldest first */
		public List<String> likers = new ArrayList<String>();
		public List<Item> postContent = new ArrayList<Item>();
	}

	public static class Comment extends Entity {
		public String postId, userId, createTime;
		public int floor;
		public List<Item> content = new ArrayList<Item>();
		public List<String> likers = new ArrayList<String>();
	}

	public static class Reply extends Entity {
		public String commentId, fromUserId, toUserId, content;
	}

	/** id = orderNo */
	public static class Order extends Entity {
		public String userId, productId, packageId, clientName, tel, remark, gmtCreate, gmtPayment;
		public int quantity, orderStatus;
		public float price, totalPrice;
		public boolean deleted;
		public List<Ticket> tickets = new ArrayList<Ticket>();
	}

	public static class Ticket {
		public String ticket, time;
		/** 0 unused, 1 used, 2 invalid */
		public int status;
	}

	public static class Message extends Entity {
		public String userId, content, sourceId, name, avatar, createTime;
		/** 0 system, 1 user, 2 platform */
		public int messageType, messageBusinessType, isRead;
		public Map<String, String> businessData = new HashMap<String, String>();
	}

	public static class Question extends Entity {
		public String productId, userId, content, createTime;
	}

	/** level thresholds on scoreRemain (choice) and their titles */
	private static final int[] LEVELS = {0, 20, 50, 100, 200, 400, 700, 1000, 1500, 2500};
	private static final String[] TITLES = {"萌新家长", "见习家长", "初级家长", "中级家长", "高级家长", "资深家长",
			"达人家长", "明星家长", "风车大使", "风车元老"};

	// seed
	public List<Province> provinces = new ArrayList<Province>();
	public List<User> users = new ArrayList<User>();
	public List<Vendor> vendors = new ArrayList<Vendor>();
	public List<Product> products = new ArrayList<Product>();
	public List<Banner> banners = new ArrayList<Banner>();
	public List<String> productOfThisWeek = new ArrayList<String>();
	public List<Circle> circles = new ArrayList<Circle>();
	/** oldest first */
	public List<Post> posts = new ArrayList<Post>();
	public List<Message> messages = new ArrayList<Message>();

	// made by the paths (lists oldest first; pairs are {user id, other id})
	public transient List<Comment> comments = new ArrayList<Comment>();
	public transient List<Reply> replies = new ArrayList<Reply>();
	public transient List<Order> orders = new ArrayList<Order>();
	public transient List<Question> questions = new ArrayList<Question>();
	/** {from, to} */
	public transient List<String[]> follows = new ArrayList<String[]>();
	public transient List<String[]> postFavs = new ArrayList<String[]>();
	public transient List<String[]> productFavs = new ArrayList<String[]>();
	/** {user, post} on each comment or reply */
	public transient List<String[]> participations = new ArrayList<String[]>();
	public transient List<JsonObject> reports = new ArrayList<JsonObject>();
	public transient List<JsonObject> applications = new ArrayList<JsonObject>();
	/** device did → logged-in user id */
	public transient Map<String, String> sessions = new HashMap<String, String>();
	/** uploaded files by key */
	public transient Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** phone → the code sent */
	transient Map<String, String> codes = new HashMap<String, String>();
	transient String imageBase;
	transient int seq = 1000;
	transient Random random = new Random();

	static Model load(String imageBase) throws IOException {
		Reader in = new InputStreamReader(new FileInputStream("stubs/server/seed.json"), StandardCharsets.UTF_8);
		try {
			Model m = new Gson().fromJson(in, Model.class);
			m.imageBase = imageBase;
			return m;
		} finally {
			in.close();
		}
	}

	// ---- test-facing

	/** the last verification code "sent" to that phone */
	public String smsCode(String phone) {
		return codes.get(phone);
	}

	public User userByPhone(String phone) {
		for (User u : users) {
			if (phone != null && phone.equals(u.phone)) {
				return u;
			}
		}
		return null;
	}

	/** completes payment of an unpaid order (what the payment provider's notice would do) */
	public void pay(String orderNo) {
		Order o = find(orders, orderNo);
		if (o.orderStatus == 0) {
			o.orderStatus = 1;
			o.gmtPayment = now();
		}
	}

	// ---- helpers

	public static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<String, Object>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static Map<String, Object> list(List<?> l) {
		return map("list", l);
	}

	public static boolean empty(String s) {
		return s == null || s.trim().isEmpty();
	}

	public <T extends Entity> T find(List<T> l, String id) {
		for (T t : l) {
			if (id != null && id.equals(t.id)) {
				return t;
			}
		}
		return null;
	}

	static <T> List<T> reversed(List<T> l) {
		List<T> r = new ArrayList<T>(l);
		Collections.reverse(r);
		return r;
	}

	static boolean has(List<String[]> pairs, String a, String b) {
		for (String[] p : pairs) {
			if (p[0].equals(a) && p[1].equals(b)) {
				return true;
			}
		}
		return false;
	}

	static void remove(List<String[]> pairs, String a, String b) {
		for (int i = pairs.size() - 1; i >= 0; i--) {
			if (pairs.get(i)[0].equals(a) && pairs.get(i)[1].equals(b)) {
				pairs.remove(i);
			}
		}
	}

	/** pairs whose element i is v */
	static int count(List<String[]> pairs, int i, String v) {
		int n = 0;
		for (String[] p : pairs) {
			if (p[i].equals(v)) {
				n++;
			}
		}
		return n;
	}

	public String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	String today() {
		return now().substring(0, 10);
	}

	/** a new id, unique across the model */
	String id() {
		return String.valueOf(++seq);
	}

	String img(String v) {
		if (empty(v)) {
			return null;
		}
		return v.startsWith("http://") || v.startsWith("https://") ? v : imageBase + v;
	}

	/** an image value as stored: our own URL prefix stripped */
	String key(String v) {
		return v != null && v.startsWith(imageBase) ? v.substring(imageBase.length()) : v;
	}

	static String highlight(String s, String kw) {
		return s == null ? null : Pattern.compile(Pattern.quote(kw), Pattern.CASE_INSENSITIVE).matcher(s).replaceAll("<h>$0<h>");
	}

	static boolean match(String s, String kw) {
		return s != null && s.toLowerCase().contains(kw.toLowerCase());
	}

	void award(User u, int score) {
		u.scoreRemain += score;
	}

	City city(String cityId) {
		for (Province p : provinces) {
			for (City c : p.cityList) {
				if (c.cityId.equals(cityId)) {
					return c;
				}
			}
		}
		return null;
	}

	/** the circle of that tag name, made when new */
	Circle circle(String name) {
		for (Circle c : circles) {
			if (c.name.equals(name)) {
				return c;
			}
		}
		Circle c = new Circle();
		c.id = id();
		c.name = name;
		circles.add(c);
		return c;
	}

	/** PostContentItems of a request; image contents stored as keys */
	List<Item> items(JsonArray a) {
		List<Item> l = new ArrayList<Item>();
		for (int i = 0; i < a.size(); i++) {
			JsonObject o = Req.object(a.get(i));
			Item it = new Item();
			it.type = Req.num(o, "type", 0);
			it.sort = Req.num(o, "sort", i);
			it.content = it.type == 1 ? key(Req.str(o, "content")) : Req.str(o, "content");
			it.description = Req.str(o, "description");
			l.add(it);
		}
		return l;
	}

	/** a type-1 message (follow 1, comment 3, reply 4, like 5) from one user to another, not to oneself */
	void notify(String toUserId, User from, int businessType, String content, String postId, String text) {
		if (from.id.equals(toUserId)) {
			return;
		}
		Message g = new Message();
		g.id = id();
		g.userId = toUserId;
		g.messageType = 1;
		g.messageBusinessType = businessType;
		g.content = content;
		g.sourceId = from.id;
		g.name = from.name;
		g.avatar = from.avatar;
		g.createTime = now();
		g.businessData.put("id", postId);
		g.businessData.put("content", text);
		messages.add(g);
	}

	static int age(String birthday, String today) {
		if (empty(birthday)) {
			return 0;
		}
		int a = Integer.parseInt(today.substring(0, 4)) - Integer.parseInt(birthday.substring(0, 4));
		if (today.substring(5).compareTo(birthday.substring(5)) < 0) {
			a--;
		}
		return Math.max(a, 0);
	}

	// ---- shaping

	public Map<String, Object> userInfo(User u, User viewer) {
		List<Object> children = new ArrayList<Object>();
		for (Child c : u.children) {
			children.add(map("childId", c.childId, "birthday", c.birthday, "gender", c.gender, "age", age(c.birthday, today())));
		}
		int level = 0;
		while (level + 1 < LEVELS.length && u.scoreRemain >= LEVELS[level + 1]) {
			level++;
		}
		City city = city(u.cityId);
		Vendor v = find(vendors, u.vendorId);
		return map("userId", u.id, "name", u.name, "avatar", img(u.avatar), "background", img(u.background),
				"gender", u.gender, "children", children, "cityId", u.cityId, "cityName", city == null ? null : city.cityName,
				"level", level, "title", TITLES[level], "scoreRemain", u.scoreRemain, "userType", u.userType,
				"vendorId", u.vendorId, "vendorName", v == null ? null : v.name, "canSignIn", !today().equals(u.signInDate),
				"followerCount", count(follows, 1, u.id), "followingCount", count(follows, 0, u.id),
				"userRelationType", viewer != null && has(follows, viewer.id, u.id) ? 0 : null, "source", u.source);
	}

	List<Object> users(List<User> l, User viewer) {
		List<Object> r = new ArrayList<Object>();
		for (User u : l) {
			r.add(userInfo(u, viewer));
		}
		return r;
	}

	String coverOf(Post p) {
		if (!empty(p.cover)) {
			return p.cover;
		}
		for (Item i : p.postContent) {
			if (i.type == 1) {
				return i.content;
			}
		}
		return null;
	}

	int commentCount(Post p) {
		int n = 0;
		for (Comment c : comments) {
			if (c.postId.equals(p.id)) {
				n++;
			}
		}
		return n;
	}

	/** PostCover; also the RecommendObject and the contentObject of an embedded post */
	public Map<String, Object> cover(Post p, User viewer) {
		List<String> images = new ArrayList<String>();
		String text = null;
		for (Item i : p.postContent) {
			if (i.type == 1 && images.size() < 3) {
				images.add(img(i.content));
			} else if (i.type == 0 && text == null) {
				text = i.content;
			}
		}
		String cover = img(coverOf(p));
		return map("id", p.id, "postType", p.postType, "title", p.title, "subTitle", p.subTitle, "text", text,
				"cover", cover, "showImage", cover, "imageList", images, "circleNames", String.join(" ", p.circles),
				"userInfo", userInfo(find(users, p.userId), viewer), "createTime", p.createTime, "viewCount", p.viewCount,
				"commentCount", commentCount(p), "likeCount", p.likers.size(),
				"hasLiked", viewer != null && p.likers.contains(viewer.id), "shareCount", p.shareCount);
	}

	List<Object> covers(List<Post> l, User viewer) {
		List<Object> r = new ArrayList<Object>();
		for (Post p : l) {
			r.add(cover(p, viewer));
		}
		return r;
	}

	List<Object> items(List<Item> l, User viewer) {
		List<Object> r = new ArrayList<Object>();
		for (Item i : l) {
			Object ref = null;
			if (i.ref != null) {
				ref = i.type == 4 ? product(find(products, i.ref), viewer) : cover(find(posts, i.ref), viewer);
			}
			r.add(map("type", i.type, "content", i.type == 1 ? img(i.content) : i.content, "sort", i.sort,
					"description", i.description, "contentObject", ref));
		}
		return r;
	}

	public Map<String, Object> postDetail(Post p, User viewer) {
		Map<String, Object> d = cover(p, viewer);
		List<Object> circleList = new ArrayList<Object>();
		for (String name : p.circles) {
			circleList.add(circle(name));
		}
		List<User> likers = new ArrayList<User>();
		for (String id : reversed(p.likers)) {
			likers.add(find(users, id));
		}
		List<Object> ads = new ArrayList<Object>();
		for (String id : p.advertise) {
			Post a = find(posts, id);
			ads.add(map("advertiseType", 1, "advertiseObject",
					map("id", a.id, "cover", img(coverOf(a)), "title", a.title, "subTitle", a.subTitle)));
		}
		d.put("userId", p.userId);
		d.put("circles", circleList);
		d.put("favorCount", count(postFavs, 1, p.id));
		d.put("hasFavorited", viewer != null && has(postFavs, viewer.id, p.id));
		d.put("likedUsers", users(likers, viewer));
		d.put("commentList", new ArrayList<Object>());
		d.put("postContent", items(p.postContent, viewer));
		d.put("advertiseList", ads);
		d.put("address", p.address);
		d.put("route", p.route);
		d.put("reason", p.reason);
		d.put("charge", p.charge);
		return d;
	}

	List<Object> replies(Comment c) {
		List<Object> r = new ArrayList<Object>();
		for (Reply y : replies) {
			if (y.commentId.equals(c.id)) {
				User to = find(users, y.toUserId);
				r.add(map("id", y.id, "content", y.content, "fromUserId", y.fromUserId,
						"fromUserName", find(users, y.fromUserId).name, "toUserId", y.toUserId,
						"toUserName", to == null || y.toUserId.equals(c.userId) ? "" : to.name));
			}
		}
		return r;
	}

	public Map<String, Object> comment(Comment c, User viewer) {
		return map("id", c.id, "userId", c.userId, "userInfo", userInfo(find(users, c.userId), viewer), "floor", c.floor,
				"createTime", c.createTime, "likeCount", c.likers.size(), "hasLiked", viewer != null && c.likers.contains(viewer.id),
				"postCommentContent", items(c.content, viewer), "commentReply", replies(c));
	}

	/** stock left: of the package, else of the product (null: unlimited) */
	Integer remain(Product p, Pkg k) {
		if (k != null) {
			return k.amount - k.sold;
		}
		return p.amount == null || p.amount == 0 ? null : p.amount - p.amountSold;
	}

	Map<String, Object> pkg(Pkg k) {
		return map("id", k.id, "name", k.name, "price", k.price, "activityTime", k.activityTime,
				"activityTimeEnd", k.activityTimeEnd, "timeDesc", k.timeDesc, "amountRemain", k.amount - k.sold);
	}

	/** orders whose payment stands (not unpaid, cancelled or refunded), latest payment first */
	List<Order> paidOrders() {
		List<Order> l = new ArrayList<Order>();
		for (Order o : orders) {
			if (o.gmtPayment != null && o.orderStatus != 2 && o.orderStatus != 6) {
				l.add(o);
			}
		}
		Collections.sort(l, new Comparator<Order>() {
			@Override
			public int compare(Order a, Order b) {
				return b.gmtPayment.compareTo(a.gmtPayment);
			}
		});
		return l;
	}

	/** distinct users with a paid order of that product, latest first */
	List<User> customers(Product p) {
		List<User> l = new ArrayList<User>();
		for (Order o : paidOrders()) {
			User u = find(users, o.userId);
			if (o.productId.equals(p.id) && !l.contains(u)) {
				l.add(u);
			}
		}
		return l;
	}

	/** ProductDetail, in lists and detail alike */
	public Map<String, Object> product(Product p, User viewer) {
		Float priceMax = null;
		List<Object> packages = new ArrayList<Object>();
		for (Pkg k : p.packageList) {
			packages.add(pkg(k));
			if (k.price > p.price && (priceMax == null || k.price > priceMax)) {
				priceMax = k.price;
			}
		}
		List<Object> circleList = new ArrayList<Object>();
		for (String name : p.circles) {
			circleList.add(circle(name));
		}
		List<User> customers = customers(p);
		List<Object> avatars = new ArrayList<Object>();
		for (User u : customers.subList(0, Math.min(5, customers.size()))) {
			avatars.add(map("customerId", u.id, "avatar", img(u.avatar)));
		}
		return map("id", p.id, "title", p.title, "type", p.type, "cover", img(p.cover), "background", img(p.background),
				"text", p.text, "circles", circleList, "deadlineTime", p.deadlineTime, "activityTime", p.activityTime,
				"activityTimeEnd", p.activityTimeEnd, "amount", p.amount, "amountSold", p.amountSold, "amountMin", p.amountMin,
				"appointment", p.appointment, "price", p.price, "priceMax", priceMax, "priceOriginal", p.priceOriginal,
				"vendor", vendor(find(vendors, p.vendorId), false, null), "productTexts", p.productTexts, "address", p.address,
				"lat", p.lat, "lng", p.lng, "district", p.district, "ageMin", p.ageMin, "ageMax", p.ageMax,
				"description", p.description, "customerList", avatars, "userCount", customers.size(), "packageList", packages,
				"contentList", items(p.contentList, viewer), "hasFavorited", viewer != null && has(productFavs, viewer.id, p.id),
				"payReminder", p.payReminder);
	}

	List<Object> products(List<Product> l, User viewer) {
		List<Object> r = new ArrayList<Object>();
		for (Product p : l) {
			r.add(product(p, viewer));
		}
		return r;
	}

	/** Vendor; in detail with its content, products and related vendors */
	public Map<String, Object> vendor(Vendor v, boolean detail, User viewer) {
		Map<String, Object> d = map("id", v.id, "name", v.name, "description", v.description, "tel", v.tel,
				"avatar", img(v.avatar), "businessHours", v.businessHours, "address", v.address, "lat", v.lat, "lng", v.lng);
		if (detail) {
			List<Object> related = new ArrayList<Object>();
			for (Vendor o : vendors) {
				if (o != v) {
					related.add(vendor(o, false, null));
				}
			}
			List<Product> own = new ArrayList<Product>();
			for (Product p : products) {
				if (p.vendorId.equals(v.id)) {
					own.add(p);
				}
			}
			d.put("vendorContentList", items(v.vendorContentList, viewer));
			d.put("relativeVendor", related);
			d.put("products", products(own, viewer));
		}
		return d;
	}

	/** the order's status as shown: a paid order whose activity has ended is expired (10) */
	int status(Order o) {
		Product p = find(products, o.productId);
		if (o.orderStatus == 1 && p.activityTimeEnd != null && p.activityTimeEnd.compareTo(now()) < 0) {
			return 10;
		}
		return o.orderStatus;
	}

	public Map<String, Object> order(Order o) {
		Product p = find(products, o.productId);
		Pkg k = find(p.packageList, o.packageId);
		return map("orderNo", o.id, "productId", p.id, "title", p.title, "cover", img(p.cover), "type", p.type,
				"appointment", p.appointment, "amountMin", p.amountMin, "amountSold", p.amountSold, "amountRemain", remain(p, k),
				"deadlineTime", p.deadlineTime, "activityTime", p.activityTime, "activityTimeEnd", p.activityTimeEnd,
				"timeDesc", k == null ? null : k.timeDesc, "productPackage", k == null ? null : pkg(k),
				"packageName", k == null ? null : k.name, "price", o.price, "quantity", o.quantity, "totalPrice", o.totalPrice,
				"actuallyPaid", o.totalPrice, "orderStatus", status(o), "refundRule", p.refundRule, "address", p.address,
				"vendorTel", find(vendors, p.vendorId).tel, "clientName", o.clientName, "tel", o.tel, "gmtCreate", o.gmtCreate,
				"tickets", o.tickets);
	}

	List<Object> orders(List<Order> l) {
		List<Object> r = new ArrayList<Object>();
		for (Order o : l) {
			r.add(order(o));
		}
		return r;
	}

	Map<String, Object> message(Message g) {
		Map<String, String> b = g.businessData;
		return map("messageBusinessType", g.messageBusinessType, "content", g.content, "name", g.name,
				"avatar", img(g.avatar), "sourceId", g.sourceId, "createTime", g.createTime, "isRead", g.isRead,
				"businessData", map("id", b.get("id"), "url", b.get("url"), "image", img(b.get("image")), "content", b.get("content")));
	}
}
