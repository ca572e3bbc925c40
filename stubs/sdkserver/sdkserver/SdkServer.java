package sdkserver;

import com.dalrevex.sdk.utils.EncryptionUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the union SDK's server, run in-process. The code's fixed server host reaches it
 * through the JVM's http.proxyHost and http.proxyPort, the address it listens on. It checks each
 * report's sign against the app key that apps holds for the report's plappid, then: init answers
 * the app's Duoku channel data; auth remembers the user id and token of a signed login; payment
 * answers a new order id for a remembered user, and keeps the order; logout reports are accepted. A bad sign, an
 * unknown app or an unknown user answers a code other than "0".
 */
public class SdkServer implements HttpHandler {
	/** plappid: union app key, Duoku appid, Duoku appkey, orientation ("1" landscape), scale. */
	public static final Map<String, String[]> apps = new HashMap<String, String[]>();
	/** pfuid: token of the users whose login was accepted. */
	public static final Map<String, String> users = new HashMap<String, String>();
	/** order id: the order report's data, for each order it answered. */
	public static final Map<String, JSONObject> orders = new HashMap<String, JSONObject>();
	private static HttpServer server;

	static {
		apps.put("10086", new String[] { "a7f3c2e91b5d4068", "dk10086", "dkkey10086", "1", "10" });
	}

	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress(System.getProperty("http.proxyHost"),
					Integer.getInteger("http.proxyPort")), 0);
			server.createContext("/", new SdkServer());
			server.start();
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String reply;
		try {
			reply = answer(path, new JSONObject(read(exchange.getRequestBody())));
		} catch (JSONException e) {
			reply = "{\"state\":{\"code\":\"9\",\"msg\":\"bad report\"}}";
		}
		System.out.println("sdk server " + path + " -> " + reply);
		byte[] body = reply.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static synchronized String answer(String path, JSONObject report) throws JSONException {
		JSONObject app = report.getJSONObject("app");
		JSONObject user = report.getJSONObject("user");
		String[] setting = apps.get(app.optString("plappid"));
		if (setting == null) {
			return state("2", "unknown app", null);
		}
		List<BasicNameValuePair> signed = pairs(app, "plchid", "plappid", "appver");
		signed.addAll(pairs(user, "pluid", "pfuid", "token"));
		if (path.endsWith("/pay/payment.php")) {
			signed.addAll(pairs(report.getJSONObject("data"), "paytype", "itemid", "price", "cpinfo", "roleid", "zoneid"));
		}
		if (!EncryptionUtil.makeSign(signed, setting[0]).equals(report.optString("sign"))) {
			return state("1", "bad sign", null);
		}
		String userId = user.optString("pfuid");
		if (path.endsWith("/init.php")) {
			JSONObject mainChannel = new JSONObject().put("appid", setting[1]).put("appkey", setting[2])
					.put("orientation", setting[3]).put("scale", setting[4]);
			return state("0", "ok", new JSONObject().put("channelData", new JSONObject().put("mainChannel", mainChannel)));
		} else if (path.endsWith("/auth.php") && userId.length() > 0 && user.optString("token").length() > 0) {
			users.put(userId, user.optString("token"));
			return state("0", "ok", null);
		} else if (path.endsWith("/pay/payment.php") && user.optString("token").equals(users.get(userId))) {
			String orderId = "DL" + (100001 + orders.size());
			orders.put(orderId, report.getJSONObject("data"));
			return state("0", "ok", new JSONObject().put("orderid", orderId));
		} else if (path.endsWith("/report/logoutreport.php")) {
			return state("0", "ok", null);
		}
		return state("3", "unknown user", null);
	}

	private static List<BasicNameValuePair> pairs(JSONObject json, String... names) {
		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		for (String name : names) {
			pairs.add(new BasicNameValuePair(name, json.optString(name)));
		}
		return pairs;
	}

	private static String state(String code, String msg, JSONObject data) throws JSONException {
		JSONObject reply = new JSONObject().put("state", new JSONObject().put("code", code).put("msg", msg));
		if (data != null) {
			reply.put("data", data);
		}
		return reply.toString();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) != -1) {
			body.write(buf, 0, len);
		}
		return body.toString("UTF-8");
	}
}
