package com.just.library;

/** An AgentWeb that is built but has not loaded a page yet. */
public class PreAgentWeb {
    private final AgentWeb mAgentWeb;
    private boolean mReady;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    /** Applies the default WebView settings. */
    public PreAgentWeb ready() {
        if (!mReady) {
            mAgentWeb.applySettings();
            mReady = true;
        }
        return this;
    }

    /** Loads {@code url} (nothing when empty) and hands over the AgentWeb. */
    public AgentWeb go(String url) {
        ready();
        if (url != null && !url.isEmpty()) {
            mAgentWeb.loadUrl(url);
        }
        return mAgentWeb;
    }
}
