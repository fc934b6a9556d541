package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zixun/moneyType: the coin names shown as tabs.
 */
public class BlockCoinModelType extends Model {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
