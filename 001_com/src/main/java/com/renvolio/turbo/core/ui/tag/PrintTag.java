/*
 * Renders a dropdown button listing the print templates configured for the tag's domain and biz,
 * each entry calling the page function iPrintTemplate with the template's print type, the bizKey
 * and the template number. The template list comes from a service bean looked up by name on every
 * call, and when it is null or empty nothing is written. The button is disabled when the disabled
 * flag is "true" or when a role is set and the request's buttons attribute denies it. A final menu
 * entry calls handSetPrintStatus with biz and bizKey.
 */
package com.renvolio.turbo.core.ui.tag;

import com.renvolio.turbo.core.security.vo.ButtonsVO;
import com.renvolio.turbo.core.springmvc.AppContext;
import com.renvolio.turbo.print.dto.PrintTemplateDTO;
import com.renvolio.turbo.print.service.ITemplatePrintConfigService;

import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

public class PrintTag extends BaseTag {

	private static final long serialVersionUID = 9152673210284079853L;
	private String domain = "";
	private String biz = "";
	private String  bizKey = "";
	private String role = "";

	public int doStartTag() throws JspException {
		try {
			JspWriter out = this.pageContext.getOut();
			// Permission defaults to granted: an empty role, or a request without a buttons
			// attribute, leaves the button enabled; otherwise isButton for the role decides.
			boolean pri = true;
			if(StringUtils.isNotEmpty(this.role)){
				ButtonsVO  buttons = (ButtonsVO)this.pageContext.getRequest().getAttribute("buttons");
				if(buttons!=null)
				{
					pri = buttons.isButton(role);
				}
				else{
					pri = true;
				}
			}			
			ITemplatePrintConfigService templatePrintConfigService = (ITemplatePrintConfigService) AppContext
					.getBean("templatePrintConfigServiceImpl");
			String 	label = "打印";
			List<PrintTemplateDTO> templates = templatePrintConfigService
					.getPrintTemplates(domain, biz);
			if(templates!= null && templates.size()>0){
				String status = "未打印";
				if(!status.equals("未打印")){
					label = status;
				}
				
				StringBuffer sb = new StringBuffer("");
				sb.append("<div class=\"btn-group\">");
				sb.append("<button type=\"button\" ");
				if (disabled.equalsIgnoreCase("true")||!pri) {
					sb.append(" disabled=\"disabled\"");
				}
				sb.append(" class=\"btn dropdown-toggle\"").append(" data-toggle=\"dropdown\">")
				 	.append(label);
				sb.append("&nbsp;<span class=\"caret\"></span></button>");
					sb.append("<ul class=\"dropdown-menu\" role=\"menu\">");
					
					for(PrintTemplateDTO template : templates){	
						sb.append("<li><a  href=\"javascript:iPrintTemplate('")
									.append(jsArg(String.valueOf(template.getPrintType())))
									.append("','").append(jsArg(bizKey)).append("','").append(jsArg(String.valueOf(template.getNum()))).append("')\">")
									.append(StringEscapeUtils.escapeHtml4(template.getTemplateName()))
									.append("</a></li>");
					}
					if(status.equals("未打印")){
						sb.append("<li><a id=\"templatePrintStatus\" href=\"javascript:handSetPrintStatus('")
						  .append(jsArg(biz)).append("','").append(jsArg(bizKey)).append("')\">标为已打印</a></li>");
					}else{
						sb.append("<li><a id=\"templatePrintStatus\"  href=\"javascript:handSetPrintStatus('")
						  .append(jsArg(biz)).append("','").append(jsArg(bizKey)).append("')\">标为未打印</a></li>");
					}
					sb.append("</ul> </div>");
					out.print(sb.toString());
			}
			return SKIP_BODY;
		} catch (Exception ex) {
			// Failures, including those from the bean lookup and the service call, are rethrown
			// with only their message.
			throw new JspTagException(ex.getMessage());
		}
	}

	/**
	 * Prepares a value for a quoted argument inside a javascript: href: ECMAScript escaping keeps
	 * quotes and backslashes from closing the string, % becomes \x25 so the URL's percent-decoding
	 * cannot undo that escaping, and HTML escaping protects the surrounding attribute.
	 */
	private static String jsArg(String s) {
		if (s == null) {
			// Null is passed through, and StringBuffer.append then writes the text "null" into the
			// call.
			return null;
		}
		return StringEscapeUtils.escapeHtml4(
				StringEscapeUtils.escapeEcmaScript(s).replace("%", "\\x25"));
	}

	public void release() {
		this.name = null;

	}

	public String getDomain() {
		return domain;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public String getBiz() {
		return biz;
	}

	public void setBiz(String biz) {
		this.biz = biz;
	}

	public String getBizKey() {
		return bizKey;
	}

	public void setBizKey(String bizKey) {
		this.bizKey = bizKey;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

}
