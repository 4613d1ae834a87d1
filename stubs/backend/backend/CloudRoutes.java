package backend;

import static backend.Backend.map;
import static backend.Backend.num;
import static backend.Backend.str;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * The stand-in server's routes for the partner Q&A cloud (issue 16); paths start with "njtg/".
 * The cloud answers with its own fields: status 200 on success, message on refusal.
 */
public final class CloudRoutes {
	private final Backend b;
	/** Cloud accounts by phone: {id, name, phone, password, location}. */
	public final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
	/** Questions by id, each with its "replies" list; service logs and farm conditions by id. */
	public final Map<Integer, Map<String, Object>> questions = new LinkedHashMap<>(), logs = new LinkedHashMap<>(),
			conditions = new LinkedHashMap<>();
	/** The password the cloud gives a farmer it registers for a partner app (the app logs in with it). */
	public String initialPassword = "";
	/** Whether audio and video logs are closed in the caller's city (getIsShow answers it as its status). */
	public boolean mediaClosed;
	private int nextId = 1;

	CloudRoutes(Backend b) {
		this.b = b;
		on("user_farmer/register.shtml", this::register);
		on("user_farmer/getLogin.shtml", this::login);
		on("apistore/index/getConfig.shtml", r -> map("status", 200));
		on("apistore/question/questionList.shtml", this::questionList);
		on("apistore/question/addQuestion.shtml", this::addQuestion);
		on("apistore/question/Details.shtml", r -> {
			Map<String, Object> q = questions.get(num(r.get("quesId")));
			return q == null ? map("status", 500, "message", "问题不存在") : map("status", 200, "question", question(q));
		});
		on("apistore/question/findListReply.shtml", this::replies);
		on("apistore/question/addReplyAndroid.shtml", this::addReply);
		on("apistore/njy_service/upload.shtml", this::addLog);
		on("apistore/njy_service/alllist.shtml", r -> map("status", 200, "data", page(logs, r, null, CloudRoutes::logRow)));
		on("apistore/njy_service/myLogList.shtml",
				r -> map("status", 200, "data", page(logs, r, str(r.get("accountId1")), CloudRoutes::logRow)));
		on("apistore/user/getIsShow.shtml", r -> map("status", mediaClosed));
		on("apistore/njy_agri/addAgriInfo.shtml", this::addCondition);
		on("apistore/njy_agri/list1.shtml", r -> map("status", 200, "result",
				page(conditions, r, str(r.get("AccountId")).isEmpty() ? null : str(r.get("AccountId")), CloudRoutes::conditionRow)));
	}

	/** The app writes paths with one or more leading slashes after the base; all reach the same handler. */
	private void on(String path, Function<Map<String, Object>, Map<String, Object>> h) {
		for (String p : List.of("njtg/", "njtg//", "njtg///")) b.handle(p + path, h);
	}

	private Map<String, Object> register(Map<String, Object> r) {
		String phone = str(r.get("phone"));
		if (phone.isEmpty()) return map("status", 500, "message", "手机号不能为空");
		if (accounts.containsKey(phone)) return map("status", 201, "message", "已注册");
		accounts.put(phone, map("id", nextId++, "name", str(r.get("name")), "phone", phone, "password", initialPassword,
				"location", str(r.get("industry_location"))));
		return map("status", 200, "message", "注册成功");
	}

	private Map<String, Object> login(Map<String, Object> r) {
		Map<String, Object> a = accounts.get(str(r.get("userName")));
		if (a == null || !a.get("password").equals(str(r.get("password"))))
			return map("status", 401, "message", "用户名或密码错误");
		return map("status", 200, "accountId", str(a.get("id")));
	}

	private Map<String, Object> account(Object id) {
		for (Map<String, Object> a : accounts.values()) if (str(a.get("id")).equals(str(id))) return a;
		return null;
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
	}

	@SuppressWarnings("unchecked")
	private static List<String> files(Map<String, Object> r) {
		List<String> names = new ArrayList<>();
		for (Map<String, Object> f : (List<Map<String, Object>>) r.getOrDefault("_files", List.of()))
			names.add(str(f.get("filename")));
		return names;
	}

	/** A new item of a store, made by a known account from the request's fields (and its uploaded files). */
	private Map<String, Object> add(Map<Integer, Map<String, Object>> store, Map<String, Object> r, String... fields) {
		Map<String, Object> a = account(r.get("accountid1"));
		if (a == null) return map("status", 401, "message", "请先登录");
		if (str(r.get("content")).isEmpty()) return map("status", 500, "message", "内容不能为空");
		int id = nextId++;
		Map<String, Object> item = map("id", id, "accountid", a.get("id"), "accountName", a.get("name"),
				"time", now(), "pics", files(r), "replies", new ArrayList<Map<String, Object>>());
		for (String f : fields) item.put(f, str(r.get(f)));
		store.put(id, item);
		return map("status", 200, "message", "成功", "id", id, "score", 0, "pre_score", 0);
	}

