package com.selterel.tga.core;

/**
 * A registered module with its priority; holders sort by priority, highest first.
 */
public class AppModuleHolder implements Comparable<AppModuleHolder> {

    private final AppModule module;
    private final int priority;

    public AppModuleHolder(AppModule module, int priority) {
        this.module = module;
        this.priority = priority;
    }

    public AppModule getModule() {
        return module;
    }

    public int getPriority() {
        return priority;
    }

    @Override
    public int compareTo(AppModuleHolder other) {
        return Integer.compare(other.priority, priority);
    }
}
