/*
 * Drives the announcement admin and open endpoints through MockMvc, with the cookie from signIn()
 * taken fresh before each test. Helpers create users of a unique user type in domain demo, create
 * groups, send announcements to chosen user types, mark an announcement read through the open view
 * endpoint, and query the paged list of one group. Every created id is collected so that @After
 * can delete the users, the recipient rows, the announcements and the groups. The tests cover
 * views and their model attributes, read counts, date and title filters, fan-out to recipients,
 * archiving, group deletion rules, image upload and per-group statistics, and show that rows of
 * domain "other" are left untouched.
 */
package com.renvolio.um;

import static org.hamcrest.CoreMatchers.hasItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.jayway.jsonpath.JsonPath;
import com.renvolio.commons.util.DateUtil;
import com.renvolio.turbo.web.AppTestBase;
import com.renvolio.uc.entity.UserTab;
import com.renvolio.uc.mapper.UserTabMapper;
import com.renvolio.um.dto.AnnounceStatDTO;
import com.renvolio.um.dto.UserReadDTO;
import com.renvolio.um.entity.Announce;
import com.renvolio.um.entity.AnnounceGroup;
import com.renvolio.um.entity.AnnounceUser;
import com.renvolio.um.mapper.AnnounceGroupMapper;
import com.renvolio.um.mapper.AnnounceMapper;
import com.renvolio.um.mapper.AnnounceUserMapper;
import com.renvolio.um.service.IAnnounceService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** J1-J9: announcements and their groups, through the app's own wiring, signed in as the seed user. */
public class AnnounceJobsTest extends AppTestBase {

	/**
	 * Prefix of the admin announcement routes, and prefix of the JSP views they forward to.
	 */
	private static final String A = "/acl/um/announce/", VIEWS = "/WEB-INF/views/turbo/um/";

	@Autowired
	UserTabMapper userTabMapper;
	@Autowired
	AnnounceMapper announceMapper;
	@Autowired
	AnnounceUserMapper announceUserMapper;
	@Autowired
	AnnounceGroupMapper announceGroupMapper;
	@Autowired
	IAnnounceService announceService;

	/**
	 * Sign-in cookie, replaced before each test by signInFirst.
	 */
	private Cookie token;
	private final List<Long> users = new ArrayList<>(), groups = new ArrayList<>(), announces = new ArrayList<>();

	@Before
	public void signInFirst() throws Exception {
		token = signIn();
	}

	/**
	 * For each announcement, recipient rows are removed by parent_id before the announcement
	 * itself; groups are removed last.
	 */
	@After
	public void removeRows() {
		users.forEach(userTabMapper::deleteById);
		announces.forEach(id -> announceUserMapper.delete(new QueryWrapper<AnnounceUser>().eq("parent_id", id)));
		announces.forEach(announceMapper::deleteById);
		groups.forEach(announceGroupMapper::deleteById);
	}

	/**
	 * Every admin call carries the cookie; the open API calls use mvc directly without it.
	 */
	private ResultActions call(MockHttpServletRequestBuilder b) throws Exception {
		return mvc.perform(b.cookie(token));
	}

	/**
	 * Reads a request attribute that a view handler set for its JSP.
	 */
	private static Object attr(ResultActions r, String name) {
		return r.andReturn().getRequest().getAttribute(name);
	}

