package com.welnoto.shzx.model;

import com.welnoto.shzx.ui.adapter.MyDingGouAdapter;

import java.util.List;

/**
 * A subscribed resource (my subscriptions); bookInfo.id is what unsubscribing names.
 */
public class DingYueModel implements MyDingGouAdapter.IDataBean {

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

    public static class BookInfoBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}
