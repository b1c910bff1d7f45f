package takeoutstub;

import com.example.com.food.Utils.Md5Security;
import com.example.com.food.jni.MyToken;
import com.example.com.food.type.CancelOrderData;
import com.example.com.food.type.CancelOrderStatus;
import com.example.com.food.type.ChangepswResult;
import com.example.com.food.type.CommonResponseData;
import com.example.com.food.type.ControlData;
import com.example.com.food.type.ControlType;
import com.example.com.food.type.FeedbackData;
import com.example.com.food.type.FeedbackResponseData;
import com.example.com.food.type.ForgetPswResult;
import com.example.com.food.type.ForgetPwdData;
import com.example.com.food.type.ForgetPwdPostData;
import com.example.com.food.type.GoodData;
import com.example.com.food.type.GoodsContent;
import com.example.com.food.type.GoodsList;
import com.example.com.food.type.OrderGood;
import com.example.com.food.type.OrderPostEntry;
import com.example.com.food.type.OrderResponseData;
import com.example.com.food.type.OrderResponseEntry;
import com.example.com.food.type.OrderStatusData;
import com.example.com.food.type.PictureContent;
import com.example.com.food.type.RegistData;
import com.example.com.food.type.RemindData;
import com.example.com.food.type.RemindDetail;
import com.example.com.food.type.ShopContent;
import com.example.com.food.type.StatusData;
import com.example.com.food.type.StatusResponseEntry;
import com.example.com.food.type.UpdateVersionData;
import com.example.com.food.type.VersionData;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * A stand-in for the app's own server (http://takeout-api.example/takeout/api/), for runs and tests on
 * this machine. It speaks the protocol of HttppostFactory: accounts (register, login, temporary and
 * changed passwords), feedback, the menu and its control data from menu.json, each dish's stock, orders
 * with their status and cancelling, the update check, banners, dish pictures and the two About pages.
 * Everything is kept in memory, fresh for each start.
 *
 * The app reaches it through http.proxyHost/http.proxyPort = 127.0.0.1:port, so requests come as
 * absolute URIs (GET http://takeout-api.example/takeout/api/login?...); they are routed by the path
 * /takeout/api/name whatever the host.
 *
 * Contract: replies are HTTP 200 with JSON in the shapes of com.example.com.food.type; err_no (errNo for
 * temppswd and orderstatus) is 0 on success, else one of the codes below. Money is in hundredths,
 * times (eat_begin, eat_end, done_time, create_time, snd_time, control startTime/endTime) are seconds
 * since the epoch. Order status: 0 new (cancellable), 8 cancelled by the user; orderstatus takes the
 * order ids joined by ",".
 */
public class TakeoutStubServer implements HttpHandler {

	public static final String DATA_FILE = "stubs/server/menu.json";
	public static final int DEFAULT_PORT = 8085;

	public static final int OK = 0;
	public static final int BAD_SIGN = 1001;          // sysSign does not match
	public static final int BAD_REQUEST = 1002;       // request or parameter missing or unreadable
	public static final int BAD_PHONE = 2001;         // not an 11-digit number starting with 1
	public static final int PHONE_TAKEN = 2002;
	public static final int NO_SUCH_USER = 2003;
	public static final int WRONG_PASSWORD = 2004;    // login password, or changepswd's old one
	public static final int EMPTY_PASSWORD = 2005;
	public static final int NOT_LOGGED_IN = 2006;     // order/orderstatus/cancel: unknown uid or bad uss
	public static final int STOCK_SHORT = 3001;
	public static final int NO_SUCH_GOODS = 3002;
	public static final int NO_SUCH_ORDER = 3003;
	public static final int NOT_CANCELLABLE = 3004;   // the order's status is no longer 0
	public static final int EMPTY_FEEDBACK = 4001;
	public static final int AREA_CLOSED = 12001;      // goods, serviceDays "none"
	public static final int WEEKEND_ONLY = 12002;     // goods, serviceDays "weekend" on a workday
	public static final int WORKDAY_ONLY = 12003;     // goods, serviceDays "workday" at the weekend

	public static final int STATUS_NEW = 0;
	public static final int STATUS_CANCELLED = 8;

	private static final String API = "/takeout/api/";
	private static final List<String> NAMES = Arrays.asList("login", "register", "temppswd", "changepswd", "feedback",
			"goods", "version", "remain", "order", "orderstatus", "cancel", "banner");
	private static final String TOKEN = new MyToken().getUssToken();
	// a 70x40 orange picture, the placeholder of every dish and banner
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAEYAAAAoCAIAAADMshv5AAAAPUlEQVR42u3PAQ0AAAgDoHcxq7m1h7JRgEzXMVFSUlJSUlJSUlJS"
			+ "UlJSUlJSUlJSUlJSUlJSUlJSUlL6UVr7NBOfUXQApAAAAABJRU5ErkJggg==");

	private final HttpServer server;
	private final Gson gson = new Gson();
	private final JsonObject data;
	private final Map<String, JsonObject> dishes = new LinkedHashMap<String, JsonObject>();
	private final Map<String, Integer> stock = new HashMap<String, Integer>();
	// uid -> { phone, md5 of the password }
	private final Map<String, String[]> users = new HashMap<String, String[]>();
	private final Map<String, String> tempPasswords = new HashMap<String, String>();
	private final Map<String, Order> orders = new LinkedHashMap<String, Order>();
	private final Random random = new Random();
	private int nextOrderId = 10001;
	private int nextFeedbackId = 1;

	static class Order {
		String id;
		String uid;
		Map<String, Integer> goods;
		int status;
		long eatBegin;
		long eatEnd;
	}

	/** One call as it arrived: the signed part of its query, its parameters, the request JSON and the signatures. */
	static class Call {
		String base;
		String request;
		String sign = "";
		String uid;
		String uss;
		Map<String, String> params = new HashMap<String, String>();
	}

	private TakeoutStubServer(HttpServer server, File dataFile) throws IOException {
		this.server = server;
		data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
				.getAsJsonObject();
		for (JsonElement e : data.getAsJsonArray("goods")) {
			JsonObject dish = e.getAsJsonObject();
			dishes.put(dish.get("id").getAsString(), dish);
			stock.put(dish.get("id").getAsString(), dish.get("stock").getAsInt());
		}
	}

	/** Starts on 127.0.0.1:port (0 = a free port) with the data file stubs/server/menu.json (or -Dtakeout.stub.data). */
	public static TakeoutStubServer start(int port) throws IOException {
		return start(port, new File(System.getProperty("takeout.stub.data", DATA_FILE)));
	}

	public static TakeoutStubServer start(int port, File dataFile) throws IOException {
		TakeoutStubServer stub = new TakeoutStubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0), dataFile);
		stub.server.createContext("/", stub);
		stub.server.start();
		return stub;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The last temporary password given to this phone (it is also printed, in place of the SMS). */
	public synchronized String lastTempPassword(String phone) {
		return tempPasswords.get(noZeros(phone));
	}

	/** The shop's side of an order: moves it on, e.g. to 3 (accepted) or 7 (done). */
	public synchronized void setOrderStatus(String oid, int status) {
		orders.get(oid).status = status;
	}

	public static void main(String[] args) throws IOException {
		TakeoutStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("takeout stub server on 127.0.0.1:" + stub.getPort()
				+ " (run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + stub.getPort() + ")");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			String name = uri.getPath().startsWith(API) ? uri.getPath().substring(API.length()) : "";
			String host = uri.getRawAuthority() != null ? uri.getRawAuthority() : exchange.getRequestHeaders().getFirst("Host");
			if (name.startsWith("pic/")) {
				send(exchange, 200, "image/png", PNG);
				return;
			}
			if (name.startsWith("page/") && data.getAsJsonObject("pages").has(name.substring(5))) {
				send(exchange, 200, "text/html; charset=utf-8",
						data.getAsJsonObject("pages").get(name.substring(5)).getAsString().getBytes(StandardCharsets.UTF_8));
				return;
			}
			Object answer;
			synchronized (this) {
				answer = answer(name, read(exchange), "http://" + host + API + "pic/");
			}
			if (answer == null) {
				send(exchange, 404, "application/json; charset=utf-8", gson.toJson(error(404, "没有这个接口")).getBytes(StandardCharsets.UTF_8));
			} else {
				send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, body.length);
		exchange.getResponseBody().write(body);
	}

	/**
	 * The query comes raw. Without one leading '&' and up to "&sysSign=" it is the signed part (a POST
	 * adds "&request=" + the request JSON); after "sysSign=" come 32 hex of signature and, for order,
	 * orderstatus and cancel, the uid md5 and the user's signature (uss), 32 hex each.
	 */
	private static Call read(HttpExchange exchange) throws IOException {
		Call call = new Call();
		String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
		if (query.startsWith("&")) {
			query = query.substring(1);
		}
		int at = query.lastIndexOf("&sysSign=");
		call.base = at < 0 ? query : query.substring(0, at);
		String tail = at < 0 ? "" : query.substring(at + "&sysSign=".length());
		if (tail.length() >= 32) {
			call.sign = tail.substring(0, 32);
		}
		if (tail.length() >= 96) {
			call.uid = tail.substring(32, 64);
			call.uss = tail.substring(64, 96);
		}
		for (String pair : call.base.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				call.params.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		// the form's one field was URL-encoded before the form encoding
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		for (String pair : body.split("&")) {
			if (pair.startsWith("request=")) {
				call.request = URLDecoder.decode(URLDecoder.decode(pair.substring(8), "UTF-8"), "UTF-8");
			}
		}
		return call;
	}

	private Object answer(String name, Call call, String picPrefix) {
		if (!NAMES.contains(name)) {
			return null;
		} else if ("banner".equals(name)) {
			return banner(picPrefix);
		}
		boolean camel = "temppswd".equals(name) || "orderstatus".equals(name);
		String signed = call.request == null ? call.base : call.base + "&request=" + call.request;
		if (!Md5Security.getUrlMd5(signed).equals(call.sign)) {
			return camel ? camelError(BAD_SIGN, "签名错误") : error(BAD_SIGN, "签名错误");
		}
		if ("order".equals(name) || "orderstatus".equals(name) || "cancel".equals(name)) {
			String[] user = call.uid == null ? null : users.get(call.uid);
			if (user == null || !call.uss.equals(Md5Security.getUssMd5FromSyssig(call.sign, call.uid, user[1]))) {
				return camel ? camelError(NOT_LOGGED_IN, "登录信息已失效，请重新登录") : error(NOT_LOGGED_IN, "登录信息已失效，请重新登录");
			}
		}
		if ("login".equals(name)) {
			return login(call);
		} else if ("register".equals(name)) {
			return register(request(call, RegistData.class));
		} else if ("temppswd".equals(name)) {
			return tempPassword(call.params.get("phone"));
		} else if ("changepswd".equals(name)) {
			return changePassword(request(call, ForgetPwdPostData.class));
		} else if ("feedback".equals(name)) {
			return feedback(request(call, JsonObject.class));
		} else if ("goods".equals(name)) {
			return goods(call, picPrefix);
		} else if ("version".equals(name)) {
			return version(call.params.get("version"));
		} else if ("remain".equals(name)) {
			return remain(request(call, JsonObject.class));
		} else if ("order".equals(name)) {
			return order(call.uid, request(call, OrderPostEntry.class));
		} else if ("orderstatus".equals(name)) {
			return orderStatus(call.uid, request(call, OrderStatusData.class));
		} else if ("cancel".equals(name)) {
			return cancel(call.uid, request(call, JsonObject.class));
		}
		return null;
	}

	private Object login(Call call) {
		String[] user = users.get(call.params.get("uid"));
		if (user == null) {
			return error(NO_SUCH_USER, "该手机号未注册");
		}
		if (!user[1].equals(call.params.get("pswd"))) {
			return error(WRONG_PASSWORD, "密码错误");
		}
		CommonResponseData reply = new CommonResponseData();
		reply.err_no = OK;
		reply.err_msg = "登录成功";
		return reply;
	}

	private Object register(RegistData request) {
		if (request == null) {
			return error(BAD_REQUEST, "请求参数错误");
		}
		String phone = noZeros(request.phone);
		if (!phone.matches("1[0-9]{10}")) {
			return error(BAD_PHONE, "手机号码格式不正确");
		}
		if (users.containsKey(uid(phone))) {
			return error(PHONE_TAKEN, "该手机号已注册");
		}
		if (request.pswd == null || request.pswd.length() == 0) {
			return error(EMPTY_PASSWORD, "密码不能为空");
		}
		users.put(uid(phone), new String[] { phone, Md5Security.md5(request.pswd) });
		CommonResponseData reply = new CommonResponseData();
		reply.err_no = OK;
		reply.err_msg = "账号创建成功，已为您登录";
		return reply;
	}

	private Object tempPassword(String phone) {
		phone = noZeros(phone);
		String[] user = users.get(uid(phone));
		if (user == null) {
			return camelError(NO_SUCH_USER, "该手机号未注册");
		}
		String password = String.format("%06d", random.nextInt(1000000));
		user[1] = Md5Security.md5(password);
		tempPasswords.put(phone, password);
		System.out.println("SMS to " + phone + ": 您的临时密码是 " + password);
		ForgetPswResult reply = new ForgetPswResult();
		reply.errNo = OK;
		reply.errMsg = "临时密码已发送";
		reply.data = new ForgetPwdData();
		reply.data.msg = "临时密码已通过短信发送到您的手机，登录后请修改密码";
		reply.data.phone = phone;
		reply.data.uid = uid(phone);
		reply.data.snd_time = (int) now();
		return reply;
	}

	private Object changePassword(ForgetPwdPostData request) {
		if (request == null) {
			return error(BAD_REQUEST, "请求参数错误");
		}
		String[] user = request.uid == null ? null : users.get(request.uid);
		if (user == null) {
			return error(NO_SUCH_USER, "该手机号未注册");
		}
		// both passwords come as the md5 that login sends
		if (request.pswd == null || !user[1].equals(request.pswd)) {
			return error(WRONG_PASSWORD, "原密码错误");
		}
		if (request.new_pswd == null || request.new_pswd.length() == 0) {
			return error(EMPTY_PASSWORD, "新密码不能为空");
		}
		user[1] = request.new_pswd;
		ChangepswResult reply = new ChangepswResult();
		reply.err_no = OK;
		reply.err_msg = "";
		reply.data = new ArrayList<String>();
		reply.data.add(request.uid);
		return reply;
	}

	private Object feedback(JsonObject request) {
		String msg = text(request, "msg");
		if (msg == null || msg.trim().length() == 0) {
			return error(EMPTY_FEEDBACK, "反馈内容为空");
		}
		FeedbackResponseData reply = new FeedbackResponseData();
		reply.err_no = OK;
		reply.err_msg = "";
		reply.data = new FeedbackData();
		reply.data.id = String.valueOf(nextFeedbackId++);
		reply.data.create_time = now();
		System.out.println("feedback " + reply.data.id + " from " + text(request, "email") + ": " + msg);
		return reply;
	}

	private Object goods(Call call, String picPrefix) {
		String days = data.get("serviceDays").getAsString();
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		boolean weekend = day == Calendar.SATURDAY || day == Calendar.SUNDAY;
		if ("none".equals(days)) {
			return error(AREA_CLOSED, "您所在的区域暂未开通服务");
		} else if ("weekend".equals(days) && !weekend) {
			return error(WEEKEND_ONLY, "该区域仅周末营业");
		} else if ("workday".equals(days) && weekend) {
			return error(WORKDAY_ONLY, "该区域仅工作日营业");
		}
		GoodsContent reply = new GoodsContent();
		reply.err_no = OK;
		reply.err_msg = "";
		reply.data = new GoodData();
		reply.data.goodsList = new ArrayList<GoodsList>();
		for (JsonObject dish : dishes.values()) {
			GoodsList goods = gson.fromJson(dish, GoodsList.class);
			goods.display_price = price(goods.price);
			if (goods.special_price > 0) {
				goods.special_display_price = price(goods.special_price);
			}
			PictureContent picture = new PictureContent();
			picture.id = dish.has("pic") ? dish.get("pic").getAsString() : goods.id;
			picture.url_prefix = picPrefix;
			picture.full_url = picPrefix + picture.id;
			picture.width = 70;
			picture.height = 40;
			goods.pictures = new ArrayList<PictureContent>();
			goods.pictures.add(picture);
			reply.data.goodsList.add(goods);
		}
		reply.data.total = reply.data.goodsList.size();
		reply.data.shop = gson.fromJson(data.get("shop"), ShopContent.class);
		if ("1".equals(call.params.get("control"))) {
			// startTime/endTime are seconds after midnight in the data file and today's times in the reply
			reply.control = gson.fromJson(data.get("control"), ControlData.class);
			reply.control.startTime += midnight();
			reply.control.endTime += midnight();
			reply.data.control = gson.fromJson(gson.toJson(reply.control), ControlType.class);
		}
		return reply;
	}

	private Object version(String version) {
		JsonObject newest = data.getAsJsonObject("version");
		if (version == null || !version.matches("[0-9]+(\\.[0-9]+)*")) {
			return error(BAD_REQUEST, "版本号错误");
		}
		String[] mine = version.split("\\.");
		String[] theirs = newest.get("newest").getAsString().split("\\.");
		int compare = 0;
		for (int i = 0; compare == 0 && i < Math.max(mine.length, theirs.length); i++) {
			compare = Integer.compare(i < mine.length ? Integer.parseInt(mine[i]) : 0,
					i < theirs.length ? Integer.parseInt(theirs[i]) : 0);
		}
		UpdateVersionData reply = new UpdateVersionData();
		reply.err_no = OK;
		reply.err_msg = "";
		reply.data = new VersionData();
		reply.data.hasNew = compare < 0 ? 1 : 0;
		reply.data.isForce = compare < 0 ? newest.get("isForce").getAsInt() : 0;
		reply.data.title = newest.get("title").getAsString();
		reply.data.msg = newest.get("msg").getAsString();
		reply.data.url = newest.get("url").getAsString();
		return reply;
	}

	private Object remain(JsonObject request) {
		String gids = text(request, "gids");
		if (gids == null) {
			return error(BAD_REQUEST, "请求参数错误");
		}
		RemindData reply = new RemindData();
		reply.data = new ArrayList<RemindDetail>();
		for (String gid : gids.split(",")) {
			if (stock.containsKey(gid.trim())) {
				RemindDetail detail = new RemindDetail();
				detail.gid = gid.trim();
				detail.num = stock.get(gid.trim());
				reply.data.add(detail);
			}
		}
		if (reply.data.isEmpty()) {
			return error(NO_SUCH_GOODS, "商品不存在");
		}
		reply.err_no = OK;
		reply.err_msg = "";
		return reply;
	}

	private Object order(String uid, OrderPostEntry request) {
		if (request == null || request.goods == null || request.goods.isEmpty()) {
			return error(BAD_REQUEST, "订单中没有商品");
		}
		Map<String, Integer> wanted = new LinkedHashMap<String, Integer>();
		for (OrderGood good : request.goods) {
			if (good == null || good.gid == null || !stock.containsKey(good.gid)) {
				return error(NO_SUCH_GOODS, "商品不存在");
			}
			if (good.num <= 0) {
				return error(BAD_REQUEST, "商品数量错误");
			}
			wanted.put(good.gid, (wanted.containsKey(good.gid) ? wanted.get(good.gid) : 0) + good.num);
		}
		for (Map.Entry<String, Integer> line : wanted.entrySet()) {
			if (stock.get(line.getKey()) < line.getValue()) {
				return error(STOCK_SHORT, dishes.get(line.getKey()).get("name").getAsString()
						+ "库存不足，仅剩" + stock.get(line.getKey()) + "份");
			}
		}
		for (Map.Entry<String, Integer> line : wanted.entrySet()) {
			stock.put(line.getKey(), stock.get(line.getKey()) - line.getValue());
		}
		Order order = new Order();
		order.id = String.valueOf(nextOrderId++);
		order.uid = uid;
		order.goods = wanted;
		order.status = STATUS_NEW;
		order.eatBegin = now() + data.getAsJsonArray("deliverMinutes").get(0).getAsInt() * 60L;
		order.eatEnd = now() + data.getAsJsonArray("deliverMinutes").get(1).getAsInt() * 60L;
		orders.put(order.id, order);
		System.out.println("order " + order.id + " from " + users.get(uid)[0] + " to " + request.add + ": " + wanted
				+ ", total " + request.totalAmount);
		OrderResponseEntry reply = new OrderResponseEntry();
		reply.err_no = OK;
		reply.err_msg = "下单成功";
		reply.data = new OrderResponseData();
		reply.data.id = order.id;
		reply.data.eat_begin = order.eatBegin;
		reply.data.eat_end = order.eatEnd;
		return reply;
	}

	private Object orderStatus(String uid, OrderStatusData request) {
		if (request == null || request.oids == null) {
			return camelError(BAD_REQUEST, "请求参数错误");
		}
		StatusResponseEntry reply = new StatusResponseEntry();
		reply.errNo = OK;
		reply.list = new ArrayList<StatusData>();
		for (String oid : request.oids.split(",")) {
			Order order = orders.get(oid.trim());
			if (order != null && order.uid.equals(uid)) {
				StatusData status = new StatusData();
				status.oid = order.id;
				status.status = order.status;
				reply.list.add(status);
			}
		}
		return reply;
	}

	private Object cancel(String uid, JsonObject request) {
		Order order = orders.get(text(request, "oid"));
		if (order == null || !order.uid.equals(uid)) {
			return error(NO_SUCH_ORDER, "订单不存在");
		}
		if (order.status != STATUS_NEW) {
			return error(NOT_CANCELLABLE, "订单当前状态不能取消");
		}
		order.status = STATUS_CANCELLED;
		for (Map.Entry<String, Integer> line : order.goods.entrySet()) {
			stock.put(line.getKey(), stock.get(line.getKey()) + line.getValue());
		}
		CancelOrderData reply = new CancelOrderData();
		reply.err_no = OK;
		reply.err_msg = "取消订单成功";
		reply.data = new CancelOrderStatus();
		reply.data.oid = order.id;
		reply.data.status = order.status;
		reply.data.eat_begin = order.eatBegin;
		reply.data.eat_end = order.eatEnd;
		reply.data.done_time = now();
		reply.data.reason = "用户取消";
		return reply;
	}

	/** {"err_no":0,"err_msg":"","data":[{"id","title","pic_url","url"}]} from the data file's banners. */
	private Object banner(String picPrefix) {
		List<Map<String, String>> banners = new ArrayList<Map<String, String>>();
		for (JsonElement e : data.getAsJsonArray("banners")) {
			Map<String, String> banner = new LinkedHashMap<String, String>();
			banner.put("id", e.getAsJsonObject().get("id").getAsString());
			banner.put("title", e.getAsJsonObject().get("title").getAsString());
			banner.put("pic_url", picPrefix + e.getAsJsonObject().get("pic").getAsString());
			banner.put("url", e.getAsJsonObject().get("url").getAsString());
			banners.add(banner);
		}
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("err_no", OK);
		reply.put("err_msg", "");
		reply.put("data", banners);
		return reply;
	}

	private <T> T request(Call call, Class<T> type) {
		try {
			return call.request == null ? null : gson.fromJson(call.request, type);
		} catch (JsonParseException e) {
			return null;
		}
	}

	private static String text(JsonObject object, String key) {
		return object == null || !object.has(key) || object.get(key).isJsonNull() ? null : object.get(key).getAsString();
	}

	private static Map<String, Object> error(int code, String msg) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("err_no", code);
		reply.put("err_msg", msg);
		return reply;
	}

	private static Map<String, Object> camelError(int code, String msg) {
		Map<String, Object> reply = new LinkedHashMap<String, Object>();
		reply.put("errNo", code);
		reply.put("errMsg", msg);
		return reply;
	}

	static String uid(String phone) {
		return Md5Security.md5(phone + TOKEN);
	}

	static String noZeros(String phone) {
		return phone == null ? "" : phone.replaceFirst("^0+", "");
	}

	static String price(int hundredths) {
		return hundredths % 100 == 0 ? String.valueOf(hundredths / 100) : String.valueOf(hundredths / 100.0);
	}

	static long now() {
		return System.currentTimeMillis() / 1000;
	}

	static long midnight() {
		Calendar day = Calendar.getInstance();
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);
		return day.getTimeInMillis() / 1000;
	}
}
