package com.norlatra.ToolsAndConstants;

import android.content.Context;

/**
 * Readable forms of a received time (epoch millis) for the quoted block of a reply or forward.
 */
public class DateUtils {

    private static final int DATE_AND_TIME = android.text.format.DateUtils.FORMAT_SHOW_DATE
            | android.text.format.DateUtils.FORMAT_SHOW_YEAR
            | android.text.format.DateUtils.FORMAT_SHOW_TIME;

    public static String getHumanReadableDateMsgPreview(Context context, long date) {
        return android.text.format.DateUtils.formatDateTime(context, date, DATE_AND_TIME);
    }

    public static String getHumanReadableDateHiderPreview(Context context, long date) {
        return android.text.format.DateUtils.formatDateTime(context, date,
                DATE_AND_TIME | android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY);
    }
}
