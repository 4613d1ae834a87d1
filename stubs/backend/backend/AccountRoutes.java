package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The stand-in server's routes for password reset/change, settings, feedback, update (issue 4). */
public final class AccountRoutes {
	private final Backend b;
	/** Feedback the app submitted (addUserComment): {userId, content, checkVersionCode}. */
	public final List<Map<String, Object>> comments = new ArrayList<>();
	/** Weather-SMS subscription by userId: "1" on, "0" off (none yet: off). */
	public final Map<String, String> weatherSms = new HashMap<>();

	AccountRoutes(Backend b) {
		this.b = b;
		b.handle("systemService/addUserComment.do", this::addComment);
		// The update check reads no field of the answer (WebAccessor.updateSoftVersionDetail).
		b.handle("appVerServices/checkAppVer.do", r -> Backend.ok());
		b.handle("weather/getSmsPush.do", r -> user(r) == null ? Backend.fail("用户不存在")
				: Backend.ok("forecastsms", weatherSms.getOrDefault(user(r).userId(), "0")));
		b.handle("weather/setSmsPush.do", this::setWeatherSms);
	}

	private Backend.User user(Map<String, Object> r) {
		return b.byId(Backend.str(r.get("userid")));
	}

	private Map<String, Object> setWeatherSms(Map<String, Object> r) {
		String on = Backend.str(r.get("forecastsms"));
		if (user(r) == null) return Backend.fail("用户不存在");
		if (!on.equals("0") && !on.equals("1")) return Backend.fail("参数错误");
		weatherSms.put(user(r).userId(), on);
		return Backend.ok("forecastsms", on);
	}

	private Map<String, Object> addComment(Map<String, Object> r) {
		Backend.User u = b.byId(Backend.str(r.get("userId")));
		if (u == null) return Backend.fail("用户不存在");
		if (Backend.str(r.get("content")).isEmpty()) return Backend.fail("反馈内容不能为空");
		comments.add(Backend.map("userId", u.userId(), "content", Backend.str(r.get("content")),
				"checkVersionCode", Backend.str(r.get("checkVersionCode"))));
		return Backend.ok();
	}
}
