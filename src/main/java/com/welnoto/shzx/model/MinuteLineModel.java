/*
 * Holds a quote's minute line. data wraps a MinuteLineBean with the points (MinuteLine, each a
 * date and a close price, both kept as text) and the time span of the chart.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * Minute line of a quote, relayed by the quote server.
 */
public class MinuteLineModel extends Model {
    /**
     * Null when the answer has no data object.
     */
    private MinuteLineBean data;

    public MinuteLineBean getData() {
        return data;
    }

    public static class MinuteLineBean {
        /**
         * Points in the order the answer lists them. Nothing here sorts them or fills gaps.
         */
        private List<MinuteLine> totalList;
        // "start~end"
        private String timeRange;

        public List<MinuteLine> getTotalList() {
            return totalList;
        }

        public String getTimeRange() {
            return timeRange;
        }
    }

    public static class MinuteLine {
        private String date;
        /**
         * Kept as a String, so each price must be parsed before it is plotted.
         */
        private String closePrice;

        public String getDate() {
            return date;
        }

        public String getClosePrice() {
            return closePrice;
        }
    }
}
