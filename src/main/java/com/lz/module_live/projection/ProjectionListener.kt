package com.lz.module_live.projection

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/** What the cast screen hears from ProjectionManager. */
interface ProjectionListener {
    /** The cast SDK is bound: searching for TVs may start. */
    fun startDiscovery()
    fun onServicesFound(services: List<LelinkServiceInfo>?)
    fun onBrowseFinished()
    fun onServiceConnected(service: LelinkServiceInfo?)
    fun onServiceDisconnected(service: LelinkServiceInfo?)
}
