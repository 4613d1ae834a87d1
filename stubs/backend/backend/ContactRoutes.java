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

/** The stand-in server's routes for address book, labels, follow requests, albums (issues 12, 13). */
public final class ContactRoutes {
	private final Backend b;
	/** userId -> userIds in the user's address book (confirmed follow requests, farmers following technicians). */
	private final Map<String, Set<String>> book = new LinkedHashMap<>();
	/** target userId -> userIds that asked to follow it and wait for an answer. */
	private final Map<String, Set<String>> requests = new LinkedHashMap<>();
	/** owner userId -> label groups {addressBookId, addressBookName, userIds}. */
	private final Map<String, List<Map<String, Object>>> labels = new LinkedHashMap<>();
	/** owner userId -> local (personal) contacts {contactItemId, contactUserName, ...}. */
	private final Map<String, List<Map<String, Object>>> locals = new LinkedHashMap<>();
	/** album owner userId -> userIds following that album. */
	private final Map<String, Set<String>> albumFans = new LinkedHashMap<>();
	/** userId -> the people the user recommended {realName, referenceMobileNo, status}. */
	private final Map<String, List<Map<String, Object>>> recommended = new LinkedHashMap<>();
	/** Album items, newest last. */
	public final List<Map<String, Object>> items = new ArrayList<>();
	private int nextId = 1;
	private final com.google.gson.Gson gson = new com.google.gson.Gson();

