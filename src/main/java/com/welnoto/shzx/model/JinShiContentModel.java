/*
 * Holds one day's economic calendar as a list of events, each with a country, a time, an
 * importance and the previous, forecast and actual values. Unlike the answers around it, it does
 * not extend Model and keeps its entries in list rather than data.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/calendarData: the economic calendar of one day.
 */
public class JinShiContentModel implements Serializable {

    private List<JinShiContent> list;

    public List<JinShiContent> getList() {
        return list;
    }

    public static class JinShiContent implements Serializable {
        private String country;
        private String time_show;
        // Empty until published.
        private String actual;
        private String status_name;
        // 1 to 5, as a numeric string.
        private String star;
        private String title;
        private String previous;
        private String consensus;

        public String getCountry() {
            return country;
        }

        public String getTime_show() {
            return time_show;
        }

        /**
         * Can return an empty string before publication, so test for that before comparing it with
         * consensus or parsing it.
         */
        public String getActual() {
            return actual;
        }

        public String getStatus_name() {
            return status_name;
        }

        /**
         * A String, so drawing that many stars needs Integer.parseInt first; "3", for example,
         * gives 3.
         */
        public String getStar() {
            return star;
        }

        public String getTitle() {
            return title;
        }

        public String getPrevious() {
            return previous;
        }

        public String getConsensus() {
            return consensus;
        }
    }
}
