/*
 * Base class for JSP form tags. It holds the common input attributes as protected String fields,
 * some with defaults, and autowires Spring beans into each tag instance when the container passes
 * it a page context. Because the fields are protected, subclasses can read them directly.
 */
package com.renvolio.turbo.core.ui.tag;

import java.util.Map;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Attributes shared by the form tags; the JSP container sets them through the setters.
 */
public class BaseTag extends TagSupport {

    private static final long serialVersionUID = -1536420541964335735L;

    protected String name;

    protected String value;

    /**
     * Stays "text" when the page does not set a type.
     */
    protected String type = "text";

    protected String clazz;

    /**
     * readonly and disabled are Strings, not booleans; their default is the text "false".
     */
    protected String readonly = "false";

    protected String disabled = "false";

    protected String width;

    protected String title;

    /**
     * No default, so it stays null unless the page sets it.
     */
    protected String required;

    /**
     * Held as the raw script text given in the page.
     */
    protected String onChange;

    protected String placeholder;

    protected String onKeyup;

    protected String onFocus;

    // TextTag always prints it; 20 is the browser's own default width of an input
    protected String size = "20";

    // extra HTML attributes, printed by TagUtils.printAttributes
    protected Map attributes;

    /**
     * The JSP container, not Spring, creates tags: their @Autowired fields are filled here from
     * the application's context.
     */
    @Override
    public void setPageContext(PageContext pageContext) {
        super.setPageContext(pageContext);
        // Runs each time the container sets a page context, including every reuse of a pooled tag.
        // getRequiredWebApplicationContext throws IllegalStateException if no root web context is
        // registered, and autowireBean fills the @Autowired fields of this instance.
        WebApplicationContextUtils.getRequiredWebApplicationContext(pageContext.getServletContext())
                .getAutowireCapableBeanFactory().autowireBean(this);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClazz() {
        return clazz;
    }

    public void setClazz(String clazz) {
        this.clazz = clazz;
    }

    public String getReadonly() {
        return readonly;
    }

    public void setReadonly(String readonly) {
        this.readonly = readonly;
    }

    public String getDisabled() {
        return disabled;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRequired() {
        return required;
    }

    public void setRequired(String required) {
        this.required = required;
    }

    public String getOnChange() {
        return onChange;
    }

    public void setOnChange(String onChange) {
        this.onChange = onChange;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }

    public String getOnKeyup() {
        return onKeyup;
    }

    public void setOnKeyup(String onKeyup) {
        this.onKeyup = onKeyup;
    }

    public String getOnFocus() {
        return onFocus;
    }

    public void setOnFocus(String onFocus) {
        this.onFocus = onFocus;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public Map getAttributes() {
        return attributes;
    }

    public void setAttributes(Map attributes) {
        // The map is kept as given, not copied.
        this.attributes = attributes;
    }
}
