/*
 * Holds a page of recruitment listings: data wraps records, one RecordsBean per listing with
 * title, images, type, address and payment. Images use this model's own ImgBean, unlike
 * RecruitDetailsModel, which uses PlatformDetailsModel's. type reads as group unless it equals 1.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * A page of recruitment listings (welnoto/recruit/...); type 1 = single, else group.
 */
public class RecruitModel extends Model {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean {
            /**
             * The listing id is text here, while some other models hold ids as int, so compare it
             * as a string.
             */
            private String id;
            private String title;
            private List<ImgBean> imgList;
            /**
             * An absent type stays 0 and so counts as group; only 1 means single.
             */
            private int type;
            private String address;
            private String payment;

            public String getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public List<ImgBean> getImgList() {
                return imgList;
            }

            public int getType() {
                return type;
            }

            public String getAddress() {
                return address;
            }

            public String getPayment() {
                return payment;
            }
        }
    }

    public static class ImgBean {
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }
    }
}
