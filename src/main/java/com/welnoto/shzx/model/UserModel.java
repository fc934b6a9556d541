/*
 * Carries the account from login, registration and binding as an Account under data, with uid,
 * telephone, certification type and bind flag.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;

/**
 * The account that login, registration and binding answer with.
 */
public class UserModel extends Model {

    private Account data;

    public Account getData() {
        return data;
    }

    public static class Account implements Serializable {
        /**
         * uid, attestation_type and isBind are ints, so each reads 0 when the response lacks it.
         */
        private int uid;
        private String telephone;
        private int attestation_type;
        private int isBind;

        public int getUid() {
            return uid;
        }

        public String getTelephone() {
            return telephone;
        }

        public int getAttestation_type() {
            return attestation_type;
        }

        public int getIsBind() {
            return isBind;
        }
    }
}
