/*
 * Renders a JSP select element from a List of strings, each used as both the option value and its
 * visible text. The opening tag takes its attributes from inherited BaseTag fields, an optional
 * blank "all" option follows, then one option per list entry, and the whole buffer is written once
 * at the end. Selection follows the request's values for the same name and falls back to the
 * default only when the request has none.
 */
package com.renvolio.turbo.core.ui.tag;

import com.renvolio.turbo.core.ui.tag.util.TagUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang3.StringUtils;

public class ListTag extends BaseTag {

	/**
	 * Entries are cast to String when rendered, so any other element type makes doStartTag fail
	 * with a JspTagException.
	 */
	private List options = null;

	private String dVal = "";

	/**
	 * Compared as exact text: only "true" emits the multiple attribute, and only "false" makes
	 * doStartTag discard several request values.
	 */
	private String multiple = "false";

	/**
	 * Null means no blank option; "true" gives a blank option with empty text; any other value
	 * becomes that option's text.
	 */
	private String allFlag = null;

	public void setDefault(String x) {
		dVal = x;
	}

	public void setOptions(List x) {
		options = x;
	}

	/**
	 * Required public method from TagSupport
	 * 
	 * @return int
	 * @throws JspException
	 */
	public int doStartTag() throws JspException {
		try {
			if (name == null || name.equals("")) {
				throw new JspTagException("invalid null or empty 'name'");
			}
			ServletRequest req = super.pageContext.getRequest();
			JspWriter out = super.pageContext.getOut();

			StringBuffer sb = new StringBuffer();

			sb.append("<select name=\"" + TagUtils.quote(name) + "\" id=\""
					+ TagUtils.quote(name) + "\" ");
			if (StringUtils.isNotBlank(clazz)) {
				sb.append(" class=\"" + clazz + "\"");
			}
			if (readonly.equalsIgnoreCase("true")) {
				sb.append(" readonly ");
			}
			if (disabled.equalsIgnoreCase("true")) {
				sb.append(" disabled=\"disabled\" ");
			}
			if (!StringUtils.isBlank(width)) {
				sb.append(" style=\" width:" + width + "\" ");
			}

			if (StringUtils.isNotBlank(dVal)) {
				sb.append(" data-default=\""+TagUtils.quote(dVal)+"\"");
			}
			if (StringUtils.isNotEmpty(title)) {
				sb.append(" data-title=\""+TagUtils.quote(title)+"\"");
			}
			
			if (StringUtils.isNotEmpty(required) &&required.equalsIgnoreCase("y")) {
				sb.append(" data-required=\"required\"");
			}
			if (StringUtils.isNotBlank(multiple) &&multiple.equals("true")) {
				sb.append(" multiple ");
			}
			if(StringUtils.isNotEmpty(onChange)){
				sb.append(" onChange=\""+onChange +";\" ");
			}
			if (StringUtils.isNotBlank(placeholder)) {
				sb.append(" placeholder=\"" + TagUtils.quote(placeholder) + "\" ");
			}
			if (StringUtils.isNotBlank(onKeyup)) {
				sb.append(" onKeyup=\""+onKeyup+"\" ");
			}
			if (StringUtils.isNotBlank(onFocus)) {
				sb.append(" onFocus=\""+onFocus+"\" ");
			}
			TagUtils.printAttributes(sb, this.attributes);
			sb.append(">");

			// Example: a request of ?a=x&a=y on a single select named a drops both values here, so
			// the default, not x or y, decides the selection.
			String[] selected = req.getParameterValues(name);
			if (selected != null && selected.length > 1) {
				if (multiple.equals("false")) {
					selected = null;
				}
			}
			Map chosen = new HashMap();
			if (selected != null) {
				for (int i = 0; i < selected.length; i++) {
					chosen.put(selected[i], null);
				}
			}
			if (options != null) {
				if (allFlag != null) {
					if (allFlag.equalsIgnoreCase("true"))
						allFlag = "";
					sb.append("<option value=\"\">").append(TagUtils.quote(allFlag)).append(
							"</option>");
				}
				for (Object obj:options) {

					sb.append("<option");
					sb.append(" value=\"" + (TagUtils.quote((String) obj))
							+ "\"");
					// && binds tighter than ||, so a request value, when present, wins even if it
					// matches no entry, and the default applies only when the request has no value
					// for this name.
					if (selected != null && (chosen.containsKey(obj))
							|| selected == null && dVal != null
							&& obj.equals(dVal)) {
						sb.append(" selected=\"selected\"");
					}
					sb.append(">");
					sb.append(TagUtils.quote((String) obj));
					sb.append("</option>");
				}
			}
			sb.append("</select>");
			out.print(sb.toString());
		} catch (Exception ex) {
			// Any failure, including the name check above and bad casts, surfaces as a
			// JspTagException carrying only the original message.
			throw new JspTagException(ex.getMessage());
		}
		return SKIP_BODY;
	}

	public void release() {
		// Only name is cleared; options, default, multiple and allFlag carry over if the container
		// reuses the instance.
		this.name = null;
	}

	public String getDefault() {
		return dVal;
	}

	public String getMultiple() {
		return multiple;
	}

	public void setMultiple(String multiple) {
		this.multiple = multiple;
	}

	public List getOptions() {
		return options;
	}

	public String getAllFlag() {
		return allFlag;
	}

	public void setAllFlag(String allFlag) {
		this.allFlag = allFlag;
	}
}
