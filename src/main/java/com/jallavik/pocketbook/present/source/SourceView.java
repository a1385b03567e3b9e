/*
 * Receives the SourceBean list fetched for a novel.
 */
package com.jallavik.pocketbook.present.source;

import com.jallavik.pocketbook.bean.SourceBean;

import java.util.List;

public interface SourceView {
    void showSource(List<SourceBean> s);
}
