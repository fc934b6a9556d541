package com.welnoto.shzx.model;

import java.io.Serializable;

/**
 * A row of a user's page: a grade (company_name, score), a relation (name, content) or a
 * website (type 0 Chinese, else English; company_url).
 */
public class DetailInfo implements Serializable {

    private String company_name;
    private String score;
    private String name;
    private String content;
    private int type;
    private String company_url;

    public String getCompany_name() {
        return company_name;
    }

    public String getScore() {
        return score;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }

    public String getCompany_url() {
        return company_url;
    }
}
