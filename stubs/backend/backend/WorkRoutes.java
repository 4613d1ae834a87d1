package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.ok;
import static backend.Backend.str;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in server's routes for tasks, work logs, service evaluation, farm-work guidance. */
public final class WorkRoutes {
	private final Backend b;
	/** Tasks (work orders): taskId, title, content, typeId, levelId, orderStatus, publisher(Id), times, responsiblerMap. */
	public final List<Map<String, Object>> tasks = new ArrayList<>();
	/** Work logs: the ServiceFeedback fields plus contents, farmerIds, comments, applauds (userId -> value). */
	public final List<Map<String, Object>> logs = new ArrayList<>();
	/** Farm-work guidance: id, title, content (HTML), owner, createTime, status (pending, published, returned, hidden), comment. */
	public final List<Map<String, Object>> guidance = new ArrayList<>();
	/** Agri-info articles (农技信息): the ArgicTech fields, newest first. */
	public final List<Map<String, Object>> articles = new ArrayList<>();
	private final Map<String, String> authority = new HashMap<>();
	private int nextId = 1;

	WorkRoutes(Backend b) {
		this.b = b;
		b.handle("sysInfoServices/getAssignmentAuthority.do",
				r -> b.withUser(r, u -> ok("authority", authority.getOrDefault(u.account(), "None"))));
		b.handle("workOrderService/queryWorkOrder.do", this::queryTasks);
		b.handle("workOrderService/workOrderAdd.do", this::publishTask);
		b.handle("workOrderService/modifyWorkOrder.do", this::modifyTask);
		b.handle("workOrderService/workOrderShift.do", this::shiftTask);
		b.handle("workLogService/workLogSubmit.do", this::submitLog);
		b.handle("workLogService/workLogQuery.do", this::queryLogs);
		b.handle("workLogService/workLogItemQuery.do", this::logDetail);
		b.handle("workLogService/closeWorkLog.do", this::deleteLog);
		b.handle("workLogService/workLogApplaud.do", this::applaud);
		b.handle("workLogService/workLogComment.do", this::comment);
		b.handle("workAdviseService/workAdviseQuery.do", r -> guidanceList(r, "published"));
		b.handle("workAdviseService/auditQuery.do", r -> guidanceList(r, "pending"));
		b.handle("workAdviseService/workAdviseDetail.do", this::guidanceDetail);
		b.handle("workAdviseService/audit.do", this::audit);
		b.handle("agroSpreadService/getAgroSpreadList.do", this::articleList);
		b.handle("agroSpreadService/agroSpreadSubmit.do", this::releaseArticle);
	}

	// ---------------------------------------------------------------- Java API

	/** Who a technician may assign tasks to: None, Personal, EveryTech. */
	public synchronized void authority(String account, String value) {
		authority.put(account, value);
	}

	/** A farm-work guidance written on the web side, waiting for audit ("pending") or "published"; returns its id. */
	public synchronized int addGuidance(String title, String html, String owner, String status) {
		int id = nextId++;
		guidance.add(map("id", String.valueOf(id), "title", title, "content", html, "owner", owner,
				"createTime", now(), "status", status));
		return id;
	}

	/** A log a technician wrote earlier (as workLogSubmit keeps it): scene title, text, the farmers it served. */
	public synchronized Map<String, Object> log(String techAccount, String title, String text, String... farmerAccounts) {
		Backend.User u = b.user(techAccount);
		List<String> farmerIds = new ArrayList<>();
		for (String f : farmerAccounts) farmerIds.add(b.user(f).userId());
		Map<String, Object> log = map("reportId", String.valueOf(nextId++), "ownerUserId", u.userId(), "ownerUsername",
				u.info.get("userName"), "type", "", "priority", "", "title", title, "submitDate", now(), "text", text,
				"location", "", "taskId", "", "contents", new ArrayList<>(List.of(map("mediaType", "1", "description", text))),
				"farmerIds", farmerIds, "comments", new ArrayList<>(), "applauds", new LinkedHashMap<String, Integer>());
		logs.add(0, log);
		return log;
	}

