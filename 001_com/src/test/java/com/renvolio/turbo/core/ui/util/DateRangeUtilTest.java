/*
 * Checks DateRangeUtil.parseDate, which splits a range at ~ into start and end with spaces
 * trimmed. A blank input gives two empty strings, and a single date fills only the start.
 */
package com.renvolio.turbo.core.ui.util;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class DateRangeUtilTest {

    @Test
    public void rangeSplitsAndTrims() {
        assertArrayEquals(new String[] { "2019-01-02", "2019-01-31" },
                DateRangeUtil.parseDate("2019-01-02 ~ 2019-01-31"));
        assertArrayEquals(new String[] { "", "" }, DateRangeUtil.parseDate("  "));
    }

    @Test
    public void aDateWithoutTildeIsTheStart() {
        assertArrayEquals(new String[] { "2019-01-02", "" }, DateRangeUtil.parseDate("2019-01-02"));
    }
}
