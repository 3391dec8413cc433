/*
 * Registers users who arrive through WeChat and looks them up again by openid. addUserByWeixin
 * writes two rows, one in the user table and one in the user info table, and both use a single
 * sequence value as their key. getUserByOpenId later reads the user row back into a LoginUserDTO.
 * The two-argument form fills in a default domain and user type and delegates to the full form.
 */
package com.renvolio.uc.manager;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.renvolio.commons.util.DateUtil;
import com.renvolio.turbo.core.service.impl.SequenceService;
import com.renvolio.uc.conf.UCConfig;
import com.renvolio.uc.dto.LoginUserDTO;
import com.renvolio.uc.dto.WeixinUserDTO;
import com.renvolio.uc.entity.UserInfoTab;
import com.renvolio.uc.entity.UserTab;
import com.renvolio.uc.mapper.UserInfoTabMapper;
import com.renvolio.uc.mapper.UserTabMapper;
import com.renvolio.uc.util.Util;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class UserManager {

	@Autowired
	SequenceService sequenceService;

	@Autowired
	UserTabMapper userTabMapper;

	@Autowired
	UserInfoTabMapper userInfoTabMapper;
	
	@Autowired
	UCConfig config;

	@Transactional(rollbackFor = Exception.class)
	public Long addUserByWeixin(WeixinUserDTO weixinUser) {
		String domain = "BM";
		String user_type = "用户";
		boolean memberFlag = true;
		return addUserByWeixin(weixinUser, domain, user_type, memberFlag);
	}

	@Transactional(rollbackFor = Exception.class)
	public Long addUserByWeixin(WeixinUserDTO weixinUser, String domain, String user_type,
			boolean memberFlag) {
		// The stored password is the configured default, run through Util.md5 with the configured
		// salt when encryption is on, so a later password check can hash its input the same way
		// and compare the strings.
		String passWord = config.getDftPassword();
		
		if(config.isPassword_encrypt()){
			passWord = Util.md5(passWord, config.getSalt());
		}

		// One sequence value is both the key and the user id of the user row, and both the key and
		// the user number of the info row; profile lookups fetch both rows by this same id.
		Long id = sequenceService.getSequence();

		// 用户表
		UserTab userTab = new UserTab();
		userTab.setKeyId(id);
		userTab.setUserId(id.toString());
		userTab.setUserName(weixinUser.getNickname());
		userTab.setAuthor("sys");
		userTab.setAuthorTime(DateUtil.getTimeStamp());
		userTab.setDomainName(domain);
		userTab.setUserType(user_type);
		userTab.setPassWord(passWord);
		userTab.setOpenid(weixinUser.getOpenid());
		userTab.setLanguageId(config.getLanguage());
		userTab.setRepeatLogin(config.getRepeat_login());
		userTab.setFavoriteStyle(config.getStyle());
		userTab.setRoleEnable("n");
		userTab.setMobile(weixinUser.getMobile());
		userTab.setUnionid(weixinUser.getUnionid());
		
		userTabMapper.insert(userTab);

		// 用户信息表
		UserInfoTab userInfo = new UserInfoTab();
		userInfo.setKeyId(id);
		userInfo.setUserNumber(id.toString());
		userInfo.setUserName(weixinUser.getNickname());
		userInfo.setResideCity(weixinUser.getCity());
		userInfo.setResideProvince(weixinUser.getProvince());
		userInfo.setComments(weixinUser.getRemark());
		userInfo.setStatus("正式");
		userInfoTabMapper.insert(userInfo);

		return id;
	}
	
	public LoginUserDTO getUserByOpenId(String openId){
		QueryWrapper<UserTab> queryWrapper = new QueryWrapper<>();
		queryWrapper.eq("openid", openId);
		// selectOne returns null when no row matches, which leads to the null result below;
		// MyBatis-Plus throws if several rows share the openid.
		UserTab userTab = userTabMapper.selectOne(queryWrapper);
		if(userTab == null){
			return null;
		}
		LoginUserDTO loginUser = new LoginUserDTO();
		loginUser.setUid(userTab.getKeyId().toString());
		loginUser.setRole_enable(userTab.getRoleEnable());
		loginUser.setDomain(userTab.getDomainName());
		loginUser.setUser_id(userTab.getUserId());
		loginUser.setUser_name(userTab.getUserName());
		loginUser.setUser_type(userTab.getUserType());
		loginUser.setMobile(userTab.getMobile());
		
		return loginUser;
	}
}
