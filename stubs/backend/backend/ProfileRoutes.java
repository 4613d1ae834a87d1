package backend;

import static backend.Backend.fail;
import static backend.Backend.map;
import static backend.Backend.num;
import static backend.Backend.ok;
import static backend.Backend.str;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stand-in server's routes for my information, farmer/expert details, served and followed farmers, collections. */
public final class ProfileRoutes {
	private final Backend b;
	/** Agricultural types by kind ("crop", "cultivation"), each {typeId, typeName}; given by the test. */
	private final Map<String, List<Map<String, Object>>> agriTypes = new HashMap<>();
	/** Expert professions, each {id, name, locationId}; given by the test. */
	private final List<Map<String, Object>> professions = new ArrayList<>();
	/** Own farming details (FarmerDetailVo) and expert details (ExpertItemVo) by userId. */
	public final Map<String, Object> selfFarmerDetails = new HashMap<>(), expertDetails = new HashMap<>();
	/** Served farmers' profiles (FarmerDetail) by farmerId. */
	public final Map<String, Object> farmerDetails = new HashMap<>();
	/** Farmer conditions (problems "problem" and plans "guide"): FarmerCondition fields. */
	public final List<Map<String, Object>> conditions = new ArrayList<>();
	private int nextConditionId = 1;

	/** The features opened to a place (the older main screen's 发现 tab), each a FeatureModel {no, type, name...}. */
	private final Map<Integer, List<Map<String, Object>>> features = new HashMap<>();

	ProfileRoutes(Backend b) {
		this.b = b;
		b.handle("featureService/getOpenFeatureList.do",
				r -> ok("featureList", features.getOrDefault(num(r.get("locationId")), List.of())));
		b.handle("appUserService/updateAppUser.do", this::updateUser);
		b.handle("appUserService/updateAppUserTag.do", r -> b.withUser(r, u -> {
			u.userTagNum = num(r.get("userTagNum"));
			return ok();
		}));
		b.handle("farmerDetailService/getAgriculturalType.do",
				r -> ok("types", agriTypes.getOrDefault(str(r.get("agriculturalType")), List.of())));
		b.handle("farmerDetailService/getSelfFarmerDetail.do",
				r -> b.withUser(r, u -> ok("farmerDetailVo", selfFarmerDetails.get(u.userId()))));
		b.handle("farmerDetailService/updateSelfFarmerDetail.do", r -> b.withUser(r, u -> {
			if (!(r.get("farmerDetail") instanceof Map)) return fail("种养殖信息不能为空");
			selfFarmerDetails.put(u.userId(), r.get("farmerDetail"));
			return ok();
		}));
		b.handle("expertDetailService/getSelfDetail.do", r -> b.withUser(r, u -> ok("vo", expertDetails.get(u.userId()))));
		b.handle("expertDetailService/updateSelfDetail.do", r -> b.withUser(r, u -> {
			if (!(r.get("vo") instanceof Map)) return fail("专家信息不能为空");
			expertDetails.put(u.userId(), r.get("vo"));
			return ok();
		}));
		b.handle("expertDetailService/getSkillOrProfessionList.do", r -> ok("vos", professions, "skills", List.of()));
		b.handle("farmerDetailService/getFarmerDetail.do", this::farmerDetail);
		b.handle("farmerDetailService/submitFarmerDetail.do", r -> {
			Object d = r.get("farmerDetail");
			if (!(d instanceof Map) || b.byId(str(((Map<?, ?>) d).get("farmerId"))) == null) return fail("农户不存在");
			farmerDetails.put(str(((Map<?, ?>) d).get("farmerId")), d);
			return ok();
		});
		b.handle("farmerConditionService/submitFarmerCondition.do", this::submitCondition);
		b.handle("farmerConditionService/getFarmerConditionList.do", this::conditionList);
		b.handle("farmerConditionService/deleteFarmerCondition.do", r -> {
			int id = num(r.get("farmerConditionId"));
			return conditions.removeIf(c -> num(c.get("farmerConditionId")) == id) ? ok() : fail("记录不存在");
		});
	}

	// ---------------------------------------------------------------- Java API: read-only data

	/** A feature opened to the users of a place (featureService/getOpenFeatureList); type "1" = built in, by no. */
	public synchronized void feature(int placeId, String no, String type, String name) {
		features.computeIfAbsent(placeId, k -> new ArrayList<>()).add(map("no", no, "type", type, "name", name));
	}

