/*
 * Carries the open questions in data, one Questions entry each, with its category as a Type and
 * its asker as a User. An absent id reads as 0, and absent strings or objects read as null.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zx/indexQuestions: the open questions.
 */
public class QuestionsModel extends Model {
    private List<Questions> data;

    public List<Questions> getData() {
        return data;
    }

    public static class Questions {
        private int id;
        private String question;
        private Type type;
        private User user;
        private String created_at;
        /**
         * price is text, like answers_count below, so a value such as "5" must go through
         * Integer.parseInt or similar before any sum or comparison.
         */
        private String price;
        private String answers_count;

        public int getId() {
            return id;
        }

        public String getQuestion() {
            return question;
        }

        public Type getType() {
            return type;
        }

        public User getUser() {
            return user;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getPrice() {
            return price;
        }

        public String getAnswers_count() {
            return answers_count;
        }
    }

    public static class Type {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class User {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }
}
