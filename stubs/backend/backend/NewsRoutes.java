package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.num;
import static backend.Backend.ok;
import static backend.Backend.str;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The stand-in server's routes for notices, news, weather, prices and production/sales reports (issues 6, 7). */
public final class NewsRoutes {
	private final Backend b;

	/** A notice or a news item; readers are the userIds that opened it. */
	public static final class Item {
		public final String id, kind, typeId, typeName, title, content, areaName, ownerName;
		public final long pubTime;
		public final Set<String> readers = new HashSet<>();

		Item(String id, String kind, String typeId, String typeName, String title, String content, String areaName,
				String ownerName, long pubTime) {
			this.id = id; this.kind = kind; this.typeId = typeId; this.typeName = typeName; this.title = title;
			this.content = content; this.areaName = areaName; this.ownerName = ownerName; this.pubTime = pubTime;
		}
	}

	private final Map<String, List<Map<String, Object>>> types = new LinkedHashMap<>(); // kind -> {value, text}
	private final List<Item> items = new ArrayList<>();
	private int nextId = 1;

	NewsRoutes(Backend b) {
		this.b = b;
		b.handle("noticeService/getTypeOptions.do", r -> ok("typeList", types("notice")));
		b.handle("newsCenterInterface/getTypeOptions.do", r -> ok("typeList", types("news")));
		b.handle("newsCenterInterface/getType4Act.do", r -> ok("typeList", types("news")));
		b.handle("noticeService/noticeQuery.do", r -> page("notice", r));
		b.handle("newsCenterInterface/noticeQuery.do", r -> page("news", r));
		b.handle("noticeService/noticeDetail.do", this::detail);
		b.handle("newsCenterInterface/noticeDetail.do", this::detail);
		b.handle("noticeService/addreadlog.do", this::read);
		b.handle("newsCenterInterface/addreadlog.do", this::read);
		b.handle("visitLog/cleanUnRead.do", r -> b.withUser(r, u -> {
			if ("notice".equals(str(r.get("type"))))
				for (Item i : items) if (i.kind.equals("notice")) i.readers.add(u.userId());
			return ok();
		}));
		b.handle("priceService/priceMutiParamsQuery.do", this::prices);
		// the older price list's categories (price/PriceActivity): the types under typeId (-1: the top)
		b.handle("nongjiServices/getProductType.do", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			priceTypes.forEach((id, t) -> {
				if ((Integer) t[0] == num(r.get("typeId"))) list.add(map("id", id, "name", t[1], "catalogType", t[2]));
			});
			return ok("productVos", list);
		});
		b.handle("priceService/getPricesBySearch.do", this::search);
		b.handle("priceService/getPriceDetails.do", this::priceDetail);
		b.handle("priceFocusService/focusProductOrMarket.do", this::focus);
		b.handle("priceService/getHisPricesByType.do", this::history);
		b.handle("market/marketDetails.do", r -> {
			Map<String, Object> m = markets.get(num(r.get("marketId")));
			return m == null ? fail("市场不存在") : ok("marketId", m.get("marketId"), "name", m.get("name"),
					"address", m.get("address"), "telNum", m.get("telNum"), "communicatePerson", m.get("communicatePerson"),
					"locationName", m.get("locationName"));
		});
		b.handle("weather/getWeather.do", this::weather);
		b.handle("weather/setSmsPush.do", r -> b.withUser(r, u -> {
			smsPush.put(u.userId(), str(r.get("forecastsms")));
			return ok("forecastsms", smsPush.get(u.userId()));
		}));
		b.handle("newsService/newsPeriodQuery.do", r -> ok("newsPeriodLists", slice(periods, r)));
		b.handle("newsService/newsCatalogQuery.do", r -> ok("newsCatalogLists", catalogs));
		b.handle("newsService/newsQuery.do", r -> {
			List<Map<String, Object>> all = new ArrayList<>();
			for (Map<String, Object> a : articles)
				if (str(r.get("type")).equals(a.get("columnType")) && num(r.get("periodId")) == num(a.get("periodId"))) all.add(a);
			return ok("newsLists", slice(all, r));
		});
		b.handle("newsService/saveReadRecord.do", r -> {
			for (Map<String, Object> a : articles)
				if (num(a.get("id")) == num(r.get("newspaperId"))) { paperReads.add(str(a.get("id"))); return ok(); }
			return fail("该文章不存在");
		});
		b.handle("visitLog/unreadnew.do", r -> b.withUser(r, u -> ok("unreadlist",
				List.of(map("objType", "Notice", "unreadNumber", unread(u.userId(), "notice"))))));
	}

	// ---------------------------------------------------------------- Java API (data the app only reads)

	/** A notice type (noticeService/getTypeOptions); value must be a number for the news centre's tabs. */
	public synchronized void noticeType(String value, String text) {
		types.computeIfAbsent("notice", k -> new ArrayList<>()).add(map("value", value, "text", text));
	}

	/** A news centre column (newsCenterInterface/getTypeOptions). */
	public synchronized void newsType(String value, String text) {
		types.computeIfAbsent("news", k -> new ArrayList<>()).add(map("value", value, "text", text));
	}

	/** Publishes a notice; content is the HTML the app shows (sent Base64-encoded). */
	public synchronized Item addNotice(String typeId, String title, String content) {
		return add("notice", typeId, title, content);
	}

	public synchronized Item addNews(String typeId, String title, String content) {
		return add("news", typeId, title, content);
	}

	/** The unread notices (or news) of a user. */
	public synchronized int unread(String userId, String kind) {
		int n = 0;
		for (Item i : items) if (i.kind.equals(kind) && !i.readers.contains(userId)) n++;
		return n;
	}

	private Item add(String kind, String typeId, String title, String content) {
		String typeName = "";
		for (Map<String, Object> t : types(kind)) if (typeId.equals(t.get("value"))) typeName = (String) t.get("text");
		Item i = new Item(String.valueOf(nextId++), kind, typeId, typeName, title, content, "南昌市", "农技站",
				1_700_000_000_000L + nextId * 60_000L);
		items.add(0, i);
		return i;
	}

	private List<Map<String, Object>> types(String kind) {
		return types.getOrDefault(kind, List.of());
	}

	// ---------------------------------------------------------------- 手机报 (newspaper periods, columns, articles)

	private final List<Map<String, Object>> periods = new ArrayList<>(), catalogs = new ArrayList<>(),
			articles = new ArrayList<>();
	/** Ids of the newspaper articles read (newsService/saveReadRecord). */
	public final List<String> paperReads = new ArrayList<>();

	/** A newspaper issue (newest first as added); its id is returned. */
	public synchronized String paperPeriod(String name) {
		String id = String.valueOf(nextId++);
		periods.add(map("id", id, "name", name, "ImgPath", ""));
		return id;
	}

	/** A newspaper column (版类). */
	public synchronized void paperColumn(String id, String name) {
		catalogs.add(map("id", id, "name", name));
	}

	/** An article of an issue's column; content is HTML. */
	public synchronized void paperArticle(String periodId, String columnId, String title, String content) {
		articles.add(map("id", String.valueOf(nextId++), "periodId", periodId, "columnType", columnId, "title", title,
				"thumbnail", "", "pubTime", "2026-12-13", "content", content));
	}

	private static List<Map<String, Object>> slice(List<Map<String, Object>> all, Map<String, Object> r) {
		int size = Math.max(1, num(r.get("pageSize"))), from = num(r.get("pageNo")) * size;
		return all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
	}

	// ---------------------------------------------------------------- weather

	/** place id -> {cnObserve, cnForecast, cnAlarm, cnIndex} as WeatherModel2 reads them. */
	private final Map<Integer, Map<String, Object>> weathers = new LinkedHashMap<>();
	/** userId -> forecastsms ("1" on, "0" off). */
	public final Map<String, String> smsPush = new LinkedHashMap<>();

	private Map<String, Object> weatherOf(int placeId) {
		return weathers.computeIfAbsent(placeId, k -> map(
				"cnObserve", map("cnArea", map("namecn", b.placeName(k), "districtcn", b.placeName(k))),
				"cnForecast", map("deliveryTime", todayAt8(), "forecastWeathers", new ArrayList<>()),
				"cnAlarm", map("alarmInfos", new ArrayList<>()), "cnIndex", map("indexList", new ArrayList<>())));
	}

	/** Weather is delivered at 08:00 of the day it is asked (the screens compare it with today). */
	private static String todayAt8() {
		return LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + "0800";
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Map<String, Object> w, String part, String field) {
		return (List<Object>) ((Map<String, Object>) w.get(part)).get(field);
	}

	/** The weather now at a place. */
	@SuppressWarnings("unchecked")
	public synchronized void weatherNow(int placeId, String temperature, String weather, String humidity, String wind) {
		Map<String, Object> o = (Map<String, Object>) weatherOf(placeId).get("cnObserve");
		o.putAll(map("temperature", temperature, "weather", weather, "humidity", humidity, "windPower", wind,
				"windDirection", "", "rainfall", "0", "wDate", todayAt8()));
	}

	/** The forecast of the next day (called once a day, from today on). */
	public synchronized void forecast(int placeId, String dayWeather, String nightWeather, String max, String min) {
		list(weatherOf(placeId), "cnForecast", "forecastWeathers").add(map("dayweather", dayWeather,
				"nightweather", nightWeather, "daytemperature", max, "nighttemperature", min, "maxtemperature", max,
				"mintemperature", min));
	}

	public synchronized void alarm(int placeId, String levelId, String levelName, String info, String content) {
		list(weatherOf(placeId), "cnAlarm", "alarmInfos").add(map("levelId", levelId, "levelName", levelName,
				"info", info, "content", content));
	}

	/** A living index (穿衣, 紫外线...). */
	public synchronized void livingIndex(int placeId, String name, String level, String note) {
		list(weatherOf(placeId), "cnIndex", "indexList").add(map("namecn", name, "level", level, "note", note));
	}

	/** The weather of the chosen place, else of the caller's place. */
	private Map<String, Object> weather(Map<String, Object> r) {
		int place = num(r.get("locationId"));
		if (place == 0 && b.caller(r) != null) place = num(b.caller(r).info.get("locationId"));
		if (!weathers.containsKey(place)) return fail("暂无该地区天气信息");
		Map<String, Object> a = ok();
		a.putAll(weatherOf(place));
		return a;
	}

	// ---------------------------------------------------------------- prices

	private final Map<Integer, Map<String, Object>> markets = new LinkedHashMap<>();
	private final List<Map<String, Object>> prices = new ArrayList<>();
	/** The older price list's categories: id -> {parentId (-1: the top), name, catalogType ("type", or "product": id is a productId)}. */
	private final Map<Integer, Object[]> priceTypes = new LinkedHashMap<>();
	/** "userId|productId|marketId" of the followed products. */
	public final Set<String> follows = new HashSet<>();

	/** A market (market/marketDetails). */
	public synchronized void market(int marketId, String name, String locationName, String address, String telNum,
			String person) {
		markets.put(marketId, map("marketId", marketId, "name", name, "locationName", locationName, "address", address,
				"telNum", telNum, "communicatePerson", person));
	}

	/** A price of a product in a market on a day (yyyy-MM-dd); the newest of a product and market is its price. */
	public synchronized int price(int productId, String goodsName, int marketId, String price, String unit, String day) {
		int priceId = prices.size() + 1;
		prices.add(map("priceId", priceId, "productId", productId, "goodsName", goodsName, "marketId", marketId,
				"market", markets.get(marketId).get("name"), "erea", markets.get(marketId).get("locationName"),
				"price", price, "unit", unit, "createTime", day));
		return priceId;
	}

	/** A category of the older price list (nongjiServices/getProductType). */
	public synchronized void priceType(int id, int parentId, String name, String catalogType) {
		priceTypes.put(id, new Object[] {parentId, name, catalogType});
	}

	/** The latest price of each product and market, with its change since the one before. */
	private List<Map<String, Object>> latest(String userId) {
		Map<String, Map<String, Object>> last = new LinkedHashMap<>();
		Map<String, String> before = new LinkedHashMap<>();
		for (Map<String, Object> p : prices) {
			String key = p.get("productId") + "|" + p.get("marketId");
			if (last.containsKey(key)) before.put(key, (String) last.get(key).get("price"));
			last.put(key, p);
		}
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map.Entry<String, Map<String, Object>> e : last.entrySet()) {
			Map<String, Object> p = new LinkedHashMap<>(e.getValue());
			double prev = Double.parseDouble(before.getOrDefault(e.getKey(), (String) p.get("price")));
			p.put("upDown", String.format("%.2f", Double.parseDouble((String) p.get("price")) - prev));
			p.put("productFocusFlag", follows.contains(userId + "|" + e.getKey()) ? "1" : "2");
			p.put("marketFocusFlag", "2");
			out.add(p);
		}
		return out;
	}

	private static Map<String, Object> pageOf(List<Map<String, Object>> all, Map<String, Object> r) {
		int size = Math.max(1, num(r.get("pageSize"))), from = num(r.get("pageNo")) * size;
		return ok("priceLists", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())),
				"totalPage", (all.size() + size - 1) / size);
	}

	private Map<String, Object> prices(Map<String, Object> r) {
		String user = str(r.get("userId")), name = str(r.get("productName")), from = str(r.get("startTime")),
				to = str(r.get("endTime"));
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map<String, Object> p : latest(user)) {
			if ("1".equals(str(r.get("isFocusFlag"))) && !"1".equals(p.get("productFocusFlag"))) continue;
			if (r.get("productId") != null && num(r.get("productId")) != 10000 && num(r.get("productId")) != -1 && num(r.get("productId")) != num(p.get("productId"))) continue;
			if (r.get("marketId") != null && num(r.get("marketId")) != -1 && num(r.get("marketId")) != num(p.get("marketId"))) continue;
			if (r.get("typeId") != null && num(r.get("typeId")) != -1 && !ofType(num(p.get("productId")), num(r.get("typeId")))) continue;
			// the older price list's search (a part of the name) and its 时间 range (yyyy-MM-dd days, both ends kept)
			if (!((String) p.get("goodsName")).contains(name)) continue;
			String day = (String) p.get("createTime");
			if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
			all.add(p);
		}
		// the place asked for (-1 or none: the caller's), which the older price list shows
		int place = r.get("locationId") != null && num(r.get("locationId")) != -1 ? num(r.get("locationId"))
				: b.caller(r) == null ? 0 : num(b.caller(r).info.get("locationId"));
		Map<String, Object> a = pageOf(all, r);
		a.put("locationId", place);
		a.put("locationName", b.placeName(place));
		return a;
	}

	/** Whether a product is the category typeId or stands under it. */
	private boolean ofType(int productId, int typeId) {
		for (Integer t = productId; priceTypes.containsKey(t); t = (Integer) priceTypes.get(t)[0])
			if (t == typeId) return true;
		return false;
	}

	private Map<String, Object> search(Map<String, Object> r) {
		String product = str(r.get("productName")), market = str(r.get("marketName"));
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map<String, Object> p : latest(str(r.get("userId"))))
			if (!product.isEmpty() && ((String) p.get("goodsName")).contains(product)
					|| !market.isEmpty() && ((String) p.get("market")).contains(market)) all.add(p);
		return pageOf(all, r);
	}

	private Map<String, Object> priceDetail(Map<String, Object> r) {
		int id = num(r.get("priceId"));
		for (Map<String, Object> p : latest(str(r.get("userId"))))
			if (num(p.get("priceId")) == id || id > 0 && id <= prices.size()
					&& p.get("productId").equals(prices.get(id - 1).get("productId"))
					&& p.get("marketId").equals(prices.get(id - 1).get("marketId"))) {
				String lastPrice = p.get("price").toString();
				for (Map<String, Object> q : prices)
					if (q != prices.get(num(p.get("priceId")) - 1) && q.get("productId").equals(p.get("productId"))
							&& q.get("marketId").equals(p.get("marketId"))) lastPrice = (String) q.get("price");
				return ok("marketId", p.get("marketId"), "marketName", p.get("market"), "productName", p.get("goodsName"),
						"productId", p.get("productId"), "specification", "", "unit", p.get("unit"), "upDown", p.get("upDown"),
						"lastPrice", lastPrice, "price", p.get("price"), "erea", p.get("erea"), "isFocus", p.get("productFocusFlag"));
			}
		return fail("价格不存在");
	}

	private Map<String, Object> focus(Map<String, Object> r) {
		String key = str(r.get("userId")) + "|" + str(r.get("productId")) + "|" + str(r.get("marketId"));
		if ("1".equals(str(r.get("focusFlag")))) follows.add(key); else follows.remove(key);
		return ok();
	}

	/** The prices of the product in the market, by day. */
	private Map<String, Object> history(Map<String, Object> r) {
		List<Map<String, Object>> days = new ArrayList<>();
		for (Map<String, Object> p : prices)
			if (num(p.get("productId")) == num(r.get("productId")) && num(p.get("marketId")) == num(r.get("marketId")))
				days.add(map("createTime", p.get("createTime"), "price", Double.parseDouble((String) p.get("price"))));
		return ok("priceHisList", List.of(map("type", "批发", "latestMonthPriceList", days)));
	}

	// ---------------------------------------------------------------- handlers

	/** A page (pageNo from 0) of a type's items; isRead "1" = only the user's unread ones. */
	private Map<String, Object> page(String kind, Map<String, Object> r) {
		String type = str(r.get("noticeTypeId")), user = str(r.get("userId"));
		boolean unreadOnly = "1".equals(str(r.get("isRead")));
		List<Map<String, Object>> all = new ArrayList<>();
		for (Item i : items) {
			if (!i.kind.equals(kind) || !(type.isEmpty() || type.equals("-1") || type.equals(i.typeId))) continue;
			if (unreadOnly && i.readers.contains(user)) continue;
			all.add(map("id", i.id, "title", i.title, "typeName", i.typeName, "areaName", i.areaName,
					"pubTime", String.valueOf(i.pubTime), "subContent", i.title, "read", i.readers.contains(user)));
		}
		int size = Math.max(1, num(r.get("pageSize"))), from = num(r.get("pageNo")) * size;
		return ok("noticeLists", all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
	}

	private Item item(Object id) {
		for (Item i : items) if (i.id.equals(str(id))) return i;
		return null;
	}

	private Map<String, Object> detail(Map<String, Object> r) {
		Item i = item(r.get("noticeId"));
		if (i == null) return fail("该信息不存在");
		return ok("title", i.title, "typeName", i.typeName, "areaName", i.areaName, "ownerName", i.ownerName,
				"createDateText", "2023-11-14",
				"content", Base64.getEncoder().encodeToString(i.content.getBytes(StandardCharsets.UTF_8)));
	}

	private Map<String, Object> read(Map<String, Object> r) {
		Item i = item(r.get("objId"));
		if (i == null) return fail("该信息不存在");
		i.readers.add(str(r.get("userId")));
		return ok();
	}
}
