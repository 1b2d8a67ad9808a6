package com.lz.module_live.projection

import com.hpplay.sdk.source.api.IBindSdkListener
import com.hpplay.sdk.source.api.IConnectListener
import com.hpplay.sdk.source.browse.api.IBrowseListener
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo

/**
 * Keeps the TV chosen for casting and passes the cast SDK's callbacks on to the one listening screen:
 * a bound SDK starts discovery, search results become found services, connections are reported.
 */
class ProjectionManager private constructor() {

    private var selectedService: LelinkServiceInfo? = null
    private var listener: ProjectionListener? = null

    fun setSelectedService(info: LelinkServiceInfo?) {
        selectedService = info
    }

    fun getSelectedService(): LelinkServiceInfo? = selectedService

    fun setProjectionListener(listener: ProjectionListener?) {
        this.listener = listener
    }

    fun getBindSdkListener() = IBindSdkListener { success ->
        if (success) listener?.startDiscovery()
    }

    fun getBrowseResultListener() = IBrowseListener { resultCode, list ->
        if (resultCode == IBrowseListener.BROWSE_SUCCESS) listener?.onServicesFound(list)
        listener?.onBrowseFinished()
    }

    fun getConnectListener() = object : IConnectListener {
        override fun onConnect(info: LelinkServiceInfo?, extra: Int) {
            listener?.onServiceConnected(info)
        }

        override fun onDisconnect(info: LelinkServiceInfo?, what: Int, extra: Int) {
            listener?.onServiceDisconnected(info)
        }
    }

    companion object {
        private val instance = ProjectionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
