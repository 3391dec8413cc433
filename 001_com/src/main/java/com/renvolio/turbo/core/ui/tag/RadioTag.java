/*
 * Renders one radio input for a JSP page, checked when the request's value for its name, or the
 * configured default if the request has none, equals this button's value.
 */
package com.renvolio.turbo.core.ui.tag;

import com.renvolio.turbo.core.ui.tag.util.TagUtils;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

public class RadioTag extends BaseTag {

	private static final long serialVersionUID = -8720088022438457950L;
	private String dVal;

    /**
     * Starts with name, value and attributes null, so doStartTag rejects a tag that sets no name
     * or no value.
     */
    public RadioTag() {
        this.name = null;
        this.value = null;
        this.attributes = null;
    }

    public int doStartTag() throws JspException {
        try {
            if (name == null || name.equals("") || value == null) {
                throw new JspTagException("invalid null or empty 'name' or 'value'");
            }
            ServletRequest req = super.pageContext.getRequest();
            JspWriter out = super.pageContext.getOut();

            out.print("<input type=\"radio\" ");
            out.print("name=\"" + TagUtils.quote(name) + "\" id=\"" + TagUtils.quote(name) + "\" ");
            if (disabled.equalsIgnoreCase("true")) {
                out.print(" disabled=\"true\" ");
            }

            out.print("value=\"" + TagUtils.quote(value) + "\" ");
            TagUtils.printAttributes(out, this.attributes);

            String target;
            // Example: with value "M" and default "M", a request carrying "F" for this name leaves
            // the button unchecked, because the request value replaces the default.
            if (req.getParameter(name) == null) {
                target = dVal;
            } else {
                target = req.getParameter(name);
            }

            if (target != null && target.equals(value)) {
                out.print("checked=\"checked\" ");
            }

            out.print("/>");
        } catch (Exception ex) {
            throw new JspTagException(ex.getMessage());
        }
        return SKIP_BODY;
    }

    public void setDefault(String x) {
        this.dVal = x;
    }

    public void release() {
        // dVal is not cleared, so a reused instance keeps its default.
        this.name = null;
        this.value = null;
        this.attributes = null;
    }

}
