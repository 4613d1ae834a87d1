package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.num;
import static backend.Backend.ok;
import static backend.Backend.str;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The stand-in server's routes for supply and demand offers, golden beans and the points mall. */
public final class OfferRoutes {
	private final Backend b;

	/** An offer the app published (saveSupplyDemand). */
	public static final class Offer {
		public final Map<String, Object> fields = new LinkedHashMap<>();
		public final Set<String> collectors = new LinkedHashSet<>();
		/** Each report: {userId, reportType, content}. */
		public final List<Map<String, Object>> reports = new ArrayList<>();
		public int id, pvnum;
		public String userId;
		public List<String> pictures = new ArrayList<>();
	}

	public final Map<Integer, Offer> offers = new LinkedHashMap<>();
	private final Map<Integer, Object[]> types = new LinkedHashMap<>();       // typeId -> {parentId, name}
	private final Map<Integer, Map<String, Object>> goods = new LinkedHashMap<>();
	private final Map<String, List<Map<String, Object>>> beanDetails = new LinkedHashMap<>(); // userId -> rows
	/** Exchanges the app submitted (submitCashInfo), newest last. */
	public final List<Map<String, Object>> exchanges = new ArrayList<>();
	private final Map<Integer, List<Map<String, Object>>> honours = new LinkedHashMap<>(); // differentiate -> rows
	/** Callers the phone asked about (synchronousCallerDisplay): mobile -> name shown. */
	private final Map<String, String> callers = new LinkedHashMap<>();
	private String beanRulesUrl = "";
	/** The points mall's page (getGoldenBeansIndexUrl); the app appends "&token=", so it carries a query. */
	private String mallPage = "";
	/** Offers sent by the older hebei/jiangxi screens (supplyDemandService), by id. */
	public final Map<Integer, Map<String, Object>> olderOffers = new LinkedHashMap<>();
	/** Where share links point (mobileShare/getDetailUrl.do) and the text shared with them; empty: no link. */
	private String sharePage = "", shareText = "";
	private int nextId = 1;

	OfferRoutes(Backend b) {
		this.b = b;
		b.handle("types/supplyDemandTypeQuery.do", this::types);
		b.handle("supplyDemand/querylist.do", this::list);
		b.handle("supplyDemand/saveSupplyDemand.do", this::save);
		b.handle("supplyDemand/getSupplyDemand.do", this::detail);
		b.handle("supplyDemand/saveSupplyDemandLog.do", r -> ok());
		b.handle("supplyDemand/saveReportCollect.do", this::collectOrReport);
		b.handle("supplyDemand/delReportCollect.do", this::uncollect);
		b.handle("supplyDemand/queryCollectList.do", this::collections);
		b.handle("supplyDemand/delSupplyDemand.do", this::delete);
		b.handle("goldenBeansService/getBeansDetail.do", r -> b.withUser(r, u -> ok("list",
				page(beanDetails.getOrDefault(u.userId(), List.of()), r))));
		b.handle("goldenBeanInterface/query.do", r -> ok("url", beanRulesUrl));
		b.handle("goldenBeansService/getGoldenBeansIndexUrl.do", r -> b.withUser(r, u -> ok("url", mallPage)));
		b.handle("supplyDemandService/supplyDemandSubmit.do", this::olderSubmit);
		b.handle("supplyDemandService/mySupplyDemandQuery.do", this::olderMine);
		b.handle("supplyDemandService/supplyDemandItemQuery.do", this::olderItem);
		b.handle("goldenBeanInterface/exchangeRecord.do", r -> b.withUser(r, u -> {
			List<Map<String, Object>> mine = new ArrayList<>();
			for (int i = exchanges.size() - 1; i >= 0; i--)
				if (u.userId().equals(exchanges.get(i).get("userId"))) mine.add(exchanges.get(i));
			return ok("list", page(mine, r));
		}));
		b.handle("goldenBeansService/goodsQueryById.do", this::goodsById);
		b.handle("goldenBeanInterface/submitCashInfo.do", this::exchange);
		b.handle("scoreService/locationScoreList.do",
				r -> ok("list", page(honours.getOrDefault(num(r.get("differentiate")), List.of()), r)));
		b.handle("appUserService/synchronousCallerDisplay.do", this::callerDisplay);
		b.handle("mobileShare/getDetailUrl.do", this::shareUrl);
	}

