package com.welnoto.shzx.model;

/**
 * Answer of api/zixun/environmentInfo: one trading environment.
 */
public class EnvironmentModel extends Model {
}
