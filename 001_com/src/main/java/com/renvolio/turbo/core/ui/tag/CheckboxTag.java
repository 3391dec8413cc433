/*
 * Tag that prints one checkbox input whose name and id are the name attribute and whose value
 * defaults to on. The checked state comes from the request: if any parameter with that name is
 * present, the box is checked only when one of its values equals value; only when the parameter is
 * absent are the default and defaults attributes consulted.
 */
package com.renvolio.turbo.core.ui.tag;

import com.renvolio.turbo.core.ui.tag.util.TagUtils;

import java.util.Vector;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang3.StringUtils;

public class CheckboxTag extends BaseTag {

    private static final long serialVersionUID = 7141553461773581216L;

    /**
     * Single default value, exposed to pages as the default attribute through setDefault.
     */
    private String dVal = "";

    private String[] defaults;

    public void setDefault(String dft) {
        this.dVal = dft;
    }

    public String getDefault() {
        return this.dVal;
    }

    public void setDefaults(String[] x) {
        this.defaults = x;
    }

    public String[] getDefaults() {
        return defaults;
    }


    public int doStartTag() throws JspException {
        try {
            // name is required because it keys both the markup and the request parameter lookup.
            if (this.name == null || this.name.equals("")) {
                throw new JspTagException("invalid null or empty 'name'");
            }

            if (StringUtils.isEmpty(value)) {
                value = "on";
            }

            ServletRequest req = super.pageContext.getRequest();
            JspWriter out = super.pageContext.getOut();

            Vector<String> dVals = new Vector<String>();


            StringBuffer sb = new StringBuffer("");

            // Blank single defaults are ignored; e.g. default a with defaults [b, null] gives the
            // list [a, b].
            if (StringUtils.isNotBlank(this.dVal)) {
                dVals.add(dVal);
            }
            if (this.defaults != null) {
                for (int i = 0; i < this.defaults.length; i++) {
                    // disregard <code>null</code> default values
                    if (defaults[i] != null) {
                        dVals.add(defaults[i]);
                    }
                }
            }
            sb.append("<input type=\"checkbox\" ");
            sb.append("name=\"").append(TagUtils.quote(this.name)).append("\" id=\"").append(TagUtils.quote(this.name)).append("\" ");
            // Only the exact lowercase string true disables the box.
            if (this.disabled.equals("true")) {
                sb.append(" disabled=\"true\" ");
            }
            sb.append("value=\"").append(TagUtils.quote(this.value)).append("\" ");

            TagUtils.printAttributes(sb, attributes);


            // e.g. with value on and parameter values [x, on], the second entry matches, checked
            // is added once and the loop stops.
            String[] checked = req.getParameterValues(name);
            if (checked != null) { // values found
                for (int i = 0; i < checked.length; i++) {
                    if (checked[i].equals(value)) { // match found
                        sb.append("checked=\"checked\" ");
                        break; // done
                    }
                }
            } else if (dVals != null) { // no values found, fall back to defaults
                // Same first-match rule as for request values, applied to the merged defaults.
                for (int i = 0; i < dVals.size(); i++) {
                    if (dVals.get(i) == null || !(dVals.get(i) instanceof String)) {
                        throw new JspTagException("'default' array must only contain non-null Strings");
                    }
                    if (dVals.get(i).equals(value)) { // match found
                        sb.append("checked=\"checked\" ");
                        break; // done
                    }
                }
            }
            sb.append("/>");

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
