/*
 * Callback for delivering a list of parsed HtmlModel search results.
 */
package com.jallavik.pocketbook.present.html;

import com.jallavik.pocketbook.bean.HtmlModel;

import java.util.List;

public interface HtmlView {
    void showHtmlModels(List<HtmlModel> list);
}
