package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Stands in for the app's server ("njb-mobile"): a small HTTP server on 127.0.0.1 that answers the
 * Config.URL_* paths the app calls, from what it holds in memory (users, passwords, verification
 * codes, push tokens, relations) and from read-only data the test or run gives it through this API.
 * Answers use the JSON field names of the app's response models; success is responseCode "0".
 */
public final class Backend {

	/** Success code the app checks (Utils.isOK). */
	public static final String OK = "0";
	/** Refusal code used for every failure, with the reason in responseDesc. */
	public static final String FAIL = "1";
	/** Login code the app reads as "address (service area) incomplete" (LoginActivity). */
	public static final String ADDRESS_INCOMPLETE = "10001";

	/** A user the server holds. info is what a login answers (UserInfoModel fields). */
	public static final class User {
		public final Map<String, Object> info = new LinkedHashMap<>();
		public String password;
		/** Last push (XG) token the app registered for this user. */
		public String pushToken;
		/** Identity tag number (1..8) answered by getAppUserTag. */
		public int userTagNum;
		/** Focused labels, each {labelId, name}, answered by queryUserLabels. */
		public final List<Map<String, Object>> labels = new ArrayList<>();
		public int beans;
		public String yesterdayBeans = "";
		public int chargeUser;
		/** userIds of the farmers this technician serves / follows. */
		public final Set<String> serves = new LinkedHashSet<>(), focuses = new LinkedHashSet<>();

		public String account() { return (String) info.get("account"); }
		public String userId() { return (String) info.get("userId"); }
		public String userType() { return (String) info.get("userType"); }

		/** Sets the user's location (a place id); province/city/name are derived from the places. */
		public User location(int locationId) { info.put("locationId", locationId); return this; }
		public User set(String field, Object value) { info.put(field, value); return this; }
		/** Past the tag pickers after login: identity tag 1, following 水稻. */
		public User tagged() { userTagNum = 1; labels.add(map("labelId", 1, "name", "水稻")); return this; }
	}

	private static Backend shared;

	private final HttpServer server;
	private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Function<Map<String, Object>, Map<String, Object>>> handlers = new HashMap<>();

	private final Map<String, User> users = new LinkedHashMap<>();          // by account
	private final Map<String, String> tokens = new HashMap<>();             // token -> account
	private final Map<String, String> codes = new HashMap<>();              // phone -> last code sent
	private final Map<String, String[]> thirdApp = new HashMap<>();         // appId|account -> {accessToken, account}
	private final Map<Integer, Object[]> places = new LinkedHashMap<>();    // id -> {parentId, levelType, name, lon, lat}
	private final List<Map<String, Object>> menu = new ArrayList<>();
	private final Map<String, List<Map<String, Object>>> catalogs = new HashMap<>();
	private final Map<String, Object> sysInfos = new LinkedHashMap<>();
	private final Map<String, Map<String, Object>> answers = new HashMap<>(); // path -> fields laid over the answer
	private final Map<String, List<Map<String, Object>>> calls = new HashMap<>();
	private int nextUserId = 1001;
	private static int nextModuleId = 1;

	/** Routes and data of password reset/change, settings, feedback, update. */
	public AccountRoutes account;
	/** Routes and data of my information, farmer/expert details, served and followed farmers, collections. */
	public ProfileRoutes profile;
	/** Routes and data of notices, news, weather, prices and production/sales reports (issues 6, 7). */
	public NewsRoutes news;
	/** Routes and data of expert Q&A, knowledge, training (issues 8, 9). */
	public AnswerRoutes qa;
	/** Routes and data of tasks, work logs, service evaluation, farm-work guidance. */
	public WorkRoutes work;
	/** Routes and data of farm reminders, work calendar, farmer declarations. */
	public RemindRoutes reminders;
	/** Routes and data of address book, labels, follow requests, albums (issues 12, 13). */
	public ContactRoutes contacts;
	/** Routes and data of supply and demand offers, golden beans and the points mall. */
	public OfferRoutes offers;
	/** Routes and data of production and sales reports. */
	public SellRoutes sell;
	/** Routes and data of agricultural knowledge and training. */
	public LearnRoutes learn;
	/** Routes and data of the partner Q&A cloud, under njtg/ (System property njtg.base.url). */
	public CloudRoutes cloud;
	/** Routes and data of the SDKs' uploads and of the handlers: push token, calls, trace, statistics (issues 17, 18). */
	public DeviceRoutes device;

