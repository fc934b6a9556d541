package com.welnoto.shzx.model;

import java.util.List;

/**
 * A resource by the same author; isSubscribe 1 subscribed, 2 not.
 */
public class LikeModel {

    private int id;
    private String img;
    private String name;
    private int isSubscribe;
    private UserInfoBean userInfo;
    private List<BookTypeBean> bookType;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<BookTypeBean> getBookType() {
        return bookType;
    }

    public static class UserInfoBean extends DingGouModel.UserInfoBean {
    }

    /** One form of the book with its price; type 0 text, 1 audio, 2 video. */
    public static class BookTypeBean extends DingGouModel.BookDetailBean {
    }
}
