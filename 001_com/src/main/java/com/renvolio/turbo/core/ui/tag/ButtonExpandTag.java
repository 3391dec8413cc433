/*
 * Prints a link whose id is the name attribute and whose click calls _iExpandPanel with that name,
 * showing the value text followed by a right-angle icon; the tag body is skipped.
 */
package com.renvolio.turbo.core.ui.tag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class ButtonExpandTag extends BaseTag {
	private static final long serialVersionUID = 3942708884769244887L;

	@Override
	public int doStartTag() throws JspException {
		try {
			JspWriter out = this.pageContext.getOut();
			StringBuffer sb = new StringBuffer("");
			sb.append("<a href=\"javascript:_iExpandPanel('").append(this.name).append("')\" class=\"btn-expand\" id='").append(this.name).append("'>");
			sb.append(this.value).append("<i class=\"icon  icon-angle-right\"></i></a>");
			out.print(sb.toString());
			return SKIP_BODY;
		} catch (Exception ex) {
			throw new JspTagException(ex.getMessage());
		}
	}

	@Override
	public void release() {

	}
}
