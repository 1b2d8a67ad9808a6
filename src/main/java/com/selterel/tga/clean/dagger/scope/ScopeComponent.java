package com.selterel.tga.clean.dagger.scope;

import com.selterel.tga.clean.dagger.component.ActivityComponent;

/**
 * A component a service keeps for its scope.
 */
public interface ScopeComponent extends ActivityComponent {
}
