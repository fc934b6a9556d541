/*
 * Holds the user's saved certification under data as a UserRegister with company_for_person,
 * industry, industry_name and the certified name, job and card, all as strings, each null when
 * absent.
 */
package com.welnoto.shzx.model;

/**
 * Answer of api/zx/get_register: the user's saved certification.
 */
public class UserRegisterModel extends Model {
    private UserRegister data;

    public UserRegister getData() {
        return data;
    }

    public static class UserRegister {
        private String company_for_person;
        private String industry_name;
        /**
         * industry and industry_name are kept as two separate strings, and nothing here keeps them
         * in step.
         */
        private String industry;
        private String attestation_name;
        private String attestation_job;
        private String attestation_card;

        public String getCompany_for_person() {
            return company_for_person;
        }

        public String getIndustry_name() {
            return industry_name;
        }

        public String getIndustry() {
            return industry;
        }

        public String getAttestation_name() {
            return attestation_name;
        }

        public String getAttestation_job() {
            return attestation_job;
        }

        public String getAttestation_card() {
            return attestation_card;
        }
    }
}
