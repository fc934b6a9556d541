/*
 * Holds the user's book orders. Each OrderBook carries the order's delivery id, time, the book's
 * cover, name, publisher and author, a total price as text and an int status.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zixun/order_list: the user's book orders; status 0 = not shipped.
 */
public class OrderListModel extends Model {
    /**
     * Null when the answer has no data.
     */
    private List<OrderBook> data;

    public List<OrderBook> getData() {
        return data;
    }

    public static class OrderBook {
        /**
         * Text rather than a number. Keep it as a String when passing it on.
         */
        private String delivery_id;
        private String created_at;
        private String img_info;
        private String name;
        private String publish;
        private String author;
        /**
         * Text. Parse it before summing or comparing.
         */
        private String total_price;
        /**
         * An int field reads 0 when the key is missing, so such an order reads as not shipped, the
         * same as a real 0.
         */
        private int status;

        public String getDelivery_id() {
            return delivery_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getImg_info() {
            return img_info;
        }

        public String getName() {
            return name;
        }

        public String getPublish() {
            return publish;
        }

        public String getAuthor() {
            return author;
        }

        public String getTotal_price() {
            return total_price;
        }

        public int getStatus() {
            return status;
        }
    }
}
