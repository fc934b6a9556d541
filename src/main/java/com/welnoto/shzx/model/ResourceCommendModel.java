package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zixun/commentPage: a page of comments on a resource.
 */
public class ResourceCommendModel extends Model {
    private List<ResourceModel.ResourceDetail.CommentListsBean> data;

    public List<ResourceModel.ResourceDetail.CommentListsBean> getData() {
        return data;
    }
}
