package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.num;
import static backend.Backend.ok;
import static backend.Backend.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The stand-in server's routes for farm reminders, work calendar, farmer declarations. */
public final class RemindRoutes {
	private final Backend b;

	/** Reminders (messageService) and farmer declarations (framerMessageService), newest last. */
	public final List<Map<String, Object>> reminders = new ArrayList<>(), declarations = new ArrayList<>();
	/** Work schedule items (workScheduleService), each a CalendarDayPersonalItem's fields. */
	public final List<Map<String, Object>> schedules = new ArrayList<>();
	private final List<Map<String, Object>> scheduleTypes = new ArrayList<>(), weather = new ArrayList<>();
	private int nextId = 1;

	RemindRoutes(Backend b) {
		this.b = b;
		b.handle("messageService/messageWithItmeQeury.do", r -> b.withUser(r, u -> page(r, reminders, u)));
		b.handle("messageService/messageSubmit.do", r -> b.withUser(r, u -> submitReminder(r, u)));
		b.handle("messageService/messageApplaud.do", r -> b.withUser(r, u -> withMessage(r, m -> {
			Map<String, String> ap = applauds(m);
			if (ap.remove(u.userId()) == null) ap.put(u.userId(), str(u.info.get("userName")));
			return ok();
		})));
		b.handle("messageService/messageComment.do", r -> b.withUser(r, u -> withMessage(r, m -> {
			if (str(r.get("content")).isEmpty()) return fail("评论内容不能为空");
			comments(m).add(map("commentId", String.valueOf(nextId++), "realName", u.info.get("userName"),
					"creator", u.account(), "content", str(r.get("content"))));
			return ok();
		})));
		b.handle("messageService/getCommentList.do", r -> withMessage(r, m -> {
			Map<Integer, String> names = new LinkedHashMap<>();
			applauds(m).forEach((id, name) -> names.put(Integer.valueOf(id), name));
			return ok("commentList", comments(m), "applaudUserMap", names);
		}));
		b.handle("messageService/deleteComment.do", r -> b.withUser(r, u -> {
			for (Map<String, Object> m : reminders)
				for (Map<String, Object> c : comments(m))
					if (str(c.get("commentId")).equals(str(r.get("commentId")))) {
						if (!u.account().equals(c.get("creator")) && !u.userId().equals(str(m.get("creatorId"))))
							return fail("只能删除自己的评论");
						comments(m).remove(c);
						return ok();
					}
			return fail("评论不存在");
		}));
		b.handle("nongjiServices/getAttentionAndSeverNonghuNumber.do",
				r -> b.withUser(r, u -> ok("number", followers(u).size())));
		b.handle("nongjiServices/getAttentionAndSeverNonghu.do", r -> b.withUser(r, u -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (String id : slice(new ArrayList<>(followers(u)), r)) {
				Backend.User f = b.byId(id);
				list.add(map("farmerId", id, "farmerName", f.info.get("userName"), "mobileNo", f.info.get("mobileNo"),
						"address", b.placeName(num(f.info.get("locationId")))));
			}
			return ok("farmerList", list);
		}));
		b.handle("nongjiServices/getLocationTech.do", r -> b.withUser(r, u -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (String id : slice(new ArrayList<>(inArea(u)), r)) {
				Backend.User f = b.byId(id);
				list.add(map("farmerId", id, "farmerName", f.info.get("userName"), "mobileNo", f.info.get("mobileNo"),
						"address", b.placeName(num(f.info.get("locationId"))), "userType", f.info.get("userType")));
			}
			return ok("farmerList", list);
		}));
		b.handle("nongjiServices/getLocationTechAndFarmerNumber.do",
				r -> b.withUser(r, u -> ok("number", inArea(u).size())));

		// work calendar
		b.handle("workScheduleService/getTypesList.do", r -> ok("typesList", scheduleTypes));
		b.handle("workScheduleService/getWeatherList.do", r -> ok("weatherVoList", weather));
		b.handle("workScheduleService/addorUpdateWorkSchedule.do", r -> b.withUser(r, u -> {
			if (str(r.get("title")).isEmpty()) return fail("标题不能为空");
			Map<String, Object> item = str(r.get("id")).isEmpty() ? null : schedule(u, str(r.get("id")));
			if (item == null && !str(r.get("id")).isEmpty()) return fail("日程不存在");
			if (item == null) {
				item = map("id", String.valueOf(nextId++), "userId", u.userId(), "status", "0");
				schedules.add(item);
			}
			for (String k : List.of("title", "remark", "startDate", "dueDate")) item.put(k, str(r.get(k)));
			item.put("typeId", num(r.get("typeId")));
			return ok();
		}));
		b.handle("workScheduleService/deWorkSchedule.do", r -> b.withUser(r, u -> {
			Map<String, Object> item = schedule(u, str(r.get("id")));
			if (item == null) return fail("日程不存在");
			schedules.remove(item);
			return ok();
		}));
		b.handle("workScheduleService/getWorkScheduleList.do", r -> b.withUser(r, u -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> s : schedules)
				if (u.userId().equals(s.get("userId")) && str(s.get("startDate")).compareTo(str(r.get("startDate"))) >= 0
						&& str(s.get("startDate")).compareTo(str(r.get("dueDate"))) <= 0)
					list.add(s);
			return ok("workScheduleList", list);
		}));
		b.handle("workScheduleService/getOutWorkScheduleList.do", r -> b.withUser(r, u -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> s : schedules)
				if (u.userId().equals(s.get("userId")) && str(s.get("dueDate")).compareTo(str(r.get("dueDate"))) < 0)
					list.add(s);
			return ok("workScheduleList", list);
		}));

		// farmer declarations
		b.handle("framerMessageService/framerQeury.do", r -> b.withUser(r, u -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (String id : slice(new ArrayList<>(u.focuses), r)) {
				Backend.User f = b.byId(id);
				list.add(map("userId", Integer.valueOf(id), "userName", f.info.get("userName"),
						"userIconUrl", f.info.get("pictureURL"), "mobileNo", f.info.get("mobileNo")));
			}
			return ok("userLists", list);
		}));
		b.handle("framerMessageService/framerMessageSubmit.do", r -> b.withUser(r, u -> {
			Set<String> to = new LinkedHashSet<>();
			if (r.get("framerIds") instanceof List) for (Object id : (List<?>) r.get("framerIds")) to.add(str(id));
			if (to.isEmpty()) return fail("请选择下发的农户");
			if (str(r.get("title")).isEmpty()) return fail("标题不能为空");
			Map<String, Object> d = message(r, u, to);
			d.put("submitDate", d.get("submitDateStr"));
			declarations.add(d);
			return ok();
		}));
		b.handle("framerMessageService/framerMessageWithItmeQeury.do", r -> b.withUser(r, u -> page(r, declarations, u)));
	}

	/** A text reminder the user of creatorAccount has already published to the given accounts. */
	public void reminder(String creatorAccount, String title, String text, String... toAccounts) {
		Set<String> to = new LinkedHashSet<>();
		for (String a : toAccounts) to.add(b.user(a).userId());
		reminders.add(message(map("title", title, "contentLists", List.of(map("mediaType", "1", "description", text))),
				b.user(creatorAccount), to));
	}

	/** A schedule type offered by getTypesList. */
	public void scheduleType(String typeId, String typeName) {
		scheduleTypes.add(map("typeId", typeId, "typeName", typeName, "catalog", "WorkSchedule", "ord", scheduleTypes.size()));
	}

	/** A day's weather answered by getWeatherList (whichDate "yyyy-MM-dd"). */
	public void weather(String whichDate, String text, float low, float high) {
		weather.add(map("whichDate", whichDate, "weather", text, "lowestTemperature", low, "highestTemperature", high));
	}

	private Map<String, Object> submitReminder(Map<String, Object> r, Backend.User u) {
		if (str(r.get("title")).isEmpty()) return fail("标题不能为空");
		Set<String> to = new LinkedHashSet<>();
		Object scopes = r.get("scopes");
		if (scopes instanceof List && ((List<?>) scopes).contains("MyFarmer")) to.addAll(followers(u));
		if (scopes instanceof List && ((List<?>) scopes).contains("MyLocation")) to.addAll(inArea(u));
		if (to.isEmpty()) return fail("没有接收提醒的农户");
		reminders.add(message(r, u, to));
		return ok();
	}

	/** A stored message from a submitted RemindUploadItem / declaration: its content and who receives it. */
	private Map<String, Object> message(Map<String, Object> r, Backend.User u, Set<String> to) {
		List<Map<String, Object>> contents = new ArrayList<>();
		if (r.get("contentLists") instanceof List)
			for (Object o : (List<?>) r.get("contentLists")) {
				Map<?, ?> c = (Map<?, ?>) o;
				contents.add(map("mediaType", str(c.get("mediaType")), "description", str(c.get("description")),
						"url", str(c.get("mediaName")).isEmpty() ? null : "files/" + str(c.get("mediaName"))));
			}
		String date = str(r.get("submitDate"));
		if (date.length() >= 12)
			date = date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + " "
					+ date.substring(8, 10) + ":" + date.substring(10, 12);
		Map<String, Object> m = map("messageId", String.valueOf(nextId++), "messageType", "FarmRemind",
				"title", str(r.get("title")), "submitDateStr", date, "creatorId", Integer.valueOf(u.userId()),
				"userName", u.info.get("userName"), "userIconUrl", u.info.get("pictureURL"),
				"userAddress", b.placeName(num(u.info.get("locationId"))), "userMobile", u.info.get("mobileNo"),
				"contentLists", contents);
		m.put("_to", to);
		m.put("_applauds", new LinkedHashMap<String, String>());
		m.put("_comments", new ArrayList<Map<String, Object>>());
		return m;
	}

	/** The messages the caller sent or receives, newest first, one page (pageNo from 0), with its counts. */
	private Map<String, Object> page(Map<String, Object> r, List<Map<String, Object>> all, Backend.User u) {
		List<Map<String, Object>> mine = new ArrayList<>();
		String search = str(r.get("searchStr"));
		for (int i = all.size() - 1; i >= 0; i--) {
			Map<String, Object> m = all.get(i);
			boolean seen = u.userId().equals(str(m.get("creatorId"))) || ((Set<?>) m.get("_to")).contains(u.userId());
			if (seen && (search.isEmpty() || str(m.get("title")).contains(search))) {
				Map<String, Object> row = new LinkedHashMap<>(m);
				row.keySet().removeIf(k -> k.startsWith("_"));
				row.put("commentCount", comments(m).size());
				row.put("applaudCount", applauds(m).size());
				row.put("isApplaud", applauds(m).containsKey(u.userId()) ? 1 : 0);
				mine.add(row);
			}
		}
		return ok("messageLists", slice(mine, r));
	}

	private Map<String, Object> withMessage(Map<String, Object> r, java.util.function.Function<Map<String, Object>, Map<String, Object>> f) {
		for (Map<String, Object> m : reminders)
			if (str(m.get("messageId")).equals(str(r.get("messageId")))) return f.apply(m);
		return fail("提醒不存在");
	}

	@SuppressWarnings("unchecked")
	private static Map<String, String> applauds(Map<String, Object> m) {
		return (Map<String, String>) m.get("_applauds");
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> comments(Map<String, Object> m) {
		return (List<Map<String, Object>>) m.get("_comments");
	}

	/** Farmers the technician serves or follows (the MyFarmer scope). */
	private Set<String> followers(Backend.User u) {
		Set<String> s = new LinkedHashSet<>(u.serves);
		s.addAll(u.focuses);
		return s;
	}

	/** Other users placed in the user's place or under it (the MyLocation scope). */
	private Set<String> inArea(Backend.User u) {
		Set<String> s = new LinkedHashSet<>();
		String loc = str(u.info.get("locationId"));
		Backend.User o;
		// user ids are given in order from 1001 and never taken back
		for (int id = 1001; (o = b.byId(String.valueOf(id))) != null; id++) {
			int at = num(o.info.get("locationId"));
			if (o != u && (loc.equals(String.valueOf(at)) || loc.equals(b.ancestor(at, 2)) || loc.equals(b.ancestor(at, 3))
					|| loc.equals(b.ancestor(at, 4))))
				s.add(o.userId());
		}
		return s;
	}

	private Map<String, Object> schedule(Backend.User u, String id) {
		for (Map<String, Object> s : schedules)
			if (id.equals(s.get("id")) && u.userId().equals(s.get("userId"))) return s;
		return null;
	}

	private static <T> List<T> slice(List<T> all, Map<String, Object> r) {
		int size = num(r.get("pageSize")) > 0 ? num(r.get("pageSize")) : all.size();
		int from = Math.min(all.size(), num(r.get("pageNo")) * size);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
	}
}
