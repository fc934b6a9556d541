package com.welnoto.shzx.model;

/**
 * Answer of api/zixun/index; no caller reads more than code and msg.
 */
public class IndexModel extends Model {
}