	public synchronized Map<String, Object> task(String title) {
		for (Map<String, Object> t : tasks) if (title.equals(t.get("title"))) return t;
		return null;
	}

	/** An agri-info article a technician published earlier (as agroSpreadSubmit keeps it). */
	public synchronized Map<String, Object> addArticle(String techAccount, String title, String content) {
		Backend.User u = b.user(techAccount);
		Map<String, Object> a = map("techId", String.valueOf(nextId++), "title", title, "content", content, "userId", u.userId(),
				"userName", u.info.get("userName"), "createTime", now(), "pictureLists", new ArrayList<>(),
				"commentLists", new ArrayList<>(), "applaudCount", 0, "commentCount", 0);
		articles.add(0, a);
		return a;
	}

	public synchronized Map<String, Object> guidance(int id) {
		return find(guidance, "id", String.valueOf(id));
	}

	// ---------------------------------------------------------------- tasks

	@SuppressWarnings("unchecked")
	private Map<String, Object> queryTasks(Map<String, Object> r) {
		return b.withUser(r, u -> {
			String type = str(r.get("searchType")), key = str(r.get("searchKey"));
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> t : tasks) {
				if (!key.isEmpty() && !str(t.get("title")).contains(key)) continue;
				boolean mine = ((Map<?, ?>) t.get("responsiblerMap")).containsKey(u.userId());
				if ("mypub".equals(type) ? u.userId().equals(t.get("publisherId"))
						: mine && ("notdealt".equals(type) ? "1" : "2").equals(t.get("orderStatus"))) {
					// the list also names the executors (responsibler), from responsiblerMap
					Map<String, Object> row = new LinkedHashMap<>(t);
					row.put("responsibler", String.join(",", ((Map<String, String>) t.get("responsiblerMap")).values()));
					list.add(row);
				}
			}
			return "mypub".equals(type) ? ok("pubTaskLists", list) : ok("taskLists", list);
		});
	}

	private Map<String, Object> publishTask(Map<String, Object> r) {
		return b.withUser(r, u -> {
			if (str(r.get("title")).isEmpty() || str(r.get("content")).isEmpty()) return fail("标题和内容不能为空");
			Map<String, String> resp = new LinkedHashMap<>();
			for (String id : str(r.get("responsibledId")).split(",")) {
				Backend.User p = b.byId(id.trim());
				if (p != null) resp.put(p.userId(), str(p.info.get("userName")));
			}
			if (resp.isEmpty()) return fail("请选择执行者");
			List<String> images = new ArrayList<>();
			if (r.get("imageList") instanceof List) for (Object o : (List<?>) r.get("imageList")) images.add(b.baseUrl() + "files/" + o);
			tasks.add(0, map("taskId", String.valueOf(nextId++), "title", str(r.get("title")), "content", str(r.get("content")),
					"typeId", str(r.get("typeId")), "levelId", str(r.get("levelId")), "orderStatus", "1",
					"publisher", u.info.get("userName"), "publisherId", u.userId(), "responsiblerMap", resp,
					"publishTime", str(r.get("startDate")), "finishDate", str(r.get("finishDate")), "imageUrlList", images));
			return ok();
		});
	}

	private Map<String, Object> modifyTask(Map<String, Object> r) {
		return b.withUser(r, u -> {
			Map<String, Object> t = find(tasks, "taskId", str(r.get("taskId")));
			if (t == null) return fail("任务不存在");
			if (!((Map<?, ?>) t.get("responsiblerMap")).containsKey(u.userId())) return fail("您不是该任务的执行者");
			if (!"Done".equals(str(r.get("actionType")))) return fail("不支持的操作");
			t.put("orderStatus", "2");
			t.put("doneTime", now());
			return ok();
		});
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> shiftTask(Map<String, Object> r) {
		return b.withUser(r, u -> {
			Map<String, Object> t = find(tasks, "taskId", str(r.get("taskId")));
			if (t == null) return fail("任务不存在");
			Map<String, String> resp = (Map<String, String>) t.get("responsiblerMap");
			if (!resp.containsKey(u.userId())) return fail("您不是该任务的执行者");
			Backend.User to = b.byId(str(r.get("newUserId")));
			if (to == null) return fail("请选择转办的农技员");
			resp.remove(u.userId());
			resp.put(to.userId(), str(to.info.get("userName")));
			return ok();
		});
	}

	/**
	 * The technicians as the tree JSON text userbookStepLoad answers under techList (the route is ContactRoutes'):
	 * one node per place, its technicians under it (ChooseNjyActivity2 picks task executors from it).
	 */
	@SuppressWarnings("unchecked")
	public synchronized String techTree() {
		Map<String, Map<String, Object>> byPlace = new LinkedHashMap<>();
		// Backend lists no users; its ids are handed out in order from 1001 and never taken back.
		for (int i = 1001; b.byId(String.valueOf(i)) != null; i++) {
			Backend.User u = b.byId(String.valueOf(i));
			if (!"Technician".equals(u.userType()) && !"TechAdmin".equals(u.userType())) continue;
			int loc = Backend.num(u.info.get("locationId"));
			Map<String, Object> node = byPlace.computeIfAbsent(String.valueOf(loc), k -> map("id", "p" + k, "pId", "0",
					"text", b.placeName(loc), "isUser", "false", "levelType", "3", "children", new ArrayList<>()));
			((List<Object>) node.get("children")).add(map("id", u.userId(), "pId", node.get("id"), "text", u.info.get("userName"),
					"isUser", "true", "levelType", "5", "mobile", u.info.get("mobileNo"), "account", u.account(), "children", List.of()));
		}
		return new Gson().toJson(new ArrayList<>(byPlace.values()));
	}

	// ---------------------------------------------------------------- logs

	private Map<String, Object> submitLog(Map<String, Object> r) {
		return b.withUser(r, u -> {
			StringBuilder text = new StringBuilder();
			List<Map<String, Object>> contents = new ArrayList<>();
			List<String> files = new ArrayList<>();
			if (r.get("_files") instanceof List) for (Object f : (List<?>) r.get("_files")) files.add(str(((Map<?, ?>) f).get("filename")));
			if (r.get("contentLists") instanceof List) for (Object o : (List<?>) r.get("contentLists")) {
				Map<?, ?> c = (Map<?, ?>) o;
				if ("1".equals(str(c.get("mediaType")))) {
					text.append(str(c.get("description")));
					contents.add(map("mediaType", "1", "description", str(c.get("description"))));
				} else if ("2".equals(str(c.get("mediaType")))) {
					if (!files.contains(str(c.get("mediaName")))) return fail("图片上传失败");
					contents.add(map("mediaType", "2", "url", b.baseUrl() + "files/" + str(c.get("mediaName"))));
				}
			}
			if (text.length() == 0) return fail("日志内容不能为空");
			List<String> farmerIds = new ArrayList<>();
			if (r.get("farmerVos") instanceof List) for (Object o : (List<?>) r.get("farmerVos")) farmerIds.add(str(((Map<?, ?>) o).get("farmerId")));
			logs.add(0, map("reportId", String.valueOf(nextId++), "ownerUserId", u.userId(), "ownerUsername", u.info.get("userName"),
					"type", str(r.get("type")), "priority", str(r.get("priority")), "title", str(r.get("title")),
					"submitDate", str(r.get("submitDate")).isEmpty() ? now() : str(r.get("submitDate")), "text", text.toString(),
					"location", str(r.get("location")), "taskId", str(r.get("taskId")), "contents", contents,
					"farmerIds", farmerIds, "comments", new ArrayList<>(), "applauds", new LinkedHashMap<String, Integer>()));
			return ok();
		});
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> queryLogs(Map<String, Object> r) {
		String taskId = str(r.get("taskId")), farmerId = str(r.get("farmerId")), userId = str(r.get("userId"));
		boolean forFarmer = "1".equals(str(r.get("memberType")));
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> l : logs) {
			if (!taskId.isEmpty() ? !taskId.equals(l.get("taskId"))
					: forFarmer ? !((List<String>) l.get("farmerIds")).contains(farmerId) : !userId.equals(l.get("ownerUserId")))
				continue;
			if (!str(r.get("type")).isEmpty() && !str(r.get("type")).equals(l.get("type"))) continue;
			Map<String, Object> row = new LinkedHashMap<>();
			for (String k : List.of("reportId", "ownerUserId", "ownerUsername", "type", "priority", "title", "submitDate", "text", "location"))
				row.put(k, l.get(k));
			row.put("isApplaud", ((Map<String, Integer>) l.get("applauds")).getOrDefault(forFarmer ? farmerId : userId, 0));
			row.put("commentCount", ((List<?>) l.get("comments")).size());
			list.add(row);
		}
		return ok("reportLists", list);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> logDetail(Map<String, Object> r) {
		Map<String, Object> l = find(logs, "reportId", str(r.get("idValue")));
		if (l == null) return fail("日志不存在");
		List<Map<String, Object>> farmers = new ArrayList<>(), evaluations = new ArrayList<>();
		for (String id : (List<String>) l.get("farmerIds")) {
			Backend.User f = b.byId(id);
			if (f != null) farmers.add(map("farmerId", id, "farmerName", f.info.get("userName")));
		}
		for (Map.Entry<String, Integer> e : ((Map<String, Integer>) l.get("applauds")).entrySet()) {
			Backend.User f = b.byId(e.getKey());
			evaluations.add(map("userId", e.getKey(), "userAcount", f == null ? "" : f.account(),
					"userRealName", f == null ? "" : f.info.get("userName"), "value", e.getValue()));
		}
		return ok("contentLists", l.get("contents"), "commentLists", l.get("comments"), "farmers", farmers,
				"evaluationLists", evaluations);
	}

	private Map<String, Object> deleteLog(Map<String, Object> r) {
		return b.withUser(r, u -> {
			Map<String, Object> l = find(logs, "reportId", str(r.get("workLogId")));
			if (l == null) return fail("日志不存在");
			if (!u.userId().equals(l.get("ownerUserId"))) return fail("只能删除自己的日志");
			logs.remove(l);
			return ok();
		});
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> applaud(Map<String, Object> r) {
		Map<String, Object> l = find(logs, "reportId", str(r.get("reportId")));
		Backend.User u = b.caller(r);
		if (l == null) return fail("日志不存在");
		if (u == null) return fail("用户未登录");
		int value = Backend.num(r.get("isApplaud"));
		if (value < 1 || value > 3) return fail("请选择满意度");
		((Map<String, Integer>) l.get("applauds")).put(u.userId(), value);
		return ok();
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> comment(Map<String, Object> r) {
		Map<String, Object> l = find(logs, "reportId", str(r.get("reportId")));
		Backend.User u = b.byId(str(r.get("creatorId")));
		if (u == null) u = b.caller(r);
		if (l == null) return fail("日志不存在");
		if (u == null) return fail("用户未登录");
		if ("1".equals(str(r.get("mediaType"))) && str(r.get("content")).isEmpty()) return fail("评论内容不能为空");
		((List<Object>) l.get("comments")).add(map("commentId", String.valueOf(nextId++), "content", str(r.get("content")),
				"createTime", str(r.get("createTime")).isEmpty() ? now() : str(r.get("createTime")),
				"realName", u.info.get("userName"), "creator", u.userId(), "mediaType", str(r.get("mediaType"))));
		return ok();
	}

	// ---------------------------------------------------------------- guidance

	private Map<String, Object> guidanceList(Map<String, Object> r, String status) {
		return b.withUser(r, u -> {
			if ("pending".equals(status) && !auditor(u)) return ok("workAdviseLists", List.of());
			int size = Math.max(1, Backend.num(r.get("pageSize"))), page = Math.max(1, Backend.num(r.get("pageNo")));
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> g : guidance)
				if (status.equals(g.get("status")))
					list.add(map("id", g.get("id"), "title", g.get("title"), "pubTime", g.get("createTime")));
			int from = Math.min(list.size(), (page - 1) * size);
			return ok("workAdviseLists", new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
		});
	}

	private Map<String, Object> guidanceDetail(Map<String, Object> r) {
		return b.withUser(r, u -> {
			Map<String, Object> g = find(guidance, "id", str(r.get("id")));
			if (g == null || "hidden".equals(g.get("status"))) return fail("农事指导不存在");
			return ok("title", g.get("title"), "owner", g.get("owner"), "createTime", g.get("createTime"),
					"content", Base64.getEncoder().encodeToString(str(g.get("content")).getBytes(StandardCharsets.UTF_8)),
					"canAudit", "pending".equals(g.get("status")) && auditor(u));
		});
	}

	private Map<String, Object> audit(Map<String, Object> r) {
		return b.withUser(r, u -> {
			Map<String, Object> g = find(guidance, "id", str(r.get("id")));
			if (g == null) return fail("农事指导不存在");
			if (!auditor(u) || !"pending".equals(g.get("status"))) return fail("无权审核此农事指导");
			switch (Backend.num(r.get("operation"))) {
			case 1: g.put("status", "published"); return done("审核通过");
			case 2:
				if (str(r.get("comment")).isEmpty()) return fail("请填写打回意见");
				g.put("status", "returned");
				g.put("comment", str(r.get("comment")));
				return done("已打回");
			case 3: g.put("status", "hidden"); return done("已屏蔽");
			default: return fail("不支持的操作");
			}
		});
	}

	private static Map<String, Object> done(String desc) {
		Map<String, Object> m = ok();
		m.put("responseDesc", desc);
		return m;
	}

	private static boolean auditor(Backend.User u) {
		return "TechAdmin".equals(u.userType()) || "1".equals(str(u.info.get("extRole")));
	}

	// ---------------------------------------------------------------- agri-info articles

	/** queryType 3 is the recommended list (every article); other types list queryUserId's own. Pages are zero-based. */
	private synchronized Map<String, Object> articleList(Map<String, Object> r) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> a : articles)
			if (Backend.num(r.get("queryType")) == 3 || str(r.get("queryUserId")).equals(a.get("userId"))) list.add(a);
		int size = Math.max(1, Backend.num(r.get("pageSize"))), from = Math.min(list.size(), Math.max(0, Backend.num(r.get("pageNo"))) * size);
		return ok("techLists", new ArrayList<>(list.subList(from, Math.min(list.size(), from + size))));
	}

	private synchronized Map<String, Object> releaseArticle(Map<String, Object> r) {
		Backend.User u = b.byId(str(r.get("userId")));
		if (u == null) u = b.caller(r);
		if (u == null) return fail("用户未登录");
		if (str(r.get("title")).isEmpty() || str(r.get("content")).isEmpty()) return fail("标题和内容不能为空");
		List<Map<String, Object>> pictures = new ArrayList<>();
		if (r.get("pictureLists") instanceof List) for (Object o : (List<?>) r.get("pictureLists")) {
			Map<?, ?> p = (Map<?, ?>) o;
			String bytes = str(p.get("pictureContent")); // base64 text (or a number list)
			if (bytes.isEmpty() || "[]".equals(bytes)) return fail("图片上传失败");
			pictures.add(map("url", b.baseUrl() + "files/" + str(p.get("fileName")), "mediaType", "2", "description", ""));
		}
		Map<String, Object> a = addArticle(u.account(), str(r.get("title")), str(r.get("content")));
		a.put("pictureLists", pictures);
		return ok();
	}

	// ---------------------------------------------------------------- helpers

	private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
		for (Map<String, Object> m : list) if (value.equals(m.get(key))) return m;
		return null;
	}

	private static String now() {
		return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
	}
}
