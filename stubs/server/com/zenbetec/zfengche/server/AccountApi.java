package com.zenbetec.zfengche.server;

import com.zenbetec.zfengche.server.Model.Child;
import com.zenbetec.zfengche.server.Model.User;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Backend stand-in, accounts: login, registration, profile, sign-in, background, follows. */
public class AccountApi implements Api {

	private final Model m;

	public AccountApi(Model m) {
		this.m = m;
	}

	@Override
	public String[] paths() {
		return new String[] {"/login", "/logout", "/user/isPhoneRegistered", "/user/sendVerifyCode", "/user/register",
				"/user/resetPassword", "/user/getProfileByUserId", "/user/updateProfile", "/userActivity/signIn",
				"/userActivity/updateBackground", "/userRelation/follow", "/userRelation/cancelFollow",
				"/userRelation/getFriends", "/userRelation/getFollowingsByFromUid", "/userRelation/getFollowersByToUid"};
	}

	@Override
	public Object call(String path, Req r) {
		switch (path) {
			case "/login":
				return login(r);
			case "/logout":
				if (r.did != null) {
					m.sessions.remove(r.did);
				}
				return "已退出登录";
			case "/user/isPhoneRegistered":
				return Model.map("isPhoneRegistered", m.userByPhone(phone(r)) != null);
			case "/user/sendVerifyCode":
				// The code is only kept in memory for the later register or reset check, and
				// nothing reaches the phone, although a real verification service would deliver it
				// there.
				m.codes.put(phone(r), String.format("%06d", m.random.nextInt(1000000)));
				return "验证码已发送";
			case "/user/register":
				return register(r);
			case "/user/resetPassword": {
				User u = m.userByPhone(phone(r));
				if (u == null) {
					throw new Fail("该手机号未注册");
				}
				u.password = password(r);
				return "密码重置成功";
			}
			case "/user/getProfileByUserId": {
				User u = m.find(m.users, r.userIdOr("toUserId"));
				if (u == null) {
					throw new Fail("用户不存在");
				}
				return m.userInfo(u, r.actor);
			}
			case "/user/updateProfile":
				return updateProfile(r);
			case "/userActivity/signIn": {
				User u = r.user();
				if (m.today().equals(u.signInDate)) {
					throw new Fail("今天你已经签到了，明天再来哦");
				}
				u.signInDate = m.today();
				m.award(u, 2);
				r.top.put("score", 2);
				return Model.map("score", 2);
			}
			case "/userActivity/updateBackground": {
				User u = r.user();
				String background = m.key(r.str("background"));
				if (Model.empty(background)) {
					throw new Fail("请选择背景图片");
				}
				u.background = background;
				return m.img(background);
			}
			case "/userRelation/follow":
			case "/userRelation/cancelFollow":
				return follow(path, r);
			default:
				return Model.list(m.users(r.page(relations(path, r)), r.actor));
		}
	}

	private Object login(Req r) {
		int source = r.num("source", 0);
		User u = null;
		if (source == 0) {
			String phone = r.str("phone");
			String password = r.str("password");
			if (Model.empty(phone)) {
				throw new Fail("请输入手机号码");
			}
			if (Model.empty(password)) {
				throw new Fail("请输入密码");
			}
			u = m.userByPhone(phone);
			if (u == null || !u.password.equals(password)) {
				throw new Fail("手机号或密码错误");
			}
		} else {
			String accountId = r.str("accountId");
			if (Model.empty(accountId)) {
				throw new Fail("授权失败");
			}
			for (User x : m.users) {
				if (x.source == source && accountId.equals(x.accountId)) {
					u = x;
				}
			}
			if (u == null) {
				u = newUser(null, r.str("name"));
				u.accountId = accountId;
				u.avatar = r.str("avatar");
			}
		}
		u.source = source;
		return m.userInfo(bind(r, u), u);
	}

	private Object register(Req r) {
		String phone = phone(r);
		if (m.userByPhone(phone) != null) {
			throw new Fail("该手机号已注册");
		}
		String password = password(r);
		User u = newUser(phone, "用户" + phone.substring(Math.max(0, phone.length() - 4)));
		u.password = password;
		return m.userInfo(bind(r, u), u);
	}

