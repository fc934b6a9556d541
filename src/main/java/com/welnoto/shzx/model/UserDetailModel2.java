/*
 * Describes the signed-in user's own detail page: data is a nested UserDetailModel that groups the
 * basic profile, contact, certification, company info with its sites, certification card and tags,
 * licences under supervising agencies, trading environments, adverts and the list of all agencies.
 * Every part is Serializable. All parts are static nested classes with getters only, except
 * UrlModel and Agency, which are inner classes with setters, so each of their instances is tied to
 * an enclosing UserDetailModel2. Inside this file the name UserDetailModel means the nested class,
 * not the separate top-level UserDetailModel of the same package.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/personCenter: the signed-in user's own detail page. Agency and UrlModel
 * are also built by hand (model.new Agency()), so they are inner classes.
 */
public class UserDetailModel2 extends Model {
    /**
     * Resolves to the nested UserDetailModel declared below, because a member class shadows the
     * package's top-level class of that name; code outside this file must write
     * UserDetailModel2.UserDetailModel.
     */
    private UserDetailModel data;

    public UserDetailModel getData() {
        return data;
    }

    /**
     * Groups every section of the page; each getter returns the stored object itself, so edits to
     * a returned list change this model.
     */
    public static class UserDetailModel implements Serializable {
        private Basic basic;
        private Contact contact;
        private Attestation attestation;
        private CompanyInfo company_info;
        private AttestationCard attestation_card;
        private AttestationTag attestation_tag;
        /**
         * These lists are null when the response omits them. Each Regulatory's agency holds an
         * agency id as a string, the same kind of value Agency.getId() returns for the entries of
         * allAgency.
         */
        private List<Regulatory> regulatory;
        private List<Environment> environment;
        private List<AdModel> ad;
        private List<Agency> allAgency;

        public Basic getBasic() {
            return basic;
        }

        public Contact getContact() {
            return contact;
        }

        public Attestation getAttestation() {
            return attestation;
        }

        public CompanyInfo getCompany_info() {
            return company_info;
        }

        public AttestationCard getAttestation_card() {
            return attestation_card;
        }

        public AttestationTag getAttestation_tag() {
            return attestation_tag;
        }

        public List<Regulatory> getRegulatory() {
            return regulatory;
        }

        public List<Environment> getEnvironment() {
            return environment;
        }

        public List<AdModel> getAd() {
            return ad;
        }

        public List<Agency> getAllAgency() {
            return allAgency;
        }
    }

    /**
     * attestation_type 1 = company, 2 = person; sex 1 = male, 2 = female
     */
    public static class Basic implements Serializable {
        private String image;
        private String nickname;
        private String industry_name;
        private String desc;
        private String qr_code;
        /**
         * 0, the value when absent, is neither company nor person; likewise sex 0 is neither male
         * nor female.
         */
        private int attestation_type;
        private int sex;

        public String getImage() {
            return image;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getQr_code() {
            return qr_code;
        }

        public int getAttestation_type() {
            return attestation_type;
        }

        public int getSex() {
            return sex;
        }
    }

    public static class Contact implements Serializable {
        private String phone;
        private String wechat;
        private String email;

        public String getPhone() {
            return phone;
        }

        public String getWechat() {
            return wechat;
        }

        public String getEmail() {
            return email;
        }
    }

    public static class Attestation implements Serializable {
        private String attestation_name;
        private String attestation_job;
        private String attestation_company;
        private String attestation_card;

        public String getAttestation_name() {
            return attestation_name;
        }

        public String getAttestation_job() {
            return attestation_job;
        }

        public String getAttestation_company() {
            return attestation_company;
        }

        public String getAttestation_card() {
            return attestation_card;
        }
    }

    /**
     * attestation_card appears both here and in Attestation, each as its own field.
     */
    public static class AttestationCard implements Serializable {
        private String attestation_card;

        public String getAttestation_card() {
            return attestation_card;
        }
    }

