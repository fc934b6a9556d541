package com.welnoto.shzx.model;

import java.util.Date;

/**
 * One minute of the minute chart. time holds minutes since the epoch wrapped in a Date; price is 0
 * for a minute that has no quote yet.
 */
public class MinuteLineEntity {
    public Date time;
    public float price;

    public Date getDate() {
        return time;
    }
}
