/*
 * Screen that only inflates the store assets layout; its immersion bar override just defers to the
 * base class.
 */
package com.selterel.module_store.activity

import com.selterel.tga.BaseAc
import store.binding.StoreAssetsBinding

class AssetsActivity : BaseAc<StoreAssetsBinding>() {

    override fun initImmersionBar() {
        super.initImmersionBar()
    }

    override fun createBinding() = StoreAssetsBinding.inflate(layoutInflater)
}
