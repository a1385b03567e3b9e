package org.simple.eventbus;

/** Where a subscriber method runs. */
public enum ThreadMode {
    /** On the main thread: at once when posted from it, else posted to it. */
    MAIN
}
