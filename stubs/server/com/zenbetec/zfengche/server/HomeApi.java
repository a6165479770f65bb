package com.zenbetec.zfengche.server;

import com.zenbetec.zfengche.server.Model.Banner;
import com.zenbetec.zfengche.server.Model.Circle;
import com.zenbetec.zfengche.server.Model.Post;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Backend stand-in, home and discovery: home page, recommendation feed, hot tags, topic (pc garden) list. */
public class HomeApi implements Api {

	private final Model m;

	public HomeApi(Model m) {
		this.m = m;
	}

	@Override
	public String[] paths() {
		return new String[] {"/circle/homePage", "/recommendNew/list", "/circle/hot", "/pcGarden/listNewPCPost"};
	}

	@Override
	public Object call(String path, Req r) {
		switch (path) {
			case "/circle/homePage": {
				List<Object> banners = new ArrayList<Object>();
				for (Banner b : m.banners) {
					banners.add(Model.map("bannerType", b.bannerType, "businessId", b.businessId, "url", b.url,
							"imageUrl", m.img(b.imageUrl)));
				}
				List<Object> week = new ArrayList<Object>();
				for (String id : m.productOfThisWeek) {
					week.add(m.product(m.find(m.products, id), r.actor));
				}
				List<Post> feed = recommended();
				return Model.map("banners", banners, "productOfThisWeek", week,
						"recommendList", recommend(feed.subList(0, Math.min(20, feed.size())), r));
			}
			case "/recommendNew/list":
				return Model.list(recommend(r.page(recommended()), r));
			case "/circle/hot":
				return hot();
			default: {
				List<Post> raised = new ArrayList<Post>();
				List<Post> list = new ArrayList<Post>();
				for (Post p : Model.reversed(m.posts)) {
					if (p.postType == 4) {
						(p.raised ? raised : list).add(p);
					}
				}
				return Model.map("raisedPosts", m.covers(raised, r.actor), "list", m.covers(r.page(list), r.actor));
			}
		}
	}

	/** the feed: the posts of the kinds the home feed renders (not user posts, type 4), newest first */
	private List<Post> recommended() {
		List<Post> l = new ArrayList<Post>();
		for (Post p : Model.reversed(m.posts)) {
			if (p.postType != 4) {
				l.add(p);
			}
		}
		return l;
	}

	private List<Object> recommend(List<Post> posts, Req r) {
		List<Object> l = new ArrayList<Object>();
		for (Post p : posts) {
			l.add(Model.map("recommendType", 0, "businessId", p.id, "recommendObject", m.cover(p, r.actor)));
		}
		return l;
	}

	/** tags by number of posts using them, top 20 */
	private List<Circle> hot() {
		final Map<String, Integer> uses = new HashMap<String, Integer>();
		for (Post p : m.posts) {
			for (String name : p.circles) {
				uses.put(name, uses.containsKey(name) ? uses.get(name) + 1 : 1);
			}
		}
		List<Circle> l = new ArrayList<Circle>(m.circles);
		Collections.sort(l, new Comparator<Circle>() {
			@Override
			public int compare(Circle a, Circle b) {
				return (uses.containsKey(b.name) ? uses.get(b.name) : 0) - (uses.containsKey(a.name) ? uses.get(a.name) : 0);
			}
		});
		return l.subList(0, Math.min(20, l.size()));
	}
}
