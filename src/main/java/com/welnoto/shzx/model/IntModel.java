package com.welnoto.shzx.model;

/**
 * An answer whose data is a number, e.g. api/zixun/fouseUser: 1 followed, else unfollowed.
 */
public class IntModel extends Model {

    private int data;

    public int getData() {
        return data;
    }
}
