package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.num;
import static backend.Backend.ok;
import static backend.Backend.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** The stand-in server's routes for production and sales reports. */
public final class SellRoutes {
	private final Backend b;
	private final Map<Integer, Object[]> species = new LinkedHashMap<>();   // id -> {parentId, level, name}
	private final Map<Integer, Object[]> villages = new LinkedHashMap<>();  // id -> {townId, name}
	/** Reports kept: price reports and production reports, each the fields the app sent plus id/creatorId. */
	public final Map<Integer, Map<String, Object>> prices = new LinkedHashMap<>(), plants = new LinkedHashMap<>();
	private int nextId = 1;
	private final Map<Integer, Map<String, Object>> oldWeather = new LinkedHashMap<>();
	private final Map<String, Map<String, Object>> hisPrices = new LinkedHashMap<>();   // "marketId/productId" -> answer

	SellRoutes(Backend b) {
		this.b = b;
		b.handle("cropInfo/base/species.do", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			Object parent = r.get("parentId");
			for (Map.Entry<Integer, Object[]> e : species.entrySet())
				if (parent == null ? (Integer) e.getValue()[1] == num(r.get("level")) : (Integer) e.getValue()[0] == num(parent))
					list.add(type(e.getKey()));
			return ok("speciesList", list);
		});
		b.handle("cropInfo/base/villagelist.do", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map.Entry<Integer, Object[]> e : villages.entrySet())
				if ((Integer) e.getValue()[0] == num(r.get("townId"))) list.add(map("id", e.getKey(), "level", 6, "name", e.getValue()[1]));
			return ok("villages", list);
		});
		b.handle("cropInfo/price/prices.do", r -> ok("priceList", page(prices, r, p -> matches(p, r))));
		b.handle("cropInfo/price/myPrices.do", r -> b.withUser(r, u -> ok("priceList", page(prices, r, p -> u.userId().equals(p.get("creatorId"))))));
		b.handle("cropInfo/plant/myCropPlant.do", r -> b.withUser(r, u -> ok("cropPlantList", page(plants, r, p -> u.userId().equals(p.get("creatorId"))))));
		b.handle("cropInfo/price/priceDetail.do", r -> {
			Map<String, Object> p = prices.get(num(r.get("priceId")));
			return p == null ? fail("价格信息不存在") : ok("priceDetail", view(p));
		});
		b.handle("cropInfo/plant/cropPlantDetail.do", r -> {
			Map<String, Object> p = plants.get(num(r.get("cropPlantId")));
			return p == null ? fail("产销信息不存在") : ok("cropPlantDetail", view(p));
		});
		b.handle("cropInfo/price/submitPrice.do", r -> b.withUser(r, u -> submit(prices, r, u)));
		b.handle("cropInfo/plant/submitCropPlant.do", r -> b.withUser(r, u -> submit(plants, r, u)));
		b.handle("cropInfo/price/deletePrice.do", r -> b.withUser(r, u -> delete(prices, num(r.get("priceId")), u)));
		b.handle("cropInfo/plant/deleteCropPlant.do", r -> b.withUser(r, u -> delete(plants, num(r.get("cropPlantId")), u)));
		// the older weather screen's data (weather/Future3DayWeatherAct reads what WeatherTask cached): the caller's place
		b.handle("weatherService/getWeather.do", r -> {
			Backend.User u = b.caller(r);
			int place = r.get("locationId") != null ? num(r.get("locationId")) : u == null ? 0 : num(u.info.get("locationId"));
			Map<String, Object> w = oldWeather.get(place);
			if (w == null) return fail("暂无该地区天气信息");
			Map<String, Object> a = ok("cityName", b.placeName(place));
			a.putAll(w);
			return a;
		});
		// the older price trend (price/PriceHistoryActivity): a product's recent prices at a market
		b.handle("priceService/getHisPrices.do", r -> {
			Map<String, Object> h = hisPrices.get(num(r.get("marketId")) + "/" + num(r.get("productId")));
			if (h == null) return fail("暂无该产品价格走势");
			Map<String, Object> a = ok();
			a.putAll(h);
			return a;
		});
		// the weather screen's place chooser: the places under locationId (-1: the provinces, kept under 10000)
		b.handle("weather/locationQuery.do", r -> {
			Map<String, Object> q = new LinkedHashMap<>(r);
			if (num(r.get("locationId")) == -1) q.put("locationId", 10000);
			return b.placesUnder(q);
		});
	}

	// ---------------------------------------------------------------- Java API (reference data)

	/** A crop category (level 1, parentId 0), name (2) or variety (3). */
	public synchronized void species(int id, int parentId, int level, String name) {
		species.put(id, new Object[] {parentId, level, name});
	}

	/** The older weather model of a place: chinaDate, weatherDesc, forecastLists (forecastChinaDate, temperature...). */
	public synchronized void oldWeather(int placeId, Map<String, Object> weather) {
		oldWeather.put(placeId, weather);
	}

	/** A product's recent prices at a market (createTime as the server sends it, e.g. "20260305" -> price). */
	public synchronized void hisPrices(int marketId, int productId, String product, String market, String location, String unit,
			double maxPriceLimit, Map<String, Double> pricesByDay) {
		List<Map<String, Object>> list = new ArrayList<>();
		pricesByDay.forEach((day, price) -> list.add(map("createTime", day, "price", price)));
		hisPrices.put(marketId + "/" + productId, map("productName", product, "marketName", market, "locationName", location,
				"unit", unit, "maxPriceLimit", maxPriceLimit, "latestMonthPriceList", list));
	}

	/** A village under a town (a place of levelType 5). */
	public synchronized void village(int id, int townId, String name) {
		villages.put(id, new Object[] {townId, name});
	}

	/** A price another researcher reported (yuan/kg). */
	public synchronized void price(String creatorId, int villageId, int speciesId, double low, double high, String reportDate) {
		prices.put(nextId, map("id", nextId++, "creatorId", creatorId, "villageId", villageId, "speciesIds", List.of(speciesId),
				"lowestPrice", low, "highestPrice", high, "reportDate", reportDate));
	}

	// ---------------------------------------------------------------- handlers

	private synchronized Map<String, Object> submit(Map<Integer, Map<String, Object>> store, Map<String, Object> r, Backend.User u) {
		if (r.get("villageId") == null || !(r.get("speciesIds") instanceof List) || ((List<?>) r.get("speciesIds")).isEmpty())
			return fail("请选择地区和农作物");
		Map<String, Object> p = new LinkedHashMap<>(r);
		p.remove("_files");
		int id = r.get("id") == null ? nextId++ : num(r.get("id"));
		p.put("id", id);
		p.put("creatorId", u.userId());
		store.put(id, p);
		return ok();
	}

	private synchronized Map<String, Object> delete(Map<Integer, Map<String, Object>> store, int id, Backend.User u) {
		Map<String, Object> p = store.get(id);
		if (p == null || !u.userId().equals(p.get("creatorId"))) return fail("记录不存在");
		store.remove(id);
		return ok();
	}

	private synchronized List<Map<String, Object>> page(Map<Integer, Map<String, Object>> store, Map<String, Object> r,
			Predicate<Map<String, Object>> keep) {
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map<String, Object> p : store.values()) if (keep.test(p)) all.add(view(p));
		int size = r.get("pageSize") == null ? 10 : num(r.get("pageSize")), from = num(r.get("pageNo")) * size;
		return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
	}

	/** Filter of prices.do: village, place (any level above the village), species (any level above the crop). */
	private boolean matches(Map<String, Object> p, Map<String, Object> r) {
		int village = num(p.get("villageId")), town = (Integer) villages.getOrDefault(village, new Object[] {0})[0];
		if (r.get("villageId") != null && num(r.get("villageId")) != village) return false;
		if (r.get("locationId") != null && !chain(town).contains(num(r.get("locationId")))) return false;
		if (r.get("speciesId") != null) {
			boolean any = false;
			for (Object s : (List<?>) p.get("speciesIds"))
				for (int id = num(s); species.containsKey(id); id = (Integer) species.get(id)[0]) any |= id == num(r.get("speciesId"));
			if (!any) return false;
		}
		return true;
	}

	private List<Integer> chain(int place) {
		List<Integer> ids = new ArrayList<>();
		for (int level = 2; level <= 5; level++) {
			String a = b.ancestor(place, level);
			if (a != null) ids.add(Integer.parseInt(a));
		}
		return ids;
	}

	private Map<String, Object> type(int id) {
		Object[] s = species.get(id);
		return map("id", id, "level", s[1], "name", s[2]);
	}

	/** A report as the app reads it: village, place chain, crop names and average price added. */
	private Map<String, Object> view(Map<String, Object> p) {
		Map<String, Object> v = new LinkedHashMap<>(p);
		// numbers come in parsed as doubles: dates (millis) go back whole, not as 1.7E12
		v.replaceAll((k, x) -> x instanceof Double && (Double) x == Math.rint((Double) x) ? (Object) ((Double) x).longValue() : x);
		int village = num(p.get("villageId"));
		Object[] vi = villages.getOrDefault(village, new Object[] {0, ""});
		v.put("village", map("id", village, "townId", vi[0], "name", vi[1]));
		List<Map<String, Object>> locations = new ArrayList<>();
		for (int level = 2; level <= 5; level++) {
			String a = b.ancestor((Integer) vi[0], level);
			if (a != null) locations.add(map("id", Integer.parseInt(a), "name", b.placeName(Integer.parseInt(a)), "levelType", level));
		}
		v.put("locationList", locations);
		List<Map<String, Object>> crops = new ArrayList<>();
		for (Object s : (List<?>) p.get("speciesIds")) if (species.containsKey(num(s))) crops.add(type(num(s)));
		v.put("speciesList", crops);
		if (p.get("lowestPrice") != null && p.get("highestPrice") != null)
			v.put("avgPrice", (Double.parseDouble(str(p.get("lowestPrice"))) + Double.parseDouble(str(p.get("highestPrice")))) / 2);
		v.put("creatorId", num(p.get("creatorId")));
		v.put("pictureList", List.of());
		v.put("original", true);
		return v;
	}
}
