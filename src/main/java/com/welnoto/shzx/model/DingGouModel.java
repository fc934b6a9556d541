/*
 * Represents one purchased resource and adapts it to MyDingGouAdapter.IDataBean, so one adapter
 * can list both purchases and subscriptions (DingYueModel implements the same interface). The
 * avatar and nickname getters read through userInfo and return null instead of throwing when it is
 * absent.
 */
package com.welnoto.shzx.model;

import com.welnoto.shzx.ui.adapter.MyDingGouAdapter;

import java.util.List;

/**
 * A purchased resource (my purchases); book_type 0 text, 1 audio, 2 video.
 */
public class DingGouModel implements MyDingGouAdapter.IDataBean {

    private int book_id;
    private int book_type;
    private String img;
    private String name;
    private UserInfoBean userInfo;
    private List<BookDetailBean> bookDetail;

    public int getBook_id() {
        return book_id;
    }

    public int getBook_type() {
        return book_type;
    }

    @Override
    public String getImg() {
        return img;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getUserHead() {
        return userInfo != null ? userInfo.getImage() : null;
    }

    @Override
    public String getUserName() {
        return userInfo != null ? userInfo.getNickname() : null;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public List<BookDetailBean> getBookDetail() {
        return bookDetail;
    }

    /**
     * Adds nothing to UserInfoModel but is its own type, and DingYueModel and LikeModel build
     * their author beans on it.
     */
    public static class UserInfoBean extends BookListModel.UserInfoModel {
    }

    /** One form of the book with its price; type 0 text, 1 audio, 2 video. */
    public static class BookDetailBean extends BookListModel.BookBanner.BookType {
    }
}
