/*
 * Holds one question row for the feed: its id, text, price, category name, asker nickname,
 * datetime text and a count, all read through getters with no setters.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;

/**
 * A question as listed in the news feed (NewsModel.question).
 */
public class AnswerIndexModel implements Serializable {

    private int id;
    private String question;
    /**
     * Price is kept as a string here, while the count num is an int.
     */
    private String price;
    private String type_name;
    private String nickname;
    private String datetime;
    private int num;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getPrice() {
        return price;
    }

    public String getType_name() {
        return type_name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getNum() {
        return num;
    }
}