	/** Agricultural types of a kind ("crop" = planting, "cultivation" = breeding): id, name, id, name... */
	public synchronized void agriculturalTypes(String kind, Object... idNamePairs) {
		List<Map<String, Object>> list = new ArrayList<>();
		for (int i = 0; i + 1 < idNamePairs.length; i += 2) list.add(map("typeId", idNamePairs[i], "typeName", idNamePairs[i + 1]));
		agriTypes.put(kind, list);
	}

	/** An expert profession the experts can choose. */
	public synchronized void profession(int id, String name) {
		professions.add(map("id", id, "name", name));
	}

	// ---------------------------------------------------------------- handlers

	/** Modifies the caller's profile (multipart: the fields, and the new face picture as a file). */
	private Map<String, Object> updateUser(Map<String, Object> r) {
		return b.withUser(r, u -> {
			if (r.containsKey("username") && str(r.get("username")).isEmpty()) return fail("姓名不能为空");
			String[][] fields = {{"username", "userName"}, {"sex", "sex"}, {"signature", "signature"}, {"birthday", "birthday"},
					{"email", "email"}, {"business", "business"}, {"address", "address"}};
			for (String[] f : fields)
				if (r.containsKey(f[0])) u.info.put(f[1], "sex".equals(f[0]) ? (Object) num(r.get(f[0])) : str(r.get(f[0])));
			if (r.get("_files") instanceof List && !str(r.get("pictureName")).isEmpty())
				u.info.put("pictureURL", b.baseUrl() + "upload/" + str(r.get("pictureName")));
			return ok();
		});
	}

	/** A served farmer's profile, and the latest problem and plan recorded for him. */
	private Map<String, Object> farmerDetail(Map<String, Object> r) {
		String id = str(r.get("farmerId"));
		if (b.byId(id) == null) return fail("农户不存在");
		return ok("farmerDetail", farmerDetails.get(id), "farmerProblem", latest(id, "problem"), "farmerGuide", latest(id, "guide"));
	}

	private String latest(String farmerId, String type) {
		String content = null;
		for (Map<String, Object> c : conditions)
			if (str(c.get("farmerId")).equals(farmerId) && type.equalsIgnoreCase(str(c.get("reportType")))) content = str(c.get("content"));
		return content;
	}

	/** Records a farmer's problem or plan, or changes one (farmerConditionId given). */
	private Map<String, Object> submitCondition(Map<String, Object> r) {
		if (!(r.get("farmerCondition") instanceof Map)) return fail("内容不能为空");
		Map<?, ?> fc = (Map<?, ?>) r.get("farmerCondition");
		if (str(fc.get("content")).isEmpty()) return fail("内容不能为空");
		int id = num(fc.get("farmerConditionId"));
		for (Map<String, Object> c : conditions)
			if (id > 0 && num(c.get("farmerConditionId")) == id) {
				c.put("content", str(fc.get("content")));
				return ok("farmerConditionId", id);
			}
		if (b.byId(str(fc.get("farmerId"))) == null) return fail("农户不存在");
		Map<String, Object> c = new LinkedHashMap<>();
		c.put("farmerConditionId", nextConditionId++);
		c.put("farmerId", num(fc.get("farmerId")));
		c.put("farmerType", num(fc.get("farmerType")));
		c.put("content", str(fc.get("content")));
		c.put("reportType", str(fc.get("reportType")));
		c.put("createTimeStr", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
		conditions.add(c);
		return ok("farmerConditionId", c.get("farmerConditionId"));
	}

	/** A farmer's problems or plans, newest first, a page (pageNo from 0) at a time. */
	private Map<String, Object> conditionList(Map<String, Object> r) {
		List<Map<String, Object>> all = new ArrayList<>();
		for (Map<String, Object> c : conditions)
			if (str(c.get("farmerId")).equals(str(r.get("farmerId"))) && str(c.get("reportType")).equalsIgnoreCase(str(r.get("reportType"))))
				all.add(0, c);
		int size = Math.max(1, num(r.get("pageSize"))), from = Math.min(all.size(), num(r.get("pageNo")) * size);
		return ok("farmerConditionList", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))));
	}
}
