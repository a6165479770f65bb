package com.zenbetec.zfengche.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's HTTP JSON backend: a JDK HttpServer on 127.0.0.1 answering every path the app
 * posts to from a fresh {@link Model}, plus /upload?key=K, GET /image/K and /order/alipayNotify (body orderNo).
 */
public class Backend implements HttpHandler {

	/** a 1x1 grey PNG, served for image keys that have neither a stored file nor a seed image */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4ceIEAAS0AlkWLoFAAAAAAElFTkSuQmCC");

	/** the in-memory data, readable by tests */
	public final Model model;
	private final HttpServer server;
	private final Map<String, Api> routes = new HashMap<String, Api>();
	private final Gson gson = new Gson();

	private Backend(int port) throws IOException {
		model = Model.load("http://localhost:" + port + "/image/");
		Api[] apis = {new AccountApi(model), new CityApi(model), new HomeApi(model), new PostApi(model),
				new CommentApi(model), new SearchApi(model), new ProductApi(model), new OrderApi(model),
				new VendorApi(model), new MessageApi(model)};
		for (Api api : apis) {
			for (String path : api.paths()) {
				routes.put(path, api);
			}
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this);
		server.start();
	}

	/** a running backend on that port with a fresh model */
	public static Backend start(int port) throws IOException {
		return new Backend(port);
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		byte[] in = ex.getRequestBody().readAllBytes();
		byte[] out;
		String type = "application/json; charset=utf-8";
		synchronized (model) {
			if (path.startsWith("/image/")) {
				String key = path.substring(7).replaceFirst("-img\\d+$", "");
				byte[] file = model.files.get(key);
				File seed = new File("stubs/server", key);
				if (file == null && seed.isFile()) {
					file = Files.readAllBytes(seed.toPath());
				}
				out = file != null ? file : PNG;
				type = file != null ? "application/octet-stream" : "image/png";
			} else {
				out = gson.toJson(answer(path, ex.getRequestURI().getRawQuery(), in)).getBytes(StandardCharsets.UTF_8);
			}
		}
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, out.length);
		ex.getResponseBody().write(out);
		ex.close();
	}

	/** the envelope {code, msg, data} for a POST (a null data is left out) */
	private Map<String, Object> answer(String path, String query, byte[] in) throws UnsupportedEncodingException {
		Map<String, Object> env = Model.map("code", 0, "msg", "");
		try {
			if (path.equals("/upload")) {
				String key = query != null && query.startsWith("key=") ? model.key(URLDecoder.decode(query.substring(4), "UTF-8")) : null;
				if (Model.empty(key)) {
					throw new Fail("缺少图片key");
				}
				model.files.put(key, in);
				env.put("data", key);
			} else if (path.equals("/order/alipayNotify")) {
				model.pay(new String(in, StandardCharsets.UTF_8));
			} else {
				Api api = routes.get(path);
				if (api == null) {
					throw new Fail("接口不存在");
				}
				Req r = request(new String(in, StandardCharsets.UTF_8));
				env.put("data", api.call(path, r));
				env.putAll(r.top);
			}
		} catch (Fail f) {
			env = Model.map("code", 1, "msg", f.getMessage());
		} catch (JsonParseException e) {
			env = Model.map("code", 1, "msg", "请求格式错误");
		} catch (RuntimeException e) {
			e.printStackTrace();
			env = Model.map("code", 1, "msg", "服务器错误");
		}
		return env;
	}

	/** parses {data, device, signature}; the acting user is data.userId, else the user logged in on device.did */
	private Req request(String body) {
		JsonObject envelope = Model.empty(body) ? new JsonObject() : Req.object(JsonParser.parseString(body));
		JsonObject data = Req.object(envelope.get("data"));
		String did = Req.str(Req.object(envelope.get("device")), "did");
		String userId = Req.str(data, "userId");
		if (Model.empty(userId) && did != null) {
			userId = model.sessions.get(did);
		}
		return new Req(data, did, model.find(model.users, userId));
	}
}
