/*
 * Converts between date text, epoch timestamps in milliseconds or seconds, and formatted text, and
 * builds a 30-day list of JinShiModel day entries. Parsing and formatting use the device's default
 * time zone. The methods that parse text catch failures and return "" or 0. The methods that take
 * a numeric string let NumberFormatException from non-numeric input pass through. getJinShiData is
 * built on dateToStamp2 and stampToDate.
 */
package com.welnoto.shzx.utils;

import android.annotation.SuppressLint;

import com.welnoto.shzx.model.JinShiModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtil {

    public static SimpleDateFormat longTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public static SimpleDateFormat shortTimeFormat = new SimpleDateFormat("HH:mm");
    public static SimpleDateFormat DateFormat = new SimpleDateFormat("yyyy/MM/dd");


    /**
     * Parses "yyyy-MM-dd HH:mm:ss" text as local time and returns epoch milliseconds as a decimal
     * string. Unparseable or null input yields "".
     */
    public static String dateToStamp(String s) {
        String res = "";
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            Date date = simpleDateFormat.parse(s);
            long ts = date.getTime();
            res = String.valueOf(ts);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }
    public static String getTime(Date date) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

        return format.format(date);

    }
    /**
     * Takes a millisecond string and returns "yyyy-MM-dd HH:mm:ss" local text. Non-numeric input
     * throws NumberFormatException.
     */
    public static String dateToStamp3(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        long lt=new Long(s);
        Date date=new Date(lt);
        String res= simpleDateFormat.format(date);
        return res;
    }
    /**
     * Takes a seconds timestamp and multiplies it by 1000, so "90" means 90000 ms. The output has
     * minute precision.
     */
    public static String dateToStamp4(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

        long lt=new Long(s);
        long duration=lt*1000;

        Date date=new Date(duration);
        String res= simpleDateFormat.format(date);
        return res;
    }
    //把13位的时间戳转换成日期 yyyy-MM-dd
    public static String stampToDate(long time) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


        Date date=new Date(time);
        String res= simpleDateFormat.format(date);
        return res;
    }

    //日期转换为13位的时间戳 只接受yyyy-MM-dd日期格式
    public static long dateToStamp2(String s) {
        // On failure 0 is returned, which callers cannot tell apart from a real midnight at the
        // epoch.
        long res = 0;
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            Date date = simpleDateFormat.parse(s);
            res = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }


    /**
     * Builds 30 consecutive days around currentDate. Day i is currentDate plus (i - 15) calendar
     * days, so the first day is minus 15, the last is plus 14 and today is at index 15.
     */
    public static List<JinShiModel> getJinShiData(String currentDate) {
        final String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};
        // If currentDate does not parse, currentTime is 0 and the 30 days are built around the
        // epoch instead.
        long currentTime = dateToStamp2(currentDate);
        List<JinShiModel> list = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            // A fresh Calendar is made from the same base on each step, so offsets are applied to
            // currentTime rather than accumulated.
            Calendar stepCal = Calendar.getInstance();
            stepCal.setTimeInMillis(currentTime);
            stepCal.add(Calendar.DAY_OF_MONTH, i - 15);
            long startDate = stepCal.getTimeInMillis();

            try {
                // Formatting to a date and parsing back drops the time of day, leaving local
                // midnight before the fields are read.
                String str = stampToDate(startDate);
                SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM-dd");
                Date dd = ff.parse(str);
                Calendar c = Calendar.getInstance();
                c.setTime(dd);
                int day = c.get(Calendar.DAY_OF_MONTH); // 当前日
                int month = c.get(Calendar.MONTH);
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekDays with
                // Sunday at 0.
                int week = c.get(Calendar.DAY_OF_WEEK) - 1;
                if (week < 0) {
                    week = 0;
                }

                System.out.print("当前是：" + day + "号" + "\n");
                System.out.print("当前是：" + weekDays[week] + "\n");
                System.out.print("当前是：" + (month + 1) + "月" + "\n");
                // This is true at i = 15, where the offset is zero and startDate equals
                // currentTime.
                boolean isToday = currentTime == startDate;
                list.add(new JinShiModel(str, String.valueOf(day), weekDays[week], String.valueOf(month + 1), isToday));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return list;


    }

    /**
     * Returns the date followed by "星期" and the weekday character, for example index 0 for Sunday.
     * If currentDate does not parse, it returns "".
     */
    public static String getDateText(String currentDate) {
        String dateStr = "";
        final String[] weekDays = {"日", "一", "二", "三", "四", "五", "六"};

        try {

            SimpleDateFormat ff = new SimpleDateFormat("yyyy-MM-dd");
            Date dd = ff.parse(currentDate);
            Calendar c = Calendar.getInstance();
            c.setTime(dd);
            int day = c.get(Calendar.DAY_OF_MONTH); // 当前日
            int month = c.get(Calendar.MONTH);
            int week = c.get(Calendar.DAY_OF_WEEK) - 1;
            if (week < 0) {
                week = 0;
            }
            dateStr = ff.format(dd) + " 星期" + weekDays[week];
            System.out.print("当前是：" + dateStr + "\n");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return dateStr;


    }



}
