/*
 * Renders a search box for a JSP page: an input-group div holding a search input with a left icon
 * label, followed by a button whose onClick runs the configured action script and whose text is
 * the inherited title. The markup is built in a buffer and written once, and a non-empty name is
 * required.
 */
package com.renvolio.turbo.core.ui.tag;

import com.renvolio.turbo.core.ui.tag.util.TagUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

public class SearchTag extends BaseTag {

	private static final long serialVersionUID = 1036056289567286288L;

	 /**
	  * Emitted as a maxlength attribute only when not blank.
	  */
	 private String maxlength = "";

	 /**
	  * Script text placed in the button's onClick attribute.
	  */
	 private String action = "";
	 
	 /**
	  * Shadows the inherited value through the overridden getter and setter; it supplies the
	  * input's initial text, which is not taken from the request.
	  */
	 private String value = "";
	 
	 private String required = "false";

    public int doStartTag() throws JspException {
        try {
            if (name == null || name.equals("")) {
                throw new JspTagException("invalid null or empty 'name'");
            }
            
            // The default is written into the field, so it stays set for later uses of the same
            // instance; release does not reset width.
            if(StringUtils.isEmpty(width)){
            	width = "300px";
            }
            
            StringBuffer sb = new StringBuffer();
            JspWriter out = super.pageContext.getOut();
            sb.append("<div class=\"input-group\" style=\"width:")
            .append(StringEscapeUtils.escapeHtml4(this.getWidth()))
            .append("\">");
            sb.append("  <div class=\"input-control search-box  has-icon-left has-icon-right \" id=\"")
            .append(StringEscapeUtils.escapeHtml4(this.getName()))
            .append("\">");
            sb.append("    <input name=\"")
            .append(StringEscapeUtils.escapeHtml4(this.getName()))
            .append("\" id=\"")
            .append(StringEscapeUtils.escapeHtml4(this.getName()))
            .append("\" type=\"search\" class=\"form-control search-input\" placeholder=\"")
            .append(StringEscapeUtils.escapeHtml4(this.getPlaceholder()))
            .append("\" value=\"")
            .append(StringEscapeUtils.escapeHtml4(this.value))
            .append("\"");
            if (StringUtils.isNotBlank(maxlength)) {
                sb.append(" maxlength=\"").append(StringEscapeUtils.escapeHtml4(maxlength)).append("\"");
            }
            sb.append(">");
            sb.append("    <label for=\"")
    		.append(StringEscapeUtils.escapeHtml4(this.getName()))
    		.append("\" class=\"input-control-icon-left search-icon\"><i class=\"icon icon-search\"></i></label>");
            sb.append("  </div>");
            sb.append("  <span class=\"input-group-btn\">");
            sb.append("    <button class=\"btn btn-primary\" onClick=\"")
            .append(TagUtils.quote(action))
            .append("\" type=\"button\">")
            .append(StringEscapeUtils.escapeHtml4(this.getTitle()))
            .append("</button>");
            sb.append("  </span>");
            sb.append("</div>");
            out.print(sb.toString());


        } catch (Exception ex) {
            throw new JspTagException(ex.getMessage());
        }

        return SKIP_BODY;
    }

    public void release() {
        // Resets name, attributes and the inherited type; maxlength, action, value and width keep
        // their last values.
        name = null;

        this.attributes = null;
        this.type = "text";
    }

	public String getMaxlength() {
		return maxlength;
	}

	public void setMaxlength(String maxlength) {
		this.maxlength = maxlength;
	}
	
	@Override
	public String getRequired() {
		return required;
	}

	@Override
	public void setRequired(String required) {
		this.required = required;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	@Override
	public String getValue() {
		return value;
	}

	@Override
	public void setValue(String value) {
		this.value = value;
	}
    
	
}
