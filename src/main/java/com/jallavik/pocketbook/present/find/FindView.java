/*
 * Receives the two ranking lists, boys' and girls', in one call.
 */
package com.jallavik.pocketbook.present.find;

import com.jallavik.pocketbook.bean.RankData;

import java.util.List;

public interface FindView {
    void showRank(List<RankData> boys, List<RankData> girls);
}
