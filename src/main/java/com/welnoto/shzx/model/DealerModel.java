/*
 * Holds one page of the dealer list. data wraps records, and each record is a dealer with an id, a
 * nickname and an avatar.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of welnoto/recruit/queryDealerList: one page of dealers.
 */
public class DealerModel extends Model {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private List<RecordsBean> records;

        public List<RecordsBean> getRecords() {
            return records;
        }

        public static class RecordsBean implements Serializable {
            /**
             * The id is a String here, unlike the int ids of the other user models, so it cannot
             * be compared with them as a number without parsing it.
             */
            private String id;
            private String nickname;
            private String image;

            public String getId() {
                return id;
            }

            public String getNickname() {
                return nickname;
            }

            public String getImage() {
                return image;
            }
        }
    }
}
