package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zixun/moreComments: a page of comments on a user.
 */
public class MoreCommentModel extends Model {
    private List<CommentModel> data;

    public List<CommentModel> getData() {
        return data;
    }
}
