package com.renvolio.jsp.util;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.PageContext;

/**
 * Page state of one event (the "event" request parameter), kept in the request scope so every
 * tag of the same request shares it.
 */
public class SAContext {

    private static final String ATTR_PREFIX = SAContext.class.getName() + ".";

    // tab group id to the selected tab
    private final Map<String, String> selectedTabs = new HashMap<String, String>();

    /**
     * The context of the event, created on first use. A null event has its own context.
     */
    public static SAContext get(PageContext pageContext, String event) {
        String key = ATTR_PREFIX + (event == null ? "" : event);
        SAContext context = (SAContext) pageContext.getAttribute(key, PageContext.REQUEST_SCOPE);
        if (context == null) {
            context = new SAContext();
            pageContext.setAttribute(key, context, PageContext.REQUEST_SCOPE);
        }
        return context;
    }

    public void setSelectedTab(String id, String selected) {
        selectedTabs.put(id, selected);
    }
}
