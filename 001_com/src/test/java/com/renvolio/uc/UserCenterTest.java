/*
 * Tests the user-center and shop-registration endpoints against the real database. Each test
 * creates a fresh user from a Weixin profile whose openid is a per-instance run tag, signs in with
 * the configured default password, and @After removes the user, user-info and domain rows it made.
 * The tests cover the domain name and description checks and saving, avatar upload with three
 * thumbnail sizes and a fallback image, the user-center views, and mobile and password updates
 * with and without hashing. Several checks show that a uid posted in the request (seed user 4001)
 * is ignored in favour of the signed-in user.
 */
package com.renvolio.uc;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.renvolio.turbo.web.AppTestBase;
import com.renvolio.uc.conf.UCConfig;
import com.renvolio.uc.dto.LoginUserDTO;
import com.renvolio.uc.dto.UserInfoDTO;
import com.renvolio.uc.dto.WeixinUserDTO;
import com.renvolio.uc.entity.UserDomain;
import com.renvolio.uc.entity.UserTab;
import com.renvolio.uc.manager.UserManager;
import com.renvolio.uc.mapper.UserDomainMapper;
import com.renvolio.uc.mapper.UserInfoTabMapper;
import com.renvolio.uc.mapper.UserTabMapper;
import com.renvolio.uc.util.Util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.servlet.http.Cookie;

import org.junit.After;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockMultipartHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;
import org.springframework.util.FileSystemUtils;

/** J10 to J13: shop registration, avatars, the user center pages, users made from a Weixin profile. */
public class UserCenterTest extends AppTestBase {

	/**
	 * Relative to the working directory, so the tests expect to run from the project root where
	 * this folder exists.
	 */
	private static final String WEBAPP = "001_com/src/main/webapp";
	/**
	 * Avatar files are written under this folder in the source webapp, split into subfolders by
	 * the digits of the uid.
	 */
	private static final String AVATARS = WEBAPP + "/files/avatar/";

	@Autowired
	UserManager userManager;
	@Autowired
	UCConfig config;
	@Autowired
	UserTabMapper userTabMapper;
	@Autowired
	UserInfoTabMapper userInfoTabMapper;
	@Autowired
	UserDomainMapper userDomainMapper;

	/**
	 * Unique per test instance, because JUnit makes a new instance for each test. It is used as
	 * openid, domain and domain description, so rows from different runs don't collide and can be
	 * deleted by value.
	 */
	private final String run = "uct" + System.nanoTime();
	/**
	 * Uids made by newUser(), which removeRows deletes from both user tables.
	 */
	private final List<Long> users = new ArrayList<>();

	/**
	 * Deletes each user by id from both user tables, then the domain row named after run; that row
	 * exists only if the save test got that far.
	 */
	@After
	public void removeRows() {
		for (Long id : users) {
			userTabMapper.deleteById(id);
			userInfoTabMapper.deleteById(id);
		}
		userDomainMapper.delete(new QueryWrapper<UserDomain>().eq("domain", run));
	}

	/**
	 * Creates the user through addUserByWeixin and reads it back by openid. The uid is recorded
	 * for cleanup before the assert, so the rows are removed even if the returned id and the uid
	 * read back differ.
	 */
	private LoginUserDTO newUser() {
		WeixinUserDTO weixinUser = new WeixinUserDTO();
		weixinUser.setOpenid(run);
		weixinUser.setNickname("微信用户");
		weixinUser.setMobile("13000000000");
		Long id = userManager.addUserByWeixin(weixinUser);
		LoginUserDTO user = userManager.getUserByOpenId(run);
		users.add(Long.valueOf(user.getUid()));
		assertEquals(Long.valueOf(user.getUid()), id);
		return user;
	}

	/**
	 * Returns the jtoken cookie from the login response, or null if none was set; the check after
	 * the failed password change shows the default password is what a new user has stored.
	 */
	private Cookie signIn(LoginUserDTO user) throws Exception {
		return mvc.perform(post("/sso/login").param("user_id", user.getUser_id())
				.param("password", config.getDftPassword())).andReturn().getResponse().getCookie("jtoken");
	}

	private UserTab userTab(LoginUserDTO user) {
		return userTabMapper.selectById(Long.valueOf(user.getUid()));
	}

