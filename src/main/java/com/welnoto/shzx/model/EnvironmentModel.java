package com.welnoto.shzx.model;

/**
 * Answer of api/zixun/environmentInfo: one trading environment.
 */
public class EnvironmentModel extends Model {

    private UserDetailModel2.Environment data;

    public UserDetailModel2.Environment getData() {
        return data;
    }
}
