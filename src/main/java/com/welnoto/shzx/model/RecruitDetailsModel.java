/*
 * Describes one recruitment listing under data: its title, contact channels, job terms and
 * address, plus its images, publisher and trader. The image and publisher types come from
 * PlatformDetailsModel, so changes there reach this listing too; only TraderUser is declared here.
 * Because an int field left unset is 0, a listing without a type value falls into the group case.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * One recruitment listing (welnoto/recruit/byIdQueryRecruit); type 1 = single, else group.
 */
public class RecruitDetailsModel extends Model {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * Typed with PlatformDetailsModel.ImgBean, not the ImgBean of PlatformModel or
         * RecruitModel, so code reading imgList must use that class.
         */
        private List<PlatformDetailsModel.ImgBean> imgList;
        private String createdAt;
        private String phone;
        private String wechat;
        private String qq;
        private String email;
        /**
         * 1 marks a single listing; any other number falls to the group case, so type 2 and a type
         * of 0 from an absent value are both group.
         */
        private int type;
        private String job;
        private String payment;
        private String address;
        private String addressDetail;
        private String requeirment;
        private String jobDesc;
        private String welfare;
        /**
         * A nested type of PlatformDetailsModel.DataBean, shared with that model rather than
         * declared here.
         */
        private PlatformDetailsModel.DataBean.Promulgator promulgator;
        private TraderUser traderUser;

        public String getTitle() {
            return title;
        }

        public List<PlatformDetailsModel.ImgBean> getImgList() {
            return imgList;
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

        public int getType() {
            return type;
        }

        public String getJob() {
            return job;
        }

        public String getPayment() {
            return payment;
        }

        public String getAddress() {
            return address;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getRequeirment() {
            return requeirment;
        }

        public String getJobDesc() {
            return jobDesc;
        }

        public String getWelfare() {
            return welfare;
        }

        public PlatformDetailsModel.DataBean.Promulgator getPromulgator() {
            return promulgator;
        }

        public TraderUser getTraderUser() {
            return traderUser;
        }

        /**
         * The trader attached to the listing; id reads 0 and the strings read null when the trader
         * data lacks them.
         */
        public static class TraderUser {
            private int id;
            private String nickname;
            private String attestationTag;
            private String image;

            public int getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getAttestationTag() {
                return attestationTag;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
