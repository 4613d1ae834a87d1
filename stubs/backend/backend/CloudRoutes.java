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
 * The stand-in server's routes for the partner Q&A cloud; paths start with "njtg/".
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
		on("mobile/expert/expertList.shtml", r -> map("_json", slice(experts, r)));
		on("apistore/question/clickPraise.shtml", r -> praise(r, true));
		on("apistore/question/clickUnpraise.shtml", r -> praise(r, false));
		on("apistore/question/clickAccept.shtml", this::adopt);
		on("apistore/question/addReplyComment.shtml", this::addReplyComment);
		on("apistore/question/replyDetail.shtml", this::replyDetail);
		on("apistore/question/deleteReply.shtml", this::deleteReply);
		on("apistore/njy_service/upload.shtml", this::addLog);
		on("apistore/njy_service/alllist.shtml", r -> map("status", 200, "data", page(logs, r, null, CloudRoutes::logRow)));
		on("apistore/njy_service/myLogList.shtml",
				r -> map("status", 200, "data", page(logs, r, str(r.get("accountId1")), CloudRoutes::logRow)));
		on("apistore/njy_service/serviceRecordReply/addReply.shtml", this::addLogReply);
		on("apistore/njy_service/logClickPraise.shtml", r -> logPraise(r, true));
		on("apistore/njy_service/serviceRecord/logClickUnPraise.shtml", r -> logPraise(r, false));
		on("apistore/question/share/addCollection.shtml", this::addCollection);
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
		Map<String, Object> a = add(logs, r, "title", "content", "serviceplace", "servicetype", "servicetime", "xzqhcode",
				"ispublic", "isAudio", "audiolen");
		if (a.get("id") != null) keepAudio(logs.get(a.get("id")));
		return a;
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
		return map("status", 200, "replyCount", list.size(), "state", num(q.get("state")), "result", slice(replyRows(list, r), r));
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> addReply(Map<String, Object> r) {
		Map<String, Object> q = questions.get(num(r.get("questionid")));
		Map<String, Object> a = account(r.get("accountid1"));
		if (q == null || a == null) return map("status", 500, "message", "问题不存在");
		if (str(r.get("content")).isEmpty()) return map("status", 500, "message", "回复内容不能为空");
		// the cloud's accounts here are farmers (user_farmer/register): role 3, named 农户
		((List<Map<String, Object>>) q.get("replies")).add(map("id", nextId++, "questionid", q.get("id"),
				"accountid", a.get("id"), "accountName", a.get("name"), "content", str(r.get("content")),
				"time", now(), "roleType", 3, "roleName", "农户", "replyCount", 0));
		return map("status", 200, "message", "回复成功", "score", 0, "pre_score", 0);
	}

	/** Experts of the one-to-one ask (ExpertListBean), given by the test. */
	public final List<Map<String, Object>> experts = new ArrayList<>();

	public void expert(int id, String name) {
		experts.add(map("id", id, "name", name, "photo", "", "serviceArea", ""));
	}

	/** A question (questionId 0) or a reply to one by the cloud account of phone (made if new), as the test's data; its id. */
	public int post(String phone, String name, int questionId, String content) {
		if (!accounts.containsKey(phone))
			accounts.put(phone, map("id", nextId++, "name", name, "phone", phone, "password", initialPassword, "location", ""));
		Map<String, Object> r = map("accountid1", accounts.get(phone).get("id"), "content", content, "questionid", questionId);
		if (questionId == 0) return num(addQuestion(r).get("id"));
		addReply(r);
		return nextId - 1;
	}

	/** The reply (or reply to a reply) of that id; empty if none. */
	@SuppressWarnings("unchecked")
	public Map<String, Object> reply(int id) {
		Map<String, Object> found = new LinkedHashMap<>();
		for (Map<String, Object> q : questions.values())
			for (Map<String, Object> p : (List<Map<String, Object>>) q.get("replies")) {
				if (num(p.get("id")) == id) found = p;
				for (Map<String, Object> c : (List<Map<String, Object>>) p.getOrDefault("children", List.of()))
					if (num(c.get("id")) == id) found = c;
			}
		return found;
	}

	@SuppressWarnings("unchecked")
	private static List<Object> list(Map<String, Object> m, String key) {
		return (List<Object>) m.computeIfAbsent(key, k -> new ArrayList<>());
	}

	private Map<String, Object> praise(Map<String, Object> r, boolean like) {
		Map<String, Object> p = reply(num(r.get("answerId")));
		if (p.isEmpty() || account(r.get("accountid")) == null) return map("status", 500, "message", "回复不存在");
		list(p, "likers").remove(str(r.get("accountid")));
		if (like) list(p, "likers").add(str(r.get("accountid")));
		return map("status", 200, "score", 0, "pre_score", 0);
	}

	/** Only the asker adopts; the question keeps the adopted reply's id as its state. */
	private Map<String, Object> adopt(Map<String, Object> r) {
		Map<String, Object> q = questions.get(num(r.get("questionid")));
		if (q == null || !str(q.get("accountid")).equals(str(r.get("accountid"))) || reply(num(r.get("replyid"))).isEmpty())
			return map("status", 500, "message", "采纳失败");
		q.put("state", num(r.get("replyid")));
		q.put("iscompleted", num(r.get("iscompleted")));
		return map("status", 200, "message", "采纳成功");
	}

	/** First-level replies as their reader sees them: likes, whether it is theirs to delete. */
	private static List<Map<String, Object>> replyRows(List<Map<String, Object>> list, Map<String, Object> r) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Map<String, Object> p : list) {
			Map<String, Object> m = new LinkedHashMap<>(p);
			m.remove("likers");
			m.remove("children");
			m.put("pointPraise", list(p, "likers").size());
			m.put("isPraise", list(p, "likers").contains(str(r.get("likeAccountid"))));
			m.put("isdelete", str(p.get("accountid")).equals(str(r.get("likeAccountid"))));
			m.put("replyCount", list(p, "children").size());
			rows.add(m);
		}
		return rows;
	}

	/** A reply to a first-level reply (parentid), aimed at one of its replies (replyid) or at it. */
	private Map<String, Object> addReplyComment(Map<String, Object> r) {
		Map<String, Object> p = reply(num(r.get("parentid"))), a = account(r.get("accountid1"));
		if (p.isEmpty() || a == null) return map("status", 500, "message", "回复不存在");
		if (str(r.get("content")).isEmpty()) return map("status", 500, "message", "回复内容不能为空");
		Map<String, Object> to = str(r.get("replyid")).isEmpty() ? Map.of() : reply(num(r.get("replyid")));
		list(p, "children").add(map("id", nextId++, "accountid", a.get("id"), "accountName", a.get("name"),
				"content", str(r.get("content")), "time", now(), "replyAccountId", num(to.get("accountid")),
				"replyAccountName", to.get("accountName")));
		return map("status", 200, "message", "回复成功", "score", 0, "pre_score", 0);
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> replyDetail(Map<String, Object> r) {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (Object o : list(reply(num(r.get("replyId"))), "children")) {
			Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
			m.put("isdelete", str(m.get("accountid")).equals(str(r.get("likeAccountid"))));
			rows.add(m);
		}
		return map("status", 200, "result", slice(rows, r));
	}

	/** Deletes the caller's own reply or reply to a reply. */
	@SuppressWarnings("unchecked")
	private Map<String, Object> deleteReply(Map<String, Object> r) {
		Map<String, Object> m = reply(num(r.get("replyId")));
		if (m.isEmpty() || !str(m.get("accountid")).equals(str(r.get("accountid"))))
			return map("status", 500, "message", "只能删除自己的回复");
		for (Map<String, Object> q : questions.values()) {
			((List<?>) q.get("replies")).remove(m);
			for (Map<String, Object> p : (List<Map<String, Object>>) q.get("replies")) list(p, "children").remove(m);
		}
		return map("status", 200, "message", "删除成功");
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
				"createtime", l.get("time"), "serviceplace", l.get("serviceplace"), "pointpraise", praises(l).size(), "visitcount", 0,
				"praise", false, "praiseList", praises(l), "replyList", l.get("replies"), "pics", pics, "pics_small", pics,
				"audio", l.containsKey("audiofile"), "audiofile", l.get("audiofile"), "audiolen", num(l.get("audiolen")));
	}

	/** A row of the farm condition list (NewNongQingBean.ResultBean). */
	@SuppressWarnings("unchecked")
	private static Map<String, Object> conditionRow(Map<String, Object> c) {
		String pics = String.join(",", (List<String>) c.get("pics"));
		return map("id", c.get("id"), "title", c.get("title"), "content", c.get("content"), "address",
				c.get("address"), "type", c.get("type"), "nickname", c.get("accountName"), "photo", "",
				"createtime", c.get("time"), "pics", pics);
	}

	/** An audio log keeps its one uploaded file (field "file") as audiofile, not as a picture. */
	@SuppressWarnings("unchecked")
	private static void keepAudio(Map<String, Object> l) {
		List<String> pics = (List<String>) l.get("pics");
		if ("true".equals(l.get("isAudio")) && !pics.isEmpty()) l.put("audiofile", pics.remove(0));
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> praises(Map<String, Object> l) {
		return (List<Map<String, Object>>) l.computeIfAbsent("praiseList", k -> new ArrayList<Map<String, Object>>());
	}

	/** A comment on a log (parentid: the reply it answers, or empty). */
	@SuppressWarnings("unchecked")
	private Map<String, Object> addLogReply(Map<String, Object> r) {
		Map<String, Object> l = logs.get(num(r.get("serviceid"))), a = account(r.get("accountid"));
		if (l == null || a == null) return map("status", 500, "message", "日志不存在");
		if (str(r.get("content")).isEmpty()) return map("status", 500, "message", "评论内容不能为空");
		List<Map<String, Object>> replies = (List<Map<String, Object>>) l.get("replies");
		Map<String, Object> reply = map("id", nextId++, "accountid", a.get("id"), "accountname", a.get("name"),
				"content", str(r.get("content")));
		for (Map<String, Object> p : replies) if (str(p.get("id")).equals(str(r.get("parentid")))) reply.put("toaccountname", p.get("accountname"));
		replies.add(0, reply);
		return map("status", 200, "result", reply);
	}

	private Map<String, Object> logPraise(Map<String, Object> r, boolean on) {
		Map<String, Object> l = logs.get(num(r.get("recordid"))), a = account(r.get("accountid"));
		if (l == null || a == null) return map("status", 500, "message", "日志不存在");
		praises(l).removeIf(p -> p.get("accountid").equals(a.get("id")));
		if (on) praises(l).add(0, map("accountid", a.get("id"), "accountName", a.get("name")));
		return map("status", 200, "message", on ? "点赞成功" : "取消成功");
	}

	/** A question, or a log ("service_record"), collected keeps the account under its "collectors". */
	private Map<String, Object> addCollection(Map<String, Object> r) {
		Map<String, Object> item = ("service_record".equals(str(r.get("sourcesTable"))) ? logs : questions)
				.get(num(r.get("sourcesId")));
		if (item == null || account(r.get("accountId")) == null) return map("status", 500, "message", "收藏失败");
		if (list(item, "collectors").contains(str(r.get("accountId")))) return map("status", 201, "message", "已收藏");
		list(item, "collectors").add(str(r.get("accountId")));
		return map("status", 200, "message", "收藏成功");
	}
}