	private Map<String, Object> addQuestion(Map<String, Object> r) {
		return add(questions, r, "content", "address", "xzqhcode", "tags", "expertid", "phonename");
	}

	private Map<String, Object> addLog(Map<String, Object> r) {
		return add(logs, r, "title", "content", "serviceplace", "servicetype", "servicetime", "xzqhcode", "ispublic");
	}

	private Map<String, Object> addCondition(Map<String, Object> r) {
		return add(conditions, r, "title", "content", "address", "type", "code", "ispublic");
	}

	/** A row of the question lists (NJHomeMineListBean.ResultBean). */
	private static Map<String, Object> row(Map<String, Object> q) {
		return map("id", q.get("id"), "content", q.get("content"), "address", q.get("address"),
				"accountName", q.get("accountName"), "posttime", q.get("time"), "phonename", q.get("phonename"),
				"replyCount", ((List<?>) q.get("replies")).size(), "pics", q.get("pics"), "pics_small", q.get("pics"),
				"roletype", 3);
	}

	/** The question of its page (NewQuestionBean.QuestionBean). */
	private static Map<String, Object> question(Map<String, Object> q) {
		Map<String, Object> m = row(q);
		m.put("accountid", q.get("accountid"));
		m.put("time", q.get("time"));
		return m;
	}

	/** Local questions (code 1: all, newest first) or the caller's own (code 3). */
	private Map<String, Object> questionList(Map<String, Object> r) {
		boolean mine = "3".equals(str(r.get("code")));
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map<String, Object> q : questions.values())
			if (!mine || str(q.get("accountid")).equals(str(r.get("followaccountid")))) all.add(0, row(q));
		return map("status", 200, "result", slice(all, r));
	}

	private static List<Map<String, Object>> slice(List<Map<String, Object>> all, Map<String, Object> r) {
		int size = Math.max(1, num(r.get("pageSize"))), from = (Math.max(1, num(r.get("pageNo"))) - 1) * size;
		return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + size));
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> replies(Map<String, Object> r) {
		Map<String, Object> q = questions.get(num(r.get("quesId")));
		if (q == null) return map("status", 500, "message", "问题不存在");
		List<Map<String, Object>> list = (List<Map<String, Object>>) q.get("replies");
		return map("status", 200, "replyCount", list.size(), "state", 0, "result", slice(list, r));
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> addReply(Map<String, Object> r) {
		Map<String, Object> q = questions.get(num(r.get("questionid")));
		Map<String, Object> a = account(r.get("accountid1"));
		if (q == null || a == null) return map("status", 500, "message", "问题不存在");
		if (str(r.get("content")).isEmpty()) return map("status", 500, "message", "回复内容不能为空");
		((List<Map<String, Object>>) q.get("replies")).add(map("id", nextId++, "questionid", q.get("id"),
				"accountid", a.get("id"), "accountName", a.get("name"), "content", str(r.get("content")),
				"time", now(), "roleType", 3, "replyCount", 0));
		return map("status", 200, "message", "回复成功", "score", 0, "pre_score", 0);
	}

	/** A page of logs or conditions, newest first, as rows; only the caller's when mine is an account id. */
	private static List<Map<String, Object>> page(Map<Integer, Map<String, Object>> store, Map<String, Object> r,
			String mine, Function<Map<String, Object>, Map<String, Object>> row) {
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map<String, Object> i : store.values())
			if (mine == null || str(i.get("accountid")).equals(mine)) all.add(0, row.apply(i));
		return slice(all, r);
	}

	/** A row of the log lists (ATServiceContent.DataBean); pictures as one comma-separated string. */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> logRow(Map<String, Object> l) {
		String pics = String.join(",", (List<String>) l.get("pics"));
		return map("id", l.get("id"), "accountName", l.get("accountName"), "photo", "", "roleType", 3,
				"typeName", l.get("servicetype"), "title", l.get("title"), "content", l.get("content"),
				"createtime", l.get("time"), "serviceplace", l.get("serviceplace"), "pointpraise", 0, "visitcount", 0,
				"praise", false, "praiseList", List.of(), "replyList", List.of(), "pics", pics, "pics_small", pics);
	}

	/** A row of the farm condition list (NewNongQingBean.ResultBean). */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> conditionRow(Map<String, Object> c) {
		String pics = String.join(",", (List<String>) c.get("pics"));
		return map("id", c.get("id"), "title", c.get("title"), "content", c.get("content"), "address",
				c.get("address"), "type", c.get("type"), "nickname", c.get("accountName"), "photo", "",
				"createtime", c.get("time"), "pics", pics);
	}
}
