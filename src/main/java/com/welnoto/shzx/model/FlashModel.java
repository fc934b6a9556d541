/*
 * Holds one page of news flashes as a list directly under data. Each Flash carries its text,
 * images, source link and counters. hits and is_praise are the only fields with setters, so they
 * can be changed in place on the held object.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/flashList: one page of news flashes.
 */
public class FlashModel extends Model {

    private List<Flash> data;

    public List<Flash> getData() {
        return data;
    }

    public static class Flash implements Serializable {
        private int id;
        private int auth_id;
        private int type;
        private String image;
        private String title;
        private String content;
        // Seconds since the epoch, as a numeric string.
        private String timestamp;
        private String minutes;
        private String addtime;
        private String origin_link;
        /**
         * Primitive, so an absent count reads as 0.
         */
        private int hits;
        // 1 praised by this user.
        private int is_praise;
        private List<ImagePath> imageArr;

        public int getId() {
            return id;
        }

        public int getAuth_id() {
            return auth_id;
        }

        public int getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        /**
         * Parsing this as a long and multiplying by 1000 gives the milliseconds java.util.Date
         * expects, e.g. "1700000000" becomes 1700000000000.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public String getMinutes() {
            return minutes;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getOrigin_link() {
            return origin_link;
        }

        public int getHits() {
            return hits;
        }

        public void setHits(int hits) {
            this.hits = hits;
        }

        public int getIs_praise() {
            return is_praise;
        }

        /**
         * Changes only this flag; nothing here ties it to hits.
         */
        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public List<ImagePath> getImageArr() {
            return imageArr;
        }
    }

    /**
     * Wraps one image URL. imageArr holds these objects rather than bare strings, so callers read
     * getImgurl() on each.
     */
    public static class ImagePath implements Serializable {
        private String imgurl;

        public String getImgurl() {
            return imgurl;
        }
    }
}
