package com.zenbetec.zfengche.server;

import com.zenbetec.zfengche.server.Model.Item;
import com.zenbetec.zfengche.server.Model.Post;
import com.zenbetec.zfengche.server.Model.Product;
import com.zenbetec.zfengche.server.Model.User;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Backend stand-in, search: posts, products and users whose text holds the keyword, marked <h>kw<h>. */
public class SearchApi implements Api {

	private final Model m;

	public SearchApi(Model m) {
		this.m = m;
	}

	@Override
	public String[] paths() {
		return new String[] {"/search/post", "/search/product", "/search/user"};
	}

	@Override
	public Object call(String path, Req r) {
		String kw = r.str("text");
		List<Object> l = new ArrayList<Object>();
		if (Model.empty(kw)) {
			return Model.list(l);
		}
		kw = kw.trim();
		if (path.equals("/search/post")) {
			JsonArray types = r.arr("postTypes");
			List<Post> hits = new ArrayList<Post>();
			for (Post p : Model.reversed(m.posts)) {
				boolean typed = types.size() == 0;
				for (int i = 0; i < types.size(); i++) {
					typed |= types.get(i).getAsInt() == p.postType;
				}
				boolean hit = Model.match(p.title, kw) || Model.match(String.join(" ", p.circles), kw);
				for (Item i : p.postContent) {
					hit |= i.type != 1 && Model.match(i.content, kw);
				}
				if (typed && hit) {
					hits.add(p);
				}
			}
			for (Post p : r.page(hits)) {
				Map<String, Object> cover = m.cover(p, r.actor);
				cover.put("title", Model.highlight(p.title, kw));
				l.add(cover);
			}
		} else if (path.equals("/search/product")) {
			String cityId = r.str("cityId");
			List<Product> hits = new ArrayList<Product>();
			for (Product p : m.products) {
				if ((Model.empty(cityId) || cityId.equals(p.cityId)) && (Model.match(p.title, kw)
						|| Model.match(p.description, kw) || Model.match(String.join(" ", p.circles), kw))) {
					hits.add(p);
				}
			}
			for (Product p : r.page(hits)) {
				Map<String, Object> shaped = m.product(p, r.actor);
				shaped.put("title", Model.highlight(p.title, kw));
				l.add(shaped);
			}
		} else {
			String viewerId = r.str("queryUserId");
			User viewer = Model.empty(viewerId) ? r.actor : m.find(m.users, viewerId);
			List<User> hits = new ArrayList<User>();
			for (User u : m.users) {
				if (Model.match(u.name, kw)) {
					hits.add(u);
				}
			}
			for (User u : r.page(hits)) {
				Map<String, Object> shaped = m.userInfo(u, viewer);
				shaped.put("name", Model.highlight(u.name, kw));
				l.add(shaped);
			}
		}
		return Model.list(l);
	}
}
