/*
 * Holds one question's detail: data nests the asking User, the question's Type and a list of
 * AnswerDetailAnswersr entries, each naming its author through an Evaler. Values are read through
 * getters; only isCollect on the question and num and isParise on an answer have setters, so those
 * three can change after the model is built. Every nested type is Serializable, so a whole
 * AnswerDetail can be passed as one object as long as its list and fields serialize.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zx/questionDetail: one question with its answers.
 */
public class AnswerDetailModel extends Model {

    private AnswerDetail data;

    public AnswerDetail getData() {
        return data;
    }

    public static class AnswerDetail implements Serializable {
        private int id;
        /**
         * Stored as an int; setIsCollect is the only setter on the question, so this is the one
         * question field that can be changed in place.
         */
        private int isCollect;
        private String share_link;
        private String question;
        private User user;
        private Type type;
        private String created_at;
        /**
         * Price and end time are kept as the strings received; nothing here parses them.
         */
        private String price;
        private String end_time;
        /**
         * getAnswers returns this list itself, not a copy, so changes made through it change this
         * object; it is null when nothing filled it.
         */
        private List<AnswerDetailAnswersr> answers;

        public int getId() {
            return id;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getShare_link() {
            return share_link;
        }

        public String getQuestion() {
            return question;
        }

        public User getUser() {
            return user;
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

        public String getEnd_time() {
            return end_time;
        }

        public List<AnswerDetailAnswersr> getAnswers() {
            return answers;
        }
    }

    /** The asker. */
    public static class User implements Serializable {
        private String image;
        private String nickname;

        public String getImage() {
            return image;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /** The question's category. */
    public static class Type implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }

    public static class AnswerDetailAnswersr implements Serializable {
        private int id;
        private Evaler evaler;
        private String created_at;
        private String eval;
        /**
         * A count kept as text; setNum replaces the whole string, so any arithmetic on it has to
         * parse and format it again.
         */
        private String num;
        /**
         * An int flag with a setter, so it can be changed alongside num on the same answer.
         */
        private int isParise;

        public int getId() {
            return id;
        }

        public Evaler getEvaler() {
            return evaler;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getEval() {
            return eval;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public int getIsParise() {
            return isParise;
        }

        public void setIsParise(int isParise) {
            this.isParise = isParise;
        }
    }

    /** The author of an answer; id is a numeric string. */
    public static class Evaler implements Serializable {
        private String id;
        private String image;
        private String nickname;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
