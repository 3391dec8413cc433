/*
 * Renders one HTML input element for a JSP page and skips the tag body. doStartTag builds the
 * markup in a buffer from this tag's fields and those inherited from BaseTag. It escapes the name,
 * the value and the extra attributes through TagUtils.quote, and adds the extra attribute map
 * through TagUtils.printAttributes. The setters hold attribute values between the container's
 * calls, and release resets name, attributes, type and lang.
 */
package com.renvolio.turbo.core.ui.tag;

import com.renvolio.turbo.core.ui.tag.util.TagUtils;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang3.StringUtils;

public class TextTag extends BaseTag {
	private static final long serialVersionUID = -4370525311537601340L;
	private String lang = "";
	private String maxlength = "";

	private String required = "false";

	private String dVal = null;

	public TextTag() {
	}

	public int doStartTag() throws JspException {
		try {
			// validation
			if (super.name == null || super.name.equals("")) {
				// The name is required because it becomes both the name and the id, and it is the
				// key used to look up the submitted value.
				throw new JspTagException("invalid null or empty 'name'");
			}

			ServletRequest req = super.pageContext.getRequest();

			StringBuffer sb = new StringBuffer();

			JspWriter out = super.pageContext.getOut();

			// *************************************************************
			// create the HTML input tag
			// *************************************************************
			sb.append("<input type=\"");
			sb.append(this.type);
			sb.append("\" ");
			sb.append("name=\"" + TagUtils.quote(name) + "\" id=\""
					+ TagUtils.quote(name) + "\" ");

			// The check ignores case, so "TRUE" also makes the field readonly.
			if (readonly.equalsIgnoreCase("true")) {
				sb.append(" readonly ");
			}

			if (StringUtils.isNotEmpty(clazz)) {
				sb.append(" class=\"" + clazz + "\"");
			}
			if (StringUtils.isNotEmpty(title)) {
				sb.append(" data-title=\"" + title + "\"");
			}
			// Only "y", in any case, adds data-required. The default "false" and the value "true"
			// both leave it out.
			if (StringUtils.isNotEmpty(required)
					&& required.equalsIgnoreCase("y")) {
				sb.append(" data-required=\"required\"");
			}
			// Size is written on every call, unlike the optional attributes that follow.
			sb.append(" size=\"").append(size).append("\" ");
			// isBlank also skips values made only of spaces.
			if (!StringUtils.isBlank(maxlength)) {
				sb.append("  maxlength=\"" + this.maxlength + "\" ");
			}

			if (!StringUtils.isBlank(placeholder)) {
				sb.append(" placeholder=\"" + this.placeholder + "\" ");
			}
			if (!StringUtils.isBlank(width)) {
				sb.append(" style=\" width:" + this.width + "\" ");
			}
			if (!StringUtils.isBlank(onChange)) {
				sb.append(" onChange=\"").append(onChange).append("\" ");
			}
			if (!StringUtils.isBlank(onKeyup)) {
				sb.append(" onKeyup=\"").append(onKeyup).append("\" ");
			}
			if (!StringUtils.isBlank(onFocus)) {
				sb.append(" onFocus=\"").append(onFocus).append("\" ");
			}

			// Value precedence is dVal, then the same-named request parameter, then empty. dVal
			// starts as null, so without a default attribute the submitted value is shown again.
			if (dVal != null) {
				sb.append("value=\"" + TagUtils.quote(dVal) + "\" ");
			} else if (req.getParameter(name) != null) {
				sb.append("value=\""
						+ TagUtils.quote(req.getParameter(name)) + "\" ");
			} else {
				sb.append("value=\"\" ");
			}

			// Extra attributes come after value. printAttributes throws for the keys name, value,
			// type and checked, so the map cannot repeat what was written above.
			TagUtils.printAttributes(sb, super.attributes);

			sb.append("/>");
			if (!StringUtils.isNotEmpty(required)) {
				if (required.equals("true")) {
				}
			}

			// Output is printed in one call only after the whole tag is built, so a failure
			// partway through writes nothing.
			out.print(sb.toString());
		} catch (Exception ex) {
			// Every exception, from the buffer, printAttributes or the writer, is rethrown as a
			// JspTagException that keeps only the message.
			throw new JspTagException(ex.getMessage());
		}
		return SKIP_BODY;
	}

	/**
	 * A non-null default, even "", wins over the request parameter.
	 */
	public void setDefault(String dVal) {
		this.dVal = dVal;
	}

	public String getDefault() {
		return dVal;
	}

	/**
	 * Name and attributes become null, type goes back to "text", and lang becomes null rather than
	 * its starting "".
	 */
	public void release() {
		super.name = null;
		super.attributes = null;
		super.type = "text";
		this.lang = null;
	}

	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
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

}
