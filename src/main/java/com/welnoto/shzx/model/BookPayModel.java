/*
 * Holds what the pay screen shows before a purchase: the user's balance, a nickname and avatar,
 * the book's name and cover, and the list of forms with their prices. Everything sits under data
 * as BookPayDetail, whose nested beans only have getters.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/payAuthor: what the pay screen shows before buying a resource.
 */
public class BookPayModel extends Model {

    private BookPayDetail data;

    public BookPayDetail getData() {
        return data;
    }

    public static class BookPayDetail implements Serializable {
        // The user's gold beans as a bare number.
        private String balance;
        private UserInfoBean userInfo;
        private BookInfoBean bookInfo;
        /**
         * One entry per purchasable form. Its price is a double while balance is a String, so
         * comparing the two means parsing balance first.
         */
        private List<BookTypeBean> bookType;

        public String getBalance() {
            return balance;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public BookInfoBean getBookInfo() {
            return bookInfo;
        }

        public List<BookTypeBean> getBookType() {
            return bookType;
        }

        public static class UserInfoBean implements Serializable {
            private String nickname;
            private String image;

            public String getNickname() {
                return nickname;
            }

            public String getImage() {
                return image;
            }
        }

        public static class BookInfoBean implements Serializable {
            private String name;
            private String img;

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }
        }

        /** type 0 text, 1 audio, 2 video. */
        public static class BookTypeBean implements Serializable {
            private int type;
            /**
             * A primitive double, so an entry without a price reads as 0.0.
             */
            private double price;

            public int getType() {
                return type;
            }

            public double getPrice() {
                return price;
            }
        }
    }
}
