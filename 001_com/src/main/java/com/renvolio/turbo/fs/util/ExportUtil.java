/*
 * Helpers for large exports. They decide whether a row count needs batching and how many batches
 * of 100000 it takes. They build dated export file paths from FSConfig. They record and read
 * progress percentages in Redis under the key "export." plus the export id, with a one-hour
 * expiry.
 */
package com.renvolio.turbo.fs.util;

import com.alibaba.druid.util.StringUtils;
import com.renvolio.turbo.core.service.ITurboRedisService;
import com.renvolio.turbo.fs.FSConfig;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import javax.servlet.ServletContext;

public class ExportUtil {

    public static final int EXPIRE_SECONDS = 60 * 60;//一小时
    public static final long BATCH_QTY = 100000;

    public static boolean isBatch(long total) {
        // Batching starts only above 100000 rows, so exactly 100000 is a single pass.
        if (total > BATCH_QTY)
            return true;
        return false;
    }

    public static int batch(long total) {
        int quotient = (int) (total / BATCH_QTY);
        long remainder = total % BATCH_QTY;
        // Rounds up: 250000 rows give 2 full batches plus 1 for the 50000 left, so 3 batches;
        // 100000 gives 1.
        return quotient + (remainder == 0 ? 0 : 1);
    }

    public static String getPath(FSConfig config, ServletContext servletContext) {
        String path = config.getPath();
        if (config.getPathType().equals(FSConfig.RELATIVE))
            path = servletContext.getRealPath(path);
        return path.replace('\\', '/');
    }

    public static String makeFileName(FSConfig config, ServletContext servletContext, String id, String ext) {
        String path = getPath(config, servletContext);
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");

        LocalDateTime time = LocalDateTime.now();
        // The date and id are joined with no separator: id "42" and ext "xlsx" give the base path,
        // the eight-digit date, then "42.xlsx".
        return new StringBuilder(path)
                .append(time.format(formatter))
                .append(id)
                .append(".")
                .append(ext)
                .toString();
    }

    public static int setProgress(ITurboRedisService turboRedis, String id, int batch, int batchTotal) {
        // The batch index is zero-based and the percentage is floored. With 3 batches, index 0
        // stores 33, index 1 stores 66 and index 2 stores 100.
        int rate = (int) ((batch + 1) * 1.0 / batchTotal * 100);
        turboRedis.setex("export." + id, EXPIRE_SECONDS, rate + "");
        return rate;
    }

    public static int getProgress(ITurboRedisService turboRedis, String id) {
        String rate = turboRedis.get("export." + id);
        // A missing or expired key reads as 0 percent; any non-numeric value stored there would
        // make parseInt throw.
        if (StringUtils.isEmpty(rate))
            rate = "0";
        return Integer.parseInt(rate);
    }

    public static void main(String[] args) {
        int batch = 5;
        int batchTotal = 6;
        // Without the +1 used in setProgress, 5 of 6 gives 83.
        int rate = (int) (batch * 1.0 / batchTotal * 100);
        System.out.println(rate);
        String file = "a:\\a.txt";
        System.out.println(file.replace('\\', '/'));
    }
}
