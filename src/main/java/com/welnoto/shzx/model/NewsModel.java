/*
 * Holds one feed entry, used as the element type of several lists such as article and user news.
 * It does not extend Model, so it carries no code or message. Most values are text; only id,
 * news_type, banner_type and auth_id are ints, and these read 0 when absent. Entries can nest
 * other entries through columnist.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * One entry of the news feeds; news_type picks the row layout.
 */
public class NewsModel {
    /**
     * The four int fields read 0 when the data leaves them out, so a news_type of 0 falls to
     * whatever layout treats 0.
     */
    private int id;
    private int news_type;
    private int banner_type;
    private int auth_id;
    private String title;
    private String description;
    private String content;
    private String head_portrait;
    private String datetime;
    private String updatetime;
    private String issue;
    private String type_name;
    /**
     * Flags such as top_ok, is_collection and is_attention are Strings here, so compare them as
     * text and not as numbers.
     */
    private String top_ok;
    private String imgurl;
    private String href_url;
    private String duration;
    /**
     * price, answer_count and duration are text. Parse them before any arithmetic.
     */
    private String price;
    private String answer_count;
    private String is_collection;
    private String is_attention;
    private String class1name;
    private String class2name;
    private String class3name;
    private List<ImageUrlModel> images;
    /**
     * A nested list of the same type. Each nested entry can hold its own columnist list, so code
     * that walks it must not assume a fixed depth.
     */
    private List<NewsModel> columnist;
    /**
     * Question entries use AnswerIndexModel, not NewsModel.
     */
    private List<AnswerIndexModel> question;

    public int getId() {
        return id;
    }

    public int getNews_type() {
        return news_type;
    }

    public int getBanner_type() {
        return banner_type;
    }

    public int getAuth_id() {
        return auth_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getIssue() {
        return issue;
    }

    public String getType_name() {
        return type_name;
    }

    public String getTop_ok() {
        return top_ok;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getHref_url() {
        return href_url;
    }

    public String getDuration() {
        return duration;
    }

    public String getPrice() {
        return price;
    }

    public String getAnswer_count() {
        return answer_count;
    }

    public String getIs_collection() {
        return is_collection;
    }

    /**
     * The only setter in the class. After parsing, is_collection is the one value callers can
     * change, for example to reflect a follow toggle.
     */
    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getIs_attention() {
        return is_attention;
    }

    public String getClass1name() {
        return class1name;
    }

    public String getClass2name() {
        return class2name;
    }

    public String getClass3name() {
        return class3name;
    }

    public List<ImageUrlModel> getImages() {
        return images;
    }

    public List<NewsModel> getColumnist() {
        return columnist;
    }

    public List<AnswerIndexModel> getQuestion() {
        return question;
    }
}
