/*
 * Carries the start-up advert in data as a ScreenAd holding a show flag, a picture URL and a link
 * URL.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;

/**
 * Answer of api/zixun/getScreenAd: the start-up advert.
 */
public class ScreenAdModel extends Model {
    private ScreenAd data;

    public ScreenAd getData() {
        return data;
    }

    public static class ScreenAd implements Serializable {
        /**
         * is_show is a string, so a check must compare text rather than read a boolean; ScreenAd
         * is Serializable, so Java serialization can carry it whole.
         */
        private String is_show;
        private String pic_url;
        private String href_url;

        public String getIs_show() {
            return is_show;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getHref_url() {
            return href_url;
        }
    }
}
