/*
 * Holds a list of companies or persons under data, each with an id, an avatar, a nickname and an
 * attestation tag. MicroContentModel.Company and Person extend MicroAuthUser unchanged, so both
 * share this shape.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zx/company_person_arr: companies or persons of a circle.
 */
public class MicroAuthUserModel extends Model {

    private List<MicroAuthUser> data;

    public List<MicroAuthUser> getData() {
        return data;
    }

    public static class MicroAuthUser implements Serializable {
        private int id;
        private String image;
        private String nickname;
        private String attestation_tag;

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAttestation_tag() {
            return attestation_tag;
        }
    }
}
