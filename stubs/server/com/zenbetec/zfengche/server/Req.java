package com.zenbetec.zfengche.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Part of the backend stand-in: the request's data object, the device id and the acting user. */
public class Req {

	/** the request entity (envelope data, parsed) */
	public final JsonObject data;
	/** device.did of the envelope */
	public final String did;
	/** acting user, null when anonymous */
	public final Model.User actor;
	/** extra top-level envelope fields (ScoreContentInfo.score) */
	public final Map<String, Object> top = new LinkedHashMap<String, Object>();

	public Req(JsonObject data, String did, Model.User actor) {
		this.data = data;
		this.did = did;
		this.actor = actor;
	}

	/** a JSON object, or a string holding one; anything else gives an empty object */
	public static JsonObject object(JsonElement e) {
		if (e != null && e.isJsonPrimitive()) {
			e = JsonParser.parseString(e.getAsString());
		}
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
	}

	public static String str(JsonObject o, String k) {
		JsonElement e = o.get(k);
		if (e == null || e.isJsonNull()) {
			return null;
		}
		return e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	public static int num(JsonObject o, String k, int def) {
		String s = str(o, k);
		return Model.empty(s) ? def : (int) Double.parseDouble(s.trim());
	}

	public String str(String k) {
		return str(data, k);
	}

	public int num(String k, int def) {
		return num(data, k, def);
	}

	public JsonArray arr(String k) {
		JsonElement e = data.get(k);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	public JsonObject obj(String k) {
		JsonElement e = data.get(k);
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
	}

	/** the acting user; a write without one is refused */
	public Model.User user() {
		if (actor == null) {
			throw new Fail("请先登录");
		}
		return actor;
	}

	/** the id named by field k, or the acting user's id when absent */
	public String userIdOr(String k) {
		String id = str(k);
		return Model.empty(id) ? user().id : id;
	}

	/** the slice [start, start+size) of all (size 20 when absent) */
	public <T> List<T> page(List<T> all) {
		int start = Math.max(0, num("start", 0));
		int size = num("size", 20);
		if (size <= 0) {
			size = 20;
		}
		int from = Math.min(start, all.size());
		return new ArrayList<T>(all.subList(from, Math.min(from + size, all.size())));
	}
}
