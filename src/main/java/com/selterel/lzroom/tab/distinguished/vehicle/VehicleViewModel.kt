package com.selterel.lzroom.tab.distinguished.vehicle

import com.selterel.livearch.viewmodel.BaseViewModel

/**
 *
 * 座驾
 */
class VehicleViewModel : BaseViewModel<VehicleModel>()
