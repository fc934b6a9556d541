/*
 * Holds one ticker per exchange and trading pair: each BlockTicker names its exchange, coin and
 * currency, gives a CNY conversion value and nests a Ticker with volume, last price and the price
 * 24 hours before. Everything is read-only except the update flag.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of getBlockInfo (api/zixun/getUrlData): one ticker per exchange and trading pair.
 */
public class BlockInfoModel extends Model {

    private List<BlockTicker> data;

    public List<BlockTicker> getData() {
        return data;
    }

    public static class BlockTicker implements Serializable {
        private String exchange;
        private String coin;
        private String currency;
        /**
         * A double conversion value received with the row; nothing in this class computes it.
         */
        private double convert_cny;
        private Ticker ticker;
        // Set locally when the row changed since the last poll.
        private boolean update;

        public String getExchange() {
            return exchange;
        }

        public String getCoin() {
            return coin;
        }

        public String getCurrency() {
            return currency;
        }

        public double getConvert_cny() {
            return convert_cny;
        }

        public Ticker getTicker() {
            return ticker;
        }

        public boolean isUpdate() {
            return update;
        }

        /**
         * The only setter in this file, so update is the only field that changes after the model
         * is built.
         */
        public void setUpdate(boolean update) {
            this.update = update;
        }
    }

    public static class Ticker implements Serializable {
        private double volume;
        private double last;
        /**
         * Kept next to last, so both prices of a pair arrive in one Ticker.
         */
        private double price_24h_before;

        public double getVolume() {
            return volume;
        }

        public double getLast() {
            return last;
        }

        public double getPrice_24h_before() {
            return price_24h_before;
        }
    }
}
