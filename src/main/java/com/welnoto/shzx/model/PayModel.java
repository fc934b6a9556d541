package com.welnoto.shzx.model;

/**
 * Answer of save_order, get_order and alipay_order: data is the payment order string.
 */
public class PayModel extends Model {
    private String data;

    public String getData() {
        return data;
    }
}
