package com.welnoto.shzx.model;

/**
 * One element of getBlockChat's array (api/zixun/getUrlData): one daily candle of a trading pair,
 * read by BlockChatActivity's chart. time is the candle's start in epoch milliseconds.
 */
public class BlockChatModel {

    private long time;
    private double open;
    private double high;
    private double low;
    private double close;

    public long getTime() {
        return time;
    }

    public double getOpen() {
        return open;
    }

    public double getHigh() {
        return high;
    }

    public double getLow() {
        return low;
    }

    public double getClose() {
        return close;
    }
}
