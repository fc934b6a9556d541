/*
 * Holds one user's page as parsed from the server: data wraps a MicroUser, which carries the
 * header (UserMsg), a list of name/content detail rows (UserMessage) and a list of NewsModel feed
 * entries. No shown code sets any field, so every value comes from parsing.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/user_once_msg: a user's header, messages and news.
 */
public class MicroUserModel extends Model {

    /**
     * Left null when the answer has no data object, so check it before reading the nested lists.
     */
    private MicroUser data;

    public MicroUser getData() {
        return data;
    }

    public static class MicroUser implements Serializable {
        /**
         * Header block. Its is_collection is an int flag, while NewsModel keeps its own
         * is_collection as text.
         */
        private UserMsg user_msg;
        private List<UserMessage> user_message;
        /**
         * Uses the same entry type as the news feeds, so each entry's news_type still picks its
         * row layout.
         */
        private List<NewsModel> user_news;

        public UserMsg getUser_msg() {
            return user_msg;
        }

        public List<UserMessage> getUser_message() {
            return user_message;
        }

        public List<NewsModel> getUser_news() {
            return user_news;
        }
    }

    public static class UserMsg implements Serializable {
        private String image;
        private String nickname;
        // 1 followed, 2 not.
        private int is_collection;

        public String getImage() {
            return image;
        }

        public String getNickname() {
            return nickname;
        }

        public int getIs_collection() {
            return is_collection;
        }
    }

    /** A row of the user's details. */
    public static class UserMessage implements Serializable {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
