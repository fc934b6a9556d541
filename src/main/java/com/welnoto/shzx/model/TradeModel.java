/*
 * Lists the industries or labels to choose from in data, each a TradeData with an id, a name and a
 * checked flag for the selection.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zx/industry_label: industries or labels to pick from.
 */
public class TradeModel extends Model {
    private List<TradeData> data;

    public List<TradeData> getData() {
        return data;
    }

    public static class TradeData implements Serializable {
        private int id;
        private String name;
        /**
         * Starts false for every entry; setChecked marks it, and because the field is not
         * transient it survives Java serialization.
         */
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
