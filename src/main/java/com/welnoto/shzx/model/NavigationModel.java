package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zixun/column_name: the news tabs. Navigation is also built by hand
 * (model.new Navigation()) and cached as JSON.
 */
public class NavigationModel extends Model {
    private List<Navigation> data;

    public List<Navigation> getData() {
        return data;
    }

    public class Navigation {
        private String id;
        private String type_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }
    }
}
