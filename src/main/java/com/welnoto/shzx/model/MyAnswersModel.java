/*
 * Holds the answers the user gave. Each MyAnswers pairs the answer's eval text and creation time
 * with a Delivery, which holds the question and a User (image and nickname).
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zx/myAnswers: the answers the user gave, each with its question.
 */
public class MyAnswersModel extends Model {
    /**
     * Null when the answer has no data.
     */
    private List<MyAnswers> data;

    public List<MyAnswers> getData() {
        return data;
    }

    public static class MyAnswers {
        private Delivery delivery;
        /**
         * Kept as text. Parse it before sorting or formatting.
         */
        private String created_at;
        private String eval;

        public Delivery getDelivery() {
            return delivery;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getEval() {
            return eval;
        }
    }

    public static class Delivery {
        /**
         * A separate User type holding only an image and a nickname, distinct from the user types
         * of other models.
         */
        private User user;
        private String question;

        public User getUser() {
            return user;
        }

        public String getQuestion() {
            return question;
        }
    }

    public static class User {
        private String image;
        private String nickname;

        public String getImage() {
            return image;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
