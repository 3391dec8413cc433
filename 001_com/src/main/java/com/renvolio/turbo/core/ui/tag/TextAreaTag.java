/*
 * Renders a textarea for a JSP page whose size comes from colnums and rownums, defaulting to 20
 * columns and 2 rows. Its body text is the configured default when that is not blank, otherwise
 * the request's value for the same name, otherwise empty.
 */
package com.renvolio.turbo.core.ui.tag;

import com.renvolio.turbo.core.ui.tag.util.TagUtils;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang.StringUtils;

/**
 *  A custom &lt;tt>textarea&lt;/tt> tag.
 */
public class TextAreaTag extends BaseTag  {
	private static final long serialVersionUID = 2162840715032762330L;
	/**
	 * Written as-is into the maxlength attribute when not empty; release does not reset it.
	 */
	private String maxlength = "";

    private String dVal;

    private int colNums;

    private int rowNums;


    /**
     * Bean-style setter, so the tag attribute is named colnums and its text is converted to an int
     * by the container.
     */
    public void setColnums(int i) {
        colNums = i;
    }

    public void setRownums(int i) {
        rowNums = i;
    }

    public TextAreaTag() {
        this.name = null;
        this.dVal = null;
        this.attributes = null;
        this.colNums = 20;
        this.rowNums = 2;
        this.placeholder = "";
    }

    public int doStartTag() throws JspException {
        try {
            if (name == null || name.equals("")) {
                throw new JspTagException("invalid null or empty 'name'");
            }
            ServletRequest req = super.pageContext.getRequest();
            JspWriter out = super.pageContext.getOut();

            out.print("<textarea name=\"" + TagUtils.quote(name) + "\" id=\"" + TagUtils.quote(name) + "\" ");
         
            if(StringUtils.isNotBlank(placeholder)){
               out.print(" placeholder=\""+TagUtils.quote(placeholder)+"\" ");
            }
            if(!StringUtils.isEmpty(maxlength)){
            	   out.print(" maxlength=\""+maxlength+"\" ");
           }
            if(this.getReadonly().equalsIgnoreCase("true")){
         	  out.print(" readonly ");
           }
           if(StringUtils.isNotBlank(this.getClazz())){
         	  out.print(" class=\""+this.getClazz()+"\" ");
           }
            out.print(" cols=\"" + colNums + "\" rows=\"" + rowNums + "\" ");

            TagUtils.printAttributes(out, this.attributes);

            out.print(">");
            // The default here wins over a submitted value: a default of "n/a" shows "n/a" even
            // when the request carries other text for this name.
            if(StringUtils.isNotBlank(dVal)){
                out.print(TagUtils.quote(dVal));
            }else if(req.getParameter(name) != null){
                out.print(TagUtils.quote(req.getParameter(name)));
            }
           

            out.print("</textarea>");

        } catch (Exception ex) {
            throw new JspTagException(ex.getMessage());
        }

        return SKIP_BODY;
    }

    public void release() {
        // Restores the constructor's state for name, default, attributes and size; maxlength and
        // placeholder keep their last values.
        name = null;
        dVal = null;
        attributes = null;
        colNums = 20;
        rowNums = 2;
    }

    public void setMaxlength(String maxlength) {
        this.maxlength = maxlength;
    }

    public void setDefault(String dft) {
        this.dVal = dft;
    }

    public String getDefault() {
        return dVal;
    }

}
