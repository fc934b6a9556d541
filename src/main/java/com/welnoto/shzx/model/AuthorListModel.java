package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zixun/myAuthor: the author's resources.
 */
public class AuthorListModel extends Model {

    private List<MicroUserModel2.AuthorModel> data;

    public List<MicroUserModel2.AuthorModel> getData() {
        return data;
    }
}
