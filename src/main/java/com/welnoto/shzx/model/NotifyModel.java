/*
 * Holds the user's notices. Each Notify holds an image, an author, an update time and content, all
 * as text.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zixun/feekback_msg: notices for the user.
 */
public class NotifyModel extends Model {
    /**
     * Null when the answer has no data.
     */
    private List<Notify> data;

    public List<Notify> getData() {
        return data;
    }

    public static class Notify {
        private String img;
        private String author;
        /**
         * A timestamp kept as text. It needs parsing before it can be sorted.
         */
        private String updated_at;
        private String content;

        public String getImg() {
            return img;
        }

        public String getAuthor() {
            return author;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public String getContent() {
            return content;
        }
    }
}
