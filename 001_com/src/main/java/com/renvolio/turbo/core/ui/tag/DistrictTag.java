/*
 * Tag that prints a read-only text input inside a relatively positioned container, plus a reset
 * icon and a script that turns the input into a city picker preset with the province, city and
 * district attributes. The input id and name, the container id with its _container suffix and the
 * reset call all use the name attribute, so it must be set and unique on the page.
 */
package com.renvolio.turbo.core.ui.tag;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang3.StringUtils;

public class DistrictTag extends BaseTag {
	private static final long serialVersionUID = 5045473329264140529L;

	private String province = "";

	private String city = "";

	private String district = "";

    private String level = "";


	@Override
	public int doStartTag() throws JspException {
		try {
			JspWriter out = this.pageContext.getOut();
			StringBuffer sb = new StringBuffer("<div  style='position: relative;' class='turbo-city-picker'  id='").append(this.getName()).append("_container'>");
			sb.append("<input id='");
			sb.append(this.getName()).append("'   name='").append(this.getName()).append("' readonly type='text'");

			if (StringUtils.isNotBlank(this.width)) {
				sb.append(" style='width:").append(this.width).append("'");
			}
			if (StringUtils.isNotBlank(this.placeholder)) {
				sb.append(" placeholder='").append(this.placeholder).append("'");
			}
			// level is written as a custom HTML attribute on the input, only when non-blank.
			if (StringUtils.isNotBlank(this.level)) {
				sb.append(" level='").append(this.level).append("'");
			}

			sb.append(">");
			sb.append("<span class=\"turbo-city-picker-reset\"><i onclick=\"_tb_citypicker_reset('").append(this.getName()).append("')\" class=\"icon icon-remove-sign\"></i></span></div>");
			// Province, city and district go into single-quoted JS strings as given, so unset
			// values are passed as empty strings.
			sb.append("<script> $('#").append(this.getName()).append("').citypicker({");
			sb.append(" province: '").append(getProvince()).append("',");
			sb.append(" city: '").append(getCity()).append("',");
			sb.append("  district:'").append(getDistrict()).append("'");
			sb.append("});");
			sb.append("</script>");
			out.print(sb.toString());
			return SKIP_BODY;
		} catch (Exception ex) {
			throw new JspTagException(ex.getMessage());
		}
	}

	/**
	 * Resets only the three region fields; level and the inherited attributes keep their values.
	 */
	@Override
	public void release() {
		province = "";
		city = "";
		district = "";
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
