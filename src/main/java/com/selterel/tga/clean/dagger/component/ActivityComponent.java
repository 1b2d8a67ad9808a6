package com.selterel.tga.clean.dagger.component;

/**
 * Common type of the components that activities and fragments build from an activity scope.
 */
public interface ActivityComponent {
}
