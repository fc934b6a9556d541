package com.welnoto.shzx.model;

/**
 * One bar of the K-line chart. The prices are set by KChatActivity from the server's strings; the
 * moving averages are filled by DataHelper.calculate (0 while too few bars precede this one).
 */
public class KLineEntity {
    public String Date;
    public float Open;
    public float High;
    public float Low;
    public float Close;

    public float MA5Price;
    public float MA10Price;
    public float MA20Price;

    public String getDatetime() {
        return Date;
    }

    public float getClosePrice() {
        return Close;
    }
}
