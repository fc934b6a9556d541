package com.welnoto.shzx.chart.formatter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Formats the dates under the K-line chart: the day alone for a bar at midnight (day, week and
 * month bars), otherwise month, day and time (minute and hour bars).
 */
public class DateFormatter {
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm");
    private final Calendar calendar = Calendar.getInstance();

    public String format(Date date) {
        if (date == null) {
            return "";
        }
        calendar.setTime(date);
        boolean midnight = calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0;
        return midnight ? dayFormat.format(date) : timeFormat.format(date);
    }
}
