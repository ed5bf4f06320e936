/*
 * handle turns each request's query string and its body, form-encoded or multipart, into one
 * params map plus a files map, then routes by path: /api/ calls run in api while holding the
 * server's lock, since users, tags and counters are plain maps shared by the pool threads. Past
 * the five calls for login, signup and public lookups, api answers code 100 unless user_id and
 * access_token match a stored user. seed makes every user before it resolves blocks by name, so a
 * block may name a user listed later. start sets instance last, so later calls return at once.
 */
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Replacement for the app's web service (its server can't be had here): the API under /api, the
 * image host's /upload files, the web pages as plain HTML, and a stand-in for the interstitial ad
 * service. The app reaches it by its host names, which the JVM's hosts file (stubs/hosts) points
 * at 127.0.0.1; it listens there on port 80.
 *
 * Users, links to Facebook and Twitter, tags, blocks and points are kept in memory; uploaded
 * images and posted entries are written under the data folder (system property server.data,
 * default target/server). The store may be seeded from a JSON file (system property server.seed):
 * {"users": [{"user_name", "password", "email", "access_token", "blocks": [user names]}]}.
 */
public class Server implements HttpHandler {

	static final int OK = 0;
	static final int ERROR = 1;
	static final int AUTH_ERROR = 100;
	static final int NO_ACCOUNT = 1000;
	static final int INVITE_POINT = 100;

	private static Server instance;

	private final File data;
	private final SecureRandom random = new SecureRandom();
	private final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
	private int nextUserId = 1;
	private int nextRowId = 1;

	static class User {
		int id;
		String password;
		String token;
		String inviteCode;
		final Map<String, Object> profile = new LinkedHashMap<String, Object>();
		final Map<String, String> providers = new HashMap<String, String>();
		final Map<String, String> tags = new HashMap<String, String>();
		final Set<Integer> blocks = new LinkedHashSet<Integer>();
		final List<JSONObject> points = new ArrayList<JSONObject>();

		String name() {
			return (String) profile.get("user_name");
		}
	}

	private Server(File data) {
		this.data = data;
	}

