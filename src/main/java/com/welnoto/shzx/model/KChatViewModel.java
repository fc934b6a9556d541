/*
 * Holds the bars of one symbol and period under data.totalList, with every price as a string. Each
 * KChatView has to be parsed into a KLineEntity with float prices before the chart can draw it.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Relayed K-line bars of one symbol and period.
 */
public class KChatViewModel extends Model {

    private KChatData data;

    public KChatData getData() {
        return data;
    }

    public static class KChatData implements Serializable {
        private List<KChatView> totalList;

        public List<KChatView> getTotalList() {
            return totalList;
        }
    }

    /** One bar; prices are numeric strings, date is yyyy-MM-dd HH:mm:ss. */
    public static class KChatView implements Serializable {
        /**
         * Float.parseFloat("1.2345") gives 1.2345f, while a value that is not a number throws
         * NumberFormatException. The same holds for the other price fields.
         */
        private String openPrice;
        private String closePrice;
        private String highPrice;
        private String lowPrice;
        private String date;

        public String getOpenPrice() {
            return openPrice;
        }

        public String getClosePrice() {
            return closePrice;
        }

        public String getHighPrice() {
            return highPrice;
        }

        public String getLowPrice() {
            return lowPrice;
        }

        public String getDate() {
            return date;
        }
    }
}
