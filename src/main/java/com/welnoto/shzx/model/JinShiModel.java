/*
 * Holds one day of the calendar strip. It is built in code through the constructor and is not
 * Serializable, unlike the answer models. checked is the only field that can change afterwards,
 * through setChecked.
 */
package com.welnoto.shzx.model;

/**
 * A day of the calendar strip; time is yyyy-MM-dd.
 */
public class JinShiModel {

    private String time;
    private String day;
    private String week;
    private String month;
    private boolean checked;

    public JinShiModel(String time, String day, String week, String month, boolean checked) {
        this.time = time;
        this.day = day;
        this.week = week;
        this.month = month;
        this.checked = checked;
    }

    public String getTime() {
        return time;
    }

    public String getDay() {
        return day;
    }

    public String getWeek() {
        return week;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