	/** Starts the server once; a copy already listening (from another class loader) is left to serve. */
	public static synchronized void start() throws IOException, JSONException {
		if (instance != null) return;
		Server server = new Server(new File(System.getProperty("server.data", "target/server")));
		String seed = System.getProperty("server.seed");
		if (seed != null) server.seed(new String(Files.readAllBytes(new File(seed).toPath()), StandardCharsets.UTF_8));
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			http.createContext("/", server);
			http.setExecutor(Executors.newCachedThreadPool());
			http.start();
		} catch (BindException e) {
			System.out.println("Port 80 is taken: the server already running there answers.");
		}
		instance = server;
	}

	public static void main(String[] args) throws Exception {
		start();
	}

	synchronized void seed(String json) throws JSONException {
		JSONArray list = new JSONObject(json).getJSONArray("users");
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < list.length(); i++) {
			JSONObject u = list.getJSONObject(i);
			params.clear();
			params.put("user_name", u.getString("user_name"));
			params.put("nickname", u.optString("nickname", u.getString("user_name")));
			params.put("email", u.getString("email"));
			params.put("password", u.getString("password"));
			createUser(params).token = u.getString("access_token");
		}
		for (int i = 0; i < list.length(); i++) {
			JSONArray blocks = list.getJSONObject(i).optJSONArray("blocks");
			User user = byName(list.getJSONObject(i).getString("user_name"));
			for (int j = 0; blocks != null && j < blocks.length(); j++) user.blocks.add(byName(blocks.getString(j)).id);
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			Map<String, String> params = new HashMap<String, String>();
			Map<String, byte[]> files = new HashMap<String, byte[]>();
			parseQuery(exchange.getRequestURI().getRawQuery(), params);
			byte[] body = readAll(exchange.getRequestBody());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), params, files);
			} else {
				parseQuery(new String(body, StandardCharsets.ISO_8859_1), params);
			}
			if (path.startsWith("/api/")) {
				Object reply;
				synchronized (this) {
					reply = api(path.substring(5), params, files);
				}
				send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
			} else if (path.startsWith("/upload/")) {
				File file = new File(data, path.substring(1));
				if (file.isFile()) send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
				else send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/gateway/login") && loggedIn(params) && params.get("ref") != null) {
				exchange.getResponseHeaders().set("Location", params.get("ref"));
				send(exchange, 302, "text/plain", new byte[0]);
			} else if (path.equals("/ad-interstitial/json")) {
				send(exchange, 200, "application/json", ad(params).toString().getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, "text/html; charset=utf-8", page(path).getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object api(String call, Map<String, String> p, Map<String, byte[]> files) throws Exception {
		if (call.equals("auth/get")) return authProvider(p);
		if (call.equals("auth-password/get")) return authPassword(p);
		if (call.equals("signup/post")) return signup(p);
		if (call.equals("gl/person")) {
			User user = byName(p.get("user_name"));
			if (user == null) return result(ERROR, "No such user.");
			return result(OK, "").put("design_bar", user.profile.get("design_bar"));
		}
		if (call.equals("gl/profile-tag")) return suggestedTags(p.get("cid"));

		User user = users.get(toInt(p.get("user_id"), 0));
		if (user == null || !user.token.equals(p.get("access_token"))) return result(AUTH_ERROR, "Please log in again.");

		if (call.equals("profile/get")) {
			JSONObject reply = result(OK, "");
			for (Map.Entry<String, Object> column : user.profile.entrySet()) reply.put(column.getKey(), column.getValue());
			return reply;
		}
		if (call.equals("profile/post")) return postProfile(user, p);
		if (call.equals("profile/post-password")) {
			if (empty(p.get("password"))) return result(ERROR, "The password is empty.");
			user.password = p.get("password");
			user.token = newToken();
			return result(OK, "").put("access_token", user.token);
		}
		if (call.equals("profile/delete-account")) {
			users.remove(user.id);
			for (User other : users.values()) other.blocks.remove(user.id);
			return result(OK, "");
		}
		if (call.equals("block/get")) {
			JSONArray list = new JSONArray();
			for (int id : user.blocks) {
				User target = users.get(id);
				list.put(new JSONObject().put("target_user_id", id).put("user_name", target.name())
						.put("nickname", target.profile.get("nickname")).put("profile_image", target.profile.get("profile_image")));
			}
			return list;
		}
		if (call.equals("block/delete")) {
			if (!user.blocks.remove(toInt(p.get("target_user_id"), 0))) return result(ERROR, "That user is not blocked.");
			return result(OK, "");
		}
		if (call.equals("design/post")) {
			for (String column : new String[] { "design_bar", "design_back" }) {
				if (p.containsKey(column)) user.profile.put(column, toInt(p.get(column), 1));
			}
			saveImage(user, "profile", files.get("image_profile"));
			saveImage(user, "cover", files.get("image_cover"));
			return result(OK, "");
		}
		if (call.equals("design/post-profile") || call.equals("design/post-cover")) {
			String kind = call.substring(call.lastIndexOf('-') + 1);
			if (files.get("image_" + kind) == null) return result(ERROR, "No image was sent.");
			saveImage(user, kind, files.get("image_" + kind));
			return result(OK, "");
		}
		if (call.equals("profile-tag/get")) {
			JSONArray list = new JSONArray();
			for (Map.Entry<String, String> tag : user.tags.entrySet()) {
				String[] key = tag.getKey().split(",");
				list.put(new JSONObject().put("cid", toInt(key[0], 0)).put("id", toInt(key[1], 0))
						.put("tid", tagId(key[0], tag.getValue())).put("tag", tag.getValue()));
			}
			return list;
		}
		if (call.equals("profile-tag/post")) {
			int cid = toInt(p.get("cid"), 0);
			int id = toInt(p.get("id"), 0);
			if (cid < 1 || cid > 9 || id < 1 || id > 3) return result(ERROR, "No such tag slot.");
			String tag = p.get("tag") == null ? "" : p.get("tag");
			if (tag.length() == 0) user.tags.remove(cid + "," + id);
			else user.tags.put(cid + "," + id, tag);
			return result(OK, "").put("cid", cid).put("id", id).put("tag", tag);
		}
		if (call.equals("invite-code/post")) return inviteCode(user, p.get("invite_code"));
		if (call.equals("point-history/get")) return new JSONArray(user.points);
		if (call.equals("entry/post")) return entry(user, p, files);
		return result(ERROR, "Unknown call: " + call);
	}

	private JSONObject authProvider(Map<String, String> p) throws JSONException {
		String type = p.get("provider_type");
		String providerUserId = p.get("provider_user_id");
		if (empty(type) || empty(providerUserId)) return result(ERROR, "No provider was given.");
		for (User user : users.values()) {
			if (providerUserId.equals(user.providers.get(type))) {
				if ("twitter".equals(type)) {
					user.providers.put("twitter_token", p.get("provider_token"));
					user.providers.put("twitter_secret", p.get("provider_secret"));
				}
				return result(OK, "").put("user_id", user.id).put("user_name", user.name()).put("access_token", user.token)
						.put("provider_type", type).put("provider_user_id", providerUserId)
						.put("provider_token", orEmpty(user.providers.get(type + "_token")))
						.put("provider_secret", orEmpty(user.providers.get(type + "_secret")));
			}
		}
		return result(NO_ACCOUNT, "No account is linked yet.").put("user_id", 0).put("user_name", "").put("access_token", "")
				.put("provider_type", type).put("provider_user_id", providerUserId)
				.put("provider_token", orEmpty(p.get("provider_token"))).put("provider_secret", orEmpty(p.get("provider_secret")));
	}

	private JSONObject authPassword(Map<String, String> p) throws JSONException {
		String key = "email".equals(p.get("auth_type")) ? "email" : "user_name";
		String login = "email".equals(key) ? p.get("email") : p.get("username");
		for (User user : users.values()) {
			if (login != null && login.equals(user.profile.get(key)) && user.password.equals(p.get("password"))) {
				return result(OK, "").put("user_id", user.id).put("user_name", user.name()).put("access_token", user.token);
			}
		}
		return result(ERROR, "The login or the password is wrong.");
	}

	private JSONObject signup(Map<String, String> p) throws JSONException {
		for (String field : new String[] { "user_name", "nickname", "email", "password" }) {
			if (empty(p.get(field))) return result(ERROR, field + " is empty.");
		}
		if (byName(p.get("user_name")) != null) return result(ERROR, "That user name is taken.");
		for (User user : users.values()) {
			if (p.get("email").equals(user.profile.get("email"))) return result(ERROR, "That e-mail address is taken.");
		}
		String type = p.get("provider_type");
		if (!empty(type) && !empty(p.get("provider_user_id"))) {
			for (User user : users.values()) {
				if (p.get("provider_user_id").equals(user.providers.get(type))) return result(ERROR, "That account is linked already.");
			}
		}
		User user = createUser(p);
		if (!empty(type) && !empty(p.get("provider_user_id"))) user.providers.put(type, p.get("provider_user_id"));
		return result(OK, "").put("user_id", user.id).put("user_name", user.name()).put("access_token", user.token);
	}

	private User createUser(Map<String, String> p) {
		User user = new User();
		user.id = nextUserId++;
		user.password = p.get("password");
		user.token = newToken();
		do {
			user.inviteCode = Long.toString(Math.abs(random.nextLong()), 36).substring(0, 8).toUpperCase();
		} while (byInviteCode(user.inviteCode) != null);
		Map<String, Object> f = user.profile;
		f.put("user_name", p.get("user_name"));
		f.put("email", p.get("email"));
		f.put("point", 0);
		f.put("cover_image", 0);
		f.put("profile_image", 0);
		f.put("design_bar", 1);
		f.put("design_back", 1);
		f.put("nickname", p.get("nickname"));
		f.put("birthday", orEmpty(p.get("birthday")));
		f.put("birthday_open", 1);
		f.put("gender", orEmpty(p.get("gender")));
		f.put("gender_open", 1);
		f.put("country", p.get("country") == null ? "JP" : p.get("country"));
		f.put("country_open", 1);
		f.put("prefecture", toInt(p.get("prefecture"), 0));
		f.put("prefecture_open", 1);
		f.put("introduction", "");
		f.put("time_zone", 0);
		f.put("open_mypage", 1);
		f.put("open_new", 1);
		f.put("open_search", 1);
		f.put("invitation_user_id", 0);
		users.put(user.id, user);
		return user;
	}

	/** Sets each column named in "columns"; numeric columns take numbers only. */
	private JSONObject postProfile(User user, Map<String, String> p) throws JSONException {
		String columns = p.get("columns");
		if (empty(columns)) return result(ERROR, "No columns were given.");
		Map<String, Object> values = new HashMap<String, Object>();
		for (String column : columns.split(",")) {
			column = column.trim();
			Object old = user.profile.get(column);
			String value = p.get(column);
			if (old == null || column.equals("user_name") || column.equals("point") || column.equals("invitation_user_id")
					|| value == null) {
				return result(ERROR, "The column " + column + " can't be set.");
			}
			if (old instanceof Integer) {
				try {
					values.put(column, Integer.parseInt(value.trim()));
				} catch (NumberFormatException e) {
					return result(ERROR, "The column " + column + " takes a number.");
				}
			} else {
				values.put(column, value);
			}
		}
		if (values.containsKey("email")) {
			for (User other : users.values()) {
				if (other != user && values.get("email").equals(other.profile.get("email"))) return result(ERROR, "That e-mail address is taken.");
			}
		}
		user.profile.putAll(values);
		return result(OK, "");
	}

	private JSONArray suggestedTags(String cid) throws JSONException {
		Set<String> tags = new LinkedHashSet<String>();
		for (User user : users.values()) {
			for (int id = 1; id <= 3; id++) {
				String tag = user.tags.get(cid + "," + id);
				if (tag != null) tags.add(tag);
			}
		}
		JSONArray list = new JSONArray();
		for (String tag : tags) list.put(new JSONObject().put("id", tagId(cid, tag)).put("tag", tag));
		return list;
	}

	private final Map<String, Integer> tagIds = new HashMap<String, Integer>();

	private int tagId(String cid, String tag) {
		Integer id = tagIds.get(cid + "," + tag);
		if (id == null) tagIds.put(cid + "," + tag, id = tagIds.size() + 1);
		return id;
	}

	private JSONObject inviteCode(User user, String code) throws JSONException {
		if (code == null || code.length() < 4 || code.length() > 10) return result(ERROR, "An invite code has 4 to 10 characters.");
		if (toInt(String.valueOf(user.profile.get("invitation_user_id")), 0) != 0) return result(ERROR, "An invite code was entered already.");
		User inviter = byInviteCode(code.toUpperCase());
		if (inviter == null) return result(ERROR, "No such invite code.");
		if (inviter == user) return result(ERROR, "That is your own invite code.");
		user.profile.put("invitation_user_id", inviter.id);
		addPoints(user, "Invite code of " + inviter.name());
		addPoints(inviter, "Invited " + user.name());
		return result(OK, "");
	}

	private void addPoints(User user, String name) throws JSONException {
		user.profile.put("point", (Integer) user.profile.get("point") + INVITE_POINT);
		user.points.add(new JSONObject().put("id", nextRowId++).put("name", name).put("point", INVITE_POINT)
				.put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
	}

	/** Writes the entry as entries/N.json, with its image as entries/N.jpg, or no N.jpg when none was sent. */
	private JSONObject entry(User user, Map<String, String> p, Map<String, byte[]> files) throws Exception {
		File dir = new File(data, "entries");
		dir.mkdirs();
		int n = nextRowId++;
		File image = new File(dir, n + ".jpg");
		if (files.get("image") != null) Files.write(image.toPath(), files.get("image"));
		else Files.deleteIfExists(image.toPath());
		JSONObject entry = new JSONObject().put("user_name", user.name());
		for (Map.Entry<String, String> param : p.entrySet()) {
			if (!param.getKey().equals("access_token")) entry.put(param.getKey(), param.getValue());
		}
		Files.write(new File(dir, n + ".json").toPath(), entry.toString().getBytes(StandardCharsets.UTF_8));
		return result(OK, "").put("entry_id", n);
	}

	private void saveImage(User user, String kind, byte[] image) throws IOException {
		if (image == null) return;
		File dir = new File(data, "upload/" + user.name().substring(0, 1) + "/" + user.name());
		dir.mkdirs();
		Files.write(new File(dir, kind + ".png").toPath(), image);
		user.profile.put(kind + "_image", 1);
	}

	/** The web gateway logs a user in by id and token, then sends the browser on to ref. */
	private synchronized boolean loggedIn(Map<String, String> p) {
		User user = users.get(toInt(p.get("user_id"), 0));
		return user != null && user.token.equals(p.get("access_token"));
	}

	/** The interstitial ad service's stand-in: one text ad that points at the service's top page. */
	private JSONObject ad(Map<String, String> p) throws JSONException {
		boolean ja = "ja".equals(p.get("lang"));
		return result(OK, "").put("uri", "http://service.example/").put("contents_type", "text")
				.put("contents_title", ja ? "お知らせ" : "News").put("contents_button", ja ? "見る" : "Open")
				.put("contents_text", ja ? "新しいスタンプが届きました。" : "New stamps have arrived.")
				.put("contents_image_uri", "").put("android_namespace", "");
	}

	/** Web pages are shown in a WebView only: a plain page, with the invite code on an invitation page. */
	private synchronized String page(String path) {
		String text = path;
		String[] parts = path.split("/");
		if (parts.length == 3 && parts[2].equals("invitation")) {
			User user = byName(parts[1]);
			text = user == null ? "No such user." : "Invite code of " + user.name() + ": " + user.inviteCode;
		}
		return "<html><body><p>" + text.replace("&", "&amp;").replace("<", "&lt;") + "</p></body></html>";
	}

	private User byName(String name) {
		for (User user : users.values()) {
			if (user.name().equals(name)) return user;
		}
		return null;
	}

	private User byInviteCode(String code) {
		for (User user : users.values()) {
			if (code.equals(user.inviteCode)) return user;
		}
		return null;
	}

	private String newToken() {
		return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
	}

	private static JSONObject result(int code, String message) throws JSONException {
		return new JSONObject().put("code", code).put("message", message);
	}

	private static boolean empty(String s) {
		return s == null || s.length() == 0;
	}

	private static String orEmpty(String s) {
		return s == null ? "" : s;
	}

	private static int toInt(String s, int fallback) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static void parseQuery(String query, Map<String, String> params) throws IOException {
		if (query == null || query.length() == 0) return;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq < 0) continue;
			params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
	}

	/** Splits a multipart/form-data body: fields with a filename go to files, the others to params. */
	private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
		byte[] delimiter = ("--" + boundary.replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
		int start = indexOf(body, delimiter, 0);
		while (start >= 0) {
			int partStart = start + delimiter.length + 2;
			int next = indexOf(body, delimiter, partStart);
			if (next < 0) break;
			int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), partStart);
			String headers = new String(body, partStart, headerEnd - partStart, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
			String name = attribute(headers, "name");
			if (attribute(headers, "filename") != null || headers.toLowerCase().contains("content-type: application/octet-stream")) {
				files.put(name, content);
			} else if (name != null) {
				params.put(name, new String(content, StandardCharsets.UTF_8));
			}
			start = next;
		}
	}

	private static String attribute(String headers, String key) {
		int at = headers.indexOf(" " + key + "=\"");
		if (at < 0) at = headers.indexOf(";" + key + "=\"");
		if (at < 0) return null;
		int from = at + key.length() + 3;
		return headers.substring(from, headers.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = from; i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) continue outer;
			}
			return i;
		}
		return -1;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
