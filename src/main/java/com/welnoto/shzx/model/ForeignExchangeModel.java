/*
 * Holds a list of quotes under data.result. Each Foreign keeps the price fields as strings and
 * adds two fields, type and update, that only local code sets. ForeignExchangeModel2 reuses
 * Foreign for the quote of a single symbol.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Relayed quotation list; status 0 means success.
 */
public class ForeignExchangeModel extends Model {

    private ForeignData data;

    public ForeignData getData() {
        return data;
    }

    /**
     * getResult returns the list as it stands, with no empty default, so it may be null.
     */
    public static class ForeignData implements Serializable {
        private List<Foreign> result;

        public List<Foreign> getResult() {
            return result;
        }
    }

    /** One quote; prices are strings ("--" when none). */
    public static class Foreign implements Serializable {
        private String key;
        private String name;
        /**
         * Because a price may be "--", Float.parseFloat or Double.parseDouble throws
         * NumberFormatException on it unless that case is tested first. The same holds for every
         * price field below.
         */
        private String tradePrice;
        private String range;
        private String rangePercent;
        private String date;
        private String preClosePrice;
        private String openPrice;
        private String highPrice;
        private String lowPrice;
        // Set locally: 1 down (green), 2 up (red).
        private int type;
        // Set locally when the price changed since the last poll.
        private boolean update;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }

        public String getTradePrice() {
            return tradePrice;
        }

        public String getRange() {
            return range;
        }

        public String getRangePercent() {
            return rangePercent;
        }

        public String getDate() {
            return date;
        }

        public String getPreClosePrice() {
            return preClosePrice;
        }

        public String getOpenPrice() {
            return openPrice;
        }

        public String getHighPrice() {
            return highPrice;
        }

        public String getLowPrice() {
            return lowPrice;
        }

        public int getType() {
            return type;
        }

        /**
         * 0, the int default, remains until a caller sets 1 or 2.
         */
        public void setType(int type) {
            this.type = type;
        }

        public boolean isUpdate() {
            return update;
        }

        /**
         * Nothing in this class clears it; it keeps its last value until it is set again.
         */
        public void setUpdate(boolean update) {
            this.update = update;
        }
    }
}
