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
import java.util.function.Predicate;

/** The stand-in server's routes for expert Q&A, knowledge, training (issues 8, 9). */
public final class AnswerRoutes {
	private final Backend b;

	/** A question someone asked: its talks, one per answerer (userId → entries). */
	public static final class Question {
		public int id;
		public String askerId, desc, createTime, refType, refId;
		public final List<String> pictures = new ArrayList<>();
		public final Map<String, List<Map<String, Object>>> talks = new LinkedHashMap<>();
		public String adopted;
	}

	public final Map<Integer, Question> questions = new LinkedHashMap<>();
	private final Map<Integer, String> expertCatalogs = new LinkedHashMap<>();
	private final Map<String, Set<Integer>> expertIn = new LinkedHashMap<>();
	private final List<Map<String, Object>> classics = new ArrayList<>();
	private int nextId = 1;

	/** Knowledge: catalogues (id → name), items (id → {id, catalogId, title, content}), hot words. */
	private final Map<Integer, String> knowledgeCatalogs = new LinkedHashMap<>();
	public final Map<String, Map<String, Object>> knowledge = new LinkedHashMap<>();
	private final List<String> hotWords = new ArrayList<>();
	/** Per user: focused catalogues (null = not chosen yet, all shown), favourites, praised, trodden items. */
	public final Map<String, Set<Integer>> focus = new LinkedHashMap<>();
	public final Map<String, Set<String>> favourites = new LinkedHashMap<>(), praised = new LinkedHashMap<>(),
			trodden = new LinkedHashMap<>();

