/*
 * Renders a JSP select element from a Map whose keys are option values and whose entries are
 * visible labels, with a null label falling back to its key. doStartTag builds the opening tag
 * from inherited BaseTag attributes, adds an optional blank "all" option, emits the options in the
 * map's iteration order, marks the selection from the request or the default, and writes the
 * buffer once. Selection always matches keys, never labels.
 */
package com.renvolio.turbo.core.ui.tag;

import com.renvolio.turbo.core.ui.tag.util.TagUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;

import org.apache.commons.lang3.StringUtils;

/**
 * A custom &lt;tt>select&lt;/tt> tag.
 */
public class SelectTag extends BaseTag {


	private static final long serialVersionUID = -3859920656497529977L;
	/**
     * The options MAp.
     */
    private Map options = null;

    /**
     * The default value
     */
    private String dVal = "";
    
    /**
     * Compared as exact text: only "true" emits the multiple attribute and only "false" discards
     * several request values, so a value such as "TRUE" does neither.
     */
    private String multiple = "false";

    /**
     * Null means no blank option; "true" gives a blank option with empty text; any other text
     * becomes the blank option's label.
     */
    private String allFlag = null;

    public void setDefault(String x) {
        this.dVal = x;
    }

    public void setOptions(Map x) {
        this.options = x;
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
            
            sb.append("<select name=\"" + TagUtils.quote(name) + "\" id=\"" + TagUtils.quote(name) + "\" ");
            if (StringUtils.isNotBlank(clazz)) {
                 sb.append(" class=\"" + clazz + "\"");
            }  
            if(readonly.equalsIgnoreCase("true")){
          	   sb.append(" readonly ");
            }
            if (disabled.equalsIgnoreCase("true")) {
                sb.append(" disabled=\"disabled\" ");
            }
            if(!StringUtils.isBlank(width)){
          	   sb.append(" style=\" width:"+width+"\" ");
            }
            
            // The default is also written as a data-default attribute, independent of which option
            // ends up selected.
            if (StringUtils.isNotBlank(dVal)) {
          	   sb.append(" data-default=\""+TagUtils.quote(dVal)+"\"");
            }
            
            if(StringUtils.isNotEmpty(title)){
          	   sb.append(" data-title=\""+TagUtils.quote(title)+"\"");
            }
            
            // Only "y", in any case, marks the field required; other values such as "true" do not.
            if (StringUtils.isNotEmpty(required) &&required.equalsIgnoreCase("y")) {
                sb.append(" data-required=\"required\"");
            }
            if (StringUtils.isNotBlank(multiple) &&multiple.equals("true")) {
                  sb.append(" multiple ");
            }

            if(StringUtils.isNotEmpty(onChange)){
          	   sb.append(" onChange=\""+onChange +";\" ");
            }

            if(StringUtils.isNotBlank(placeholder)){
          	   sb.append(" placeholder=\""+TagUtils.quote(placeholder)+"\" ");
            }

            if (StringUtils.isNotBlank(onKeyup)) {
          	  sb.append(" onKeyup=\""+onKeyup+"\" ");
            }
            if (StringUtils.isNotBlank(onFocus)) {
          	  sb.append(" onFocus=\""+onFocus+"\" ");
            }
            TagUtils.printAttributes(sb, this.attributes);
            sb.append(">"); 

            // Example: a request of ?name=1&name=2 on a select whose multiple is "false" drops
            // both values, so nothing from the request is matched and the default decides.
            String[] selected = req.getParameterValues(name);
            
            if (selected != null && selected.length>1) {
            	if(multiple.equals("false")){
            		selected = null;
            	}
            }

            // Serves as a set of request values; only containsKey is ever used on it.
            Map chosen = new HashMap();
            if (selected != null) {
                for (int i = 0; i < selected.length; i++) {
                    chosen.put(selected[i], null);
                }
            }

            if (options != null) {
                if(allFlag!=null){
                	// Overwrites the field, so a reused instance keeps the empty label rather than
                	// the original "true".
                	if(allFlag.equalsIgnoreCase("true")) allFlag="";
                	sb.append("<option value=\"\">").append(TagUtils.quote(allFlag)).append("</option>");
                }

                // Both branches produce identical markup: a LinkedHashMap yields options in
                // insertion order, and any other map yields whatever order its key set iterator
                // gives, such as sorted order for a TreeMap. A change to one loop has to be made
                // in the other as well.
                if (options instanceof LinkedHashMap) {
                    Set keys = options.keySet();
                    for(Object oKey:keys){
                        Object oVal = options.get(oKey);
                        // Keys must be Strings and labels Strings or null; anything else throws,
                        // and the catch below rewraps it as a JspTagException with the same
                        // message.
                        if (!(oKey instanceof String)
                                || (oVal != null && !(oVal instanceof String))) {
                            throw new JspException("all members in options Map must be Strings");
                        }
                        String key = (String) oKey;
                        String value = (String) oVal;
                        if (value == null) {
                            value = key;
                        }

                        sb.append("<option");
                        sb.append(" value=\"" + TagUtils.quote(key) + "\"");
                        // && binds tighter than ||, so when the request supplies any value the
                        // default is ignored, even if that value matches no key. Example: options
                        // {"1":"One","2":null}, default "2", no request parameter: option 2 is
                        // selected and shows "2" as its label.
                        if (selected != null && chosen.containsKey(key)
                                || selected == null && dVal != null && key.equals(dVal)) {
                             sb.append(" selected=\"selected\"");
                        }
                        sb.append(">");
                        sb.append(TagUtils.quote(value));
                        sb.append("</option>");
                    }

                } else {
                    Iterator i = options.keySet().iterator();
                    while (i.hasNext()) {
                        Object oKey = i.next();
                        Object oVal = options.get(oKey);
                        if (!(oKey instanceof String)
                                || (oVal != null && !(oVal instanceof String))) {
                            throw new JspException("all members in options Map must be Strings");
                        }
                        String key = (String) oKey;
                        String value = (String) oVal;
                        if (value == null) {
                            value = key;
                        }


                        sb.append("<option");
                        sb.append(" value=\"" + TagUtils.quote(key) + "\"");
                        if (selected != null && chosen.containsKey(key)
                                || selected == null && dVal != null && key.equals(dVal)) {
                            sb.append(" selected=\"selected\"");
                        }
                        sb.append(">");
                        sb.append(TagUtils.quote(value));
                        sb.append("</option>");
                    }
                }
            }
            sb.append("</select>");
            out.print(sb.toString());
        } catch (Exception ex) {
            throw new JspTagException(ex.getMessage());
        }

        return SKIP_BODY;
    }

    public void release() {
        // Only name is reset; options, default, multiple and allFlag survive reuse of the
        // instance.
        name = null;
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

	public Map getOptions() {
		return options;
	}

	public String getAllFlag() {
		return allFlag;
	}

	public void setAllFlag(String allFlag) {
		this.allFlag = allFlag;
	}

    
    
}