    /**
     * labels joined by "|"
     */
    public static class AttestationTag implements Serializable {
        /**
         * Split this with split("\\|"), not split("|"): String.split takes a regular expression,
         * and a bare | matches the empty string, so "a|b" would break into single characters. With
         * the escape, "a|b|c" gives three labels.
         */
        private String attestation_tag;

        public String getAttestation_tag() {
            return attestation_tag;
        }
    }

    public static class CompanyInfo implements Serializable {
        private String attestation_name;
        private String start_date;
        private String company_country;
        /**
         * The company's sites, each marked as Chinese or English by UrlModel.type.
         */
        private List<UrlModel> urls;

        public String getAttestation_name() {
            return attestation_name;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getCompany_country() {
            return company_country;
        }

        public List<UrlModel> getUrls() {
            return urls;
        }
    }

    /**
     * type 0 = Chinese site, else English site
     */
    public class UrlModel implements Serializable {
        private String id;
        /**
         * 0 marks the Chinese site and any other value, for example 1, the English one. A UrlModel
         * made with new and never given setType stays 0, so it counts as Chinese.
         */
        private int type;
        private String company_url;

        public void setId(String id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCompany_url() {
            return company_url;
        }

        public void setCompany_url(String company_url) {
            this.company_url = company_url;
        }
    }

    /**
     * A licence held under a supervising agency (agency is the agency's id).
     */
    public static class Regulatory implements Serializable {
        private String id;
        /**
         * The supervising agency's id as text, matching the id type of Agency.
         */
        private String agency;
        private String agency_name;
        private String logo_url;
        private String license_type;
        private String supervision_number;
        private String start_time;
        private String end_time;
        private String institution;
        private String institution_phone;
        private String institution_email;
        private String institution_url;
        private String institution_address;
        private String certificate;
        /**
         * Unlike the other Regulatory fields, status is numeric and reads 0 when absent.
         */
        private int status;

        public String getId() {
            return id;
        }

        public String getAgency() {
            return agency;
        }

        public String getAgency_name() {
            return agency_name;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getLicense_type() {
            return license_type;
        }

        public String getSupervision_number() {
            return supervision_number;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getInstitution() {
            return institution;
        }

        public String getInstitution_phone() {
            return institution_phone;
        }

        public String getInstitution_email() {
            return institution_email;
        }

        public String getInstitution_url() {
            return institution_url;
        }

        public String getInstitution_address() {
            return institution_address;
        }

        public String getCertificate() {
            return certificate;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Inner, not static: each Agency keeps a hidden reference to the UserDetailModel2 it was
     * created from, and serializing an Agency also tries to serialize that enclosing object.
     */
    public class Agency implements Serializable {
        private String id;
        private String agency_name;
        /**
         * No setter exists for logo_url, so an Agency built by hand keeps it null; only setId and
         * setAgency_name fill its fields.
         */
        private String logo_url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAgency_name() {
            return agency_name;
        }

        public void setAgency_name(String agency_name) {
            this.agency_name = agency_name;
        }

        public String getLogo_url() {
            return logo_url;
        }
    }

    public static class AdModel implements Serializable {
        /**
         * The id is an int here, while Agency and Regulatory use String ids.
         */
        private int id;
        private String ad_name;
        private String ad_link;
        private String ad_url;

        public int getId() {
            return id;
        }

        public String getAd_name() {
            return ad_name;
        }

        public String getAd_link() {
            return ad_link;
        }

        public String getAd_url() {
            return ad_url;
        }
    }

    /**
     * A trading environment; content holds varieties, speed, type, min_num and min_money in order.
     */
    public static class Environment implements Serializable {
        private String id;
        private String account;
        /**
         * Read it by position in the order above: get(0) is varieties and get(4) is min_money. A
         * list shorter than five makes get(4) throw IndexOutOfBoundsException.
         */
        private List<ContentModel> content;

        public String getId() {
            return id;
        }

        public String getAccount() {
            return account;
        }

        public List<ContentModel> getContent() {
            return content;
        }
    }

    public static class ContentModel implements Serializable {
        private String name;
        private String content;

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }
    }
}
