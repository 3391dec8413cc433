/*
 * Checks TagUtils helpers: quote escapes each special character once, even the & of an existing
 * &amp;, and returns null for null. replaceString works in one pass, so aab gives ab. getPackage
 * returns the first path segment, or an empty string.
 */
package com.renvolio.turbo.core.ui.tag.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TagUtilsTest {

    @Test
    public void quoteEscapesEachCharacterOnce() {
        assertEquals("a&amp;&amp;b&amp;amp; &quot;x&quot; &lt;i&gt;",
                TagUtils.quote("a&&b&amp; \"x\" <i>"));
        assertNull(TagUtils.quote(null));
    }

    @Test
    public void replaceStringAndGetPackage() {
        assertEquals("abc", TagUtils.replaceString("a-b-c", "-", ""));
        assertEquals("ab", TagUtils.replaceString("aab", "ab", "b"));
        assertEquals("fec", TagUtils.getPackage("/fec/apps/home.html"));
        assertEquals("", TagUtils.getPackage("/home.html"));
    }
}
