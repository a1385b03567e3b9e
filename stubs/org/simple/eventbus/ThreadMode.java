package org.simple.eventbus;

/** Where a subscriber method runs. */
public enum ThreadMode {
    /** On the main thread: posted to its looper, also when posted from it. */
    MAIN
}
