package com.welnoto.shzx.model;

/**
 * Answer of api/zixun/operate_address: the id of the saved address.
 */
public class OperateAddressModel extends Model {
    private OperateAddress data;

    public OperateAddress getData() {
        return data;
    }

    public static class OperateAddress {
        private int address_id;

        public int getAddress_id() {
            return address_id;
        }
    }
}
