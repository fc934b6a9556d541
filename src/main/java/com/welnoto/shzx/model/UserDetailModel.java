/*
 * Holds the My tab's counters under data: a UserDetail with an avatar image, a nickname and three
 * counts.
 */
package com.welnoto.shzx.model;

/**
 * Answer of api/zixun/like_num: the My tab's counters.
 */
public class UserDetailModel extends Model {
    private UserDetail data;

    public UserDetail getData() {
        return data;
    }

    public static class UserDetail {
        private String image;
        private String nickname;
        /**
         * The counts are strings, so showing one needs no conversion, but adding to it, for
         * example "3" plus one, needs a parse to 3 first.
         */
        private String attent_num;
        private String comment_num;
        private String collect_num;

        public String getImage() {
            return image;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAttent_num() {
            return attent_num;
        }

        public String getComment_num() {
            return comment_num;
        }

        public String getCollect_num() {
            return collect_num;
        }
    }
}
