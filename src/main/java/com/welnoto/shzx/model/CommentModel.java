/*
 * Holds one comment on a user's page, together with the commenter's nickname and avatar. It has
 * getters only, so it stays exactly as received.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;

/**
 * A comment on a user's page; comment_auth is the commenter's uid.
 */
public class CommentModel implements Serializable {

    private int id;
    private int comment_auth;
    private String nickname;
    private String image;
    private String comment;

    public int getId() {
        return id;
    }

    public int getComment_auth() {
        return comment_auth;
    }

    public String getNickname() {
        return nickname;
    }

    public String getImage() {
        return image;
    }

    public String getComment() {
        return comment;
    }
}
