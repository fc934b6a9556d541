/*
 * Holds one banner: a link URL, the id and type number of the news item it points to, a title and
 * an image URL, read through getters only.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;

/**
 * A front-page banner.
 */
public class BannerModel implements Serializable {

    private String href_url;
    private int news_id;
    private int news_type;
    private String title;
    private String image_url;

    public String getHref_url() {
        return href_url;
    }

    public int getNews_id() {
        return news_id;
    }

    public int getNews_type() {
        return news_type;
    }

    public String getTitle() {
        return title;
    }

    public String getImage_url() {
        return image_url;
    }
}
