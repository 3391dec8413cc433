/*
 * Web endpoints for registering a merchant domain. Two check endpoints count the existing
 * UserDomain rows that match a domain or a description, so a form can test uniqueness before it
 * submits. save hands the form to UserDomainManager with the logged-in user's uid attached. Each
 * endpoint answers with a RestResult instead of throwing.
 */
package com.renvolio.uc.web;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.renvolio.turbo.core.ui.bean.RestResult;
import com.renvolio.turbo.sso.core.bean.SsoUser;
import com.renvolio.uc.dto.UserDomainDTO;
import com.renvolio.uc.entity.UserDomain;
import com.renvolio.uc.manager.UserDomainManager;
import com.renvolio.uc.mapper.UserDomainMapper;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@RequestMapping("/uc/domain")
@Controller
public class ShopRegisterController {

	@Autowired
	UserDomainMapper userDomainMapper;

	@Autowired
	UserDomainManager userDomainManager;

	/**
	 * 唯一性检测，判断域名是否重复
	 * 
	 * @param domain
	 * @return 
	 */
	@ResponseBody
	@RequestMapping("/check/domain")
	public RestResult checkDomain(String domain) {
		try {
			QueryWrapper<UserDomain> queryWrapper = new QueryWrapper<>();
			queryWrapper.eq("domain", domain);

			Integer count = userDomainMapper.selectCount(queryWrapper);
			// A count of zero means the value is free and yields success with "0"; any match
			// yields error code "2", and a failed query falls to the catch with code "3".
			if (count == 0) {
				return RestResult.success("0");
			} else {
				return RestResult.error("2", domain + " 已经存在，请重新命名");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return RestResult.error("3", e.getMessage());
		}
	}

	/**
	 * 唯一性检测，判断商户名称是否重复
	 * 
	 * @param domainDesc
	 * @return 
	 */
	@ResponseBody
	@RequestMapping("/check/domainDesc")
	public RestResult checkDomainDesc(String domainDesc) {
		try {
			QueryWrapper<UserDomain> queryWrapper = new QueryWrapper<>();
			queryWrapper.eq("domain_desc", domainDesc);

			Integer count = userDomainMapper.selectCount(queryWrapper);
			if (count == 0) {
				return RestResult.success("0");
			} else {
				
				return RestResult.error("2", domainDesc + " 已经存在，请重新命名");
			}
		} catch (Exception e) {
			e.printStackTrace();
			return RestResult.error("3", e.getMessage());
		}
	}

	/**
	 * 保存商户信息
	 * 
	 * @param userDomain
	 * @return
	 */
	@ResponseBody
	@RequestMapping("/save")
	public RestResult save(HttpServletRequest request, UserDomainDTO userDomain) {

		try {
			// 手机号只更新登录用户自己的
			userDomain.setUid(Long.parseLong(((SsoUser) request.getAttribute("sso_user")).getUid()));
			Long domainKey = userDomainManager.save(userDomain);
			return RestResult.success(domainKey);
		} catch (Exception e) {
			e.printStackTrace();
			return RestResult.error("2",e.getMessage());
		}
	}

}
