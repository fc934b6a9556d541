/*
 * Lists question categories in data, each a SubmitLabel with an id, a name and a checked flag that
 * a picker can toggle on the same object.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/type_leavel with deth: the question categories.
 */
public class SubmitLabelModel extends Model {
    private List<SubmitLabel> data;

    public List<SubmitLabel> getData() {
        return data;
    }

    public static class SubmitLabel implements Serializable {
        private int id;
        private String name;
        /**
         * Starts false for every entry. It is not transient, so Java serialization of a
         * SubmitLabel keeps the selection.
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
