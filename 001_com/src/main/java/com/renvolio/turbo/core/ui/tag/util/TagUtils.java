package com.renvolio.turbo.core.ui.tag.util;

import com.renvolio.jsp.util.SAContext;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * This class contains utility methods used by the Web Application Utility JSP
 * tags.
 */
public class TagUtils {

	/**
	 * boolean flag used to signify that a value is false
	 */
	public static final int UTIL_FALSE = 0;

	/**
	 * boolean flag used to signify that a value is true
	 */
	public static final int UTIL_TRUE = 1;

	/**
	 * This method determines if a string is null or not. <br>
	 * <br>
	 * 
	 * @param s
	 *            string to check for null condition
	 * @return boolean indicating if the string is null or not
	 */
	public static boolean isNull(String s) {
		// Whitespace-only input counts as null, so "  " gives true.
		if (s == null || s.trim().equals("")) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This method determines the package name of a request URI based on the
	 * specified request.
	 * 
	 * @param pageContext
	 *            pageContext object from required to collect the request data
	 *            from
	 * @return string representing the package
	 */
	public static String getPackage(PageContext pageContext) {
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();

		return getPackage(request.getRequestURI());
	}

	/**
	 * This method determines the package name of a request URI based on the
	 * specified request.
	 * 
	 * @param request
	 *            HttpServletRequest to collect the data from
	 * @return string representing the package
	 */
	public static String getPackage(HttpServletRequest request) {
		return getPackage(request.getRequestURI());
	}

	/**
	 * This method determines the package name of a request URI: the name of
	 * the directory two levels above the last path segment.
	 * 
	 * <pre>
	 *  URI: /fec/apps/home.html -> fec
	 * </pre>
	 * 
	 * @param s
	 *            request URI
	 * @return string representing the package
	 */
	public static String getPackage(String s) {

		String uri;
		// For "/fec/apps/home.html" the first cut gives "/fec/apps", the second gives "/fec", and
		// the last step gives "fec". With "/home.html" the second cut keeps "" and gives "".
		uri = s.substring(0, s.lastIndexOf("/"));
		uri = uri.substring(0, Math.max(uri.lastIndexOf("/"), 0));

		uri = uri.substring((uri.lastIndexOf("/") + 1));
		return uri;
	}

	public static String getHost() {
		// Any Throwable from the lookup is printed and swallowed, so callers get null instead of
		// an exception.
		String hostname = null;
		try {
			InetAddress addr = InetAddress.getLocalHost();

			// Get hostname
			hostname = addr.getHostName();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return hostname;
	}

	public static String getHostAddress() {
		// Returns null if the local host lookup fails, as in getHost.
		String ip = null;
		try {
			InetAddress addr = InetAddress.getLocalHost();

			// Get IP Address
			ip = addr.getHostAddress();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return ip;
	}

	/**
	 * This method parses a request parameter in the specified request that is
	 * designed to represent an array of values. <br>
	 * <br>
	 * The expectation of this method is that the parameter represents an array
	 * of values. Parameters that represent a JS or HTML array can be specified
	 * by naming the parameters using the following convention
	 * <strong>name__i</strong>.
	 * <p>
	 * For example, the parameter name should be specified as
	 * myrequestparamname__0 to represent the first element in an array.
	 * <p>
	 * This method will expect parameters to be represented in this manner.
	 * First, the name__start parameter will be parsed, then the next index,
	 * etc.
	 * 
	 * @param request
	 *            request that the data represents the values of
	 * @param name
	 *            name of the parameter
	 * @param start
	 *            index to start prefix
	 * @return java.lang.String[] array of parameter values
	 */
	public static String[] getParameters(HttpServletRequest request,
			String name, int start) {
		Vector vector = new Vector();
		String s;
		int i = start;

		// Scanning stops at the first missing index. With start 0 and a__0, a__1, a__3 present,
		// only two values are returned. If name__start is absent, the result is an empty array.
		while ((s = request.getParameter(name + "__" + i)) != null) {
			vector.addElement(s);
			i++;
		}

		String values[] = new String[vector.size()];
		vector.copyInto(values);
		return values;
	}

	/**
	 * This method determines if a specific parameter name is set in a request
	 * or not. <br>
	 * <br>
	 * 
	 * @param pageContext
	 *            pageContext object to get the servlet request object from
	 * @param name
	 *            name of the parameter to retrieve and evaluate
	 * @return boolean indicating if the parameter is set or not
	 */
	public static boolean isParam(PageContext pageContext, String name) {
		HttpServletRequest request = (HttpServletRequest) pageContext
				.getRequest();

		return isParam(request, name);
	}

	/**
	 * This method determines if a specific parameter name is set in a request
	 * or not. <br>
	 * <br>
	 * 
	 * @param request
	 *            request to parse for the specified parameter
	 * @param name
	 *            name of the parameter to retrieve and evaluate
	 * @return boolean indicating if the parameter is set or not
	 */
	public static boolean isParam(HttpServletRequest request, String name) {
		// The name + ".x" check also counts a form submitted through an image input, which sends
		// name.x and name.y coordinates. A blank value counts as not set.
		if (isNull(request.getParameter(name))
				&& isNull(request.getParameter(name + ".x"))) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * URL Encode a string using GBK.
	 */
	public static String encodeURL(String query) throws Exception {

		// Null or blank input is returned as given and not encoded, so "  " comes back as "  ".
		if (isNull(query)) {
			return query;
		}
		return URLEncoder.encode(query, "GBK");
	}

	public static String replaceString(String strText, String strReplaced,
			String strReplacement) {
		int intStartIndex;
		// An empty strReplaced matches everywhere, so the text is returned unchanged.
		if (strReplaced.length() == 0)
			return strText;
		if ((strText != null) && (strReplacement != null)
				&& (strReplaced != null)) {
			intStartIndex = strText.indexOf(strReplaced);
			while (intStartIndex >= 0) {
				strText = strText.substring(0, intStartIndex) + strReplacement
						+ strText.substring(intStartIndex + strReplaced.length());
				// Each pass searches on after the inserted replacement.
				intStartIndex = strText.indexOf(strReplaced, intStartIndex + strReplacement.length());
			}
		}
		return strText;
	}

	public static void setSelectedTab(PageContext pageContext, String strId,
			String selected) {
		getSAContext(pageContext).setSelectedTab(strId, selected);
	}

	public static SAContext getSAContext(PageContext pageContext) {
		// The context is selected by the "event" request parameter, which may be absent.
		return SAContext.get(pageContext, pageContext.getRequest()
				.getParameter("event"));
	}

	/**
	 * Prints the given attributes as HTML attributes. Keys and values must be
	 * Strings; a null value prints the key as its value. The reserved keys
	 * name, value, type and checked are rejected.
	 */
	public static void printAttributes(JspWriter out, Map attributes)
			throws JspTagException, IOException {
		if (attributes != null) {
			Iterator i = attributes.keySet().iterator();
			while (i.hasNext()) {
				Object oKey = i.next();
				Object oVal = attributes.get(oKey);
				// Output order follows the map's iteration order. Keys are escaped as well as
				// values.
				if (!(oKey instanceof String)
						|| (oVal != null && !(oVal instanceof String))) {
					throw new JspTagException(
							"all members in attributes Map must be Strings");
				}
				String key = (String) oKey;
				String value = (String) oVal;
				// These keys are rejected because the calling tag writes them itself.
				if (key.equals("name") || key.equals("value")
						|| key.equals("type") || key.equals("checked")) {
					throw new JspTagException("illegal key '" + key
							+ "'found in attributes Map");
				}
				// A null value prints the key as its value, so "disabled" becomes
				// disabled="disabled".
				if (value == null) {
					value = key;
				}
				out.print(quote(key) + "=\"" + quote(value) + "\" ");
			}
		}
	}

	/**
	 * Same as {@link #printAttributes(JspWriter, Map)}, appending to a buffer.
	 */
	public static void printAttributes(StringBuffer sb, Map attributes)
			throws JspTagException, IOException {
		// Keep this overload in step with the JspWriter version above; only the output target
		// differs.
		if (attributes != null) {
			Iterator i = attributes.keySet().iterator();
			while (i.hasNext()) {
				Object oKey = i.next();
				Object oVal = attributes.get(oKey);
				if (!(oKey instanceof String)
						|| (oVal != null && !(oVal instanceof String))) {
					throw new JspTagException(
							"all members in attributes Map must be Strings");
				}
				String key = (String) oKey;
				String value = (String) oVal;
				if (key.equals("name") || key.equals("value")
						|| key.equals("type") || key.equals("checked")) {
					throw new JspTagException("illegal key '" + key
							+ "'found in attributes Map");
				}
				if (value == null) {
					value = key;
				}
				sb.append(quote(key) + "=\"" + quote(value) + "\" ");
			}
		}
	}

	/**
	 * Escapes &amp;, &quot;, &lt; and &gt; for use in HTML.
	 */
	public static String quote(String x) {
		// Null passes through as null, so callers that concatenate the result get the text "null".
		if (x == null) {
			return null;
		}
		int oldC = -1;
		int c;
		// '&' first, searching after each replacement so it is not escaped twice
		while ((c = x.substring(oldC + 1).indexOf('&')) != -1) {
			// c is relative to the substring, so the offset turns it into an index in x. For "&&",
			// the first pass gives c=0 and "&amp;&". The second pass finds index 4 in "amp;&", so
			// c=5.
			c += oldC + 1;
			x = new String(new StringBuffer(x).replace(c, c + 1, "&amp;"));
			oldC = c;
		}
		// These loops can restart from index 0 because the inserted entities contain no '"', '<'
		// or '>'.
		while ((c = x.indexOf('"')) != -1) {
			x = new String(new StringBuffer(x).replace(c, c + 1, "&quot;"));
		}
		while ((c = x.indexOf('<')) != -1) {
			x = new String(new StringBuffer(x).replace(c, c + 1, "&lt;"));
		}
		while ((c = x.indexOf('>')) != -1) {
			x = new String(new StringBuffer(x).replace(c, c + 1, "&gt;"));
		}
		return x;
	}

}
