// Stand-in for the app's backend server, which cannot be had: a JDK-only HTTP server on localhost
// with in-memory data, answering each request from what it is sent. The SMS gateway is not rebuilt:
// each image code and SMS code is printed on this console.
// Start: java stubs/backend/Backend.java [sms]   ("sms" turns on the SMS code at login)
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.StringJoiner;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
	public static final int PORT = 18090;
	/** The login config's isLoginNeedSMS. */
	public static volatile String loginNeedSms = "no";

	static final Map<String, String> branches = new LinkedHashMap<>();
	static final Map<String, Map<String, String>> users = new LinkedHashMap<>();
	static final List<String> drivers = List.of("王师傅 13700000001", "赵师傅 13700000002");
	static final List<String> customers = List.of("晋北煤业", "冀中能源");
	// Per phone: the image code and SMS code last made; per token: the phone.
	public static final Map<String, String> imageCodes = new ConcurrentHashMap<>();
	public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
	static final Map<String, String> tokens = new ConcurrentHashMap<>();
	// Per phone: the default settings; addresses and orders each carry the phone of their user.
	public static final Map<String, Map<String, String>> settings = new ConcurrentHashMap<>();
	public static final List<Map<String, String>> addresses = new CopyOnWriteArrayList<>();
	public static final List<Map<String, String>> orders = new CopyOnWriteArrayList<>();
	private static final Random random = new Random();

	static {
		branches.put("B01", "华北分公司");
		branches.put("B02", "华东分公司");
		users.put("13800000001", Map.of("password", "123456", "name", "张三", "branch", "B01", "code", "P001"));
		users.put("13900000002", Map.of("password", "654321", "name", "李四", "branch", "B02", "code", "P002"));
	}

	public static void main(String[] args) throws IOException {
		start(args.length > 0 && args[0].equals("sms"));
		System.out.println("backend on http://localhost:" + PORT + "/, isLoginNeedSMS " + loginNeedSms);
	}

	public static HttpServer start(boolean sms) throws IOException {
		System.setProperty("java.awt.headless", "true");
		loginNeedSms = sms ? "yes" : "no";
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", PORT), 0);
		server.createContext("/", Backend::handle);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		return server;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> p = params(ex);
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/page/")) {
				send(ex, "text/html; charset=utf-8", ("<html><body><h1>" + path.substring(6) + "</h1></body></html>").getBytes(UTF_8));
			} else if (path.equals("/code/image")) {
				String code = String.format("%04d", random.nextInt(10000));
				imageCodes.put(p.getOrDefault("phone", ""), code);
				System.out.println("image code for " + p.get("phone") + ": " + code);
				send(ex, "image/png", png(code));
			} else {
				send(ex, "application/json; charset=utf-8", json(answer(path, p, ex.getRequestHeaders().getFirst("Authorization"))).getBytes(UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, "application/json; charset=utf-8", json(reply(500, e.toString(), null)).getBytes(UTF_8));
		}
	}

	static Object answer(String path, Map<String, String> p, String authorization) {
		String phone = p.get("phone");
		switch (path) {
			case "/branch/list":
				List<Object> list = new ArrayList<>();
				branches.forEach((code, name) -> list.add(Map.of("code", code, "groupName", name)));
				return reply(200, "ok", list);
			case "/branch/config":
				return reply(200, "ok", Map.of("isLoginNeedSMS", loginNeedSms));
			case "/user/check":
				return users.containsKey(phone) ? reply(400, "请输入图形验证码", null) : reply(0, "该手机号未注册", null);
			case "/code/sms":
				if (phone == null || !Objects.equals(imageCodes.remove(phone), p.get("imageCode"))) {
					return reply(400, "图形验证码错误", null);
				}
				String sms = String.format("%06d", random.nextInt(1000000));
				smsCodes.put(phone, sms);
				System.out.println("SMS code for " + phone + ": " + sms);
				return reply(200, "验证码已发送", null);
			case "/oauth/token":
				return token(p);
		}
		String user = authorization == null ? null : tokens.get(authorization.replace("Bearer ", ""));
		if (user == null) {
			return reply(401, "请先登录", null);
		}
		switch (path) {
			case "/user/info":
				Map<String, String> u = users.get(user);
				Map<String, Object> info = new LinkedHashMap<>();
				info.put("phone", user);
				info.put("authStatus", "1");
				info.put("staffType", "SHIPMENT");
				info.put("fillAndSignLimitOnOff", "0");
				info.put("branchCode", u.get("branch"));
				info.put("branchPhone", "4000000000");
				info.put("appRoleConfig", List.of(Map.of("configKey", "accounting", "configValue", "1")));
				return reply(200, "ok", info);
			case "/setting/get":
				return reply(200, "ok", settings.get(user));
			case "/setting/save":
				settings.put(user, p);
				return reply(200, "保存成功", null);
			case "/address/save":
				p.put("user", user);
				addresses.add(p);
				return reply(200, "保存成功", null);
			case "/order/place":
				p.put("user", user);
				orders.add(p);
				return reply(200, "下单成功", null);
			case "/driver/list":
				return reply(200, "ok", drivers);
			case "/customer/list":
				return reply(200, "ok", customers);
		}
		return reply(404, "无此接口 " + path, null);
	}

	// Checks the client, the password (Base64 of password + "_arpa_" + time), the branch and, when
	// SMS login is on, the SMS code; then gives a new token.
	static Map<String, Object> token(Map<String, String> p) {
		if (!"shipper_app".equals(p.get("client_id")) || !"shipper_secret".equals(p.get("client_secret"))
				|| !"password".equals(p.get("grant_type"))) {
			return reply(401, "客户端无效", null);
		}
		String phone = p.get("username");
		Map<String, String> user = users.get(phone);
		String password = new String(Base64.getDecoder().decode(p.getOrDefault("password", "")), UTF_8);
		if (user == null || !password.equals(user.get("password") + "_arpa_" + p.get("time"))) {
			return reply(400, "手机号或密码错误", null);
		}
		if (!user.get("branch").equals(p.get("branchCode"))) {
			return reply(400, "该用户不属于所选机构", null);
		}
		if (loginNeedSms.equals("yes") && !Objects.equals(smsCodes.get(phone), p.get("phoneCode"))) {
			return reply(400, "短信验证码错误", null);
		}
		smsCodes.remove(phone);
		String token = UUID.randomUUID().toString();
		tokens.put(token, phone);
		Map<String, Object> config = Map.of("orderDetailOperate_secondUploadDetail", Map.of("configValue", "no"));
		return reply(200, "ok", Map.of("access_token", token, "party", Map.of("code", user.get("code")),
				"branch", Map.of("code", user.get("branch"), "partyGroupConfigCacheMap", config)));
	}

	static Map<String, Object> reply(int status, String msg, Object data) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("status", status);
		r.put("msg", msg);
		r.put("data", data);
		return r;
	}

	// The query and the form body; empty values are left out.
	static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> p = new LinkedHashMap<>();
		for (String s : new String[]{ex.getRequestURI().getRawQuery(), new String(ex.getRequestBody().readAllBytes(), UTF_8)}) {
			for (String pair : s == null ? new String[0] : s.split("&")) {
				int i = pair.indexOf('=');
				if (i > 0 && i < pair.length() - 1) {
					p.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
				}
			}
		}
		return p;
	}

	static String json(Object o) {
		if (o == null || o instanceof Number) {
			return String.valueOf(o);
		}
		if (o instanceof Map || o instanceof Collection) {
			boolean map = o instanceof Map;
			StringJoiner j = new StringJoiner(",", map ? "{" : "[", map ? "}" : "]");
			for (Object e : map ? ((Map<?, ?>) o).entrySet() : (Collection<?>) o) {
				j.add(map ? json(((Map.Entry<?, ?>) e).getKey()) + ":" + json(((Map.Entry<?, ?>) e).getValue()) : json(e));
			}
			return j.toString();
		}
		return "\"" + o.toString().replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
	}

	static byte[] png(String code) throws IOException {
		BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 120, 48);
		g.setColor(Color.BLUE);
		g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
		g.drawString(code, 20, 36);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(200, body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
