package com.luoxudong.app.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** Makes thread pools: {@code ThreadPoolHelp.Builder.fixed(n).name("x").builder()}. */
public class ThreadPoolHelp {

    public static class Builder {

        private enum Kind { FIXED, CACHED, SINGLE }

        private final Kind kind;
        private final int size;
        private String name = "pool";

        private Builder(Kind kind, int size) {
            this.kind = kind;
            this.size = size;
        }

        public static Builder fixed(int size) {
            return new Builder(Kind.FIXED, size);
        }

        public static Builder cached() {
            return new Builder(Kind.CACHED, 0);
        }

        public static Builder single() {
            return new Builder(Kind.SINGLE, 1);
        }

        /** Names the pool's threads name-1, name-2, ... */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public ExecutorService builder() {
            final String prefix = name;
            final AtomicInteger count = new AtomicInteger();
            ThreadFactory factory = r -> new Thread(r, prefix + "-" + count.incrementAndGet());
            switch (kind) {
                case FIXED:
                    return Executors.newFixedThreadPool(size, factory);
                case SINGLE:
                    return Executors.newSingleThreadExecutor(factory);
                default:
                    return Executors.newCachedThreadPool(factory);
            }
        }
    }
}
