/*
 * Wraps the tag body in a two-level layout: doStartTag opens both wrapper divs and prints a
 * breadcrumb div holding the title, the body is included after it, and doEndTag closes the two
 * wrappers.
 */
package com.renvolio.turbo.core.ui.tag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Component;

@Component
public class LayoutWrapperTag extends BaseTag {

	private static final long serialVersionUID = -7502322915663405761L;

	public int doStartTag() throws JspException {
		try {
			JspWriter out = super.pageContext.getOut();
			StringBuffer sb = new StringBuffer("<div class='turbo-layout-wrapper-index'>");
			sb.append("<div class='turbo-layout-wrapper'>");
			sb.append("<div class='turbo-layout-breadcrumb'>");
			if (StringUtils.isNotEmpty(title)) {
				sb.append(title);
			}
			sb.append("</div>");
			out.print(sb.toString());
			return EVAL_BODY_INCLUDE;
		} catch (Exception ex) {
			ex.printStackTrace();
			throw new JspTagException(ex.getMessage());
		}

	}

	@Override
	public int doEndTag() throws JspException {

		try {
			JspWriter out = pageContext.getOut();
			// Closes exactly the two divs left open by doStartTag; the breadcrumb div was already
			// closed there.
			out.println("</div></div>");
			return EVAL_PAGE;
		} catch (Exception e) {
			throw new JspException(e);
		}

	}

	@Override
	public void release() {


	}

}