	@Test
	public void shopRegistrationChecksAndSaves() throws Exception {
		LoginUserDTO user = newUser();
		Cookie token = signIn(user);
		// "demo" is an existing domain, so both checks answer code 2; the unused run value answers
		// 0.
		mvc.perform(post("/uc/domain/check/domain").cookie(token).param("domain", "demo"))
				.andExpect(jsonPath("$.code").value("2"));
		mvc.perform(post("/uc/domain/check/domainDesc").cookie(token).param("domainDesc", "演示商户"))
				.andExpect(jsonPath("$.code").value("2"));
		mvc.perform(post("/uc/domain/check/domain").cookie(token).param("domain", run))
				.andExpect(jsonPath("$.code").value("0"));
		mvc.perform(post("/uc/domain/check/domainDesc").cookie(token).param("domainDesc", run))
				.andExpect(jsonPath("$.code").value("0"));

		// Seed user 4001's mobile is read first, to prove later that the save left that user alone
		// even though uid=4001 is posted.
		String seedMobile = userTabMapper.selectById(4001L).getMobile();
		// The first save succeeds with 0, and the identical second save is refused with 2 because
		// the domain now exists.
		for (String code : new String[] { "0", "2" }) {
			mvc.perform(post("/uc/domain/save").cookie(token).param("domain", run).param("domainDesc", run)
					.param("logo", "/files/logo.png").param("cityId", "2101").param("cityName", "沈阳")
					.param("uid", "4001").param("mobile", "13800000000"))
					.andExpect(jsonPath("$.code").value(code));
		}
		UserDomain saved = userDomainMapper.selectOne(new QueryWrapper<UserDomain>().eq("domain", run));
		assertEquals("/files/logo.png", saved.getLogo());
		assertEquals("沈阳", saved.getCityName());
		// The mobile posted with the save lands on the signed-in user's row.
		assertEquals("13800000000", userTab(user).getMobile());
		assertEquals(seedMobile, userTabMapper.selectById(4001L).getMobile());
	}

	/**
	 * The multipart part is named "file" and has a null content type, so the server must judge the
	 * upload by name and bytes. The servlet path is set to the whole request path, which leaves an
	 * empty path info.
	 */
	private static MockMultipartHttpServletRequestBuilder upload(String fileName, byte[] content) {
		String path = "/uc/open/avatar/upload";
		MockMultipartHttpServletRequestBuilder builder = MockMvcRequestBuilders.multipart(path)
				.file(new MockMultipartFile("file", fileName, null, content));
		builder.servletPath(path);
		return builder;
	}

	/**
	 * Fetches one avatar size over the open endpoint, which must answer 200, and returns the raw
	 * bytes.
	 */
	private byte[] fetch(String uid, String size) throws Exception {
		return mvc.perform(get("/uc/open/avatar/" + uid + "/" + size)).andExpect(status().isOk())
				.andReturn().getResponse().getContentAsByteArray();
	}

