/*
 * Holds the hot search terms as a list under data. Each entry wraps a single keywords string, read
 * through getKeywords().
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/hot_search.
 */
public class HotKeyWordModel extends Model {

    private List<HotKeyWord> data;

    public List<HotKeyWord> getData() {
        return data;
    }

    public static class HotKeyWord implements Serializable {
        private String keywords;

        public String getKeywords() {
            return keywords;
        }
    }
}