	// ---------------------------------------------------------------- Java API: read-only data

	/** An offer category; parentId 0 for a top-level one. */
	public synchronized void type(int typeId, int parentId, String name) {
		types.put(typeId, new Object[] {parentId, name});
	}

	/** A mall article: goodsType "0" virtual, "1" physical. */
	public synchronized void goods(int id, String name, String goodsType, int price, int stock) {
		goods.put(id, map("id", id, "name", name, "goodsType", goodsType, "price", price, "priceUnit", "积分",
				"stock", stock, "picture", "", "remark", ""));
	}

	/** A line of a user's bean history (how the beans were earned or spent). */
	public synchronized void beanDetail(String account, String time, String factorName, int beans) {
		beanDetails.computeIfAbsent(b.user(account).userId(), k -> new ArrayList<>())
				.add(map("time", time, "factorName", factorName, "beans", beans));
	}

	public synchronized void beanRulesUrl(String url) {
		beanRulesUrl = url;
	}

	public synchronized void mallPage(String url) {
		mallPage = url;
	}

	/** A row of the honours list: differentiate 0 = this week, 1 = all time. */
	public synchronized void honour(int differentiate, String userName, int score) {
		List<Map<String, Object>> rows = honours.computeIfAbsent(differentiate, k -> new ArrayList<>());
		rows.add(map("userName", userName, "locationScore", score, "ranking", rows.size() + 1, "headPhoto", ""));
	}

	/** The page share links point at (each link names the shared item's type and id) and the text sent with them. */
	public synchronized void sharePage(String page, String text) {
		sharePage = page;
		shareText = text;
	}

	/** The numbers the phone asked about while ringing (URL_TELEPHONE_REPORT), in order. */
	public synchronized List<String> callersAsked() {
		return new ArrayList<>(callers.keySet());
	}

	// ---------------------------------------------------------------- supply and demand

	private Map<String, Object> types(Map<String, Object> r) {
		int parent = num(r.get("parentId"));
		List<Map<String, Object>> list = new ArrayList<>();
		types.forEach((id, t) -> {
			if ((Integer) t[0] == parent) list.add(map("typeId", id, "typeName", t[1]));
		});
		return ok("typeVos", list);
	}