	private User newUser(String phone, String name) {
		User u = new User();
		u.id = m.id();
		u.phone = phone;
		u.name = name;
		m.users.add(u);
		return u;
	}

	/** logs u in on the request's device */
	private User bind(Req r, User u) {
		if (r.did != null) {
			m.sessions.put(r.did, u.id);
		}
		return u;
	}

	private String phone(Req r) {
		String phone = r.str("phone");
		if (Model.empty(phone)) {
			throw new Fail("请输入手机号码");
		}
		return phone.trim();
	}

	/** the new password of a register/reset request, once its verification code is checked */
	private String password(Req r) {
		String sent = m.codes.get(phone(r));
		if (sent == null || !sent.equals(r.str("code"))) {
			throw new Fail("验证码错误");
		}
		String password = r.str("password");
		if (Model.empty(password)) {
			throw new Fail("请输入密码");
		}
		m.codes.remove(phone(r));
		return password;
	}

	private Map<String, Object> updateProfile(Req r) {
		User u = r.user();
		JsonObject p = r.obj("userProfile");
		String name = Req.str(p, "name");
		String avatar = m.key(Req.str(p, "avatar"));
		String cityId = Req.str(p, "cityId");
		if (Model.empty(name)) {
			throw new Fail("请输入昵称");
		}
		if (Model.empty(avatar) && Model.empty(u.avatar)) {
			throw new Fail("请上传萌照");
		}
		if (m.city(cityId) == null) {
			throw new Fail("请选择城市");
		}
		boolean first = Model.empty(u.cityId);
		u.name = name.trim();
		u.gender = Req.num(p, "gender", u.gender);
		if (!Model.empty(avatar)) {
			u.avatar = avatar;
		}
		u.cityId = cityId;
		String birthday = Req.str(p, "childBirthday");
		if (!Model.empty(birthday)) {
			Child c = null;
			for (Child x : u.children) {
				if (x.childId.equals(Req.str(p, "childId"))) {
					c = x;
				}
			}
			if (c == null) {
				c = new Child();
				c.childId = m.id();
				u.children.clear();
				u.children.add(c);
			}
			c.birthday = birthday;
			c.gender = Req.num(p, "childGender", 0);
		} else {
			for (Child x : new ArrayList<Child>(u.children)) {
				if (x.childId.equals(Req.str(p, "childId"))) {
					u.children.remove(x);
				}
			}
		}
		int score = first ? 10 : 0;
		m.award(u, score);
		Map<String, Object> info = m.userInfo(u, u);
		info.put("score", score);
		return info;
	}

	private String follow(String path, Req r) {
		User u = r.user();
		User to = m.find(m.users, r.str("toUid"));
		if (to == null) {
			throw new Fail("用户不存在");
		}
		if (to == u) {
			throw new Fail("不能关注自己");
		}
		if (path.endsWith("cancelFollow")) {
			Model.remove(m.follows, u.id, to.id);
			return "已取消关注";
		}
		if (!Model.has(m.follows, u.id, to.id)) {
			m.follows.add(new String[] {u.id, to.id});
			m.notify(to.id, u, 1, "关注了你", null, null);
		}
		return "关注成功";
	}

	/** friends (mutual), followings of fromUid or followers of toUid, newest edge first */
	private List<User> relations(String path, Req r) {
		List<User> l = new ArrayList<User>();
		String id = path.endsWith("getFriends") ? r.user().id
				: path.endsWith("ByFromUid") ? r.userIdOr("fromUid") : r.userIdOr("toUid");
		for (String[] f : Model.reversed(m.follows)) {
			if (path.endsWith("ByToUid")) {
				if (f[1].equals(id)) {
					l.add(m.find(m.users, f[0]));
				}
			} else if (f[0].equals(id) && (!path.endsWith("getFriends") || Model.has(m.follows, f[1], id))) {
				l.add(m.find(m.users, f[1]));
			}
		}
		return l;
	}
}
