package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stand-in server's routes for password reset/change, settings, feedback, update. */
public final class AccountRoutes {
	private final Backend b;
	/** Feedback the app submitted (addUserComment): {userId, content, checkVersionCode}. */
	public final List<Map<String, Object>> comments = new ArrayList<>();
	/** Labels a user may follow, each {labelId, name}: given by the test (queryLabels answers them). */
	public final List<Map<String, Object>> labels = new ArrayList<>();

	AccountRoutes(Backend b) {
		this.b = b;
		b.handle("systemService/addUserComment.do", this::addComment);
		// The update check reads no field of the answer (WebAccessor.updateSoftVersionDetail).
		b.handle("appVerServices/checkAppVer.do", r -> Backend.ok());
		// The weather-SMS state is kept by NewsRoutes (weather/setSmsPush.do, news.smsPush); none yet: off.
		b.handle("weather/getSmsPush.do", r -> user(r) == null ? Backend.fail("用户不存在")
				: Backend.ok("forecastsms", b.news.smsPush.getOrDefault(user(r).userId(), "0")));
		b.handle("appUserService/queryLabels.do", r -> Backend.ok("labels", labels));
		b.handle("appUserService/updateLabel.do", r -> b.withUser(r, u -> toggleLabels(r, u)));
	}

	private Backend.User user(Map<String, Object> r) {
		return b.byId(Backend.str(r.get("userid")));
	}

	/** updateLabelIds "1,2,": the labels whose state the user changed; each is followed or unfollowed. */
	private Map<String, Object> toggleLabels(Map<String, Object> r, Backend.User u) {
		for (String id : Backend.str(r.get("updateLabelIds")).split(",")) {
			if (id.trim().isEmpty()) continue;
			Map<String, Object> label = labels.stream().filter(l -> Backend.str(l.get("labelId")).equals(id.trim()))
					.findFirst().orElse(null);
			if (label == null) return Backend.fail("标签不存在");
			if (!u.labels.removeIf(l -> Backend.str(l.get("labelId")).equals(id.trim()))) u.labels.add(label);
		}
		return Backend.ok();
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
