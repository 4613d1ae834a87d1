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

/** The stand-in server's routes for agricultural knowledge and training. */
public final class LearnRoutes {
	private final Backend b;

	/** Training lessons (lessonId → lesson fields as LessonListRes.Lesson names them, wareList included). */
	private final Map<String, Map<String, Object>> lessons = new LinkedHashMap<>();
	/** Sign-ins ("userId|lessonId"), reading minutes ("userId|lessonId" → total), courseware pages asked ("wareId|index"). */
	public final Set<String> signIns = new LinkedHashSet<>();
	public final Map<String, Integer> readMinutes = new LinkedHashMap<>();
	public final List<String> pagesRead = new ArrayList<>();

	LearnRoutes(Backend b) {
		this.b = b;
		b.handle("lesson/list.do", r -> b.withUser(r, u -> {
			String way = str(r.get("trainWay")), title = str(r.get("title"));
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> l : lessons.values()) {
				if (!way.isEmpty() && !way.equals(l.get("trainWay"))) continue;
				if (!title.isEmpty() && !str(l.get("title")).contains(title)) continue;
				Map<String, Object> row = new LinkedHashMap<>(l);
				if (signIns.contains(u.userId() + "|" + l.get("lessonId"))) row.put("signIn", "2");
				list.add(row);
			}
			// pages are counted from 0 (TrainOnlineFrag, TrainOfflineFrag)
			int size = Math.max(num(r.get("pageSize")), 1), from = Math.min(list.size(), num(r.get("pageNo")) * size);
			return ok("lessonList", list.subList(from, Math.min(list.size(), from + size)));
		}));
		b.handle("lesson/sign.do", r -> b.withUser(r, u -> {
			String id = str(r.get("lessonId"));
			if (!lessons.containsKey(id)) return fail("课程不存在");
			if (!signIns.add(u.userId() + "|" + id)) return fail("您已签到过该课程");
			return ok();
		}));
		b.handle("lesson/readlog.do", r -> b.withUser(r, u -> {
			readMinutes.merge(u.userId() + "|" + str(r.get("lessonId")), num(r.get("time")), Integer::sum);
			return ok();
		}));
		// A courseware page and a courseware file: the app saves the answer's bytes as the page or file.
		b.handle("ware/viewonline.do", r -> {
			pagesRead.add(str(r.get("wareId")) + "|" + str(r.get("index")));
			return ok("wareId", str(r.get("wareId")), "index", str(r.get("index")));
		});
		b.handle("ware/down.do", r -> ok("wareId", str(r.get("wareId"))));
	}

	// ---------------------------------------------------------------- Java API: read-only data

	/**
	 * A training lesson: trainWay "1" online, "0" offline; times as yyyyMMddHHmm; signIn "1" when
	 * the lesson asks for a sign-in.
	 */
	public Map<String, Object> lesson(String lessonId, String trainWay, String title, String typeName, String remark,
			String address, String startTime, String endTime, String signIn) {
		Map<String, Object> l = map("lessonId", lessonId, "trainWay", trainWay, "title", title, "typeId", "1",
				"typeName", typeName, "remark", remark, "address", address, "startTime", startTime, "endTime", endTime,
				"signIn", signIn, "creatorName", "", "wareList", new ArrayList<Map<String, Object>>());
		lessons.put(lessonId, l);
		return l;
	}

	/** A courseware file of a lesson: type ("pdf", "htm"...), viewed online in imgNums pages. */
	@SuppressWarnings("unchecked")
	public void ware(String lessonId, String wareId, String name, String type, int imgNums) {
		((List<Map<String, Object>>) lessons.get(lessonId).get("wareList")).add(map("id", wareId, "name", name,
				"type", type, "size", "1024", "viewOnline", imgNums > 0 ? "1" : "0", "downTimes", "0",
				"imgNums", String.valueOf(imgNums), "viewTimes", "0"));
	}
}