	private Map<String, Object> save(Map<String, Object> r) {
		return b.withUser(r, u -> {
			if (str(r.get("title")).isEmpty()) return fail("标题不能为空");
			if (!types.containsKey(num(r.get("productTypeId")))) return fail("请选择类别");
			Offer o = new Offer();
			o.id = nextId++;
			o.userId = u.userId();
			for (String k : List.of("type", "title", "price", "productMessage", "contactUser", "telephone", "locationId",
					"productTypeId"))
				o.fields.put(k, r.get(k));
			if (r.get("_files") instanceof List)
				for (Object f : (List<?>) r.get("_files")) o.pictures.add(str(((Map<?, ?>) f).get("filename")));
			o.fields.put("timeText", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
			offers.put(o.id, o);
			return ok("id", o.id);
		});
	}

	private Map<String, Object> list(Map<String, Object> r) {
		String userId = str(r.get("userId")), type = str(r.get("type")), word = str(r.get("title"));
		int typeId = num(r.get("productTypeId")), loc = num(r.get("locationId"));
		List<Map<String, Object>> rows = new ArrayList<>();
		List<Offer> all = new ArrayList<>(offers.values());
		for (int i = all.size() - 1; i >= 0; i--) {
			Offer o = all.get(i);
			if (!userId.isEmpty() && !userId.equals(o.userId)) continue;
			if (!type.isEmpty() && !type.equals(str(o.fields.get("type")))) continue;
			if (!word.isEmpty() && !str(o.fields.get("title")).contains(word)) continue;
			if (typeId != 0 && !ofType(num(o.fields.get("productTypeId")), typeId)) continue;
			if (loc != 0 && !within(num(o.fields.get("locationId")), loc)) continue;
			rows.add(row(o));
		}
		return ok("resultList", page(rows, r));
	}

	private Map<String, Object> row(Offer o) {
		return map("id", o.id, "type", o.fields.get("type"), "title", o.fields.get("title"), "price", o.fields.get("price"),
				"timeText", o.fields.get("timeText"), "locationName", b.placeName(num(o.fields.get("locationId"))),
				"productImgurl1", o.pictures.isEmpty() ? null : o.pictures.get(0));
	}

	private Map<String, Object> detail(Map<String, Object> r) {
		Offer o = offers.get(num(r.get("supplyDemandId")));
		if (o == null) return fail("该供求信息已删除");
		o.pvnum++;
		Map<String, Object> a = ok();
		a.putAll(o.fields);
		a.put("id", String.valueOf(o.id));
		a.put("pvnum", o.pvnum);
		a.put("locationName", b.placeName(num(o.fields.get("locationId"))));
		Object[] t = types.get(num(o.fields.get("productTypeId")));
		if (t != null) a.put("productTypeName", t[1]);
		for (int i = 0; i < o.pictures.size() && i < 4; i++) a.put("productImgurl" + (i + 1), o.pictures.get(i));
		return a;
	}

	private Map<String, Object> collectOrReport(Map<String, Object> r) {
		return b.withUser(r, u -> {
			Offer o = offers.get(num(r.get("businessId")));
			if (o == null) return fail("该供求信息已删除");
			if ("report".equals(str(r.get("operationType")))) {
				for (Map<String, Object> rep : o.reports)
					if (u.userId().equals(rep.get("userId"))) return fail("已经举报");
				o.reports.add(map("userId", u.userId(), "reportType", str(r.get("reportType")), "content", str(r.get("content"))));
				return ok();
			}
			return o.collectors.add(u.userId()) ? ok() : fail("已经收藏");
		});
	}

	private Map<String, Object> uncollect(Map<String, Object> r) {
		return b.withUser(r, u -> {
			Offer o = offers.get(num(r.get("businessId")));
			return o != null && o.collectors.remove(u.userId()) ? ok() : fail("收藏不存在");
		});
	}

	private Map<String, Object> collections(Map<String, Object> r) {
		return b.withUser(r, u -> {
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Offer o : offers.values()) if (o.collectors.contains(u.userId())) rows.add(row(o));
			return ok("resultList", page(rows, r));
		});
	}

	private Map<String, Object> delete(Map<String, Object> r) {
		return b.withUser(r, u -> {
			Offer o = offers.get(num(r.get("supplyDemandId")));
			if (o == null) return fail("该供求信息已删除");
			if (!u.userId().equals(o.userId)) return fail("只能删除自己发布的信息");
			offers.remove(o.id);
			return ok();
		});
	}

	private boolean ofType(int offerType, int wanted) {
		for (int t = offerType; t != 0 && types.containsKey(t); t = (Integer) types.get(t)[0])
			if (t == wanted) return true;
		return false;
	}

	private boolean within(int place, int wanted) {
		if (place == wanted) return true;
		for (int level = 2; level <= 4; level++)
			if (String.valueOf(wanted).equals(b.ancestor(place, level))) return true;
		return false;
	}

	// ---------------------------------------------------------------- the older supplyDemandService screens

