package com.selterel.tga.clean.interaction.interactmanager;

/**
 * Builds the page of all interactions (it takes no arguments).
 */
public class InteractManagerFragmentBuilder {

    private static final InteractManagerFragmentBuilder INSTANCE = new InteractManagerFragmentBuilder();

    public static InteractManagerFragmentBuilder getInstance() {
        return INSTANCE;
    }

    public InteractManagerFragment build() {
        return new InteractManagerFragment();
    }
}
