/*
 * Serves template-based print requests. `export` and `print` both load a `PrintTemplate` by the
 * `templateId` parameter and follow its `typeId` to a `PrintTemplateType`. They then build that
 * type's data provider class for the `bizKey` parameter and pass the template, the provider's data
 * and its lines to `ITemplatePrintService`. `export` streams an .xlsx download, while `print`
 * renders HTML into a request attribute for a JSP view. `status` forwards a state change to
 * `IPrintStatusService`, and all three read the user from the `sso_user` request attribute.
 */
package com.renvolio.turbo.print.web;

import com.baomidou.mybatisplus.core.conditions.query.QueryWrapper;
import com.renvolio.commons.util.DateUtil;
import com.renvolio.turbo.core.ui.bean.RestResult;
import com.renvolio.turbo.print.ITPDataProvider;
import com.renvolio.turbo.print.entity.PrintTemplate;
import com.renvolio.turbo.print.entity.PrintTemplateType;
import com.renvolio.turbo.print.mapper.PrintTemplateMapper;
import com.renvolio.turbo.print.mapper.PrintTemplateTypeMapper;
import com.renvolio.turbo.print.service.IPrintStatusService;
import com.renvolio.turbo.print.service.ITemplatePrintService;
import com.renvolio.turbo.sso.core.bean.SsoUser;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
public class TemplatePrintController {
	
	@Autowired
	private ITemplatePrintService iTemplatePrintService;
	
	@Autowired
	private IPrintStatusService iPrintStatusService;
	
	@Autowired
	private PrintTemplateMapper printTemplateMapper;
	
	@Autowired
	private PrintTemplateTypeMapper printTemplateTypeMapper;
	
	@RequestMapping("/acl/tprint/export")
	public void export(HttpServletRequest request, HttpServletResponse response) {
		try {
			SsoUser ssoUser = (SsoUser)request.getAttribute("sso_user");
			
			String templateId = request.getParameter("templateId");
			
			QueryWrapper<PrintTemplate> wrapper = new QueryWrapper<PrintTemplate>();
			wrapper.eq("key_id", templateId);
			// The template row is matched on `key_id`; if none matches, the `getTypeId` call below
			// throws and the catch turns that into a 404.
			PrintTemplate printTemplate = printTemplateMapper.selectOne(wrapper);
			
			QueryWrapper<PrintTemplateType> qwType = new QueryWrapper<PrintTemplateType>();
			qwType.eq("type_id", printTemplate.getTypeId());
			PrintTemplateType printTemplateType = printTemplateTypeMapper.selectOne(qwType);
			
			String bizKey = request.getParameter("bizKey");
			
			// A new provider object is built for each request from the class name stored on the
			// type row, so the `bizKey` set on it applies to this call only.
			ITPDataProvider dataProvider = getDataProvider(printTemplateType.getDataProviderClazz(),bizKey);
			
			// Headers are set before anything is written to the output stream, because they are
			// ignored once the response is committed.
			response.setContentType("application/octet-stream");
			// The UTF-8 bytes of name + timestamp + .xlsx are reread as ISO-8859-1, so each byte
			// passes through the header unchanged and a client that decodes as UTF-8 sees the
			// original characters.
			response.setHeader("Content-disposition", "inline;filename="+new String((printTemplate.getTemplateName() + DateUtil.getTimeStamp() + ".xlsx").getBytes("utf-8"), "8859_1"));
			
			Map<String, String> context = new HashMap<>();
			// Only `export` passes a context holding `bizKey`; `print` passes null instead.
			context.put("bizKey", bizKey);
			
			iTemplatePrintService.export(request,ssoUser,printTemplate,context,dataProvider.getData(),dataProvider.getLines(),response.getOutputStream());
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, from a missing row to a bad provider class or a write error, is
			// reported only as a 404, with the stack trace printed.
			response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		}
	}
	
	@RequestMapping("/acl/tprint/print")
	public String print(HttpServletRequest request, HttpServletResponse response) {
		try {
			SsoUser ssoUser = (SsoUser)request.getAttribute("sso_user");
			
			String templateId = request.getParameter("templateId");
			
			QueryWrapper<PrintTemplate> wrapper = new QueryWrapper<PrintTemplate>();
			wrapper.eq("key_id", templateId);
			PrintTemplate printTemplate = printTemplateMapper.selectOne(wrapper);
			
			QueryWrapper<PrintTemplateType> qwType = new QueryWrapper<PrintTemplateType>();
			qwType.eq("type_id", printTemplate.getTypeId());
			PrintTemplateType printTemplateType = printTemplateTypeMapper.selectOne(qwType);
			
			String bizKey = request.getParameter("bizKey");
			
			ITPDataProvider dataProvider = getDataProvider(printTemplateType.getDataProviderClazz(),bizKey);
			
			String html = iTemplatePrintService.html(request,ssoUser,printTemplate,null,dataProvider.getData(),dataProvider.getLines());
			
			// The rendered HTML reaches the view only through this attribute.
			request.setAttribute("html", html);
		} catch (Exception e) {
			e.printStackTrace();
			response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		}
		// The fixed view name is returned even after a failure, so the page still renders, with a
		// 404 status and no html attribute.
		return "打印jsp";
	}
	
	@ResponseBody
	@RequestMapping("/acl/tprint/status/{biz}/{bizKey}")
	public RestResult status(HttpServletRequest request,@PathVariable(value = "biz") String biz,@PathVariable(value = "bizKey") String bizKey) {
		try {
			SsoUser ssoUser = (SsoUser)request.getAttribute("sso_user");
			// The service's return value becomes the success payload.
			return RestResult.success(iPrintStatusService.printStatusChange(ssoUser,biz,bizKey));
		} catch (Exception e) {
			e.printStackTrace();
			// Errors come back as a normal response body with code 1 and the exception message,
			// not as an HTTP error status.
			return RestResult.error("1",e.getMessage());
		}
	}
	
	
	
	/**
	 * 简单工厂获取provider
	 */
	public ITPDataProvider getDataProvider(String providerClass,String bizKey) throws Exception {
		// A blank or null class name fails at once with an exception, which `export` and `print`
		// turn into a 404.
		if(StringUtils.isNotBlank(providerClass)) {
			// Reflection needs a public no-argument constructor, and a class that does not
			// implement `ITPDataProvider` fails here with `ClassCastException`.
			ITPDataProvider provider = (ITPDataProvider)Class.forName(providerClass).newInstance();
			provider.setBizKey(bizKey);
			return provider;
		}else {
			throw new Exception("没有定义providerClass");
		}
	}
}
