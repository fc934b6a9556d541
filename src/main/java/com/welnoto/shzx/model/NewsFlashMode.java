/*
 * Holds news flashes grouped by date. Each NewsFlash holds a date string and its list of Flash
 * items, and each Flash has a description and an update time.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/get_api in the flash style: flashes grouped by date.
 */
public class NewsFlashMode extends Model {
    private List<NewsFlash> data;

    public List<NewsFlash> getData() {
        return data;
    }

    public static class NewsFlash {
        private String date;
        /**
         * The name is spelled as the getter reads it, getFalsh.
         */
        private List<Flash> falsh;

        public String getDate() {
            return date;
        }

        public List<Flash> getFalsh() {
            return falsh;
        }
    }

    /**
     * Serializable, while the NewsFlash that holds it is not, so a single Flash can be passed on
     * alone but not its group.
     */
    public static class Flash implements Serializable {
        private String description;
        private String updatetime;

        public String getDescription() {
            return description;
        }

        public String getUpdatetime() {
            return updatetime;
        }
    }
}