	/**
	 * Decodes the body as UTF-8, so non-ASCII titles in the JSON compare correctly.
	 */
	private static Object read(ResultActions r, String path) throws Exception {
		return JsonPath.read(r.andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8), path);
	}

	/** A user type of its own with n users in domain demo; returns their uids. */
	private List<Long> users(String type, int n) {
		List<Long> uids = new ArrayList<>();
		for (int i = 0; i < n; i++) {
			UserTab u = new UserTab();
			u.setUserId(type + "-" + i);
			u.setUserType(type);
			u.setUserName(type + i);
			u.setDomainName("demo");
			userTabMapper.insert(u);
			// insert fills the generated keyId back into the entity, and that keyId is recorded
			// for cleanup.
			uids.add(u.getKeyId());
		}
		users.addAll(uids);
		return uids;
	}

	/**
	 * The prefix plus the last nine digits of nanoTime; for example, 123456789012345 % 1000000000
	 * gives "h4789012345". It is used as a user type and as a group name.
	 */
	private static String unique() {
		return "h4" + System.nanoTime() % 1000000000L;
	}

	private long group() throws Exception {
		// groupId, nanoTime mod 10^8, is a second numeric key, separate from the keyId the save
		// returns; the statistics are looked up by groupId.
		ResultActions r = call(post(A + "group/save").param("groupId", "" + System.nanoTime() % 100000000L)
				.param("groupName", unique())).andExpect(jsonPath("$.code").value("0"));
		long id = ((Number) read(r, "$.data.keyId")).longValue();
		groups.add(id);
		return id;
	}

	/**
	 * to_user[] carries user types, and the save expects code 0 before the returned keyId is
	 * recorded.
	 */
	private long send(long group, String title, String... types) throws Exception {
		ResultActions r = call(post(A + "save").param("groupId", "" + group).param("title", title)
				.param("content", "c").param("to_user[]", types)).andExpect(jsonPath("$.code").value("0"));
		long id = ((Number) read(r, "$.data.keyId")).longValue();
		announces.add(id);
		return id;
	}

	/**
	 * Marks the announcement read for that uid through the open view endpoint.
	 */
	private void open(long id, long uid) throws Exception {
		mvc.perform(get("/open/um/v1/announce/view/" + id + "/" + uid)).andExpect(jsonPath("$.code").value("0"));
	}

	/**
	 * Extra filters come as name/value pairs, and group_name is given the group's keyId.
	 */
	private ResultActions page(long group, String... params) throws Exception {
		MockHttpServletRequestBuilder b = get(A + "page").param("draw", "1").param("start", "0")
				.param("length", "10").param("group_name", "" + group);
		for (int i = 0; i < params.length; i += 2) {
			b.param(params[i], params[i + 1]);
		}
		return call(b).andExpect(jsonPath("$.code").value("0"));
	}

	@Test
	public void j1AdminPagesOpenWithTheirAttributes() throws Exception {
		String type = unique();
		List<Long> uids = users(type, 2);
		long id = send(group(), "页面", type);
		open(id, uids.get(0));
		ResultActions r = call(get(A + "index")).andExpect(forwardedUrl(VIEWS + "announce/index.jsp"));
		// The group map is keyed by id as a string, and seed group 4001 is present.
		assertEquals("系统通知", ((Map<?, ?>) attr(r, "groups")).get("4001"));
		assertEquals(Arrays.asList("发布", "归档"), attr(r, "status"));
		r = call(get(A + "create")).andExpect(forwardedUrl(VIEWS + "announce/create.jsp"));
		assertTrue(((List<?>) attr(r, "userTypes")).containsAll(Arrays.asList("店员", "会员", type)));
		r = call(get(A + "view/" + id)).andExpect(forwardedUrl(VIEWS + "announce/view.jsp"));
		assertEquals("页面", ((Announce) attr(r, "announce")).getTitle());
		r = call(get(A + "users/" + id)).andExpect(forwardedUrl(VIEWS + "announce/users.jsp"));
		UserReadDTO userRead = (UserReadDTO) attr(r, "userRead");
		// After one of the two recipients opened it, read/unread/total is 1/1/2.
		assertEquals("1/1/2", userRead.getRead() + "/" + userRead.getUnread() + "/" + userRead.getTotal());
	}

	@Test
	public void j2PageShowsReadCountsAndFiltersByDateAndTitle() throws Exception {
		String type = unique();
		List<Long> uids = users(type, 2);
		long group = group();
		long read = send(group, "甲通知", type);
		long unread = send(group, "乙通知", type);
		open(read, uids.get(0));
		open(read, uids.get(1));
		// Read counts show in toUser: two openings of the first announcement give 2, and the
		// unopened second gives 0.
		page(group).andExpect(jsonPath("$.data.total").value(2))
				.andExpect(jsonPath("$.data.records[?(@.keyId==" + read + ")].toUser").value("阅读(2)"))
				.andExpect(jsonPath("$.data.records[?(@.keyId==" + unread + ")].toUser").value("阅读(0)"));
		// The first ten characters, the yyyy-MM-dd part, in the same form as "2000-01-01" below. A
		// range of today to today includes both announcements; a range in 2000 includes none.
		String today = DateUtil.getTimeStamp().substring(0, 10);
		page(group, "range_date", today + " ~ " + today).andExpect(jsonPath("$.data.total").value(2));
		page(group, "range_date", "2000-01-01 ~ 2000-01-31").andExpect(jsonPath("$.data.total").value(0));
		// gSearch matches on the title, so only the second announcement is returned.
		page(group, "gSearch", "乙").andExpect(jsonPath("$.data.records[*].keyId").value(unread));
	}

	@Test
	public void j3SendAddsOneRecipientPerUserOfTheChosenTypes() throws Exception {
		String t1 = unique(), t2 = unique(), other = unique();
		List<Long> uids = users(t1, 2);
		uids.addAll(users(t2, 1));
		users(other, 1);
		// The create view assigns an announcement id in advance, and saving with that keyId stores
		// the announcement under the same id.
		Long given = ((Announce) attr(call(get(A + "create")), "announce")).getKeyId();
		ResultActions r = call(post(A + "save").param("keyId", "" + given).param("groupId", "" + group())
				.param("title", "发送").param("to_user[]", t1, t2)).andExpect(jsonPath("$.data.toUser").value("阅读(0/3)"));
		long id = ((Number) read(r, "$.data.keyId")).longValue();
		announces.add(id);
		assertEquals("the id the create page gives is the one stored", given.longValue(), id);
		List<AnnounceUser> rows = announceUserMapper.selectList(new QueryWrapper<AnnounceUser>().eq("parent_id", id));
		List<Long> got = new ArrayList<>();
		rows.forEach(u -> got.add(u.getUid()));
		assertEquals(3, got.size());
		assertTrue(got.containsAll(uids));
		// New recipient rows start with read flag n.
		assertEquals("n", rows.get(0).getReadFlag());
	}

	@Test
	public void j4ArchiveUpdateAndDelete() throws Exception {
		String type = unique();
		users(type, 1);
		long group = group();
		long id = send(group, "旧标题", type);
		// Archiving makes the archive status filter find the announcement and the publish filter
		// find none, and a later update keeps the archived status.
		call(get(A + "file/" + id)).andExpect(jsonPath("$.code").value("0"));
		page(group, "status", "归档").andExpect(jsonPath("$.data.records[*].keyId").value(id));
		page(group, "status", "发布").andExpect(jsonPath("$.data.total").value(0));
		call(post(A + "update").param("keyId", "" + id).param("title", "新标题")).andExpect(jsonPath("$.code").value("0"));
		assertEquals("新标题", announceMapper.selectById(id).getTitle());
		assertEquals("归档", announceMapper.selectById(id).getStatus());
		call(get(A + "delete/" + id)).andExpect(jsonPath("$.code").value("0"));
		assertNull(announceMapper.selectById(id));

		// A row of domain "other" lies outside the signed-in domain. view sets no announce
		// attribute and usersPage answers code 1, while file, update and delete leave the row
		// unchanged whatever they return.
		Announce other = new Announce();
		other.setDomain("other");
		other.setTitle("外域");
		other.setStatus("发布");
		announceMapper.insert(other);
		long oid = other.getKeyId();
		announces.add(oid);
		assertNull(attr(call(get(A + "view/" + oid)), "announce"));
		call(get(A + "file/" + oid));
		call(post(A + "update").param("keyId", "" + oid).param("title", "改"));
		call(get(A + "delete/" + oid));
		call(get(A + "usersPage/" + oid + "?draw=1&start=0&length=10")).andExpect(jsonPath("$.code").value("1"));
		Announce kept = announceMapper.selectById(oid);
		assertEquals("外域" + "发布" + "other", kept.getTitle() + kept.getStatus() + kept.getDomain());
	}

	@Test
	public void j5RecipientsPageFiltersByReadFlag() throws Exception {
		String type = unique();
		List<Long> uids = users(type, 2);
		long id = send(group(), "收件人", type);
		open(id, uids.get(1));
		String p = A + "usersPage/" + id + "?draw=1&start=0&length=10";
		call(get(p)).andExpect(jsonPath("$.data.total").value(2));
		// status y lists only the recipient who opened it, and n lists only the other.
		call(get(p).param("status", "y")).andExpect(jsonPath("$.data.records[*].uid").value(uids.get(1)));
		call(get(p).param("status", "n")).andExpect(jsonPath("$.data.records[*].uid").value(uids.get(0)));
	}

	@Test
	public void j6OpenApiListsForTheRecipientAndMarksReadOnce() throws Exception {
		String type = unique();
		long uid = users(type, 1).get(0);
		long id = send(group(), "开放", type);
		// The open list for a uid shows the announcement as unread before it is viewed.
		mvc.perform(get("/open/um/v1/announce/list/" + uid))
				.andExpect(jsonPath("$.data[0].keyId").value(id))
				.andExpect(jsonPath("$.data[0].readFlag").value("n"));
		mvc.perform(get("/open/um/v1/announce/view/" + id + "/" + uid)).andExpect(jsonPath("$.data.title").value("开放"));
		QueryWrapper<AnnounceUser> row = new QueryWrapper<AnnounceUser>().eq("parent_id", id);
		AnnounceUser u = announceUserMapper.selectOne(row);
		assertEquals("y", u.getReadFlag());
		// Backdating the read time and then viewing again shows that a second view keeps the first
		// read time.
		u.setReadTime("2000-01-01 00:00:00");
		announceUserMapper.updateById(u);
		open(id, uid);
		assertEquals("2000-01-01 00:00:00", announceUserMapper.selectOne(row).getReadTime());
		// A uid that is not a recipient still gets the announcement by id.
		mvc.perform(get("/open/um/v1/announce/view/" + id + "/999")).andExpect(jsonPath("$.data.title").value("开放"));
	}

	@Test
	public void j7GroupsAndDeleteRefusesAGroupInUse() throws Exception {
		call(get(A + "group/index")).andExpect(forwardedUrl(VIEWS + "group/index.jsp"));
		call(get(A + "group/create")).andExpect(forwardedUrl(VIEWS + "group/create.jsp"));
		// Two groups: the one that later gets an announcement can't be deleted (code 2), while the
		// unused one can.
		long used = group(), free = group();
		call(post(A + "group/update").param("keyId", "" + used).param("groupName", "改名"))
				.andExpect(jsonPath("$.code").value("0"));
		ResultActions r = call(get(A + "group/edit/" + used)).andExpect(forwardedUrl(VIEWS + "group/edit.jsp"));
		assertEquals("改名", ((AnnounceGroup) attr(r, "group")).getGroupName());
		call(get(A + "group/page?draw=1&start=0&length=1000"))
				.andExpect(jsonPath("$.data.records[*].keyId").value(hasItems((int) used, (int) free)));
		send(used, "占用", unique());
		call(get(A + "group/delete/" + used)).andExpect(jsonPath("$.code").value("2"));
		call(get(A + "group/delete/" + free)).andExpect(jsonPath("$.code").value("0"));
		assertNull(announceGroupMapper.selectById(free));
		assertEquals("改名", announceGroupMapper.selectById(used).getGroupName());

		AnnounceGroup other = new AnnounceGroup();
		other.setDomain("other");
		other.setGroupName("外域");
		announceGroupMapper.insert(other);
		groups.add(other.getKeyId());
		// A group of domain "other" gives no edit attribute, and update and delete leave it
		// unchanged.
		assertNull(attr(call(get(A + "group/edit/" + other.getKeyId())), "group"));
		call(post(A + "group/update").param("keyId", "" + other.getKeyId()).param("groupName", "改"));
		call(get(A + "group/delete/" + other.getKeyId()));
		AnnounceGroup kept = announceGroupMapper.selectById(other.getKeyId());
		assertEquals("外域" + "other", kept.getGroupName() + kept.getDomain());
	}

	@Test
	public void j8UploadStoresImagesOnlyUnderTheDomainFolder() throws Exception {
		String path = A + "group/upload";
		// Two bytes under an upper-case .PNG name are accepted, and the stored file gets a numeric
		// name ending in .jpg under the signed-in domain's folder.
		ResultActions r = call(MockMvcRequestBuilders.multipart(path)
				.file(new MockMultipartFile("file", "Icon.PNG", "image/png", new byte[] { 1, 2 })).servletPath(path))
				.andExpect(jsonPath("$.code").value("0"));
		String url = (String) read(r, "$.data");
		assertTrue(url, url.matches("/files/um/group/demo/\\d+\\.jpg"));
		File img = new File(wac.getServletContext().getRealPath(url));
		assertTrue(img.delete());
		// Deletes the emptied parent folders up to, but not including, "files"; File.delete fails
		// on a folder that is not empty, which ends the loop.
		for (File d = img.getParentFile(); !d.getName().equals("files") && d.delete(); d = d.getParentFile()) {
		}
		// A name that contains .png but ends in .txt is refused with code 1 and a message.
		call(MockMvcRequestBuilders.multipart(path)
				.file(new MockMultipartFile("file", "icon.png.txt", "text/plain", new byte[] { 1 })).servletPath(path))
				.andExpect(jsonPath("$.code").value("1"))
				.andExpect(jsonPath("$.mess").value("文件格式不正确，请重新选择正确的图片文件"));
	}

	@Test
	public void j9StatsGiveLatestTitleAndUnreadPerGroupAndDefaultsForAnEmptyGroup() throws Exception {
		String type = unique();
		long uid = users(type, 1).get(0);
		// For the full group, the statistics give the latest title and time with two unread, and
		// one unread once the latest is opened. The empty group falls back to a fixed title, an
		// unread count of 0 and an empty time.
		long full = group(), empty = group();
		send(full, "旧", type);
		long latest = send(full, "新", type);
		// The statistics are keyed by groupId, not keyId, so each group's groupId is read back as
		// a string.
		String fullId = announceGroupMapper.selectById(full).getGroupId().toString();
		String emptyId = announceGroupMapper.selectById(empty).getGroupId().toString();
		AnnounceStatDTO f = stat(fullId, uid), e = stat(emptyId, uid);
		assertEquals("新", f.getAnnounceTitle());
		assertEquals("2", f.getUnreadQty());
		assertEquals(announceMapper.selectById(latest).getSendTime(), f.getAnnounceTime());
		assertEquals("暂无新消息", e.getAnnounceTitle());
		assertEquals("0", e.getUnreadQty());
		assertEquals("", e.getAnnounceTime());
		open(latest, uid);
		assertEquals("1", stat(fullId, uid).getUnreadQty());
	}

	private AnnounceStatDTO stat(String groupId, long uid) {
		// Picks this group's entry from all statistics for domain demo and the uid; get() throws
		// if the group is missing.
		return announceService.getAnnounceStat("demo", "" + uid).stream()
				.filter(s -> s.getGroupId().equals(groupId)).findFirst().get();
	}
}
