/*
 * Holds one page of payment-channel listings. data wraps a records list, and each record carries
 * only the summary fields a list row needs: id, title, pictures, pay type and fee rate. The full
 * listing is in PaymentDetailsModel.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * A page of payment-channel listings (welnoto/pay/...).
 */
public class PaymentModel extends Model {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null when the answer carries no records.
         */
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /**
             * The listing id is text, while the publisher id in the detail models is an int.
             */
            private String id;
            private String title;
            private List<ImgBean> imgs;
            private String payType;
            /**
             * Text. Parse it before comparing rates.
             */
            private String feeRate;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<ImgBean> getImgs() {
                return imgs;
            }

            public String getPayType() {
                return payType;
            }

            public String getFeeRate() {
                return feeRate;
            }
        }
    }

    /**
     * The same shape as PlatformDetailsModel.ImgBean, but a distinct type.
     */
    public static class ImgBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
