package com.selterel.tga.clean.dagger.scope;

import com.selterel.tga.clean.dagger.modules.ServiceModule;

import dagger.Subcomponent;

/**
 * The service scope: it builds the services' components.
 */
@Subcomponent(modules = ServiceModule.class)
public interface ServiceComponentHolder {

    /** The screen-capture live's service component (its server presenter and recorder). */
    com.selterel.tga.clean.suipaipush.SuiPaiPushComponent plus(com.selterel.tga.clean.suipaipush.SuipaiPushModule module);
}
