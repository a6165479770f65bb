package com.zenbetec.zfengche.server;

import com.zenbetec.zfengche.server.Model.Message;
import com.zenbetec.zfengche.server.Model.User;

import java.util.ArrayList;
import java.util.List;

/** Backend stand-in, messages: the acting user's messages of one type, newest first, then marked read; unread counts by type. */
public class MessageApi implements Api {

	private final Model m;

	public MessageApi(Model m) {
		this.m = m;
	}

	@Override
	public String[] paths() {
		return new String[] {"/message/v3/list", "/message/v3/unread"};
	}

	@Override
	public Object call(String path, Req r) {
		User u = r.user();
		if (path.equals("/message/v3/unread")) {
			int[] unread = new int[3];
			for (Message g : m.messages) {
				if (g.userId.equals(u.id) && g.isRead == 0) {
					unread[g.messageType]++;
				}
			}
			return Model.map("count", unread[1], "countSystem", unread[0], "countPush", unread[2]);
		}
		int type = r.num("messageType", 1);
		List<Message> mine = new ArrayList<Message>();
		for (Message g : Model.reversed(m.messages)) {
			if (g.userId.equals(u.id) && g.messageType == type) {
				mine.add(g);
			}
		}
		List<Object> l = new ArrayList<Object>();
		for (Message g : r.page(mine)) {
			l.add(m.message(g));
			g.isRead = 1;
		}
		return Model.map("messages", l);
	}
}
