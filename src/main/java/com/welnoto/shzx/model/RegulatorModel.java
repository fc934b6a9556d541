/*
 * Holds a page of supervising agencies: data wraps records, each a RecordsBean with only an id and
 * agencyName, both strings.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * A page of supervising agencies (welnoto/flow/queryCenterAgencyList).
 */
public class RegulatorModel extends Model {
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
             * Text, the same type as the agency id that Regulatory.getAgency() returns in
             * UserDetailModel2.
             */
            private String id;
            private String agencyName;

            public String getId() {
                return id;
            }

            public String getAgencyName() {
                return agencyName;
            }
        }
    }
}
