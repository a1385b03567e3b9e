package com.just.library;

import android.webkit.WebView;

/** Gives access to the WebView an AgentWeb created. */
public interface WebCreator {
    WebView get();
}
