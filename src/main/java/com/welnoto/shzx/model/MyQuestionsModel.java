/*
 * Holds the questions the user asked. Each MyQuestions has an int id, the question text, a Type
 * object holding only a name, a creation time, a price and an answer count.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zx/myQuestions: the questions the user asked.
 */
public class MyQuestionsModel extends Model {
    private List<MyQuestions> data;

    public List<MyQuestions> getData() {
        return data;
    }

    public static class MyQuestions {
        private int id;
        private String question;
        /**
         * A nested object rather than a plain string, so the label is reached through
         * getType().getName(), which fails if the answer left type out.
         */
        private Type type;
        private String created_at;
        /**
         * price and answers_count are text. Parse them before comparing or adding.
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
}
