package com.zenbetec.zfengche.server;

import com.zenbetec.zfengche.server.Model.Comment;
import com.zenbetec.zfengche.server.Model.Item;
import com.zenbetec.zfengche.server.Model.Post;
import com.zenbetec.zfengche.server.Model.Reply;
import com.zenbetec.zfengche.server.Model.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Backend stand-in, comments and replies of posts. */
public class CommentApi implements Api {

	private final Model m;

	public CommentApi(Model m) {
		this.m = m;
	}

	@Override
	public String[] paths() {
		return new String[] {"/postComment/list", "/postComment/comment", "/postComment/reply", "/postComment/like",
				"/postComment/comment/delete", "/postComment/reply/delete"};
	}

	@Override
	public Object call(String path, Req r) {
		switch (path) {
			case "/postComment/list": {
				List<Comment> l = new ArrayList<Comment>();
				for (Comment c : m.comments) {
					if (c.postId.equals(r.str("postId"))) {
						l.add(c);
					}
				}
				List<Object> shaped = new ArrayList<Object>();
				for (Comment c : r.page(r.num("order", 0) == 1 ? Model.reversed(l) : l)) {
					shaped.add(m.comment(c, r.actor));
				}
				return Model.list(shaped);
			}
			case "/postComment/comment":
				return comment(r);
			case "/postComment/reply":
				return reply(r);
			case "/postComment/like": {
				User u = r.user();
				Comment c = byId(r.str("postCommentId"));
				if (!c.likers.contains(u.id)) {
					c.likers.add(u.id);
				}
				return "已喜欢";
			}
			case "/postComment/comment/delete": {
				Comment c = byId(r.str("postCommentId"));
				if (!c.userId.equals(r.user().id)) {
					throw new Fail("只能删除自己的评论");
				}
				m.comments.remove(c);
				for (Reply y : new ArrayList<Reply>(m.replies)) {
					if (y.commentId.equals(c.id)) {
						m.replies.remove(y);
					}
				}
				return "删除成功";
			}
			default: {
				Reply y = m.find(m.replies, r.str("replyId"));
				if (y == null) {
					throw new Fail("回复不存在");
				}
				if (!y.fromUserId.equals(r.user().id)) {
					throw new Fail("只能删除自己的回复");
				}
				m.replies.remove(y);
				return "删除成功";
			}
		}
	}

	private Comment byId(String id) {
		Comment c = m.find(m.comments, id);
		if (c == null) {
			throw new Fail("评论不存在");
		}
		return c;
	}

	/** a new floor: text then images; +1 point; a message to the post's author */
	private Object comment(Req r) {
		User u = r.user();
		Post p = m.find(m.posts, r.str("postId"));
		if (p == null) {
			throw new Fail("帖子不存在");
		}
		List<Item> content = m.items(r.arr("postCommentContent"));
		boolean blank = true;
		for (Item i : content) {
			blank &= Model.empty(i.content);
		}
		if (blank) {
			throw new Fail("请输入评论");
		}
		Comment c = new Comment();
		c.id = m.id();
		c.postId = p.id;
		c.userId = u.id;
		c.floor = ++p.maxFloor;
		c.createTime = m.now();
		c.content = content;
		m.comments.add(c);
		m.participations.add(new String[] {u.id, p.id});
		m.award(u, 1);
		m.notify(p.userId, u, 3, text(content), p.id, p.title);
		Map<String, Object> shaped = m.comment(c, u);
		shaped.put("score", 1);
		return shaped;
	}

	/** a reply to a comment (or to a reply on it); answers all replies of that comment */
	private Object reply(Req r) {
		User u = r.user();
		Comment c = byId(r.str("postCommentId"));
		String content = r.str("content");
		if (Model.empty(content)) {
			throw new Fail("请输入评论");
		}
		Reply y = new Reply();
		y.id = m.id();
		y.commentId = c.id;
		y.fromUserId = u.id;
		y.toUserId = Model.empty(r.str("toUserId")) ? c.userId : r.str("toUserId");
		y.content = content;
		m.replies.add(y);
		m.participations.add(new String[] {u.id, c.postId});
		m.notify(y.toUserId, u, 4, content, c.postId, text(c.content));
		return Model.map("commentReply", m.replies(c));
	}

	/** the text items of a comment, joined */
	private static String text(List<Item> content) {
		String text = "";
		for (Item i : content) {
			if (i.type == 0 && i.content != null) {
				text += i.content;
			}
		}
		return text;
	}
}
