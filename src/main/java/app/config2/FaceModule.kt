/*
 * Installs the ZIMFacade face SDK only during lazy initialization. Eager init does nothing.
 */
package app.config2

import com.aliyun.aliyunface.api.ZIMFacade
import com.lz.lib.BaseApplication
import com.lz.lib.IBaseModule

class FaceModule : IBaseModule {
    override fun init(application: BaseApplication?) {

    }

    override fun lazyInit(application: BaseApplication?) {
        ZIMFacade.install(application)
    }
}
