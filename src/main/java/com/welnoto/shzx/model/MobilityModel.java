/*
 * Holds one page of liquidity listings. data wraps a records list, and each record carries only
 * the summary fields a list row needs: id, title, pictures, supplier type and payment. The full
 * listing is in MobilityDetailsModel.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * A page of liquidity listings (welnoto/flow/...).
 */
public class MobilityModel extends Model {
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
             * The listing id is text. The same record's fuller data sits in MobilityDetailsModel.
             */
            private String id;
            private String title;
            private List<ImgBean> imgs;
            private String supplierType;
            private String payment;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<ImgBean> getImgs() {
                return imgs;
            }

            public String getSupplierType() {
                return supplierType;
            }

            public String getPayment() {
                return payment;
            }
        }
    }

    /**
     * The same shape as PlatformDetailsModel.ImgBean (a single imgUrl), but a separate type.
     */
    public static class ImgBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
