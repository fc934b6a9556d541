/*
 * Holds one payment-channel listing. data wraps a DataBean with the title, pictures, contact
 * channels, pay type, fee rate, opening cycle, goods description and publisher. The picture and
 * publisher types come from PlatformDetailsModel.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * One payment-channel listing (welnoto/pay/byIdQueryPay).
 */
public class PaymentDetailsModel extends Model {
    /**
     * Null when the answer has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Shares the title, imgs, createdAt, contact and promulgator fields with
     * PlatformDetailsModel.DataBean. In place of the platform-specific fields it adds payType,
     * feeRate and openCycle.
     */
    public static class DataBean {
        private String title;
        /**
         * The element type is PlatformDetailsModel.ImgBean, not PaymentModel.ImgBean, even though
         * both hold one imgUrl.
         */
        private List<PlatformDetailsModel.ImgBean> imgs;
        private String createdAt;
        private String phone;
        private String wechat;
        private String qq;
        private String email;
        private String payType;
        /**
         * Kept as text, so the rate must be parsed before it is computed with.
         */
        private String feeRate;
        private String openCycle;
        private String goodsDesc;
        /**
         * The same publisher type as the platform and liquidity detail models.
         */
        private PlatformDetailsModel.DataBean.Promulgator promulgator;

        public String getTitle() {
            return title;
        }

        public List<PlatformDetailsModel.ImgBean> getImgs() {
            return imgs;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getPhone() {
            return phone;
        }

        public String getWechat() {
            return wechat;
        }

        public String getQq() {
            return qq;
        }

        public String getEmail() {
            return email;
        }

        public String getPayType() {
            return payType;
        }

        public String getFeeRate() {
            return feeRate;
        }

        public String getOpenCycle() {
            return openCycle;
        }

        public String getGoodsDesc() {
            return goodsDesc;
        }

        public PlatformDetailsModel.DataBean.Promulgator getPromulgator() {
            return promulgator;
        }
    }
}