	@Test
	public void avatarUploadMakesThreeThumbnailsAndFetchFallsBack() throws Exception {
		LoginUserDTO user = newUser();
		Cookie token = signIn(user);
		String uid = user.getUid();
		// The folder comes from uid digits 0-3, 3-5 and 5-7; for example, uid 2147483648 gives
		// 214/74/83. This needs at least seven digits, which Weixin-made uids have because they
		// exceed Integer.MAX_VALUE.
		File dir = new File(AVATARS + uid.substring(0, 3) + "/" + uid.substring(3, 5) + "/" + uid.substring(5, 7));
		try {
			// A non-image upload is refused with code 1 and writes no thumbnail.
			mvc.perform(upload("a.txt", "not an image".getBytes()).param("uid", uid).cookie(token))
					.andExpect(jsonPath("$.code").value("1"));
			assertFalse(new File(dir, "big_" + uid + ".jpg").exists());

			ByteArrayOutputStream png = new ByteArrayOutputStream();
			// A blank 300x300 PNG is a valid image that is wider than every thumbnail.
			ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "png", png);
			// Without the cookie the upload is refused; the next call, with the cookie but another
			// user's uid (4001), is refused as well.
			mvc.perform(upload("me.png", png.toByteArray()).param("uid", uid))
					.andExpect(jsonPath("$.code").value("1"));
			mvc.perform(upload("me.png", png.toByteArray()).param("uid", "4001").cookie(token))
					.andExpect(jsonPath("$.code").value("1"));
			assertFalse(new File(dir, "big_" + uid + ".jpg").exists());
			// Only the signed-in user's own uid succeeds, and data is the stored file name, uid +
			// ".jpg".
			mvc.perform(upload("me.png", png.toByteArray()).param("uid", uid).cookie(token))
					.andExpect(jsonPath("$.code").value("0")).andExpect(jsonPath("$.data").value(uid + ".jpg"));
			String[] sizes = { "big", "middle", "small" };
			// Expected widths of the big, middle and small thumbnails; the fetch for each size
			// must return exactly the file on disk.
			int[] widths = { 200, 120, 48 };
			for (int i = 0; i < 3; i++) {
				File thumb = new File(dir, sizes[i] + "_" + uid + ".jpg");
				assertEquals(widths[i], ImageIO.read(thumb).getWidth());
				assertArrayEquals(Files.readAllBytes(thumb.toPath()), fetch(uid, sizes[i]));
			}
			// A uid with no avatar gets the bytes of the shared big_noavatar.jpg.
			assertArrayEquals(Files.readAllBytes(new File(AVATARS + "big_noavatar.jpg").toPath()),
					fetch("990000002", "big"));
		} finally {
			// Removes only the innermost uid folder; its parent folders stay.
			FileSystemUtils.deleteRecursively(dir);
		}
	}

	@Test
	public void userCenterPagesUpdateMobileAndPassword() throws Exception {
		LoginUserDTO user = newUser();
		Cookie token = signIn(user);
		// Each page must forward to a JSP file that exists in the webapp folder.
		for (String page : new String[] { "index", "profile", "password", "avatar" }) {
			String view = mvc.perform(get("/acl/uc/" + page).cookie(token)).andExpect(status().isOk())
					.andReturn().getResponse().getForwardedUrl();
			assertTrue(view, new File(WEBAPP + view).isFile());
		}
		String seedMobile = userTabMapper.selectById(4001L).getMobile();
		// keyId=4001 is posted, but the update goes to the signed-in user and 4001's mobile stays
		// unchanged.
		mvc.perform(post("/acl/uc/profile/update").cookie(token).param("keyId", "4001")
				.param("mobile", "13911112222")).andExpect(jsonPath("$.code").value("0"));
		assertEquals("13911112222", userTab(user).getMobile());
		assertEquals(seedMobile, userTabMapper.selectById(4001L).getMobile());

		// A wrong old password is refused with code 1 and the stored default is kept; while
		// password_encrypt is off, passwords are stored as plain text.
		mvc.perform(post("/acl/uc/password/update").cookie(token).param("old_pass", "wrong")
				.param("new_pass", "n3w")).andExpect(jsonPath("$.code").value("1"));
		assertEquals(config.getDftPassword(), userTab(user).getPassWord());
		mvc.perform(post("/acl/uc/password/update").cookie(token).param("old_pass", config.getDftPassword())
				.param("new_pass", "n3w")).andExpect(jsonPath("$.code").value("0"));
		assertEquals("n3w", userTab(user).getPassWord());

		// With hashing on, the stored value is first set to the md5 of the current password with
		// the configured salt, so the old-password check can match, and the new password is then
		// stored hashed. The finally block turns hashing off because config is a shared bean that
		// later tests use.
		config.setPassword_encrypt(true);
		try {
			UserTab hashed = userTab(user);
			hashed.setPassWord(Util.md5("n3w", config.getSalt()));
			userTabMapper.updateById(hashed);
			mvc.perform(post("/acl/uc/password/update").cookie(token).param("old_pass", "n3w")
					.param("new_pass", "n4w")).andExpect(jsonPath("$.code").value("0"));
			assertEquals(Util.md5("n4w", config.getSalt()), userTab(user).getPassWord());
		} finally {
			config.setPassword_encrypt(false);
		}

		// Seed rows 4001-4003 with their user ids and names, all signed in with the same seed
		// password; each profile page must show that user's own keyId and name.
		String[][] seedUsers = { { "4001", "clerk1", "店员甲" }, { "4002", "clerk2", "店员乙" }, { "4003", "member1", "会员甲" } };
		for (String[] seed : seedUsers) {
			Cookie seedToken = mvc.perform(post("/sso/login").param("user_id", seed[1]).param("password", "user123"))
					.andReturn().getResponse().getCookie("jtoken");
			UserInfoDTO info = (UserInfoDTO) mvc.perform(get("/acl/uc/profile").cookie(seedToken))
					.andExpect(status().isOk()).andReturn().getModelAndView().getModel().get("userInfo");
			assertEquals(Long.valueOf(seed[0]), info.getKeyId());
			assertEquals(seed[2], info.getUserName());
		}
	}

	@Test
	public void weixinUserIsFoundByOpenIdAndOpensProfile() throws Exception {
		LoginUserDTO user = newUser();
		// Weixin-made uids are larger than Integer.MAX_VALUE, and such users are placed in domain
		// BM with the nickname as their name.
		assertTrue(Long.parseLong(user.getUid()) > Integer.MAX_VALUE);
		assertEquals("微信用户", user.getUser_name());
		assertEquals("BM", user.getDomain());
		assertEquals("13000000000", user.getMobile());
		// An unknown openid gives null rather than an exception.
		assertNull(userManager.getUserByOpenId(run + "x"));

		UserInfoDTO info = (UserInfoDTO) mvc.perform(get("/acl/uc/profile").cookie(signIn(user)))
				.andReturn().getModelAndView().getModel().get("userInfo");
		assertEquals(Long.valueOf(user.getUid()), info.getKeyId());
		assertEquals("13000000000", info.getMobile());
	}
}
