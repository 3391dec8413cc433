/*
 * Checks how DataTablesUtil turns DataTables request parameters into a TbPage. draw, start and
 * length give the draw counter, page number and page size. The column named by order[0][column]
 * becomes the sort field in snake case. A column text like "title desc;drop" is replaced by key_id
 * descending, and a missing length fails with NumberFormatException instead of falling back to a
 * default.
 */
package com.renvolio.turbo.core.ui.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.renvolio.turbo.core.ui.bean.TbPage;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class DataTablesUtilTest {

    /**
     * Sorts by column 1, whose data name is the given column; dir is left out when null.
     */
    private MockHttpServletRequest request(String start, String length, String column, String dir) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setParameter("draw", "3");
        request.setParameter("start", start);
        request.setParameter("length", length);
        request.setParameter("order[0][column]", "1");
        request.setParameter("columns[1][data]", column);
        if (dir != null) {
            request.setParameter("order[0][dir]", dir);
        }
        return request;
    }

    @Test
    public void pageFromStartLengthAndSortColumn() {
        MockHttpServletRequest request = request("50", "20", "sendTime", "ASC");
        // sumArgs is split at commas into the sum fields.
        request.setParameter("sumArgs", "qty,amount");
        TbPage<?> page = DataTablesUtil.getTbPage(request);
        // offset 50 lies on the third page of 20 rows
        assertEquals(3, page.getCurrent());
        assertEquals(20, page.getSize());
        assertEquals(3, page.getDraw());
        // The camelCase column sendTime sorts as send_time, ascending as given, with no descending
        // fields.
        assertArrayEquals(new String[] { "send_time" }, page.ascs());
        assertNull(page.descs());
        assertArrayEquals(new String[] { "qty", "amount" }, page.getSumFields());
    }

    @Test
    public void unsafeColumnFallsBackToKeyIdDescending() {
        TbPage<?> page = DataTablesUtil.getTbPage(request("0", "10", "title desc;drop", null));
        // Offset 0 is page 1.
        assertEquals(1, page.getCurrent());
        // Neither the column text nor an ascending sort is kept; the page sorts by key_id
        // descending.
        assertArrayEquals(new String[] { "key_id" }, page.descs());
        assertNull(page.ascs());
    }

    @Test(expected = NumberFormatException.class)
    public void missingLengthIsRefused() {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setParameter("draw", "1");
        request.setParameter("start", "0");
        DataTablesUtil.getTbPage(request);
    }
}
