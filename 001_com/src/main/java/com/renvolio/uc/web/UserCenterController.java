/*
 * Pages and JSON endpoints of the user center for a signed-in user. Each handler that touches data
 * takes the uid from the sso_user request attribute, so it reads or changes only that user's rows.
 * The view handlers return template names under PATH. profile joins the user row and the info row,
 * which share one key, into a UserInfoDTO. The two update endpoints write one column each and
 * report the outcome as a RestResult.
 */
package com.renvolio.uc.web;

import com.renvolio.turbo.core.ui.bean.RestResult;
import com.renvolio.turbo.sso.core.bean.SsoUser;
import com.renvolio.uc.conf.UCConfig;
import com.renvolio.uc.dto.UserInfoDTO;
import com.renvolio.uc.entity.UserInfoTab;
import com.renvolio.uc.entity.UserTab;
import com.renvolio.uc.service.IUserInfoTabService;
import com.renvolio.uc.service.IUserTabService;
import com.renvolio.uc.util.Util;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

/**
 * <p>
 * 用户中心 前端控制器
 * </p>
 *
 */
@RequestMapping("/acl/uc/")
@Controller
public class UserCenterController {

	/**
	 * Prefix of the view names that the page handlers return; for example, index renders
	 * /ids/uc/index.
	 */
	public static final String PATH = "/ids/uc";
	
	@Autowired
	private IUserTabService iUserTabService;
	
	@Autowired
	private IUserInfoTabService iUserInfoTabService;
	
	@Autowired
	private UCConfig config;
	
	@RequestMapping("index")
	public String index(){
		return PATH+"/index";
	}
	
	/**
	 * 个人信息
	 * @param request
	 * @param modelMap
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("profile")
	public String userInfo(HttpServletRequest request, ModelMap modelMap)
			throws Exception{
		UserInfoDTO userInfo = new UserInfoDTO();
		SsoUser user = (SsoUser)request.getAttribute("sso_user");
		// Both rows are fetched by the same id because the user row and the info row share a key;
		// if either is missing, the getters below throw and the exception leaves the method.
		UserTab userTab = iUserTabService.getById(Long.parseLong(user.getUid()));
		UserInfoTab userInfoTab  = iUserInfoTabService.getById(Long.parseLong(user.getUid()));
		userInfo.setKeyId(userTab.getKeyId());
		userInfo.setUserId(userTab.getUserId());
		userInfo.setUserName(userTab.getUserName());
		userInfo.setiDesc(userInfoTab.getiDesc());
		userInfo.setPositionId(userInfoTab.getPositionId());
		userInfo.setMobile(userTab.getMobile());
		modelMap.addAttribute("userInfo", userInfo);
		return PATH+"/profile";
	}
	
	@RequestMapping("profile/update")
	@ResponseBody
	public RestResult update(HttpServletRequest request, UserInfoDTO userInfo, ModelMap modelMap){
		try{
			SsoUser user = (SsoUser)request.getAttribute("sso_user");
			UserTab userTab = new UserTab();
			// Only keyId and mobile are set, so under MyBatis-Plus's default not-null strategy
			// updateById leaves the other columns as they are; false means no row was updated.
			userTab.setKeyId(Long.parseLong(user.getUid()));
			userTab.setMobile(userInfo.getMobile());
			boolean result = iUserTabService.updateById(userTab);
			if(result){
				return  RestResult.success(userTab, "修改个人信息成功");
			}else{
				return  RestResult.error("1", "修改个人信息失败");
			}
		}catch(Exception e){
			e.printStackTrace();
			return  RestResult.error("1", e.getMessage());
		}
	}
	
	/**
	 * 修改密码
	 * @param request
	 * @param modelMap
	 * @return
	 * @throws Exception
	 */
	@RequestMapping("password")
	public String password(HttpServletRequest request, ModelMap modelMap)
			throws Exception{
		return PATH+"/password";
	}
	
	@RequestMapping("password/update")
	@ResponseBody
	public RestResult updatePassword(HttpServletRequest request, ModelMap modelMap){
		try{
			SsoUser user = (SsoUser)request.getAttribute("sso_user");
			String oldPassword = request.getParameter("old_pass");
			String newPassword = request.getParameter("new_pass");
			// 与新建用户相同：加密开启时按加密后的密码比较和保存
			if(config.isPassword_encrypt()){
				oldPassword = Util.md5(oldPassword, config.getSalt());
				newPassword = Util.md5(newPassword, config.getSalt());
			}
			UserTab userTab = iUserTabService.getById(user.getUid());
			// The stored value is compared as a plain string with the old password, hashed or not,
			// and a mismatch returns before any write.
			if(!userTab.getPassWord().equals(oldPassword)){
				return RestResult.error("1", "原密码错误");
			}
			// A new entity that holds only the key and the password keeps the update to the
			// password column.
			UserTab newUserTab = new UserTab();
			newUserTab.setKeyId(userTab.getKeyId());
			newUserTab.setPassWord(newPassword);
			boolean result = iUserTabService.updateById(newUserTab);
			if(result){
				return RestResult.success(userTab, "修改密码成功");
			}else{
				return RestResult.error("1", "修改密码失败");
			}
		}catch(Exception e){
			e.printStackTrace();
			return RestResult.error("1", e.getMessage());
		}
	}
	
	@RequestMapping("avatar")
	public String avatar(HttpServletRequest request, ModelMap modelMap)
			throws Exception{
		return PATH+"/avatar";
	}
}
