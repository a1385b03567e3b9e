/*
 * Keeps process-wide search state in static fields: a list of sites, a list of parsing rules and a
 * search link, each with a getter and setter. The setters replace the reference rather than the
 * contents, so code still holding an earlier list keeps seeing the old one.
 */
package com.jallavik.pocketbook.contant;

import com.jallavik.pocketbook.bean.Site;
import com.jallavik.pocketbook.bean.page.RuleInfo;

import java.util.ArrayList;
import java.util.List;

public class GloData {


    public static List<Site> sources = new ArrayList<>();
    public static String search_link = null;
    public static String getSearch_link() {
        return search_link;
    }

    public static void setSearch_link(String search_link) {
        GloData.search_link = search_link;
    }

    public static List<Site> getSources() {
        return sources;
    }

    public static void setSources(List<Site> sources) {
        GloData.sources = sources;
    }
    public static List<RuleInfo> rules = new ArrayList<>();

    public static List<RuleInfo> getRules() {
        return rules;
    }

    public static void setRules(List<RuleInfo> rules) {
        GloData.rules = rules;
    }
}
