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
}
