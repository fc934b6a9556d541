/*
 * Represents one subscribed resource and fills MyDingGouAdapter.IDataBean the same way
 * DingGouModel does: it reads the avatar and nickname through userInfo and returns null when
 * userInfo is absent. Its nested beans extend DingGouModel's, so both kinds carry identical author
 * and price fields.
 */
package com.welnoto.shzx.model;

import com.welnoto.shzx.ui.adapter.MyDingGouAdapter;

import java.util.List;

/**
 * A subscribed resource (my subscriptions); bookInfo.id is what unsubscribing names.
 */
public class DingYueModel implements MyDingGouAdapter.IDataBean {

    /**
     * This is a separate value from bookInfo.getId(), which the class note names as the value used
     * for unsubscribing.
     */
    private int book_id;
    private String img;
    private String name;
    private UserInfoBean userInfo;
    private List<BookTypeBean> bookType;
    private BookInfoBean bookInfo;

    public int getBook_id() {
        return book_id;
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

    public List<BookTypeBean> getBookType() {
        return bookType;
    }

    public BookInfoBean getBookInfo() {
        return bookInfo;
    }

    public static class UserInfoBean extends DingGouModel.UserInfoBean {
    }

    /** One form of the book with its price; type 0 text, 1 audio, 2 video. */
    public static class BookTypeBean extends DingGouModel.BookDetailBean {
    }

    /**
     * getBookInfo returns null when bookInfo was never set, so reading its id needs a null test
     * first.
     */
    public static class BookInfoBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