	private synchronized Map<String, Object> olderSubmit(Map<String, Object> r) {
		return b.withUser(r, u -> {
			if (str(r.get("title")).isEmpty()) return fail("标题不能为空");
			Map<String, Object> o = new LinkedHashMap<>();
			r.forEach((k, v) -> { if (!k.startsWith("_") && v != null && !(v instanceof Map)) o.put(k, v); });
			o.put("id", nextId++);
			o.put("userId", u.userId());
			o.put("viewCount", 0);
			o.put("pubTime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			o.put("publisher", str(r.get("contactUser")));
			olderOffers.put((Integer) o.get("id"), o);
			return ok();
		});
	}

	private synchronized Map<String, Object> olderMine(Map<String, Object> r) {
		return b.withUser(r, u -> {
			List<Map<String, Object>> rows = new ArrayList<>();
			for (Map<String, Object> o : olderOffers.values())
				if (u.userId().equals(o.get("userId")) && (str(r.get("type")).isEmpty() || str(r.get("type")).equals(o.get("type"))))
					rows.add(0, map("id", String.valueOf(o.get("id")), "title", o.get("title"), "content", o.get("content"),
							"pubTime", o.get("pubTime"), "type", o.get("type"), "publisher", o.get("publisher"),
							"telephone", o.get("telephone"), "viewCount", o.get("viewCount")));
			return ok("supplyDemandLists", page(rows, r));
		});
	}

	private synchronized Map<String, Object> olderItem(Map<String, Object> r) {
		Map<String, Object> o = olderOffers.get(num(r.get("id")));
		if (o == null) return fail("该供求信息已删除");
		o.put("viewCount", num(o.get("viewCount")) + 1);
		Map<String, Object> a = ok();
		a.putAll(o);
		return a;
	}

	// ---------------------------------------------------------------- golden beans and the mall

	private Map<String, Object> goodsById(Map<String, Object> r) {
		return b.withUser(r, u -> {
			Map<String, Object> g = goods.get(num(r.get("goodsId")));
			if (g == null) return fail("商品不存在");
			Map<String, Object> a = ok();
			a.putAll(g);
			a.put("sumScore", u.beans);
			return a;
		});
	}

	private Map<String, Object> exchange(Map<String, Object> r) {
		Backend.User u = b.byId(str(r.get("userId")));
		Map<String, Object> g = goods.get(num(r.get("goodsId")));
		if (u == null || str(r.get("recipient")).isEmpty() || str(r.get("cashMobile")).isEmpty())
			return ok("result", "user_message_lack");
		if (g == null) return ok("result", "fail");
		if (num(g.get("stock")) <= 0) return ok("result", "goodsno");
		int price = num(g.get("price"));
		if (u.beans < price) return ok("result", "moneyLow");
		u.beans -= price;
		g.put("stock", num(g.get("stock")) - 1);
		exchanges.add(map("userId", u.userId(), "id", exchanges.size() + 1, "specName", g.get("name"),
				"goldenBeanQuality", price, "cashMobile", str(r.get("cashMobile")), "recipient", str(r.get("recipient")),
				"locationId", num(r.get("locationId")), "address", str(r.get("address")),
				"createTimeText", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
		return ok("result", "success");
	}

	// ---------------------------------------------------------------- caller display

	/** Each number asked about: a user the server holds comes back with uploadedType 2, others with 3 (no match). */
	private Map<String, Object> callerDisplay(Map<String, Object> r) {
		List<Map<String, Object>> list = new ArrayList<>();
		if (r.get("uploadedPhone") instanceof List)
			for (Object p : (List<?>) r.get("uploadedPhone")) {
				String phone = str(p);
				Backend.User known = b.user(phone);
				callers.put(phone, known == null ? "" : str(known.info.get("userName")));
				list.add(known == null ? map("callPhone", phone, "uploadedType", 3)
						: map("callPhone", phone, "userName", known.info.get("userName"), "userRole", known.userType(),
								"uploadedType", 2));
			}
		return ok("callUserList", list);
	}

	// ---------------------------------------------------------------- share links

	private synchronized Map<String, Object> shareUrl(Map<String, Object> r) {
		if (sharePage.isEmpty()) return fail("分享地址不可用");
		String kind = str(r.get("messageType")).isEmpty() ? "" : "&messageType=" + str(r.get("messageType"));
		return ok("url", sharePage + "?type=" + str(r.get("type")) + kind + "&id=" + str(r.get("id")), "content", shareText,
				"imgPath", "");
	}

	/** One page of rows: pageNo (from 0 or 1 as the screen counts) and pageSize (default 10). */
	private static List<Map<String, Object>> page(List<Map<String, Object>> rows, Map<String, Object> r) {
		int size = num(r.get("pageSize")) > 0 ? num(r.get("pageSize")) : 10;
		int from = Math.max(0, num(r.get("pageNo"))) * size;
		return from >= rows.size() ? new ArrayList<>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
	}
}
