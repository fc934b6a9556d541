package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zx/weo_column: the circles (columns) of the micro circle tab.
 */
public class MicroCircleModel extends Model {

    private List<MicroCircle> data;

    public List<MicroCircle> getData() {
        return data;
    }

    public static class MicroCircle implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
