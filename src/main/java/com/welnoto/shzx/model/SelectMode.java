/*
 * Holds the selection screen's courses: data is a Select whose course list carries one
 * SelectBanner per course, each with an id, a name and an image URL.
 */
package com.welnoto.shzx.model;

import java.util.List;

/**
 * Answer of api/zixun/course_home: the courses of the selection screen (cached as JSON).
 */
public class SelectMode extends Model {
    private Select data;

    public Select getData() {
        return data;
    }

    public static class Select {
        /**
         * SelectBanner is declared beside Select, not inside it; the list is null when the
         * response lacks it.
         */
        private List<SelectBanner> course;

        public List<SelectBanner> getCourse() {
            return course;
        }
    }

    public static class SelectBanner {
        private int news_id;
        private String course_name;
        private String image_url;

        public int getNews_id() {
            return news_id;
        }

        public String getCourse_name() {
            return course_name;
        }

        public String getImage_url() {
            return image_url;
        }
    }
}
