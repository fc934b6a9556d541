package com.welnoto.shzx.model;

/**
 * Answer of api/zixun/commentPage: a page of comments on a resource.
 */
public class ResourceCommendModel extends Model {
}
