/*
 * Tag that prints one button element, checking the role attribute against a ButtonsVO stored as
 * the request attribute buttons. With no role, or no such attribute, the button is allowed; a role
 * the ButtonsVO rejects renders it disabled, titled as lacking permission and given the btn-nopri
 * class. The type picks the base CSS class, clazz adds classes, and action becomes the onClick
 * handler.
 */
package com.renvolio.turbo.core.ui.tag;

import com.renvolio.turbo.core.security.vo.ButtonsVO;
import com.renvolio.turbo.core.ui.tag.util.TagUtils;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang3.StringUtils;

/**
 * 按钮标签
 */
public class ButtonTag extends BaseTag {

    private static final long serialVersionUID = -3052890200497193575L;

    public static final String PRIMARY = "primary";

    public static final String SECONDARY = "secondary";

    public static final String MORE = "MORE";

    public static final String INLINE = "inline";

    private String icon = "";

    private String role = "";

    private String action = "";

    /**
     * Defaults type to primary and disabled to false, so a tag without those attributes renders an
     * enabled primary button.
     */
    public ButtonTag() {
        this.type = PRIMARY;
        this.icon = "";
        this.disabled = "false";
    }

    @Override
    public int doStartTag() throws JspException {

        try {
            JspWriter out = this.pageContext.getOut();

            // pri means the user may use the button; it stays true when no role is given.
            boolean pri = true;
            if (StringUtils.isNotEmpty(role)) {
                ButtonsVO buttons = (ButtonsVO) pageContext.getRequest().getAttribute("buttons");
                if (buttons != null) {
                    if (!buttons.isButton(this.role)) {
                        pri = false;
                    }
                } else {
                    pri = true;
                }

            }


            StringBuffer sb = new StringBuffer("");

            sb.append("<button type=\"button\" ");

            if (StringUtils.isNotBlank(this.getName())) {
                sb.append(" id=\"");
                sb.append(this.getName());
                sb.append("\"");
                sb.append(" name=\"");
                sb.append(this.getName());
                sb.append("\"");
            }


            // Either disabled=true in any case or a missing permission disables the button.
            if (this.disabled.equalsIgnoreCase("true") || (!pri)) {
                sb.append(" disabled=\"disabled\"");
            }

            if (!pri) {
                sb.append("  title=\"没有权限\"");
            }

            // e.g. type secondary gives btn btn-secondary, MORE gives btn btn-more, and an
            // unmatched type such as inline falls to btn-link.
            String className = "";
            if (this.getType().equalsIgnoreCase("primary")) {
                className = "btn ";

            } else if (this.getType().equalsIgnoreCase("secondary")) {
                className = "btn btn-secondary";

            } else if (this.getType().equalsIgnoreCase("MORE")) {
                className = "btn btn-more";

            } else {
                className = "btn-link";
            }

            if (!pri) {
                className = className + " btn-nopri";
            }
            sb.append(" class=\"").append(className);

            if (StringUtils.isNotBlank(clazz)) {
                sb.append(" ").append(this.clazz);
            }

            sb.append("\"");

            // action starts as the empty string, so an onClick attribute is written even when none
            // was set; the value goes through TagUtils.quote.
            if (action != null) {
                sb.append(" onClick=\"").append(TagUtils.quote(action)).append("\" ");
            }

            // value is written both as the value attribute and as the button label.
            sb.append(" value=\"").append(this.value).append("\" ");
            sb.append(">").append(this.value).append("</button>");

            out.print(sb.toString());
            return SKIP_BODY;
        } catch (Exception ex) {
            throw new JspTagException(ex.getMessage());
        }
    }


    @Override
    public void release() {

    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }


}