	AnswerRoutes(Backend b) {
		this.b = b;
		b.handle("QA/questNew.do", this::ask);
		b.handle("QA/myIndex.do", r -> b.withUser(r, u -> page(r, q -> true, u)));
		b.handle("QA/myQuestions.do", r -> b.withUser(r, u -> page(r, q -> q.askerId.equals(u.userId()), u)));
		b.handle("QA/myAnswersNew.do", r -> b.withUser(r, u -> page(r, q -> q.talks.containsKey(u.userId()), u)));
		b.handle("QA/questionDetail.do", this::answerers);
		b.handle("QA/userQuestionDetail.do", this::talk);
		b.handle("QA/answer.do", this::answer);
		b.handle("QA/adopt.do", this::adopt);
		b.handle("QA/invite.do", r -> withQuestion(r, (u, q) -> {
			invite(q, str(r.get("userId")));
			return ok();
		}));
		b.handle("QA/deleteQuestion.do", r -> withQuestion(r, (u, q) -> {
			if (!q.askerId.equals(u.userId())) return fail("只能删除自己的提问");
			questions.remove(q.id);
			return ok();
		}));
		b.handle("QA/expertLocationList.do", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			Set<Integer> seen = new LinkedHashSet<>();
			for (String acc : expertIn.keySet()) {
				int loc = num(b.user(acc).info.get("locationId"));
				if (seen.add(loc)) list.add(map("id", loc, "text", b.placeName(loc)));
			}
			return ok("locationVos", list);
		});
		b.handle("QA/expertCatalogList.do", r -> {
			int loc = num(r.get("locationId"));
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map.Entry<Integer, String> c : expertCatalogs.entrySet())
				for (String acc : expertIn.keySet())
					if (expertIn.get(acc).contains(c.getKey()) && in(b.user(acc), loc)) {
						list.add(map("id", c.getKey(), "name", c.getValue()));
						break;
					}
			return ok("expertCatalogVos", list);
		});
		b.handle("QA/technicianListNew.do", this::people);
		b.handle("appraisalService/appraisalQuery.do", r -> b.withUser(r, u -> ranking(r, u)));
		knowledgeRoutes();
		b.handle("QA/classicQa.do", r -> {
			String id = str(r.get("id"));
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> c : classics) if (id.isEmpty() || id.equals(c.get("id"))) list.add(c);
			return ok("classicVos", slice(list, r));
		});
	}

	private void knowledgeRoutes() {
		b.handle("knowledgeService/getKnowledgeCata.do", r -> b.withUser(r, u -> {
			List<Map<String, Object>> children = new ArrayList<>();
			Set<Integer> chosen = focus.get(u.userId());
			for (Map.Entry<Integer, String> c : knowledgeCatalogs.entrySet())
				if (chosen == null || chosen.contains(c.getKey()))
					children.add(map("id", String.valueOf(c.getKey()), "text", c.getValue(), "pId", "-1", // -1: a top-level catalogue (KnowLedgeAdpater)
							"catalogLevel", "2", "state", "closed", "knowledgeExis", "1"));
			Map<String, Object> root = map("id", "1", "text", "农技知识", "pId", "0", "catalogLevel", "1",
					"state", "open", "children", children);
			return ok("cataTree", new com.google.gson.Gson().toJson(List.of(root)));
		}));
		b.handle("knowledgeService/getKnowledgeList.do", r -> b.withUser(r, u -> {
			int type = num(r.get("type")), catalog = num(r.get("knowledgeCatalogId"));
			if (num(r.get("queryType")) == 2) type = 1; // the older screens ask for favourites as queryType 2
			String word = str(r.get("keyword")).isEmpty() ? str(r.get("queryName")) : str(r.get("keyword"));
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> k : knowledge.values()) {
				if (type == 1 && !of(favourites, u).contains(str(k.get("id")))) continue;
				if (type == 2 && num(k.get("catalogId")) != catalog) continue;
				if (!word.isEmpty() && !str(k.get("title")).contains(word) && !str(k.get("content")).contains(word)) continue;
				list.add(item(k, u));
			}
			// pages are counted from 0 here (ArgKnowledgeListFrag, KnowledgeSearchAct)
			int size = num(r.get("pageSize")), from = Math.min(list.size(), num(r.get("pageNo")) * Math.max(size, 0));
			List<Map<String, Object>> page = size <= 0 ? list : list.subList(from, Math.min(list.size(), from + size)), old = new ArrayList<>();
			// the older screens (argicultural/ArgKnowledgeActivity) read the page as itemLists
			for (Map<String, Object> k : page) old.add(map("itemId", k.get("id"), "itemTitle", k.get("title"),
					"itemSubContent", knowledge.get(str(k.get("id"))).get("content"), "creator", k.get("creator"),
					"isFavorite", num(k.get("isFavorite"))));
			return ok("knowledgeLists", page, "itemLists", old);
		}));
		b.handle("knowledgeService/getKnowledgeDetail.do", r -> {
			Map<String, Object> k = knowledge.get(str(r.get("itemId")));
			return k == null ? fail("该知识不存在") : ok("itemTitle", k.get("title"), "itemContent", k.get("content"));
		});
		b.handle("knowledgeService/praiseOrTread.do", r -> b.withUser(r, u -> {
			String id = str(r.get("knowledgeId"));
			if (!knowledge.containsKey(id)) return fail("该知识不存在");
			Set<String> mine = of(num(r.get("stat")) == 1 ? praised : trodden, u);
			if (!mine.remove(id)) mine.add(id);
			return ok();
		}));
		b.handle("knowledgeService/colKnowledge.do", r -> b.withUser(r, u -> {
			String id = str(r.get("itemId"));
			if (!knowledge.containsKey(id)) return fail("该知识不存在");
			if (num(r.get("actionType")) == 1) {
				of(favourites, u).add(id);
				return Backend.map("responseCode", Backend.OK, "responseDesc", "收藏成功");
			}
			of(favourites, u).remove(id);
			return Backend.map("responseCode", Backend.OK, "responseDesc", "取消收藏成功");
		}));
		b.handle("knowledgeService/getHotWords.do", r -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (int i = 0; i < hotWords.size(); i++) list.add(map("id", i + 1, "name", hotWords.get(i)));
			return ok("hotWords", list);
		});
		b.handle("knowledgeService/queryFocusCatalog.do", r -> b.withUser(r, u -> {
			Set<Integer> chosen = focus.get(u.userId());
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map.Entry<Integer, String> c : knowledgeCatalogs.entrySet())
				list.add(map("catalogId", c.getKey(), "catalogName", c.getValue(),
						"isFocus", chosen == null || chosen.contains(c.getKey()) ? 1 : 0));
			return ok("catalogLists", list);
		}));
		b.handle("knowledgeService/setFocus.do", r -> b.withUser(r, u -> {
			Set<Integer> chosen = new LinkedHashSet<>();
			if (r.get("catalogList") instanceof List)
				for (Object o : (List<?>) r.get("catalogList")) {
					Map<?, ?> m = (Map<?, ?>) o;
					if (num(m.get("isFocus")) == 1) chosen.add(num(m.get("catalogId")));
				}
			focus.put(u.userId(), chosen);
			return ok();
		}));
	}

	private Set<String> of(Map<String, Set<String>> m, Backend.User u) {
		return m.computeIfAbsent(u.userId(), k -> new LinkedHashSet<>());
	}

	private Map<String, Object> item(Map<String, Object> k, Backend.User u) {
		String id = str(k.get("id"));
		int praise = 0, tread = 0;
		for (Set<String> s : praised.values()) if (s.contains(id)) praise++;
		for (Set<String> s : trodden.values()) if (s.contains(id)) tread++;
		return map("id", id, "title", k.get("title"), "creator", k.get("creator"), "thumbnail", "", "imageUrl", "",
				"labels", "", "isFavorite", of(favourites, u).contains(id) ? "1" : "0",
				"isPraise", of(praised, u).contains(id) ? "1" : "0", "isTread", of(trodden, u).contains(id) ? "1" : "0",
				"praise", praise, "tread", tread);
	}

	// ---------------------------------------------------------------- Java API: read-only data

	/** A knowledge catalogue (a tab of 农技知识). */
	public void knowledgeCatalog(int id, String name) {
		knowledgeCatalogs.put(id, name);
	}

	/** A knowledge item in a catalogue. */
	public void knowledge(String id, int catalogId, String title, String content, String creator) {
		knowledge.put(id, map("id", id, "catalogId", catalogId, "title", title, "content", content, "creator", creator));
	}

	/** A hot search word of 农技知识. */
	public void hotWord(String word) {
		hotWords.add(word);
	}

	/** An expert catalogue (a field of expertise) the experts can be filed under. */
	public void expertCatalog(int id, String name) {
		expertCatalogs.put(id, name);
	}

	/** Files a user (userType "Expert") under expert catalogues. */
	public void expert(String account, Integer... catalogIds) {
		expertIn.computeIfAbsent(account, k -> new LinkedHashSet<>()).addAll(List.of(catalogIds));
	}

	/** A classic question with its answer (classicQa). */
	public void classic(String id, String question, String answer, String answerName) {
		classics.add(map("id", id, "question", question, "answer", answer, "answerName", answerName,
				"answerTitle", "", "questionImg", "", "answerImg", ""));
	}

	/** Service ranking (评优排行): how many praises each technician (account) has had. */
	public final Map<String, Integer> praises = new LinkedHashMap<>();

	/** A page (pageNo from 0) of technicians by praises, names containing userName; a technician's own rank first. */
	private Map<String, Object> ranking(Map<String, Object> r, Backend.User u) {
		List<Map<String, Object>> all = new ArrayList<>();
		praises.entrySet().stream().sorted((x, y) -> y.getValue() - x.getValue()).forEach(e -> {
			Backend.User t = b.user(e.getKey());
			all.add(map("ord", all.size() + 1, "userId", num(t.userId()), "userName", t.info.get("userName"),
					"count", e.getValue(), "grade", 0, "headIcon", "", "mobileNo", t.account()));
		});
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map<String, Object> m : all) if (str(m.get("userName")).contains(str(r.get("userName")))) list.add(m);
		int size = Math.max(1, num(r.get("pageSize"))), from = Math.min(list.size(), num(r.get("pageNo")) * size);
		List<Map<String, Object>> page = new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
		if ("Technician".equals(u.userType()) && num(r.get("pageNo")) == 0) {
			int ord = 0;
			for (Map<String, Object> m : all) if (u.userId().equals(str(m.get("userId")))) ord = num(m.get("ord"));
			page.add(0, map("ord", ord, "userId", num(u.userId()), "userName", u.info.get("userName")));
		}
		return ok("appraisalList", page);
	}

	/** A question a user has asked, with the user invited to answer it (or null); gives its id. */
	public int question(String account, String desc, String invitedAccount) {
		Question q = new Question();
		q.id = nextId++;
		q.askerId = b.user(account).userId();
		q.desc = desc;
		q.refType = q.refId = "";
		q.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		if (invitedAccount != null) invite(q, b.user(invitedAccount).userId());
		questions.put(q.id, q);
		return q.id;
	}

	// ---------------------------------------------------------------- handlers

	private Map<String, Object> ask(Map<String, Object> r) {
		return b.withUser(r, u -> {
			String desc = str(r.get("desc"));
			if (desc.isEmpty()) return fail("问题内容不能为空");
			Question q = new Question();
			q.id = nextId++;
			q.askerId = u.userId();
			q.desc = desc;
			q.refType = str(r.get("refType"));
			q.refId = str(r.get("refId"));
			q.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			Object files = r.get("_files");
			if (files instanceof List) for (Object f : (List<?>) files) q.pictures.add(str(f));
			String to = str(r.get("userId"));
			if (!to.isEmpty() && !to.equals("0")) invite(q, to);
			questions.put(q.id, q);
			return ok("questionId", q.id, "userId", to.isEmpty() || to.equals("0") ? 0 : num(to));
		});
	}

	private void invite(Question q, String userId) {
		if (b.byId(userId) != null) q.talks.computeIfAbsent(userId, k -> new ArrayList<>());
	}

	/** A page (pageNo, pageSize) of the questions that pass the filter, newest first. */
	private Map<String, Object> page(Map<String, Object> r, Predicate<Question> filter, Backend.User u) {
		List<Map<String, Object>> list = new ArrayList<>();
		List<Question> all = new ArrayList<>(questions.values());
		for (int i = all.size() - 1; i >= 0; i--) if (filter.test(all.get(i))) list.add(row(all.get(i)));
		int size = Math.max(1, num(r.get("pageSize")));
		return ok("questions", slice(list, r), "totalPage", (list.size() + size - 1) / size);
	}

	private Map<String, Object> row(Question q) {
		List<Map<String, Object>> files = new ArrayList<>();
		for (String p : q.pictures) files.add(map("mediaType", "2", "picName", p));
		int replies = 0;
		for (List<Map<String, Object>> t : q.talks.values()) if (!t.isEmpty()) replies++;
		return map("questionId", q.id, "userName", b.byId(q.askerId).info.get("userName"), "desc", q.desc,
				"status", q.adopted == null ? "0" : "1", "createTime", q.createTime, "replyCount", String.valueOf(replies),
				"fileNames", files);
	}

	static List<Map<String, Object>> slice(List<Map<String, Object>> list, Map<String, Object> r) {
		int size = num(r.get("pageSize")), no = Math.max(1, num(r.get("pageNo")));
		if (size <= 0) return list;
		int from = Math.min(list.size(), (no - 1) * size);
		return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
	}

	/** The people asked to answer a question, with their last word. */
	private Map<String, Object> answerers(Map<String, Object> r) {
		Question q = questions.get(num(r.get("questionId")));
		if (q == null) return fail("问题已删除");
		List<Map<String, Object>> list = new ArrayList<>();
		for (Map.Entry<String, List<Map<String, Object>>> t : q.talks.entrySet()) {
			Backend.User a = b.byId(t.getKey());
			String last = "";
			for (Map<String, Object> e : t.getValue()) if (t.getKey().equals(str(e.get("id")))) last = str(e.get("content"));
			list.add(map("id", num(t.getKey()), "accept", t.getKey().equals(q.adopted) ? 1 : 0, "content", last,
					"name", a.info.get("userName"), "role", a.userType(), "headIcon", "", "answerTime",
					t.getValue().isEmpty() ? "" : t.getValue().get(t.getValue().size() - 1).get("answerTime")));
		}
		return ok("answers", list);
	}

	/** The question and the talk between its asker and one answerer (userId). */
	private Map<String, Object> talk(Map<String, Object> r) {
		return withQuestion(r, (u, q) -> {
			List<Map<String, Object>> talk = q.talks.getOrDefault(str(r.get("userId")), List.of());
			int isMe = q.askerId.equals(u.userId()) ? 1 : 0; // each entry: whether the caller wrote it
			Backend.User asker = b.byId(q.askerId);
			List<Map<String, Object>> list = new ArrayList<>();
			list.add(map("id", num(q.askerId), "role", asker.userType(), "content", q.desc, "headIcon", "",
					"name", asker.info.get("userName"), "answerTime", q.createTime, "images", q.pictures, "isMe", isMe,
					"refType", q.refType, "refId", q.refId));
			for (Map<String, Object> e : talk) {
				Map<String, Object> m = new LinkedHashMap<>(e);
				m.put("isMe", u.userId().equals(str(e.get("id"))) ? 1 : 0);
				list.add(m);
			}
			return ok("answerDetails", list);
		});
	}

	private Map<String, Object> answer(Map<String, Object> r) {
		return withQuestion(r, (u, q) -> {
			if (str(r.get("content")).isEmpty()) return fail("回答内容不能为空");
			boolean asker = "ask".equals(str(r.get("type")));
			String with = asker ? str(r.get("userId")) : u.userId();
			if (asker && !q.askerId.equals(u.userId())) return fail("只有提问者可以追问");
			if (!asker && q.askerId.equals(u.userId())) return fail("不能回答自己的提问");
			q.talks.computeIfAbsent(with, k -> new ArrayList<>()).add(map("id", num(u.userId()), "role", u.userType(),
					"content", str(r.get("content")), "headIcon", "", "name", u.info.get("userName"),
					"answerTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
			return ok();
		});
	}

	private Map<String, Object> adopt(Map<String, Object> r) {
		return withQuestion(r, (u, q) -> {
			String who = str(r.get("userId"));
			if (!q.askerId.equals(u.userId())) return fail("只有提问者可以采纳");
			if (q.talks.getOrDefault(who, List.of()).isEmpty()) return fail("该用户还没有回答");
			q.adopted = who;
			return ok();
		});
	}

	/** The experts or technicians (type) of a place, a catalogue and a name search. */
	private Map<String, Object> people(Map<String, Object> r) {
		String type = str(r.get("type")), name = str(r.get("searchName"));
		int loc = num(r.get("locationId")), catalog = num(r.get("catalogId"));
		List<Map<String, Object>> list = new ArrayList<>();
		// Backend keeps its users private; they are numbered from 1001 on.
		for (int id = 1001; b.byId(String.valueOf(id)) != null; id++) {
			Backend.User u = b.byId(String.valueOf(id));
			String acc = u.account();
			// experts are the users filed under expert catalogues (their role is ExpertTechnician)
			if ("Expert".equals(type) ? !expertIn.containsKey(acc) : !type.equalsIgnoreCase(u.userType())) continue;
			if (!in(u, loc) || !str(u.info.get("userName")).contains(name)) continue;
			if (catalog > 0 && !expertIn.getOrDefault(acc, Set.of()).contains(catalog)) continue;
			list.add(map("id", num(u.userId()), "name", u.info.get("userName"), "headIcon", "", "role", u.userType(),
					"location", b.placeName(num(u.info.get("locationId")))));
		}
		int size = Math.max(1, num(r.get("pageSize")));
		return ok("technicianList", slice(list, r), "totalPage", (list.size() + size - 1) / size);
	}

	/** Whether a user lives in a place (or anywhere when loc is 0). */
	private boolean in(Backend.User u, int loc) {
		if (loc <= 0) return true;
		int at = num(u.info.get("locationId"));
		for (int lvl = 2; lvl <= 5; lvl++) if (String.valueOf(loc).equals(b.ancestor(at, lvl))) return true;
		return at == loc;
	}

	private Map<String, Object> withQuestion(Map<String, Object> r,
			java.util.function.BiFunction<Backend.User, Question, Map<String, Object>> f) {
		return b.withUser(r, u -> {
			Question q = questions.get(num(r.get("questionId")));
			return q == null ? fail("问题已删除") : f.apply(u, q);
		});
	}
}
