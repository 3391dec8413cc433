/*
 * Serves data-dictionary lists from the shared ListBuilder instance and describes the call for
 * Swagger. getList uses the company-specific list when a company code is given, and the general
 * list otherwise.
 */
package com.renvolio.turbo.core.service.impl;

import com.renvolio.platina.ui.util.ListBuilder;
import com.renvolio.turbo.core.service.BaseService;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiImplicitParam;
import io.swagger.annotations.ApiImplicitParams;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Api(value = "数据字典服务")
@Service
public class ListService extends BaseService {

	/**
	 * Registers the service name and creation time through BaseService.
	 */
	public ListService() {
		super("数据字典Service");
	}

	/**
	 * The empty body means reset keeps the creation timestamp instead of restamping it as
	 * BaseService does.
	 */
	@Override
	public void reset() {
	}

	@ApiOperation(value = "得到数据字典内容")
	@ApiImplicitParams({
			@ApiImplicitParam(name = "domain", value = "用户的domain", dataType = "String"),
			@ApiImplicitParam(name = "companyCode", value = "用户的门店", dataType = "String"),
			@ApiImplicitParam(name = "listId", value = "数据字典的ID", dataType = "String")})
	public List<String> getList(String domain, String companyCode, String listId) throws Exception {
		// isBlank treats null, empty and whitespace-only codes alike, so a code of " " also falls
		// back to the general list.
		if (StringUtils.isBlank(companyCode)) {
			return ListBuilder.getInstance().getList(listId);
		} else {
			return ListBuilder.getInstance().getList(listId, companyCode);
		}
	}
}
