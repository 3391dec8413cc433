/*
 * JUnit test that fills a WeixinUserDTO with fixed sample values and passes it to the autowired
 * UserManager's addUserByWeixin with "SQ", "用户" and false; it checks only that no exception
 * escapes.
 */
package com.renvolio.uc;

import com.renvolio.turbo.test.BaseTest;
import com.renvolio.uc.dto.WeixinUserDTO;
import com.renvolio.uc.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

public class UserManagerTest extends BaseTest {

	@Autowired
	UserManager userManager;
	
	
	@Before
	public void setUp() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
	}

	@Test
	public void test()  {
		try {
			WeixinUserDTO weixinUser = new WeixinUserDTO();
			weixinUser.setOpenid("openid123");
			weixinUser.setCity("沈阳");
			weixinUser.setRemark("测试");
			weixinUser.setNickname("sampleuser");
			weixinUser.setMobile("10000000000");
			userManager.addUserByWeixin(weixinUser, "SQ", "用户", false);
			
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrowing as AssertionError makes JUnit fail the test instead of letting it pass
			// once the stack trace is printed.
			throw new AssertionError(e);
		}
	}

}
