package com.zenbetec.zfengche.server;

import com.zenbetec.zfengche.server.Model.Circle;
import com.zenbetec.zfengche.server.Model.Item;
import com.zenbetec.zfengche.server.Model.Post;
import com.zenbetec.zfengche.server.Model.Product;
import com.zenbetec.zfengche.server.Model.User;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Backend stand-in, posts: write, edit, read, like, favourite, the post lists, report and share. */
public class PostApi implements Api {

	private final Model m;

	public PostApi(Model m) {
		this.m = m;
	}

	@Override
	public String[] paths() {
		return new String[] {"/post/newPost", "/post/edit", "/post/detail", "/post/like", "/post/favorite",
				"/post/favorite/cancel", "/post/favorite/list", "/post/listByUserId", "/post/participate/list",
				"/post/hot/list", "/report/addReport", "/weixin/share", "/selfShot/incHeart"};
	}

	@Override
	public Object call(String path, Req r) {
		switch (path) {
			case "/post/newPost": {
				User u = r.user();
				Post p = new Post();
				p.id = m.id();
				p.userId = u.id;
				p.postType = 4;
				p.createTime = m.now();
				fill(p, r);
				m.posts.add(p);
				m.award(u, 5);
				r.top.put("score", 5);
				return Model.map("score", 5);
			}
			case "/post/edit": {
				Post p = post(r);
				if (!p.userId.equals(r.user().id)) {
					throw new Fail("只能编辑自己的帖子");
				}
				fill(p, r);
				return "编辑成功";
			}
			case "/post/detail": {
				Post p = m.find(m.posts, r.str("postId"));
				if (p == null) {
					return null;
				}
				p.viewCount++;
				return m.postDetail(p, r.actor);
			}
			case "/post/like": {
				User u = r.user();
				Post p = post(r);
				if (!p.likers.contains(u.id)) {
					p.likers.add(u.id);
					m.notify(p.userId, u, 5, "喜欢了你的帖子", p.id, p.title);
				}
				return "已喜欢";
			}
			case "/post/favorite": {
				User u = r.user();
				Post p = post(r);
				if (!Model.has(m.postFavs, u.id, p.id)) {
					m.postFavs.add(new String[] {u.id, p.id});
				}
				return "收藏成功";
			}
			case "/post/favorite/cancel":
				Model.remove(m.postFavs, r.user().id, post(r).id);
				return "取消收藏成功";
			case "/report/addReport": {
				JsonObject report = new JsonObject();
				report.addProperty("userId", r.user().id);
				report.addProperty("businessId", r.str("businessId"));
				report.addProperty("reportType", r.num("reportType", 1));
				report.addProperty("time", m.now());
				m.reports.add(report);
				return "举报成功";
			}
			case "/weixin/share":
				return share(r);
			case "/selfShot/incHeart":
				r.user().hearts++;
				return Model.map("msg", "爱心+1");
			default:
				return Model.list(m.covers(r.page(list(path, r)), r.actor));
		}
	}

	private Post post(Req r) {
		Post p = m.find(m.posts, r.str("postId"));
		if (p == null) {
			throw new Fail("帖子不存在");
		}
		return p;
	}

	/** title, tags, content, cover and the tour fields of a new or edited post */
	private void fill(Post p, Req r) {
		String title = r.str("title");
		JsonArray circles = r.arr("circles");
		List<Item> content = m.items(r.arr("postContent"));
		if (Model.empty(title)) {
			throw new Fail("请输入标题");
		}
		if (circles.size() == 0) {
			throw new Fail("请添加标签");
		}
		for (Item i : content) {
			if (i.type == 0 && Model.empty(i.content)) {
				throw new Fail("请输入内容");
			}
		}
		p.title = title.trim();
		p.circles = new ArrayList<String>();
		for (int i = 0; i < circles.size(); i++) {
			Circle c = m.circle(circles.get(i).getAsString().trim());
			if (!p.circles.contains(c.name)) {
				p.circles.add(c.name);
			}
		}
		p.postContent = content;
		p.cover = m.key(r.str("cover"));
		p.address = r.str("address");
		p.route = r.str("route");
		p.reason = r.str("reason");
		p.charge = r.data.get("charge");
	}

	/** favourites (latest first), own posts, participated posts or a tag's hot posts */
	private List<Post> list(String path, Req r) {
		List<Post> l = new ArrayList<Post>();
		if (path.equals("/post/hot/list")) {
			Circle c = m.find(m.circles, r.str("circleId"));
			for (Post p : m.posts) {
				if (c != null && p.circles.contains(c.name)) {
					l.add(p);
				}
			}
			Collections.sort(l, new Comparator<Post>() {
				@Override
				public int compare(Post a, Post b) {
					return b.likers.size() + m.commentCount(b) - a.likers.size() - m.commentCount(a);
				}
			});
			return l;
		}
		String userId = r.userIdOr("queryUserId");
		if (path.equals("/post/listByUserId")) {
			for (Post p : Model.reversed(m.posts)) {
				if (p.userId.equals(userId)) {
					l.add(p);
				}
			}
			return l;
		}
		boolean favs = path.equals("/post/favorite/list");
		for (String[] e : Model.reversed(favs ? m.postFavs : m.participations)) {
			Post p = m.find(m.posts, e[1]);
			if (e[0].equals(userId) && !l.contains(p) && (favs || !p.userId.equals(userId))) {
				l.add(p);
			}
		}
		return l;
	}

	/** the share card of a post (businessType 1) or product (5); counts the share */
	private Object share(Req r) {
		String id = r.str("businessId");
		if (r.num("businessType", 1) == 5) {
			Product p = m.find(m.products, id);
			if (p == null) {
				throw new Fail("活动已不存在");
			}
			p.shareCount++;
			return Model.map("title", p.title, "content", p.description, "shareUrl", "http://www.app-home.example/product/" + p.id,
					"iconUrl", m.img(p.cover));
		}
		Post p = m.find(m.posts, id);
		if (p == null) {
			throw new Fail("帖子不存在");
		}
		p.shareCount++;
		return Model.map("title", p.title, "content", Model.empty(p.subTitle) ? m.cover(p, null).get("text") : p.subTitle,
				"shareUrl", "http://www.app-home.example/post/" + p.id, "iconUrl", m.img(m.coverOf(p)));
	}
}
