/*
 * Holds the parsed activities answer: data is a list of Activities, each giving a title, an image,
 * a link and a site description through getters, with no setters anywhere.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/scan/activities: msg carries the header image, data the activities.
 */
public class ActivitiesModel extends Model {

    /**
     * Nothing in this class sets the list, so it stays null unless the answer filled it.
     */
    private List<Activities> data;

    public List<Activities> getData() {
        return data;
    }

    public static class Activities implements Serializable {
        private String title;
        private String image;
        private String herf_url;
        private String site_description;

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getHerf_url() {
            return herf_url;
        }

        public String getSite_description() {
            return site_description;
        }
    }
}
