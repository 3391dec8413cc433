/*
 * Checks how MsnDefHelper builds the date part of a serial for each time mode, against the text
 * SimpleDateFormat gives for the same moment. The length of what getDateSn returns must equal
 * getTimeLength for that mode, so the two methods stay in step; the unknown mode 99 gives an empty
 * date part and length 0.
 */
package com.renvolio.turbo.core.help;

import static org.junit.Assert.assertEquals;

import com.renvolio.turbo.core.entity.MsnDef;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;

public class MsnDefHelperTest {

    /**
     * Fixes prefix PO, spliter - and sequence length 4, so only the time mode differs between
     * cases.
     */
    private static MsnDef def(int timeMode) {
        MsnDef def = new MsnDef();
        def.setTimeMode(timeMode);
        def.setSnPrefix("PO");
        def.setSpliter("-");
        def.setSnLength(4);
        return def;
    }

    @Test
    public void datePartFollowsModeAndItsWidth() {
        Date now = new Date();
        Object[][] cases = {
                { MsnDefHelper.TIME_NONE, "" },
                { MsnDefHelper.TIME_Y, new SimpleDateFormat("yy").format(now) },
                { MsnDefHelper.TIME_YM, new SimpleDateFormat("yyMM").format(now) },
                { MsnDefHelper.TIME_YMD, new SimpleDateFormat("yyMMdd").format(now) },
                { MsnDefHelper.TIME_Y4, new SimpleDateFormat("[yyyy]").format(now) },
                { MsnDefHelper.TIME_YEAR, new SimpleDateFormat("yyyy").format(now) },
                { 99, "" } };
        for (Object[] c : cases) {
            int mode = (Integer) c[0];
            String sn = MsnDefHelper.getDateSn(def(mode));
            assertEquals("mode " + mode, c[1], sn);
            assertEquals("mode " + mode, sn.length(), MsnDefHelper.getTimeLength(mode));
        }
        // prefix 2 + spliter 1 + yyMMdd 6 + sequence 4
        assertEquals(13, MsnDefHelper.getTotalLength(def(MsnDefHelper.TIME_YMD)));
    }
}
