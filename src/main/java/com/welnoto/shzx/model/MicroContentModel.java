/*
 * Holds one circle's content under data: company tags, companies, person tags and persons.
 * Companies and persons reuse MicroAuthUser's fields through empty subclasses. Unlike every other
 * class here, the two tag classes are not static, so each CompanyTag or PersonTag holds a
 * reference to a MicroContentModel and cannot be created without one.
 */
package com.welnoto.shzx.model;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of api/zx/weo_index: a circle's company and person tags and lists. The tag classes are
 * inner classes: callers build the "all"/"fold" cells with content.new CompanyTag().
 */
public class MicroContentModel extends Model {

    private MicroContent data;

    public MicroContent getData() {
        return data;
    }

    public static class MicroContent implements Serializable {
        private List<CompanyTag> company_tag;
        private List<Company> company;
        private List<PersonTag> person_tag;
        private List<Person> person;

        public List<CompanyTag> getCompany_tag() {
            return company_tag;
        }

        public List<Company> getCompany() {
            return company;
        }

        public List<PersonTag> getPerson_tag() {
            return person_tag;
        }

        public List<Person> getPerson() {
            return person;
        }
    }

    /**
     * name has a setter, so a cell built in code, such as the "all" cell, can carry its own label.
     * id has no setter and stays 0 on such a cell.
     */
    public class CompanyTag implements Serializable {
        private int id;
        private String name;
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        /**
         * Marks only this tag; clearing the flag on the other tags is up to the caller.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    /**
     * Same fields as CompanyTag but a separate type, so a list of one cannot hold the other. A
     * PersonTag built in code also has id 0.
     */
    public class PersonTag implements Serializable {
        private int id;
        private String name;
        private boolean checked;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }

    public static class Company extends MicroAuthUserModel.MicroAuthUser {
    }

    public static class Person extends MicroAuthUserModel.MicroAuthUser {
    }
}
