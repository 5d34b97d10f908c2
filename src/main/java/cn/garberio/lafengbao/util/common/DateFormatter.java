package cn.garberio.lafengbao.util.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats epoch milliseconds in the device's time zone.
 */
public class DateFormatter {

    /**
     * Date and time, e.g. "2017-03-07 09:05".
     */
    public static String getLongTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(time));
    }

    /**
     * Date only, e.g. "2017-03-07".
     */
    public static String getShortTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
