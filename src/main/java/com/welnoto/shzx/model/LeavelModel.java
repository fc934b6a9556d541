/*
 * Holds the label tree in three nested levels: Leavel groups hold Child labels, which hold
 * ChildNext labels. Each level has a checked flag. Child and ChildNext have setters for it, while
 * Leavel has no setter and no id.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zixun/type_leavel: the three-level label tree. The checked flags are local.
 */
public class LeavelModel extends Model {

    private List<Leavel> data;

    public List<Leavel> getData() {
        return data;
    }

    public static class Leavel implements Serializable {
        private String name;
        private boolean checked;
        private List<Child> child;

        public String getName() {
            return name;
        }

        public boolean isChecked() {
            return checked;
        }

        public List<Child> getChild() {
            return child;
        }
    }

    public static class Child implements Serializable {
        /**
         * Only Child and ChildNext carry ids; a Leavel is known by its name alone.
         */
        private int id;
        private String name;
        private boolean checked;
        /**
         * Can be null for a label with no third level, because getChild returns the field as it
         * stands.
         */
        private List<ChildNext> child;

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

        public List<ChildNext> getChild() {
            return child;
        }
    }

    public static class ChildNext implements Serializable {
        private int id;
        private String name;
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
            // Changes only this label. The parent's flag is not updated with it, so keeping parent
            // and child in step is up to the caller.
            this.checked = checked;
        }
    }
}
