/*
 * Holds an article's state as handed over in JSON. It does not extend Model, so it has no code or
 * message fields. is_collection is its only field with a setter.
 */
package com.welnoto.shzx.model;

/**
 * Article state the news page's script hands over as JSON (InitDetail.getCollection).
 */
public class NewsDetailUserModel {
    /**
     * Text rather than an int. The setter lets the screen change it locally after a follow toggle
     * without reparsing.
     */
    private String is_collection;
    private String nickName;
    private String headerUrl;
    /**
     * An int, so it reads 0 if the JSON leaves it out.
     */
    private int data_type;
    private String share_img;
    private String auth_id;

    public String getIs_collection() {
        return is_collection;
    }

    public void setIs_collection(String is_collection) {
        this.is_collection = is_collection;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeaderUrl() {
        return headerUrl;
    }

    public int getData_type() {
        return data_type;
    }

    public String getShare_img() {
        return share_img;
    }

    public String getAuth_id() {
        return auth_id;
    }
}
