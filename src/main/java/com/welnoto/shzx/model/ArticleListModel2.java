package com.welnoto.shzx.model;

import java.util.List;

/**
 * An answer whose data is a list of news.
 */
public class ArticleListModel2 extends Model {

    private List<NewsModel> data;

    public List<NewsModel> getData() {
        return data;
    }
}
