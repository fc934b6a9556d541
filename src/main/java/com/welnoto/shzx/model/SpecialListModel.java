/*
 * Holds a special topic and one page of its articles: data is a SpecialList pairing a NewsModel
 * list with a Special that carries the topic image.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zixun/special: a special topic and a page of its articles.
 */
public class SpecialListModel extends Model {
    private SpecialList data;

    public SpecialList getData() {
        return data;
    }

    public static class SpecialList {
        private List<NewsModel> news;
        private Special special;

        public List<NewsModel> getNews() {
            return news;
        }

        public Special getSpecial() {
            return special;
        }
    }

    public static class Special {
        /**
         * The topic's image address as text; null when absent.
         */
        private String imageurl;

        public String getImageurl() {
            return imageurl;
        }
    }
}
