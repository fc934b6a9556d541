/*
 * Holds the front-page answer: data wraps two lists, the banners and the news items, each reached
 * through a getter.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/get_api for the front page: banners and news.
 */
public class ArticleListModel extends Model {

    private ArticleList data;

    public ArticleList getData() {
        return data;
    }

    public static class ArticleList implements Serializable {
        /**
         * Either list is null when the answer left it out, so callers must check before iterating.
         */
        private List<BannerModel> banner;
        private List<NewsModel> news;

        public List<BannerModel> getBanner() {
            return banner;
        }

        public List<NewsModel> getNews() {
            return news;
        }
    }
}
