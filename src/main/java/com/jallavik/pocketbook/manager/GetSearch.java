/*
 * Filters and reorders HtmlModel search results. Novels are moved forward, and entries whose
 * suburl contains a blocked substring are dropped. Only the first entry for each leading suburl
 * segment is kept, and recommended entries are flagged and placed first. The two substring lists
 * are fixed at construction and read on every call to array.
 */
package com.jallavik.pocketbook.manager;

import com.jallavik.pocketbook.bean.HtmlModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetSearch {

    private List<String> recList;
    private List<String> preventList;

    public GetSearch(List<String> recList,List<String> preventList) {
        this.recList = recList;
        this.preventList = preventList;
    }

    /**
     * Adds entries to the caller's priceList and returns a new list. Every entry's suburl must be
     * non-null, since it is matched with contains.
     */
    public List<HtmlModel> array(List<HtmlModel> priceList) {
        List<HtmlModel> priceList2 = new ArrayList<>();
        Map<String, Integer> map = new HashMap<>();
        List<HtmlModel> zj = new ArrayList<>();
        //小说放到前面
            for (int i = 0; i < priceList.size(); i++) {
                if(priceList.get(i).getNovel()){
                    zj.add(priceList.get(i));
                }
            }
            // Each novel is inserted at index 0 in turn, so novels A then B end up as B, A at the
            // front. Their original copies further down share the same key and are dropped by the
            // dedup below.
            for (int i = 0; i < zj.size(); i++) {
                priceList.add(0, zj.get(i));
            }
        for (int i = 0; i < priceList.size(); i++) {
            HtmlModel pi = priceList.get(i);
            String str = pi.getSuburl();
            boolean inList = false;
            for (int j = 0; inList == false && j < preventList.size(); j++) {
                String p = preventList.get(j);
                if (str.contains(p)) {
                    //在黑名单中
                    inList = true;
                }
            }
            if (!inList) {
                // The key is the text before the first slash, e.g. "a.com/book/1" gives "a.com".
                // Blocked entries never record a key, so they cannot hide a later entry.
                String xx[] = str.split("/");
                String pre = xx[0];
                if (map.get(pre) != null) {
                } else {
                    map.put(pre, 1);
                    boolean inRec = false;
                    for (int k = 0; inRec == false && k < recList.size(); k++) {
                        String p = recList.get(k);
                        if (str.contains(p)) {
                            //在推荐列表中
                            inRec = true;
                        }
                    }
                    if(inRec){
                        pi.setRec(true);
                        // Inserting at 0 puts later recommended entries ahead of earlier ones.
                        priceList2.add(0, pi);
                    }else {
                        priceList2.add(pi);
                    }
                }
            }
        }
        return priceList2;
    }
}
