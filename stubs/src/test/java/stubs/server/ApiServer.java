/*
 * Stand-in for the app's backend API server (not to be had): every /api/ endpoint that the
 * processors in com.briletec.api call, always HTTP 200 with the envelope {code, msg, data}
 * (code 1 = success). Users, SMS codes, tokens and applications live in memory; the catalogue is
 * catalogue.json beside this class. It also serves the city list file (zh_city.json, a bare
 * JSON array, with Last-Modified), placeholder PNGs under /img/, a plain page for each /page/ link
 * and the update file under /download/. Catalogue paths starting with "/" are made absolute
 * against the server's own address at start, so any port works.
 * Tests: ApiServer.start(0) on 127.0.0.1, baseUrl(), stop(); alone: main [port] (default 8083).
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
	private static final Gson GSON = new Gson();
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final String EXPIRED = "登录已过期，请重新登录";

	private final HttpServer http;
	private final String baseUrl;
	private final JsonObject catalogue;
	private final byte[] regions;
	private final long regionsModified = System.currentTimeMillis() / 1000 * 1000;
	private final Map<String, String> pages = new HashMap<>();
	private final Map<String, JsonObject> users = new LinkedHashMap<>();
	private final Map<String, String> passwords = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final List<JsonObject> applications = new ArrayList<>();
	private final List<JsonObject> businessApplications = new ArrayList<>();
	private final SecureRandom random = new SecureRandom();
	private int nextUserId = 1;
	private boolean verbose;

	private ApiServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
		baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
		catalogue = JsonParser.parseString(new String(resource("catalogue.json"), UTF_8)).getAsJsonObject();
		absolutize(catalogue);
		regions = resource("zh_city.json");
		http.createContext("/", this::handle);
	}

	/** Starts a server on 127.0.0.1:port (0 = any free port). */
	public static ApiServer start(int port) throws IOException {
		ApiServer server = new ApiServer(port);
		server.http.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8083);
		server.verbose = true;
		System.out.println("[api-stub] serving on " + server.baseUrl());
	}

	public void stop() {
		http.stop(0);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return baseUrl;
	}

	/** The live catalogue (URLs already absolute): config, tags, products, banners, managers, creditCards, discover, version. */
	public JsonObject catalogue() {
		return catalogue;
	}

	/** The last SMS code sent to phone for smsType ("1" register, "2" password, "3" quick login), or null. */
	public synchronized String smsCode(String phone, String smsType) {
		return smsCodes.get(phone + "/" + smsType);
	}

	/** A copy of the user registered with phone (id, token, phone, profile fields), or null. */
	public synchronized JsonObject user(String phone) {
		JsonObject user = users.get(phone);
		return user == null ? null : user.deepCopy();
	}

	/** Registers phone with a plain password as the app would (it sends the MD5), without a token. */
	public synchronized JsonObject addUser(String phone, String password) {
		return newUser(phone, md5(password)).deepCopy();
	}

	/** Product applications, oldest first: userId, phone, productId, productName, image, money, updateTime. */
	public synchronized List<JsonObject> applications() {
		return copies(applications);
	}

	/** Business applications, oldest first: the fields as sent plus updateTime. */
	public synchronized List<JsonObject> businessApplications() {
		return copies(businessApplications);
	}

	private void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (verbose) System.out.println("[api-stub] " + ex.getRequestMethod() + " " + ex.getRequestURI());
		try {
			if (path.startsWith("/api/")) {
				JsonObject reply;
				try {
					Map<String, String> params = params(ex);
					synchronized (this) {
						reply = api(path, params, userByToken(ex.getRequestHeaders().getFirst("token")));
					}
				} catch (RuntimeException e) {
					e.printStackTrace();
					reply = reply(0, "服务器内部错误");
				}
				send(ex, 200, "application/json;charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
			} else if (path.equals("/zh_city.json")) {
				ex.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME
						.format(ZonedDateTime.ofInstant(Instant.ofEpochMilli(regionsModified), ZoneOffset.UTC)));
				String since = ex.getRequestHeaders().getFirst("If-Modified-Since");
				boolean fresh = since != null && sinceMillis(since) >= regionsModified;
				send(ex, fresh ? 304 : 200, "application/json;charset=utf-8", fresh ? new byte[0] : regions);
			} else if (path.startsWith("/img/") && path.endsWith(".png")) {
				send(ex, 200, "image/png", png(path.hashCode() & 0xffffff | 0x404040));
			} else if (pages.containsKey(path)) {
				String name = pages.get(path);
				send(ex, 200, "text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
						+ "</title></head><body><h1>" + name + "</h1></body></html>").getBytes(UTF_8));
			} else if (path.startsWith("/download/")) {
				send(ex, 200, "application/vnd.android.package-archive", ("briletec update " + path).getBytes(UTF_8));
			} else {
				send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
			}
		} finally {
			ex.close();
		}
	}

	private JsonObject api(String path, Map<String, String> p, JsonObject user) {
		String phone = p.get("phone");
		switch (path) {
		case "/api/banner/list":
		case "/api/startpage/list":
			return ok(page(list("banners"), 1, num(p.get("size"), 10)));
		case "/api/product/config": {
			JsonObject reply = reply(1, "成功");
			reply.add("datas", catalogue.get("config"));
			return reply;
		}
		case "/api/tag/list":
			return ok(page(list("tags"), 1, num(p.get("size"), 10)));
		case "/api/product/list": {
			JsonArray products = new JsonArray();
			for (JsonElement product : list("products")) {
				if (p.get("tagId") == null || hasTag(product.getAsJsonObject(), p.get("tagId"))) products.add(product);
			}
			return ok(page(products, num(p.get("page"), 1), num(p.get("length"), 10)));
		}
		case "/api/product/detail": {
			JsonObject product = find("products", "id", p.get("id"));
			return product != null ? ok(product) : reply(0, "产品不存在");
		}
		case "/api/product/apply": {
			if (user == null) return reply(2, EXPIRED);
			JsonObject product = find("products", "id", p.get("productId"));
			if (product == null) return reply(0, "产品不存在");
			product.addProperty("applyCount", product.get("applyCount").getAsInt() + 1);
			JsonObject apply = new JsonObject();
			apply.add("userId", user.get("id"));
			apply.add("phone", user.get("phone"));
			apply.add("productId", product.get("id"));
			apply.add("productName", product.get("name"));
			apply.add("image", product.get("image"));
			apply.addProperty("money", product.get("debitValue").getAsString().replaceAll("^.*?(\\d+)\\D*$", "$1"));
			apply.addProperty("updateTime", LocalDateTime.now().format(TIME));
			applications.add(apply);
			return ok(true);
		}
		case "/api/product/apply/latest": {
			JsonArray latest = new JsonArray();
			for (int i = applications.size() - 1; i >= 0 && latest.size() < num(p.get("length"), 10); i--) {
				JsonObject apply = applications.get(i), item = new JsonObject();
				String number = apply.get("phone").getAsString();
				item.addProperty("phone", number.length() == 11 ? number.substring(0, 3) + "****" + number.substring(7) : number);
				item.add("productName", apply.get("productName"));
				item.add("money", apply.get("money"));
				latest.add(item);
			}
			return ok(latest);
		}
		case "/api/product/myapply": {
			if (user == null) return reply(2, EXPIRED);
			JsonArray mine = new JsonArray();
			for (int i = applications.size() - 1; i >= 0; i--) {
				JsonObject apply = applications.get(i), item = new JsonObject();
				if (!apply.get("userId").equals(user.get("id"))) continue;
				for (String key : new String[] {"image", "productName", "updateTime", "productId"}) item.add(key, apply.get(key));
				mine.add(item);
			}
			return ok(mine);
		}
		case "/api/statistics/apply": {
			int total = 0;
			for (JsonElement product : list("products")) total += product.getAsJsonObject().get("applyCount").getAsInt();
			return ok(total);
		}
		case "/api/creditCard/list":
			return ok(page(list("creditCards"), 1, num(p.get("size"), 10)));
		case "/api/discover/list":
			return ok(page(list("discover"), num(p.get("page"), 1), num(p.get("length"), 10)));
		case "/api/manager/list": {
			JsonArray managers = new JsonArray();
			for (JsonElement manager : list("managers")) {
				if (manager.getAsJsonObject().get("cityId").getAsString().equals(p.get("city"))) managers.add(manager);
			}
			return ok(page(managers, num(p.get("page"), 1), num(p.get("size"), 10)));
		}
		case "/api/version/hasNew": {
			JsonObject version = catalogue.getAsJsonObject("version").deepCopy();
			version.addProperty("checkUpdate", version.get("versionCode").getAsInt() > num(p.get("version"), 0) ? 2 : 1);
			return ok(version);
		}
		case "/api/smsCode": {
			String type = p.get("smsType");
			if (phone == null || !phone.matches("1\\d{10}")) return reply(0, "请输入正确的手机号码");
			if (!"1".equals(type) && !"2".equals(type) && !"3".equals(type)) return reply(0, "短信类型错误");
			if ("1".equals(type) == users.containsKey(phone)) return reply(0, users.containsKey(phone) ? "该手机号已注册" : "该手机号未注册");
			String code = String.format("%06d", random.nextInt(1000000));
			smsCodes.put(phone + "/" + type, code);
			System.out.println("[api-stub] SMS to " + phone + " (type " + type + "): " + code);
			return ok(true);
		}
		case "/api/reg": {
			if (users.containsKey(phone)) return reply(0, "该手机号已注册");
			if (!smsOk(phone, "1", p.get("smsCode"))) return reply(0, "验证码错误");
			if (empty(p.get("password"))) return reply(0, "请输入密码");
			JsonObject created = newUser(phone, p.get("password"));
			if (!empty(p.get("cityValue"))) {
				created.addProperty("cityId", p.get("cityId"));
				created.addProperty("cityName", p.get("cityValue"));
			}
			return ok(login(created));
		}
		case "/api/login": {
			JsonObject found = users.get(phone);
			String password = p.get("password");
			if (found == null) return reply(0, "该手机号未注册");
			if (password != null && password.matches("[0-9A-F]{32}")) {
				if (!password.equals(passwords.get(phone))) return reply(0, "手机号或密码错误");
			} else if (!smsOk(phone, "3", password)) {
				return reply(0, "验证码错误");
			}
			return ok(login(found));
		}
		case "/api/findPwd": {
			if (!users.containsKey(phone)) return reply(0, "该手机号未注册");
			if (!smsOk(phone, "2", p.get("smsCode"))) return reply(0, "验证码错误");
			if (empty(p.get("password"))) return reply(0, "请输入密码");
			passwords.put(phone, p.get("password"));
			return ok(true);
		}
		case "/api/logout": {
			for (JsonObject each : users.values()) {
				if (each.get("id").getAsString().equals(p.get("userId"))) {
					each.remove("token");
					return ok(true);
				}
			}
			return reply(0, "用户不存在");
		}
		case "/api/user/update":
		case "/api/user/updateCity": {
			if (user == null) return reply(2, EXPIRED);
			for (Map.Entry<String, String> e : p.entrySet()) {
				String key = e.getKey().equals("cityValue") ? "cityName" : e.getKey();
				if (!key.matches("id|token|phone|platform")) user.addProperty(key, e.getValue());
			}
			return path.endsWith("update") ? ok(user.deepCopy()) : ok(true);
		}
		case "/api/business/apply": {
			if (user == null) return reply(2, EXPIRED);
			JsonObject apply = GSON.toJsonTree(p).getAsJsonObject();
			apply.addProperty("updateTime", LocalDateTime.now().format(TIME));
			businessApplications.add(apply);
			return ok(true);
		}
		default:
			return reply(0, "接口不存在");
		}
	}

	private JsonObject newUser(String phone, String passwordHash) {
		JsonObject user = new JsonObject();
		user.addProperty("id", nextUserId++);
		user.addProperty("phone", phone);
		users.put(phone, user);
		passwords.put(phone, passwordHash);
		return user;
	}

	private JsonObject login(JsonObject user) {
		user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
		return user.deepCopy();
	}

	private JsonObject userByToken(String token) {
		for (JsonObject user : users.values()) {
			if (token != null && user.has("token") && user.get("token").getAsString().equals(token)) return user;
		}
		return null;
	}

	private boolean smsOk(String phone, String type, String code) {
		return code != null && code.equals(smsCodes.get(phone + "/" + type));
	}

	private JsonArray list(String name) {
		return catalogue.getAsJsonArray(name);
	}

	private JsonObject find(String name, String key, String value) {
		for (JsonElement item : list(name)) {
			if (item.getAsJsonObject().get(key).getAsString().equals(value)) return item.getAsJsonObject();
		}
		return null;
	}

	private static boolean hasTag(JsonObject product, String tagId) {
		for (JsonElement id : product.getAsJsonArray("tagIds")) {
			if (id.getAsString().equals(tagId)) return true;
		}
		return false;
	}

	private static JsonArray page(JsonArray all, int page, int size) {
		JsonArray part = new JsonArray();
		for (int i = Math.max(page - 1, 0) * size; i < all.size() && part.size() < size; i++) part.add(all.get(i));
		return part;
	}

	private static JsonObject reply(int code, String msg) {
		JsonObject reply = new JsonObject();
		reply.addProperty("code", code);
		reply.addProperty("msg", msg);
		return reply;
	}

	private static JsonObject ok(Object data) {
		JsonObject reply = reply(1, "成功");
		reply.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
		return reply;
	}

	/** Query and body parameters: query and form values arrive URL-encoded (UTF-8) and are decoded, JSON bodies as {"k":"v"}. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> params = new LinkedHashMap<>();
		form(ex.getRequestURI().getRawQuery(), params);
		String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.contains("json") && !body.isBlank()) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
				if (!e.getValue().isJsonNull()) params.put(e.getKey(), e.getValue().getAsString());
			}
		} else {
			form(body, params);
		}
		return params;
	}

	private static void form(String text, Map<String, String> params) {
		if (text == null) return;
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
		}
	}

	private static int num(String value, int fallback) {
		try {
			return Integer.parseInt(value.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	private static boolean empty(String value) {
		return value == null || value.trim().isEmpty();
	}

	private static long sinceMillis(String since) {
		try {
			return since.matches("\\d+") ? Long.parseLong(since)
					: ZonedDateTime.parse(since, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** Makes every catalogue string starting with "/" absolute and notes /page/ links with their item's name. */
	private void absolutize(JsonElement element) {
		if (element.isJsonArray()) {
			for (JsonElement item : element.getAsJsonArray()) absolutize(item);
		} else if (element.isJsonObject()) {
			JsonObject object = element.getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : object.entrySet()) {
				JsonElement value = e.getValue();
				if (value.isJsonPrimitive() && value.getAsString().startsWith("/")) {
					if (value.getAsString().startsWith("/page/")) pages.put(value.getAsString(), object.get("name").getAsString());
					e.setValue(new JsonPrimitive(baseUrl + value.getAsString()));
				} else {
					absolutize(value);
				}
			}
		}
	}

	private static byte[] png(int rgb) throws IOException {
		BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		for (int i = 0; i < 48 * 48; i++) image.setRGB(i % 48, i / 48, rgb);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) ex.getResponseBody().write(body);
	}

	private static byte[] resource(String name) throws IOException {
		try (java.io.InputStream in = ApiServer.class.getResourceAsStream(name)) {
			return in.readAllBytes();
		}
	}

	private static String md5(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8))) hex.append(String.format("%02X", b));
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static List<JsonObject> copies(List<JsonObject> list) {
		List<JsonObject> copies = new ArrayList<>();
		for (JsonObject item : list) copies.add(item.deepCopy());
		return copies;
	}
}
