package com.welnoto.shzx.model;

import java.io.Serializable;

/**
 * An image of a news item; sort 1 to 3 is its slot.
 */
public class ImageUrlModel implements Serializable {

    private int sort;
    private String imgurl;

    public int getSort() {
        return sort;
    }

    public String getImgurl() {
        return imgurl;
    }
}
