package com.welnoto.shzx.model;

/**
 * Answer of api/zixun/emit_essay: the comment just posted.
 */
public class CommentItemModel extends Model {

    private VideoComment data;

    public VideoComment getData() {
        return data;
    }
}