	ContactRoutes(Backend b) {
		this.b = b;
		// address book and following
		b.handle("appUserService/getMyContackBook.do", r -> b.withUser(r, u -> ok("userList", contactsOf(u))));
		// the older contact screens (ListContactModel): userType 1 农户, 2 农技员
		b.handle("appUserService/searchAppUser.do", r -> b.withUser(r, u -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Map<String, Object> c : contactsOf(u)) {
				Backend.User o = b.byId(str(c.get("userId")));
				list.add(map("userName", o.info.get("userName"), "account", o.account(), "mobileNo", o.info.get("mobileNo"),
						"channelAccount", o.info.get("channelAccount"), "pictureURL", o.info.get("pictureURL"),
						"userType", o.userType().endsWith("Farmer") ? 1 : 2));
			}
			return ok("userLists", list);
		}));
		b.handle("appUserService/searchUsers.do", this::searchUsers);
		b.handle("appUserService/addServeRelation.do", r -> relation(r, true, true));
		b.handle("appUserService/deleteServeRelation.do", r -> relation(r, true, false));
		b.handle("appUserService/addFocusTech.do", r -> relation(r, false, true));
		b.handle("appUserService/deleteFocusTech.do", r -> relation(r, false, false));
		b.handle("appUserService/initiatedAttention.do", r -> b.withUser(r, u -> ask(u, b.byId(str(r.get("targetId"))))));
		b.handle("appUserService/queryAttentionList.do", this::requestList);
		b.handle("appUserService/queryAppUserMsgInConditions.do", r -> b.withUser(r, u -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (Backend.User o : users())
				if (o != u && str(o.info.get("mobileNo")).contains(str(r.get("mobileNo"))))
					list.add(map("userId", o.userId(), "mobileNo", o.info.get("mobileNo"), "realName", o.info.get("userName"), "role", o.userType()));
			return ok("resultList", list);
		}));
		b.handle("appUserService/confirmAttentionRequest.do", this::confirm);
		// recommend farmers: a phone that is already a user's is not recommended again
		b.handle("recommendUser/recommend.do", r -> b.withUser(r, u -> {
			String phone = str(r.get("referenceMobileNo"));
			if (b.user(phone) != null) return ok("status", "Duplicated");
			List<Map<String, Object>> mine = recommended.computeIfAbsent(u.userId(), k -> new ArrayList<>());
			for (Map<String, Object> m : mine) if (phone.equals(m.get("referenceMobileNo"))) return ok("status", m.get("status"));
			mine.add(map("realName", str(r.get("realName")), "referenceMobileNo", phone, "status", "New"));
			return ok("status", "New");
		}));
		b.handle("recommendUser/getRecommendUser.do", r -> b.withUser(r, u ->
				ok("listReferenced", new ArrayList<>(recommended.getOrDefault(u.userId(), List.of())))));
		// labels
		b.handle("appUserService/getAddressBookGroupInfo.do", r -> b.withUser(r, u -> ok("addressBookList", labelsOf(u))));
		b.handle("appUserService/modifyAddressBookMembers.do", this::saveLabel);
		b.handle("appUserService/delAddressBookGroup.do", r -> b.withUser(r, u -> {
			boolean gone = labels.getOrDefault(u.userId(), new ArrayList<>())
					.removeIf(l -> num(l.get("addressBookId")) == num(r.get("addressBookId")));
			return gone ? ok("addressBookId", num(r.get("addressBookId"))) : fail("标签不存在");
		}));
		// local contacts
		// userBookType 0 technicians, 1 farmers, 2 local contacts (one list per answer; none given: local and technicians)
		b.handle("appUserService/userbookStepLoad.do", r -> b.withUser(r, u -> switch (str(r.get("userBookType"))) {
			case "0" -> ok("techList", b.work.techTree());
			case "1" -> ok("farmerList", farmerTree(u));
			case "2" -> ok("localList", gson.toJson(localView(u)));
			default -> ok("localList", gson.toJson(localView(u)), "techList", b.work.techTree());
		}));
		b.handle("appUserContactService/saveContactItem.do", this::saveLocal);
		b.handle("appUserContactService/deleteContactItem.do", r -> b.withUser(r, u ->
				locals.getOrDefault(u.userId(), new ArrayList<>()).removeIf(c -> str(c.get("contactItemId"))
						.equals(str(r.get("contactItemId")))) ? ok() : fail("联系人不存在")));
		// albums
		b.handle("albumService/uploadAlbumItem.do", this::upload);
		b.handle("albumService/getAlbumItemListForOpen.do", this::openList);
		b.handle("albumService/getAlbumItemList.do", this::personItems);
		b.handle("albumService/getAlbumList.do", r -> { // a user's items make one album, its albumId the user's id
			Backend.User u = b.byId(str(r.get("queryUserId")));
			if (u == null) return fail("用户不存在");
			long count = items.stream().filter(it -> u.userId().equals(it.get("ownerId"))).count();
			return ok("albumLists", count == 0 ? List.of() : List.of(map("albumId", u.userId(), "userId", u.userId(),
					"userName", u.info.get("userName"), "albumName", u.info.get("userName"), "remark", "", "count", count)));
		});
		b.handle("albumService/getAlbumItemById.do", r -> {
			Map<String, Object> it = item(r.get("albumItemId"));
			if (it == null) return fail("相册不存在");
			Map<String, Object> a = ok();
			a.putAll(view(it, b.caller(r)));
			return a;
		});
		b.handle("albumService/albumItemApplaud.do", this::applaud);
		b.handle("albumService/albumItemComment.do", this::comment);
		b.handle("albumService/deleteComment.do", this::deleteComment);
		b.handle("albumService/deleteAlbumItem.do", r -> b.withUser(r, u -> {
			Map<String, Object> it = item(r.get("albumItemId"));
			if (it == null || !u.userId().equals(it.get("ownerId"))) return fail("只能删除自己的相册");
			items.remove(it);
			return ok();
		}));
		b.handle("albumService/attentionOrCancel.do", r -> b.withUser(r, u -> {
			Set<String> fans = albumFans.computeIfAbsent(str(r.get("ownerId")), k -> new LinkedHashSet<>());
			if (!fans.remove(u.userId())) fans.add(u.userId());
			return ok();
		}));
		b.handle("albumService/getLastAlbumPics.do", this::lastPictures);
		b.handle("albumService/getAlbumUnReadComment.do", r -> b.withUser(r, u -> ok("unReadCommentCount",
				items.stream().filter(i -> u.userId().equals(i.get("ownerId")))
						.mapToLong(i -> comments(i).stream().filter(c -> !u.userId().equals(str(c.get("creatorId")))).count()).sum())));
	}

	// ---------------------------------------------------------------- Java API (for tests)

	/** Another user asks to follow target, as initiatedAttention does. */
	public synchronized void askToFollow(String fromAccount, String targetAccount) {
		ask(b.user(fromAccount), b.user(targetAccount));
	}

	/** Whether from asked to follow target and waits for an answer. */
	public synchronized boolean asked(String fromAccount, String targetAccount) {
		return requests.getOrDefault(b.user(targetAccount).userId(), Set.of()).contains(b.user(fromAccount).userId());
	}

	/** Whether a user's address book (as getMyContackBook answers it) holds the other user. */
	public synchronized boolean inBook(String account, String otherAccount) {
		String id = b.user(otherAccount).userId();
		return contactsOf(b.user(account)).stream().anyMatch(c -> id.equals(c.get("userId")));
	}

	/** The people account recommended, as getRecommendUser answers them. */
	public synchronized List<Map<String, Object>> recommendedBy(String account) {
		return recommended.getOrDefault(b.user(account).userId(), List.of());
	}

	public synchronized List<Map<String, Object>> labelsOf(String account) {
		return labelsOf(b.user(account));
	}

	/** A personal contact kept by account, as saveContactItem stores it. */
	public synchronized void addLocal(String account, String name, String mobile) {
		locals.computeIfAbsent(b.user(account).userId(), k -> new ArrayList<>()).add(map("contactItemId",
				String.valueOf(nextId++), "contactUserName", name, "contactUserMobileNo", mobile, "contactUserType", ""));
	}

	/** Two users in each other's address book, as a confirmed follow request leaves them. */
	public synchronized void befriend(String account, String otherAccount) {
		String a = b.user(account).userId(), o = b.user(otherAccount).userId();
		book.computeIfAbsent(a, k -> new LinkedHashSet<>()).add(o);
		book.computeIfAbsent(o, k -> new LinkedHashSet<>()).add(a);
	}

	public synchronized List<Map<String, Object>> localsOf(String account) {
		return localsOf(b.user(account));
	}

	/** An album item published earlier by account (as uploadAlbumItem stores it, with no picture). */
	public synchronized Map<String, Object> publish(String account, String remark) {
		Backend.User u = b.user(account);
		Map<String, Object> it = map("albumItemId", String.valueOf(nextId++), "ownerId", u.userId(), "title", "",
				"remark", remark, "pictureUrlLists", new ArrayList<String>(), "locationName",
				b.placeName(num(u.info.get("locationId"))), "createTime", "", "createDay", "",
				"applauds", new ArrayList<String>(), "comments", new ArrayList<Map<String, Object>>());
		items.add(it);
		return it;
	}

	public synchronized List<Map<String, Object>> commentsOn(Map<String, Object> item) {
		return comments(item);
	}

	public synchronized boolean followsAlbum(String account, String ownerAccount) {
		return albumFans.getOrDefault(b.user(ownerAccount).userId(), Set.of()).contains(b.user(account).userId());
	}

	// ---------------------------------------------------------------- address book

	/** The people in u's address book: its own entries, the farmers u serves or follows, the technicians serving u. */
	private List<Map<String, Object>> contactsOf(Backend.User u) {
		Set<String> ids = new LinkedHashSet<>(book.getOrDefault(u.userId(), Set.of()));
		ids.addAll(u.serves);
		ids.addAll(u.focuses);
		for (Backend.User t : users()) if (t.serves.contains(u.userId())) ids.add(t.userId());
		List<Map<String, Object>> list = new ArrayList<>();
		for (String id : ids) if (b.byId(id) != null) list.add(contact(b.byId(id), u));
		return list;
	}

	/** The farmers in u's address book, under a node per place (NewContactModel.FarmerTree / TechUserTree as JSON). */
	private String farmerTree(Backend.User u) {
		Map<Object, Map<String, Object>> byPlace = new LinkedHashMap<>();
		for (Map<String, Object> c : contactsOf(u)) {
			Backend.User f = b.byId(str(c.get("userId")));
			if (!"Farmer".equals(f.userType()) && !"FreeFarmer".equals(f.userType())) continue;
			int loc = num(f.info.get("locationId"));
			Map<String, Object> node = byPlace.computeIfAbsent(loc, k -> map("id", "p" + k, "pId", "0",
					"text", b.placeName(loc), "isUser", "false", "levelType", "3", "children", new ArrayList<>()));
			@SuppressWarnings("unchecked") List<Object> kids = (List<Object>) node.get("children");
			kids.add(map("id", f.userId(), "pId", node.get("id"), "text", f.info.get("userName"), "isUser", "true",
					"levelType", "5", "mobile", f.info.get("mobileNo"), "account", f.account(), "location", c.get("location"),
					"isServer", u.serves.contains(f.userId()), "children", List.of()));
		}
		return gson.toJson(new ArrayList<>(byPlace.values()));
	}

	private Map<String, Object> contact(Backend.User c, Backend.User viewer) {
		return map("userId", c.userId(), "account", c.account(), "text", c.info.get("userName"),
				"pictureURL", c.info.get("pictureURL"), "role", c.userType(), "sex", num(c.info.getOrDefault("sex", 1)),
				"mobile", c.info.get("mobileNo"), "location", b.placeName(num(c.info.get("locationId"))),
				"albumFocusStatus", viewer != null && albumFans.getOrDefault(c.userId(), Set.of()).contains(viewer.userId()));
	}

	private Map<String, Object> searchUsers(Map<String, Object> r) {
		return b.withUser(r, u -> {
			String word = str(r.get("searchWord"));
			if (word.isEmpty()) return fail("请输入搜索内容");
			List<Map<String, Object>> list = new ArrayList<>();
			for (Backend.User o : users())
				if (o != u && (word.equals(o.info.get("mobileNo")) || str(o.info.get("userName")).contains(word)))
					list.add(contact(o, u));
			return ok("userList", list);
		});
	}

	/** serve: a technician (techId) serves a farmer (farmerId); otherwise a farmer follows a technician. */
	private Map<String, Object> relation(Map<String, Object> r, boolean serve, boolean add) {
		Backend.User tech = b.byId(str(r.get("techId"))), farmer = b.byId(str(r.get("farmerId")));
		if (tech == null || farmer == null) return fail("用户不存在");
		Set<String> set = serve ? tech.serves : book.computeIfAbsent(farmer.userId(), k -> new LinkedHashSet<>());
		String other = serve ? farmer.userId() : tech.userId();
		if (add) set.add(other); else set.remove(other);
		return ok();
	}

	private Map<String, Object> ask(Backend.User from, Backend.User target) {
		if (from == null || target == null) return fail("用户不存在");
		if (book.getOrDefault(target.userId(), Set.of()).contains(from.userId())) return fail("已经是好友");
		requests.computeIfAbsent(target.userId(), k -> new LinkedHashSet<>()).add(from.userId());
		return ok();
	}

	private Map<String, Object> requestList(Map<String, Object> r) {
		return b.withUser(r, u -> {
			List<Map<String, Object>> list = new ArrayList<>();
			for (String id : requests.getOrDefault(u.userId(), Set.of())) {
				Backend.User o = b.byId(id);
				list.add(map("id", id, "name", o.info.get("userName"), "mobileNo", o.info.get("mobileNo"), "createTime", ""));
			}
			return ok("resultList", list);
		});
	}

	private Map<String, Object> confirm(Map<String, Object> r) {
		return b.withUser(r, u -> {
			String from = str(r.get("targetId"));
			if (!requests.getOrDefault(u.userId(), new LinkedHashSet<>()).remove(from)) return fail("请求不存在");
			if (!"1".equals(str(r.get("flag")))) return ok();
			book.computeIfAbsent(u.userId(), k -> new LinkedHashSet<>()).add(from);
			book.computeIfAbsent(from, k -> new LinkedHashSet<>()).add(u.userId());
			return ok();
		});
	}

	// ---------------------------------------------------------------- labels

	private List<Map<String, Object>> labelsOf(Backend.User u) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> l : labels.getOrDefault(u.userId(), List.of())) {
			List<Map<String, Object>> members = new ArrayList<>();
			for (Object id : (List<?>) l.get("userIds"))
				if (b.byId(str(id)) != null) members.add(contact(b.byId(str(id)), u));
			out.add(map("addressBookId", l.get("addressBookId"), "addressBookName", l.get("addressBookName"), "userList", members));
		}
		return out;
	}

	private Map<String, Object> saveLabel(Map<String, Object> r) {
		return b.withUser(r, u -> {
			String name = str(r.get("name"));
			if (name.isEmpty()) return fail("标签名字不能为空");
			List<Map<String, Object>> mine = labels.computeIfAbsent(u.userId(), k -> new ArrayList<>());
			int id = num(r.get("addressBookId"));
			Map<String, Object> label = mine.stream().filter(l -> num(l.get("addressBookId")) == id).findFirst().orElse(null);
			if (label == null) {
				if (id > 0) return fail("标签不存在");
				label = map("addressBookId", nextId++);
				mine.add(label);
			}
			List<String> ids = new ArrayList<>();
			if (r.get("userIds") instanceof List) for (Object o : (List<?>) r.get("userIds")) ids.add(str(o));
			label.put("addressBookName", name);
			label.put("userIds", ids);
			return ok("addressBookId", label.get("addressBookId"));
		});
	}

	// ---------------------------------------------------------------- local contacts

	private List<Map<String, Object>> localsOf(Backend.User u) {
		return locals.getOrDefault(u.userId(), List.of());
	}

	/** The local contacts as the app reads them (NewContactModel.NewContact). */
	private List<Map<String, Object>> localView(Backend.User u) {
		List<Map<String, Object>> out = new ArrayList<>();
		for (Map<String, Object> c : localsOf(u))
			out.add(map("id", c.get("contactItemId"), "contactItemId", c.get("contactItemId"), "text", c.get("contactUserName"),
					"mobile", c.get("contactUserMobileNo"), "farmerType", c.get("contactUserType")));
		return out;
	}

	/** Every user the server holds (ids are given in order from 1001). */
	private List<Backend.User> users() {
		List<Backend.User> all = new ArrayList<>();
		for (int id = 1001; b.byId(String.valueOf(id)) != null; id++) all.add(b.byId(String.valueOf(id)));
		return all;
	}

	private Map<String, Object> saveLocal(Map<String, Object> r) {
		return b.withUser(r, u -> {
			if (str(r.get("contactUserName")).isEmpty() || str(r.get("contactUserMobileNo")).isEmpty())
				return fail("姓名和手机号不能为空");
			List<Map<String, Object>> mine = locals.computeIfAbsent(u.userId(), k -> new ArrayList<>());
			String id = str(r.get("contactItemId"));
			Map<String, Object> c = mine.stream().filter(x -> id.equals(x.get("contactItemId"))).findFirst().orElse(null);
			if (c == null) {
				if (!id.isEmpty()) return fail("联系人不存在");
				c = map("contactItemId", String.valueOf(nextId++));
				mine.add(c);
			}
			for (String f : List.of("contactUserName", "contactUserSex", "contactUserMobileNo", "contactUserType"))
				c.put(f, str(r.get(f)));
			Map<String, Object> a = ok("userId", u.userId());
			a.putAll(c);
			return a;
		});
	}

	// ---------------------------------------------------------------- albums

	private Map<String, Object> upload(Map<String, Object> r) {
		return b.withUser(r, u -> {
			List<String> pics = new ArrayList<>();
			if (r.get("_files") instanceof List)
				for (Object f : (List<?>) r.get("_files")) pics.add(b.baseUrl() + "files/" + ((Map<?, ?>) f).get("filename"));
			if (pics.isEmpty() && str(r.get("remark")).isEmpty()) return fail("请选择图片");
			Map<String, Object> it = map("albumItemId", String.valueOf(nextId++), "ownerId", u.userId(),
					"title", str(r.get("title")), "remark", str(r.get("remark")), "pictureUrlLists", pics,
					"locationName", b.placeName(num(u.info.get("locationId"))), "createTime", "", "createDay", "",
					"applauds", new ArrayList<String>(), "comments", new ArrayList<Map<String, Object>>());
			items.add(it);
			return ok();
		});
	}

	/** The items, newest first, of people whose place lies under locationId (all when it is empty). */
	private Map<String, Object> openList(Map<String, Object> r) {
		Backend.User viewer = b.caller(r);
		String where = str(r.get("locationId"));
		List<Map<String, Object>> all = new ArrayList<>();
		for (int i = items.size() - 1; i >= 0; i--) {
			Backend.User owner = b.byId((String) items.get(i).get("ownerId"));
			if (owner != null && (where.isEmpty() || under(num(owner.info.get("locationId")), where)))
				all.add(view(items.get(i), viewer));
		}
		return ok("albumItemLists", page(all, num(r.get("pageNo")), num(r.get("pageSize"))));
	}

	private Map<String, Object> personItems(Map<String, Object> r) {
		Backend.User viewer = b.caller(r), owner = b.byId(str(r.get(num(r.get("ownerId")) > 0 ? "ownerId" : "albumId"))); // an album: its owner's items
		if (owner == null) return fail("用户不存在");
		List<Map<String, Object>> all = new ArrayList<>();
		for (int i = items.size() - 1; i >= 0; i--)
			if (owner.userId().equals(items.get(i).get("ownerId"))) all.add(view(items.get(i), viewer));
		Set<String> fans = albumFans.getOrDefault(owner.userId(), Set.of());
		long follows = albumFans.values().stream().filter(s -> s.contains(owner.userId())).count();
		return ok("albumItemLists", page(all, num(r.get("pageNo")), num(r.get("pageSize"))), "itemCount", all.size(),
				"isAttentioned", viewer != null && fans.contains(viewer.userId()) ? 1 : 0,
				"locationName", b.placeName(num(owner.info.get("locationId"))),
				"attentionedCount", fans.size(), "attOtherCount", follows);
	}

	private Map<String, Object> applaud(Map<String, Object> r) {
		return b.withUser(r, u -> {
			Map<String, Object> it = item(r.get("albumItemId"));
			if (it == null) return fail("相册不存在");
			@SuppressWarnings("unchecked") List<String> a = (List<String>) it.get("applauds");
			a.remove(u.userId());
			if (num(r.get("isApplaud")) == 1) a.add(u.userId());
			return ok();
		});
	}

	private Map<String, Object> comment(Map<String, Object> r) {
		return b.withUser(r, u -> {
			Map<String, Object> it = item(r.get("albumItemId"));
			if (it == null) return fail("相册不存在");
			boolean voice = r.get("_files") != null;
			if (str(r.get("content")).isEmpty() && !voice) return fail("评论内容不能为空");
			comments(it).add(map("commentId", String.valueOf(nextId++), "content", str(r.get("content")),
					"creator", u.account(), "realName", u.info.get("userName"), "creatorId", num(u.userId()),
					"mediaType", str(r.get("mediaType")), "createTime", str(r.get("createTime")),
					"patentId", str(r.get("replyCommentId")), "fileUrl", ""));
			return ok();
		});
	}

	private Map<String, Object> deleteComment(Map<String, Object> r) {
		return b.withUser(r, u -> {
			for (Map<String, Object> it : items)
				for (Map<String, Object> c : comments(it))
					if (str(c.get("commentId")).equals(str(r.get("commentId")))) {
						if (!u.userId().equals(str(c.get("creatorId"))) && !u.userId().equals(it.get("ownerId")))
							return fail("只能删除自己的评论");
						comments(it).remove(c);
						return ok();
					}
			return fail("评论不存在");
		});
	}

	private Map<String, Object> lastPictures(Map<String, Object> r) {
		String owner = str(r.get("userId"));
		List<Map<String, Object>> pics = new ArrayList<>();
		for (int i = items.size() - 1; i >= 0 && pics.size() < 4; i--) {
			Map<String, Object> it = items.get(i);
			if (!owner.equals(it.get("ownerId"))) continue;
			for (Object p : (List<?>) it.get("pictureUrlLists"))
				if (pics.size() < 4) pics.add(map("albumId", num(it.get("albumItemId")), "albumTitle", it.get("title"), "pictureUrl", p));
		}
		return ok("pictureUrlLists", pics);
	}

	/** An item as the app reads it (AlbumItem), seen by viewer. */
	private Map<String, Object> view(Map<String, Object> it, Backend.User viewer) {
		Backend.User owner = b.byId((String) it.get("ownerId"));
		@SuppressWarnings("unchecked") List<String> applauds = (List<String>) it.get("applauds");
		List<Map<String, Object>> applaudList = new ArrayList<>();
		for (String id : applauds)
			applaudList.add(map("creatorId", num(id), "creator", b.byId(id).info.get("userName"), "realName", b.byId(id).info.get("userName")));
		List<?> pics = (List<?>) it.get("pictureUrlLists");
		return map("albumItemId", it.get("albumItemId"), "ownerId", num(it.get("ownerId")), "title", it.get("title"),
				"remark", it.get("remark"), "pictureUrlLists", pics, "thumbnailUrlLists", pics, "picCount", pics.size(),
				"locationName", it.get("locationName"), "createTime", it.get("createTime"), "createDay", it.get("createDay"),
				"userNickName", owner.info.get("userName"), "userIconUrl", owner.info.get("pictureURL"),
				"applaudCount", applauds.size(), "applaudLists", applaudList,
				"isApplaud", viewer != null && applauds.contains(viewer.userId()) ? 1 : 0,
				"commentLists", new ArrayList<>(comments(it)), "commentCount", comments(it).size(),
				"focus", viewer != null && albumFans.getOrDefault(owner.userId(), Set.of()).contains(viewer.userId()), "status", 1);
	}

	private Map<String, Object> item(Object id) {
		for (Map<String, Object> it : items) if (str(it.get("albumItemId")).equals(str(id))) return it;
		return null;
	}

	@SuppressWarnings("unchecked")
	private static List<Map<String, Object>> comments(Map<String, Object> it) {
		return (List<Map<String, Object>>) it.get("comments");
	}

	private boolean under(int place, String where) {
		if (String.valueOf(place).equals(where)) return true;
		for (int level = 2; level <= 4; level++) if (where.equals(b.ancestor(place, level))) return true;
		return false;
	}

	private static List<Map<String, Object>> page(List<Map<String, Object>> all, int pageNo, int pageSize) {
		if (pageSize <= 0) return all;
		int from = Math.min(all.size(), pageNo * pageSize);
		return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
	}
}
