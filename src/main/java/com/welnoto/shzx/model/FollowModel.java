/*
 * Holds a list of users under data. The fans list and the followed list share this one shape.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/mine_fans and mine_atten.
 */
public class FollowModel extends Model {

    private List<Follow> data;

    public List<Follow> getData() {
        return data;
    }

    public static class Follow implements Serializable {
        private int id;
        private String image;
        private String nickname;
        // "2" not followed back, "1" followed.
        private String status;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Lets a list entry switch between "1" and "2" in place after a follow or unfollow. The
         * value stays a String, so compare it with equals, not ==.
         */
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
