package com.selterel.tga.clean.dagger.scope;

import com.selterel.tga.clean.dagger.modules.ServiceModule;

import dagger.Subcomponent;

/**
 * The service scope: it builds the services' components.
 */
@Subcomponent(modules = ServiceModule.class)
public interface ServiceComponentHolder {
}
