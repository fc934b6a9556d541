/*
 * Holds one video comment as read-only fields except itemType, which list code can set to 1 so
 * that a row stands for the "no comments" placeholder instead of a real comment.
 */
package com.welnoto.shzx.model;

/**
 * A comment on a video; itemType 1 marks the "no comments" placeholder row.
 */
public class VideoComment {
    private int c_id;
    private int user_id;
    private String user_f_name;
    private String comment_content;
    private int itemType;

    public int getC_id() {
        return c_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_f_name() {
        return user_f_name;
    }

    public String getComment_content() {
        return comment_content;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
