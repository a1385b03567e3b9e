/*
 * Holds one configuration record as plain mutable state: a name, a webname, one RulesBean and a
 * list of SortArrayBean entries. All of it is set and read through accessors that do no checks.
 * The outer class and both nested classes implement Serializable, so a whole record, including its
 * rules and list, can go through Java serialization as one object graph. Values are stored exactly
 * as given: null is accepted everywhere, and nothing is copied or parsed.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;
import java.util.List;

public class FenleiBean implements Serializable {

    private String name;
    private RulesBean rules;
    /**
     * The list reference is stored as passed, so later changes the caller makes to that list show
     * through here. For serialization, the list implementation itself must also be serializable.
     */
    private List<SortArrayBean> sortArray;
    private String webname;

    public String getWebname() {
        return webname;
    }

    public void setWebname(String webname) {
        this.webname = webname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public RulesBean getRules() {
        return rules;
    }

    public void setRules(RulesBean rules) {
        this.rules = rules;
    }

    public List<SortArrayBean> getSortArray() {
        return sortArray;
    }

    public void setSortArray(List<SortArrayBean> sortArray) {
        this.sortArray = sortArray;
    }

    /**
     * Seven string fields, each with a plain getter and setter. Being Serializable lets it travel
     * inside a serialized FenleiBean.
     */
    public static class RulesBean implements Serializable {
        private String fbookid;
        private String fauthor;
        private String fpic;
        private String fbookname;
        private String fjieshao;
        private String fenleirule;
        private String source;

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public String getFenleirule() {
            return fenleirule;
        }

        public void setFenleirule(String fenleirule) {
            this.fenleirule = fenleirule;
        }

        public String getFbookname() {
            return fbookname;
        }

        public void setFbookname(String fbookname) {
            this.fbookname = fbookname;
        }

        public String getFauthor() {
            return fauthor;
        }

        public void setFauthor(String fauthor) {
            this.fauthor = fauthor;
        }

        public String getFjieshao() {
            return fjieshao;
        }

        public void setFjieshao(String fjieshao) {
            this.fjieshao = fjieshao;
        }

        public String getFpic() {
            return fpic;
        }

        public void setFpic(String fpic) {
            this.fpic = fpic;
        }

        public String getFbookid() {
            return fbookid;
        }

        public void setFbookid(String fbookid) {
            this.fbookid = fbookid;
        }
    }

    /**
     * Holds three string entries per list item. pagestart is kept as a String, so any numeric use
     * must parse it elsewhere.
     */
    public static class SortArrayBean implements Serializable {
        private String fenleiname;
        private String httpurl;
        private String pagestart;

        public String getFenleiname() {
            return fenleiname;
        }

        public void setFenleiname(String fenleiname) {
            this.fenleiname = fenleiname;
        }

        public String getHttpurl() {
            return httpurl;
        }

        public void setHttpurl(String httpurl) {
            this.httpurl = httpurl;
        }

        public String getPagestart() {
            return pagestart;
        }

        public void setPagestart(String pagestart) {
            this.pagestart = pagestart;
        }
    }
}
