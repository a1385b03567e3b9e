/*
 * Serializable holder for a site id and two nested objects. Rule carries rule and option strings,
 * and Chapter_api carries charset, error and rule strings. Each toString embeds the toString
 * output of the nested objects.
 */
package com.jallavik.pocketbook.bean;

import java.io.Serializable;

public class ChapterRule implements Serializable{
    public String siteid;
    public Rule rule;
    public Chapter_api chapter_api;

    @Override
    public String toString() {
        return "ChapterRule{" +
                "siteid='" + siteid + '\'' +
                ", rule=" + rule +
                ", chapter_api=" + chapter_api +
                '}';
    }

    /**
     * A non-static inner class, so each instance holds a hidden reference to its enclosing
     * ChapterRule. Java serialization of a Chapter_api therefore also writes that outer object.
     */
    public class Chapter_api implements Serializable{

        public String charset;
        public String error;
        public String rule;

        @Override
        public String toString() {
            return "Chapter_api{" +
                    "charset='" + charset + '\'' +
                    ", error='" + error + '\'' +
                    ", rule='" + rule + '\'' +
                    '}';
        }
    }

    /**
     * Also a non-static inner class, so creating one outside ChapterRule requires an existing
     * ChapterRule instance.
     */
    public class Rule implements Serializable{

        public String rule;
        public String option;

        @Override
        public String toString() {
            return "Rule{" +
                    "rule='" + rule + '\'' +
                    ", option='" + option + '\'' +
                    '}';
        }
    }
}
