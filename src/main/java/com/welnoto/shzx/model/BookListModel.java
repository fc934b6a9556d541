/*
 * Holds the parsed answer of the selection tab. data wraps a list of banners and a list of
 * categories. Each category carries its books as BookModel items, each with an author
 * (UserInfoModel) and one priced entry per form (ExtendInfoModel). Banners give their prices
 * through BookBanner.BookType, whose price is a String, while ExtendInfoModel keeps price as a
 * double, so code that moves a price between the two shapes has to parse or format it. Only
 * BookModel, UserInfoModel and ExtendInfoModel have setters, which lets items of other lists be
 * rebuilt in the common shape; every other class here can only be read.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/book_list(_index): banners and book categories of the selection tab.
 * BookModel, UserInfoModel and ExtendInfoModel are also the common book shape the other book
 * lists are converted to (DataTransUtils).
 */
public class BookListModel extends Model {

    /**
     * getData returns this as it stands, with no empty default, so a caller must test it for null
     * before asking for banners or categories.
     */
    private BookListData data;

    public BookListData getData() {
        return data;
    }

    /**
     * Neither getter substitutes an empty list, so either list may come back null and should be
     * tested before iterating.
     */
    public static class BookListData implements Serializable {
        private List<BookBanner> banner;
        private List<BookTypeModel> book_list;

        public List<BookBanner> getBanner() {
            return banner;
        }

        public List<BookTypeModel> getBook_list() {
            return book_list;
        }
    }

    /**
     * One banner: an image and a title tied to book_id, with that book's priced forms in bookType.
     */
    public static class BookBanner implements Serializable {
        private int book_id;
        private String image_url;
        private String title;
        private List<BookType> bookType;

        public int getBook_id() {
            return book_id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getTitle() {
            return title;
        }

        public List<BookType> getBookType() {
            return bookType;
        }

        /** A price of the banner's book; type 0 text, 1 audio, 2 video. */
        public static class BookType implements Serializable {
            private int id;
            private int book_id;
            private int type;
            /**
             * A String here but a double in ExtendInfoModel. DingGouModel.BookDetailBean and every
             * bean extending it inherit this String form, so their prices need parsing before any
             * arithmetic, e.g. "9.90" to 9.9.
             */
            private String price;
            private int status;
            private String created_at;
            private String updated_at;

            public int getId() {
                return id;
            }

            public int getBook_id() {
                return book_id;
            }

            public int getType() {
                return type;
            }

            public String getPrice() {
                return price;
            }

            public int getStatus() {
                return status;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }
        }
    }

    /** A category; the non-empty is_* flag is the list type of its "more" page. */
    public static class BookTypeModel implements Serializable {
        /**
         * All five flags are Strings, not booleans. Following the class note, the one holding a
         * non-empty value names the list type, so null and empty both mean that type does not
         * apply.
         */
        private String category_name;
        private String is_like;
        private String is_hot;
        private String is_commend;
        private String is_new;
        private String is_hot_sale;
        /**
         * The books shown under this category, already in the common BookModel shape and ready for
         * code that expects it.
         */
        private List<BookModel> comList;

        public String getCategory_name() {
            return category_name;
        }

        public String getIs_like() {
            return is_like;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getIs_commend() {
            return is_commend;
        }

        public String getIs_new() {
            return is_new;
        }

        public String getIs_hot_sale() {
            return is_hot_sale;
        }

        public List<BookModel> getComList() {
            return comList;
        }
    }

    /**
     * Every field has a setter, so a converter can start from a new BookModel and copy an item of
     * another list into it field by field.
     */
    public static class BookModel implements Serializable {
        private int id;
        private String img;
        private String name;
        private UserInfoModel userInfo;
        private List<ExtendInfoModel> extendInfo;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public UserInfoModel getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoModel userInfo) {
            this.userInfo = userInfo;
        }

        public List<ExtendInfoModel> getExtendInfo() {
            return extendInfo;
        }

        public void setExtendInfo(List<ExtendInfoModel> extendInfo) {
            this.extendInfo = extendInfo;
        }
    }

    /** The book's author. */
    public static class UserInfoModel implements Serializable {
        /**
         * DingGouModel.UserInfoBean extends this class, and DingYueModel and LikeModel extend that
         * bean, so a field added here appears in all of them.
         */
        private int id;
        private String nickname;
        private String image;
        private String sign;
        private String balance;
        private int fens_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public int getFens_num() {
            return fens_num;
        }

        public void setFens_num(int fens_num) {
            this.fens_num = fens_num;
        }
    }

    /** One form of the book with its price; type 0 text, 1 audio, 2 video. */
    public static class ExtendInfoModel implements Serializable {
        /**
         * Also reused unchanged by BookListMoreModel.BookDataModel, so a book from the more page
         * already carries its prices in this shape.
         */
        private int id;
        private int book_id;
        private int type;
        /**
         * A primitive double, so an entry whose price was never set reads as 0.0 rather than null.
         */
        private double price;
        private int status;
        private String created_at;
        private String updated_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getBook_id() {
            return book_id;
        }

        public void setBook_id(int book_id) {
            this.book_id = book_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
