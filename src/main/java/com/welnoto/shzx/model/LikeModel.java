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

    public static class UserInfoBean {
        private int id;
        private String nickname;
        private String image;
        private String sign;
        private String balance;
        private int fens_num;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getImage() {
            return image;
        }

        public String getSign() {
            return sign;
        }

        public String getBalance() {
            return balance;
        }

        public int getFens_num() {
            return fens_num;
        }
    }

    /** One form of the book with its price; type 0 text, 1 audio, 2 video. */
    public static class BookTypeBean {
        private int id;
        private int book_id;
        private int type;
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
