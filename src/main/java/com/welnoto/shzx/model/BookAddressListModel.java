package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zixun/address_list: the user's delivery addresses.
 */
public class BookAddressListModel extends Model {

    private List<OrderDetailModel.AddressDetail> data;

    public List<OrderDetailModel.AddressDetail> getData() {
        return data;
    }
}
