/*
 * Holds one page of a category's books. data wraps a second data field holding BookDataModel
 * items, which have the same fields as BookListModel.BookModel and reuse its author and price
 * classes. They have no setters, so they are read-only here and must be copied field by field to
 * become a BookModel.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/more_book_list: one page of a category's books.
 */
public class BookListMoreModel extends Model {

    private BookListMore data;

    public BookListMore getData() {
        return data;
    }

    public static class BookListMore implements Serializable {
        /**
         * This is data nested inside data: getData().getData() reaches the list, and either level
         * may be null.
         */
        private List<BookDataModel> data;

        public List<BookDataModel> getData() {
            return data;
        }
    }

    public static class BookDataModel implements Serializable {
        private int id;
        private String img;
        private String name;
        private BookListModel.UserInfoModel userInfo;
        private List<BookListModel.ExtendInfoModel> extendInfo;

        public int getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public BookListModel.UserInfoModel getUserInfo() {
            return userInfo;
        }

        public List<BookListModel.ExtendInfoModel> getExtendInfo() {
            return extendInfo;
        }
    }
}
