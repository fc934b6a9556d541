package com.welnoto.shzx.model;

/**
 * Answer of api/zixun/artile_details; no caller reads more than code and msg.
 */
public class ArticleDetailModel extends Model {
}
