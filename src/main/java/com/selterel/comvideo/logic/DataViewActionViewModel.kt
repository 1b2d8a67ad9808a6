/*
 * View model type carrying DataViewEvent instances to DataViewEvent subscribers.
 */
package com.selterel.comvideo.logic

import com.selterel.livearch.viewmodel.BaseViewModel

class DataViewActionViewModel : BaseViewModel<DataViewEvent>() {}
