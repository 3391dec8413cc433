/*
 * JSP tag that, when its mess attribute is non-empty, prints a script that shows a $.zui.Messager
 * notice at the top right for three seconds, with the message escaped for a JavaScript string
 * literal. getType maps the type attribute to a style name for that notice. The tag body is
 * evaluated whether or not anything is printed.
 */
package com.renvolio.turbo.core.ui.tag;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;

public class AlertTag extends TagSupport {





    private static final long serialVersionUID = 4411283187817774117L;
    private String type = "";
    private String mess = "";


    /**
     * Compares case-insensitively: null gives default, error gives danger, warn gives warning, and
     * anything else, including the initial empty string, gives success.
     */
    public String getType() {
        if (this.type == null) {
            return "default";
        } else if (this.type.equalsIgnoreCase("error")) {
            return "danger";
        } else if (this.type.equalsIgnoreCase("warn")) {
            return "warning";
        } else {
            return "success";
        }
    }


    public void setType(String type) {
        this.type = type;
    }

    public String getMess() {
        return mess;
    }

    public void setMess(String mess) {
        this.mess = mess;
    }


    public int doStartTag() throws JspException {
        try {
            if (!StringUtils.isEmpty(getMess())) {

                StringBuffer sb = new StringBuffer("<script >");

                sb.append(" new $.zui.Messager('").append(StringEscapeUtils.escapeEcmaScript(getMess())).append("', { ");
                sb.append("icon: 'info-sign',");
                sb.append("type: '").append(getType()).append("',");
                sb.append("time: 3000,");
                sb.append("placement: 'top-right'");
                sb.append("}).show();");

                sb.append("</script>");
                JspWriter out = super.pageContext.getOut();
                out.print(sb.toString());
            }
            return TagSupport.EVAL_BODY_INCLUDE;
        } catch (IOException ex) {
            ex.printStackTrace();
            throw new JspException("IO Error: " + ex.getMessage());
        }


    }


    public int doEndTag() throws JspException {
        return TagSupport.EVAL_PAGE;
    }

    /**
     * Nulls both fields, so a reused instance whose type is not set again gets the default style,
     * and a null mess prints nothing.
     */
    public void release() {
        this.type = null;
        this.mess = null;
    }

}
