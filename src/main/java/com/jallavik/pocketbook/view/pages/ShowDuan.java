/*
 * Holds a list of ShowLine entries and a string; LineData is public and starts null until set.
 */
package com.jallavik.pocketbook.view.pages;

import java.util.List;

public class ShowDuan {
    /**
     * Public and initially null, so callers must set or check it before use.
     */
    public List<ShowLine> LineData = null;
    private String duanStr;

    public List<ShowLine> getLineData() {
        return LineData;
    }

    public void setLineData(List<ShowLine> lineData) {
        LineData = lineData;
    }

    public String getDuanStr() {
        return duanStr;
    }

    public void setDuanStr(String duanStr) {
        this.duanStr = duanStr;
    }
}
