package live

import com.lz.lib.BaseApplication
import com.lz.lib.IBaseModule

/**
 * The live module's start-up entry. Its SDKs (pusher, beauty, projection) are set up when a push
 * or room screen opens, so nothing runs at app start.
 */
class LiveModule : IBaseModule {
    override fun init(application: BaseApplication?) {
    }

    override fun lazyInit(application: BaseApplication?) {
    }
}
