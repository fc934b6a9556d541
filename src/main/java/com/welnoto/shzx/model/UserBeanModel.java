package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/user_message: the rows of the profile editor; title is the server key
 * that an edit sends back ("title&value"), key the label shown.
 */
public class UserBeanModel extends Model {
    private List<UserBean> data;

    public List<UserBean> getData() {
        return data;
    }

    public static class UserBean implements Serializable {
        private String title;
        private String key;
        private String value;

        public String getTitle() {
            return title;
        }

        public String getKey() {
            return key;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
