/*
 * Holds one liquidity listing. data wraps a DataBean with the listing's title, pictures, contact
 * channels, terms and its publisher. The picture and publisher types come from
 * PlatformDetailsModel, so this detail page shares those parts with the platform detail page.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * One liquidity listing (welnoto/flow/byIdQueryFlow).
 */
public class MobilityDetailsModel extends Model {
    /**
     * Null when the answer has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Shares title, imgs, createdAt, phone, wechat, qq, email, payment, hrefUrl, companyDesc and
     * promulgator with PlatformDetailsModel.DataBean. In place of platformType and goodsDesc it
     * adds supplierType, service, basicPay, agency and licenseType. A field missing from the
     * answer reads null.
     */
    public static class DataBean {
        private String title;
        /**
         * Uses PlatformDetailsModel.ImgBean, not MobilityModel.ImgBean. Both hold one imgUrl, but
         * they are distinct types, so a list of one cannot be passed where the other is expected.
         */
        private List<PlatformDetailsModel.ImgBean> imgs;
        /**
         * A timestamp kept as text. Any formatting has to parse it first.
         */
        private String createdAt;
        private String phone;
        private String wechat;
        private String qq;
        private String email;
        private String supplierType;
        private String payment;
        private String service;
        private String hrefUrl;
        private String companyDesc;
        private String basicPay;
        private String agency;
        private String licenseType;
        /**
         * The publisher type is shared with the platform and payment detail models. Its id is an
         * int, while the listing ids in MobilityModel are Strings.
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

        public String getSupplierType() {
            return supplierType;
        }

        public String getPayment() {
            return payment;
        }

        public String getService() {
            return service;
        }

        public String getHrefUrl() {
            return hrefUrl;
        }

        public String getCompanyDesc() {
            return companyDesc;
        }

        public String getBasicPay() {
            return basicPay;
        }

        public String getAgency() {
            return agency;
        }

        public String getLicenseType() {
            return licenseType;
        }

        public PlatformDetailsModel.DataBean.Promulgator getPromulgator() {
            return promulgator;
        }
    }
}
