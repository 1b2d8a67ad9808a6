package com.selterel.tga.clean.interaction.interactdetail;

/**
 * Builds one interaction's page (its interaction comes in the arguments the dialog sets when it shows it).
 */
public class InteractDetailFragmentBuilder {

    private static final InteractDetailFragmentBuilder INSTANCE = new InteractDetailFragmentBuilder();

    public static InteractDetailFragmentBuilder getInstance() {
        return INSTANCE;
    }

    public InteractDetailFragment build() {
        return new InteractDetailFragment();
    }
}
