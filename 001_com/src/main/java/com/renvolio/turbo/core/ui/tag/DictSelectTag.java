/*
 * Tag that prints a select element whose options come from ListService.getList for the domain,
 * comany_code and dictId attributes. Each returned string serves as both option value and label.
 * An option is marked selected when it equals the request parameter of the same name, if that
 * parameter is not blank, or else when it equals the value attribute. An optional emptyTitle
 * option with an empty value is placed first and marked selected.
 */
package com.renvolio.turbo.core.ui.tag;

import com.renvolio.turbo.core.service.impl.ListService;
import com.renvolio.turbo.core.ui.tag.util.TagUtils;

import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DictSelectTag extends BaseTag {

    @Autowired
    ListService listService;

    private static final long serialVersionUID = 4042057033841218655L;

    private String domain = "";

    private String comany_code = "";
    private String dictId = "";
    private String emptyTitle = "";

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getDictId() {
        return dictId;
    }

    public void setDictId(String dictId) {
        this.dictId = dictId;
    }

    public String getEmptyTitle() {
        return emptyTitle;
    }

    public void setEmptyTitle(String emptyTitle) {
        this.emptyTitle = emptyTitle;
    }

    public String getComany_code() {
        return comany_code;
    }

    public void setComany_code(String comany_code) {
        this.comany_code = comany_code;
    }

    public int doStartTag() throws JspException {
        try {
            if (this.name == null || this.name.equals("")) {
                throw new JspTagException("'name' is invalid： null or empty ");
            }
            ServletRequest req = super.pageContext.getRequest();
            JspWriter out = super.pageContext.getOut();

            StringBuffer sb = new StringBuffer();
            sb.append("<select name=\"").append(TagUtils.quote(this.name));
            sb.append("\" id=\"").append(TagUtils.quote(this.name)).append("\" ");

            List<String> options = listService.getList(this.domain, this.comany_code, this.dictId);

            // An empty or missing list gives the select the style width 100px.
            if (options == null || options.size() == 0) {
                sb.append(" style='width:100px'");
            }

            if (StringUtils.isNotBlank(clazz)) {
                sb.append(" class=\"").append(getClazz()).append("\" ");
            }
            if (StringUtils.isNotBlank(width)) {
                sb.append(" style=\"width:").append(width).append("\" ");
            }
            sb.append(" placeholder=\"").append(this.placeholder).append("\"");

            // readonly counts as true when it starts with T in either case, e.g. true or T, and
            // then the select is rendered disabled.
            if (StringUtils.isNotBlank(readonly) && readonly.toUpperCase().charAt(0) == 'T') {
                sb.append(" disabled=\"disabled\"");
            }

            if (StringUtils.isNotEmpty(title)) {
                sb.append(" data-title=\"").append(title).append("\"");
            }

            // required must be exactly y or Y; values such as yes or true add nothing.
            if (StringUtils.isNotEmpty(required) && required.equalsIgnoreCase("y")) {
                sb.append(" data-required=\"required\"");
            }
            // The value attribute is also written out as data-default.
            if (StringUtils.isNotEmpty(this.value)) {
                sb.append(" data-default=\"").append(this.value).append("\"");
            }

            if (StringUtils.isNotEmpty(onChange)) {
                sb.append(" onchange=\"").append(onChange).append(";\" ");
            }
            TagUtils.printAttributes(sb, attributes);
            sb.append(">");
            // Read once; a blank parameter counts as absent, so the value attribute decides
            // instead.
            String selected = req.getParameter(name);
            if (options != null) {

                // Printed before the dictionary options and marked selected; a later option that
                // matches is also marked selected.
                if (StringUtils.isNotEmpty(emptyTitle)) {
                    sb.append("<option  value=\"\" selected=\"selected\">").append(emptyTitle).append("</option>");
                }

                // e.g. options [A, B], no parameter and value A: the value branch marks A and
                // leaves B unmarked.
                for (int i = 0; i < options.size(); i++) {
                    String oKey = options.get(i);
                    String oValue = options.get(i);
                    sb.append("<option value=\"").append(TagUtils.quote(oKey)).append("\"");

                    // the request parameter takes precedence over the default value
                    if (StringUtils.isNotBlank(selected)) {
                        if (selected.equals(oKey)) {
                            sb.append(" selected=\"selected\"");
                        }
                    } else if (StringUtils.isNotBlank(value) && value.equals(oKey)) {
                        sb.append(" selected=\"selected\"");
                    }
                    sb.append(">");
                    sb.append(TagUtils.quote(oValue));
                    sb.append("</option>");
                }
            }
            sb.append("</select>");
            out.print(sb.toString());

            return SKIP_BODY;
        } catch (Exception ex) {
            // Prints the stack trace and rethrows only the message, so callers do not see the
            // original exception type.
            ex.printStackTrace();
            throw new JspTagException(ex.getMessage());
        }
    }

    @Override
    public void release() {
    }


}
