/*
 * Callback pair through which WebViewPresenter reports a source list or an empty result.
 */
package com.jallavik.pocketbook.present.webview;

import com.jallavik.pocketbook.bean.SourceBean;

import java.util.List;

public interface WebViewView {
    void showSource(List<SourceBean> list);

    void showSourceEmpty();
}
