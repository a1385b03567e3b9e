package com.jallavik.pocketbook.manager;

import com.jallavik.pocketbook.bean.ChapterRule;
import com.jallavik.pocketbook.bean.Site;
import com.jallavik.pocketbook.contant.GloData;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's site list and chapter rules of the old shelf. The sites and the search link are kept in
 * {@link GloData}, which holds them for the other screens too.
 */
public class SiteRuleManager {

    /**
     * Starts as an empty list.
     */
    private static List<ChapterRule> sChapterRules = new ArrayList<>();

    /**
     * Only passes the list through to GloData; nothing is kept in this class.
     */
    public static void setSites(List<Site> sites) {
        GloData.setSources(sites);
    }

    public static List<Site> getSites() {
        return GloData.getSources();
    }

    public static void setChapterRules(List<ChapterRule> rules) {
        // The list is stored as given, so a null argument is stored as null.
        sChapterRules = rules;
    }

    public static List<ChapterRule> getChapterRules() {
        return sChapterRules;
    }

    public static void setSearchUrl(String url) {
        GloData.setSearch_link(url);
    }
}
