/*
 * Lists the user's transactions in data, one RecordList per deal with its format, amount, money
 * source and time, all kept as strings.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zixun/tran_log: the user's transactions.
 */
public class RecordListModel extends Model {
    private List<RecordList> data;

    public List<RecordList> getData() {
        return data;
    }

    public static class RecordList {
        private String deal_format;
        /**
         * Text, not a number: a total needs each deal_money parsed first, and a missing value
         * stays null.
         */
        private String deal_money;
        private String money_source;
        private String deal_time;

        public String getDeal_format() {
            return deal_format;
        }

        public String getDeal_money() {
            return deal_money;
        }

        public String getMoney_source() {
            return money_source;
        }

        public String getDeal_time() {
            return deal_time;
        }
    }
}