	private Backend() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::exchange);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "backend");
			t.setDaemon(true);
			return t;
		}));
		routes();
		modules();
	}

	// ---------------------------------------------------------------- lifecycle

	/** Starts a new server on a free port of 127.0.0.1. */
	public static Backend start() {
		try {
			Backend b = new Backend();
			// The dispatcher thread takes the daemon flag of the thread that starts it: started from a
			// daemon thread, a server nobody stops does not keep the JVM alive.
			Thread starter = new Thread(b.server::start);
			starter.setDaemon(true);
			starter.start();
			starter.join();
			return b;
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException("backend did not start", e);
		}
	}

	/**
	 * The one server of this JVM: started on first use, and System property njb.base.url set to it
	 * (Config reads its URLs once per class loader, so all tests share it; call reset() between tests).
	 */
	public static synchronized Backend shared() {
		if (shared == null) {
			shared = start();
			System.setProperty("njb.base.url", shared.baseUrl());
			System.setProperty("njtg.base.url", shared.baseUrl() + "njtg/");
		}
		return shared;
	}

	/** e.g. http://127.0.0.1:PORT/njb-mobile/ */
	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/njb-mobile/";
	}

	public void stop() {
		server.stop(0);
		synchronized (Backend.class) {
			if (shared == this) shared = null;
		}
	}

	/** Forgets everything it holds and was given. */
	public synchronized void reset() {
		users.clear(); tokens.clear(); codes.clear(); thirdApp.clear(); places.clear(); menu.clear();
		catalogs.clear(); sysInfos.clear(); answers.clear(); calls.clear();
		nextUserId = 1001;
		modules();
	}

	// ---------------------------------------------------------------- Java API: users

	/** Adds a user who can log in with account/password. userType: Farmer, FreeFarmer, Technician, TechAdmin... */
	public synchronized User addUser(String account, String password, String userType, String userName) {
		User u = new User();
		u.password = password;
		u.info.put("userId", String.valueOf(nextUserId++));
		u.info.put("account", account);
		u.info.put("userName", userName);
		u.info.put("userType", userType);
		u.info.put("mobileNo", account);
		u.info.put("channelAccount", account);
		u.info.put("pictureURL", "");
		u.info.put("validPeriod", 0);
		u.info.put("passwordValidity", 90);
		u.info.put("extRole", 0);
		users.put(account, u);
		return u;
	}

	public synchronized User user(String account) {
		return users.get(account);
	}

	/** The last verification code sent to a phone (register or password reset), or null. */
	public synchronized String lastVerifyCode(String phone) {
		return codes.get(phone);
	}

	/** Binds a third-party app account (login via j_third_party_security_check) to a user. */
	public synchronized void bindThirdApp(String appId, String thirdPartyAccount, String accessToken, String account) {
		thirdApp.put(appId + "|" + thirdPartyAccount, new String[] {accessToken, account});
	}

	/** A technician serves a farmer (getTechNonghu, getServiceFarmerList, getServiceTecList). */
	public synchronized void serve(String techAccount, String farmerAccount) {
		users.get(techAccount).serves.add(users.get(farmerAccount).userId());
	}

	/** A technician follows a farmer (getFocusFarmerList). */
	public synchronized void focus(String techAccount, String farmerAccount) {
		users.get(techAccount).focuses.add(users.get(farmerAccount).userId());
	}

	// ---------------------------------------------------------------- Java API: read-only data

	/** A place: levelType 2 = province, 3 = city, 4 = district; the root of the provinces is 10000. */
	public synchronized void place(int id, int parentId, int levelType, String name) {
		places.put(id, new Object[] {parentId, levelType, name, null, null});
	}

	/** Where a place lies, for the "nearest place" answers (free farmer login, address correction). */
	public synchronized void placeAt(int id, double longitude, double latitude) {
		places.get(id)[3] = longitude;
		places.get(id)[4] = latitude;
	}

	/** The home menu (getAppFrameConfig): channels made with channel(...). */
	public synchronized void menu(List<Map<String, Object>> channels) {
		menu.clear();
		menu.addAll(channels);
	}

	@SafeVarargs
	public static Map<String, Object> channel(String channelName, Map<String, Object>... modules) {
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("channel", channelName);
		c.put("channelName", channelName);
		c.put("moduleList", new ArrayList<>(Arrays.asList(modules)));
		return c;
	}

	/** A menu module: no = module code (e.g. "1002"), type "1" = screen, "2" = app, "3" = web page. */
	public static synchronized Map<String, Object> module(String no, String type, String name, String websiteUrl) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("id", nextModuleId++);
		m.put("no", no);
		m.put("type", type);
		m.put("name", name);
		if (websiteUrl != null) m.put("websiteUrl", websiteUrl);
		return m;
	}

	/** A catalog (getCatalog) for a typeCode (Assignment, Severity, Product, Soil...): id, name, id, name... */
	public synchronized void catalog(String typeCode, String... idNamePairs) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = 0; i + 1 < idNamePairs.length; i += 2)
			list.add(map("typeId", idNamePairs[i], "typeName", idNamePairs[i + 1]));
		catalogs.put(typeCode, list);
	}

	/** A system value (getSysInfo): depList/posList (a list of {id, name}), njbAppURL, cnkiApk... */
	public synchronized void sysInfo(String sysCode, Object sysVal) {
		sysInfos.put(sysCode, sysVal);
	}

	/**
	 * A field laid over every answer of a path (relative "service/method.do" or a full Config URL):
	 * read-only data (about url, activity pop-up, msisdns...) or a forced answer; null removes it.
	 * A path with no handler of its own answers "0" plus its fields.
	 */
	public synchronized void answer(String path, String field, Object value) {
		Map<String, Object> a = answers.computeIfAbsent(rel(path), k -> new LinkedHashMap<>());
		if (value == null) a.remove(field); else a.put(field, value);
	}

	/** Makes a path answer an error. */
	public void fail(String path, String responseCode, String responseDesc) {
		answer(path, "responseCode", responseCode);
		answer(path, "responseDesc", responseDesc);
	}

	/** The requests a path received (the parsed JSON / form fields; uploaded files under "_files"). */
	public synchronized List<Map<String, Object>> calls(String path) {
		return new ArrayList<>(calls.getOrDefault(rel(path), Collections.emptyList()));
	}

	// ---------------------------------------------------------------- routes

	/** The JSON mapper the server answers with (route files use it for stored JSON). */
	Gson gson() {
		return gson;
	}

	/** Adds (or replaces) the handler of a path ("service/method.do"); the module route files use it. */
	void handle(String path, Function<Map<String, Object>, Map<String, Object>> handler) {
		handlers.put(rel(path), handler);
	}

	/** The module route files, each holding its own data; made anew by reset(). */
	private void modules() {
		account = new AccountRoutes(this);
		profile = new ProfileRoutes(this);
		news = new NewsRoutes(this);
		qa = new AnswerRoutes(this);
		work = new WorkRoutes(this);
		reminders = new RemindRoutes(this);
		contacts = new ContactRoutes(this);
		offers = new OfferRoutes(this);
		sell = new SellRoutes(this);
		learn = new LearnRoutes(this);
		cloud = new CloudRoutes(this);
		device = new DeviceRoutes(this);
	}

	private void routes() {
		handlers.put("j_spring_security_check", this::login);
		handlers.put("j_third_party_security_check", this::loginThirdApp);
		handlers.put("j_freefarmer_security_check", this::freeFarmerLogin);
		handlers.put("appframeService/getAppFrameConfig.do", r -> ok("channelList", menu));
		handlers.put("nongjiServices/getCatalog.do",
				r -> ok("typeLists", catalogs.getOrDefault(str(r.get("typeCode")), List.of())));
		handlers.put("nongjiServices/getTechNonghu.do", this::techFarmers);
		handlers.put("sysInfoServices/getSysInfo.do", this::sysInfo);
		handlers.put("appUserService/getAppUserTag.do", r -> withUser(r, u -> ok("userTagNum", u.userTagNum)));
		handlers.put("appUserService/queryUserLabels.do", r -> withUser(r, u -> ok("labels", u.labels)));
		handlers.put("appUserService/isChargeUser.do", r -> withUser(r, u -> ok("chargeUser", u.chargeUser)));
		handlers.put("goldenBeansService/getAvailableBeans.do",
				r -> withUser(r, u -> ok("beans", u.beans, "yesterdaybeans", u.yesterdayBeans)));
		handlers.put("pushMsgService/registToken.do", r -> withUser(r, u -> {
			u.pushToken = str(r.get("xingeToken"));
			return ok();
		}));
		handlers.put("appUserService/getServiceFarmerList.do",
				r -> people(byId(str(r.get("techId"))), u -> u.serves));
		handlers.put("appUserService/getFocusFarmerList.do",
				r -> people(byId(str(r.get("techId"))), u -> u.focuses));
		handlers.put("appUserService/getServiceTecList.do", this::serviceTecs);
		handlers.put("verify/getCode.do", this::checkPhone);
		handlers.put("freeFarmerService/freeFarmerSendIdentifyCode.do", this::registerCode);
		handlers.put("verify/verify.do", r -> ok("statusCode",
				codeMatches(str(r.get("mobileNo")), str(r.get("code"))) ? 1 : 0));
		handlers.put("freeFarmerService/register.do", this::register);
		handlers.put("location/locationQuery.do", this::placesUnder);
		handlers.put("appUserService/getReSetPasswdCode.do", this::resetCode);
		handlers.put("appUserService/reSetPasswd.do", this::resetPassword);
		handlers.put("appUserService/chnagePwd.do", this::changePassword);
		handlers.put("appUserSelf/queryLocationIdByLonAndLat.do", this::nearestPlace);
		handlers.put("appUserSelf/correctUser.do", this::correctAddress);
		// Read-only paths whose whole answer is what answer(...) gave (default: success, no data).
		for (String p : List.of("appframeService/getVersionPageUrl.do", "activityInterface/entranceNew.do",
				"visitLog/unreadnew.do", "msisdnService/getMsisdn.do"))
			handlers.put(p, r -> ok());
	}

	// ---------------------------------------------------------------- handlers

	private Map<String, Object> login(Map<String, Object> r) {
		User u = users.get(str(r.get("account")));
		if (u == null || !u.password.equals(str(r.get("password"))))
			return fail("用户名或密码错误");
		return session(u);
	}

	private Map<String, Object> loginThirdApp(Map<String, Object> r) {
		String[] bind = thirdApp.get(str(r.get("appId")) + "|" + str(r.get("thirdPartyAccount")));
		if (bind == null || !users.containsKey(bind[1]))
			return fail("account not exsit");
		if (!bind[0].equals(str(r.get("accessToken"))))
			return fail("accessToken invalid");
		return session(users.get(bind[1]));
	}

	/** A logged-in session: a new token and the user's info; 10001 while the user has no location. */
	private Map<String, Object> session(User u) {
		Map<String, Object> a = new LinkedHashMap<>(u.info);
		int loc = num(u.info.get("locationId"));
		if (loc <= 0) {
			a.put("responseCode", ADDRESS_INCOMPLETE);
			a.put("responseDesc", "请完善您的地址信息");
			return a;
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, u.account());
		a.put("token", token);
		putIfAbsent(a, "locationName", placeName(loc));
		putIfAbsent(a, "provinceId", ancestor(loc, 2));
		putIfAbsent(a, "cityId", ancestor(loc, 3));
		if (num(a.get("validPeriod")) >= num(a.get("passwordValidity")))
			putIfAbsent(a, "markedWords", "您的密码已使用" + a.get("validPeriod") + "天，请修改密码");
		a.put("responseCode", OK);
		a.put("responseDesc", "登录成功");
		return a;
	}

	/** Finds the place nearest the phone's position (the free farmer's pre-registration login). */
	private Map<String, Object> freeFarmerLogin(Map<String, Object> r) {
		Integer id = nearest(r);
		if (id == null) return fail("未找到您所在的区域");
		Map<String, Object> a = ok("locationId", id);
		User u = caller(r);
		if (u != null) a.put("userId", u.userId());
		return a;
	}

	private Map<String, Object> nearestPlace(Map<String, Object> r) {
		Integer id = nearest(r);
		return id == null ? fail("未找到您所在的区域") : ok("locationId", id, "levelType", str(places.get(id)[1]));
	}

	private Map<String, Object> correctAddress(Map<String, Object> r) {
		User u = byId(str(r.get("userId")));
		int loc = num(r.get("locationId"));
		if (u == null) return fail("用户不存在");
		if (!places.containsKey(loc)) return fail("区域不存在");
		u.location(loc);
		return ok();
	}

	private Map<String, Object> techFarmers(Map<String, Object> r) {
		return withUser(r, tech -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (String id : tech.serves) {
				User f = byId(id);
				list.add(map("farmerId", id, "farmerName", f.info.get("userName"), "mobileNo", f.info.get("mobileNo"),
						"memberType", f.info.get("memberType"), "farmerType", f.info.getOrDefault("farmerType", ""),
						"userIcon", f.info.get("pictureURL")));
			}
			return ok("farmerList", list);
		});
	}

	private Map<String, Object> serviceTecs(Map<String, Object> r) {
		User farmer = byId(str(r.get("farmerId")));
		if (farmer == null) return fail("用户不存在");
		List<Map<String, Object>> list = new ArrayList<>();
		for (User t : users.values())
			if (t.serves.contains(farmer.userId())) list.add(person(t));
		return ok("count", list.size(), "list", list);
	}

	/** The people a user relates to (served or followed farmers), as {count, list}. */
	Map<String, Object> people(User u, Function<User, Set<String>> relation) {
		if (u == null) return fail("用户不存在");
		List<Map<String, Object>> list = new ArrayList<>();
		for (String id : relation.apply(u)) list.add(person(byId(id)));
		return ok("count", list.size(), "list", list);
	}

	Map<String, Object> person(User u) {
		return map("userId", u.userId(), "mobileNo", u.info.get("mobileNo"), "userName", u.info.get("userName"),
				"userType", u.userType(), "headIcon", u.info.get("pictureURL"), "account", u.account(),
				"location", placeName(num(u.info.get("locationId"))), "farmerType", u.info.getOrDefault("farmerType", ""));
	}

	private Map<String, Object> sysInfo(Map<String, Object> r) {
		List<Map<String, Object>> list = new ArrayList<>();
		Object asked = r.get("sysCodes");
		for (Map.Entry<String, Object> e : sysInfos.entrySet())
			if (!(asked instanceof List) || ((List<?>) asked).contains(e.getKey()))
				list.add(map("sysCode", e.getKey(), "sysVal",
						e.getValue() instanceof String ? e.getValue() : gson.toJson(e.getValue())));
		return ok("sysInfos", list);
	}

	private Map<String, Object> checkPhone(Map<String, Object> r) {
		String phone = str(r.get("mobileNo"));
		if (phone.isEmpty()) return fail("手机号码不能为空");
		// A free phone is sent its code here: the next step of the app's registration only checks it.
		if (!users.containsKey(phone)) codes.put(phone, newCode());
		return ok("statusCode", users.containsKey(phone) ? 2 : 1);
	}

	private Map<String, Object> registerCode(Map<String, Object> r) {
		String phone = str(r.get("mobileNo"));
		if (phone.isEmpty()) return fail("手机号码不能为空");
		if (users.containsKey(phone)) return fail("该手机号已注册");
		codes.put(phone, newCode());
		return ok();
	}

	private Map<String, Object> register(Map<String, Object> r) {
		String phone = str(r.get("mobileNo"));
		if (users.containsKey(phone)) return fail("该手机号已注册");
		if (!codeMatches(phone, str(r.get("identifyCode")))) return fail("验证码错误");
		if (str(r.get("password")).isEmpty()) return fail("密码不能为空");
		int loc = num(r.get("locationId"));
		if (!places.containsKey(loc)) return fail("请选择所在区域");
		codes.remove(phone);
		String name = str(r.get("realName"));
		addUser(phone, str(r.get("password")), "FreeFarmer", name.isEmpty() ? phone : name).location(loc);
		return ok();
	}

	Map<String, Object> placesUnder(Map<String, Object> r) {
		int parent = num(r.get("locationId"));
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map.Entry<Integer, Object[]> e : places.entrySet())
			if ((Integer) e.getValue()[0] == parent)
				list.add(map("id", e.getKey(), "levelType", e.getValue()[1], "name", e.getValue()[2]));
		return ok("locationVos", list);
	}

	private Map<String, Object> resetCode(Map<String, Object> r) {
		String phone = str(r.get("userMobile"));
		if (!users.containsKey(phone)) return fail("该手机号未注册");
		codes.put(phone, newCode());
		return ok();
	}

	private Map<String, Object> resetPassword(Map<String, Object> r) {
		String phone = str(r.get("userMobile"));
		User u = users.get(phone);
		if (u == null) return fail("该手机号未注册");
		if (!codeMatches(phone, str(r.get("msgCode")))) return fail("验证码错误");
		if (str(r.get("newPassword")).isEmpty()) return fail("密码不能为空");
		codes.remove(phone);
		newPassword(u, str(r.get("newPassword")));
		return ok();
	}

	private Map<String, Object> changePassword(Map<String, Object> r) {
		return withUser(r, u -> {
			if (!u.password.equals(str(r.get("oldPassword")))) return fail("原密码错误");
			if (str(r.get("newPassword")).isEmpty()) return fail("新密码不能为空");
			newPassword(u, str(r.get("newPassword")));
			return ok();
		});
	}

	private static void newPassword(User u, String password) {
		u.password = password;
		u.info.put("validPeriod", 0);
		u.info.remove("markedWords");
	}

	// ---------------------------------------------------------------- helpers

	/** The user a request comes from: its token, else its account, else its userId/userid field. */
	User caller(Map<String, Object> r) {
		String acc = tokens.get(str(r.get("token")));
		if (acc == null) acc = str(r.get("account"));
		User u = users.get(acc);
		if (u == null) u = byId(str(r.get("userId")));
		if (u == null) u = byId(str(r.get("userid")));
		return u;
	}

	Map<String, Object> withUser(Map<String, Object> r, Function<User, Map<String, Object>> f) {
		User u = caller(r);
		return u == null ? fail("用户未登录") : f.apply(u);
	}

	User byId(String id) {
		for (User u : users.values()) if (u.userId().equals(id)) return u;
		return null;
	}

	private boolean codeMatches(String phone, String code) {
		return !code.isEmpty() && code.equals(codes.get(phone));
	}

	private String newCode() {
		return String.format("%06d", random.nextInt(1_000_000));
	}

	private Integer nearest(Map<String, Object> r) {
		double lon, lat;
		try {
			lon = Double.parseDouble(str(r.get("longitude")));
			lat = Double.parseDouble(str(r.get("latitude")));
		} catch (NumberFormatException e) {
			return null;
		}
		Integer best = null;
		double bestD = Double.MAX_VALUE;
		for (Map.Entry<Integer, Object[]> e : places.entrySet()) {
			Object[] p = e.getValue();
			if (p[3] == null) continue;
			double d = Math.pow((Double) p[3] - lon, 2) + Math.pow((Double) p[4] - lat, 2);
			if (d < bestD) { bestD = d; best = e.getKey(); }
		}
		return best;
	}

	String placeName(int id) {
		Object[] p = places.get(id);
		return p == null ? "" : (String) p[2];
	}

	/** The id (as text) of the place of the given level that holds place id, or null. */
	String ancestor(int id, int levelType) {
		for (Object[] p = places.get(id); p != null; id = (Integer) p[0], p = places.get(id))
			if ((Integer) p[1] == levelType) return String.valueOf(id);
		return null;
	}

	static void putIfAbsent(Map<String, Object> m, String k, Object v) {
		if (v != null && m.get(k) == null) m.put(k, v);
	}

	public static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static Map<String, Object> ok(Object... kv) {
		Map<String, Object> m = map(kv);
		m.put("responseCode", OK);
		m.put("responseDesc", "成功");
		return m;
	}

	static Map<String, Object> fail(String desc) {
		return map("responseCode", FAIL, "responseDesc", desc);
	}

	/** A JSON value as text; whole numbers without ".0" (Gson reads every number as a double). */
	static String str(Object o) {
		if (o == null) return "";
		if (o instanceof Double && (Double) o == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
		return String.valueOf(o).trim();
	}

	static int num(Object o) {
		try {
			return (int) Double.parseDouble(str(o));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** "service/method.do" from a relative path or a full URL. */
	static String rel(String path) {
		int i = path.indexOf("/njb-mobile/");
		String p = i >= 0 ? path.substring(i + "/njb-mobile/".length()) : path;
		int q = p.indexOf('?');
		return (q >= 0 ? p.substring(0, q) : p).replaceAll("^/+", "");
	}

	// ---------------------------------------------------------------- HTTP

	private void exchange(HttpExchange ex) throws IOException {
		try {
			String full = ex.getRequestURI().getPath();
			int code = 404;
			byte[] out = "Not Found".getBytes(StandardCharsets.UTF_8);
			if (full.startsWith("/njb-mobile/")) {
				String path = rel(full);
				Map<String, Object> request = Requests.parse(ex, gson);
				String json = null;
				synchronized (this) {
					calls.computeIfAbsent(path, k -> new ArrayList<>()).add(request);
					Function<Map<String, Object>, Map<String, Object>> h = handlers.get(path);
					if (h != null || answers.containsKey(path)) {
						Map<String, Object> answer = h != null ? h.apply(request) : ok();
						answer.putAll(answers.getOrDefault(path, Map.of()));
						json = gson.toJson(answer.containsKey("_json") ? answer.get("_json") : answer); // a bare array
					}
				}
				if (json != null) {
					code = 200;
					out = json.getBytes(StandardCharsets.UTF_8);
					ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
				}
			}
			ex.sendResponseHeaders(code, out.length);
			try (OutputStream os = ex.getResponseBody()) {
				os.write(out);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
		}
	}
}
