/*
 * Presenter for ComVideoView tied to a lifecycle registry; onCreate adds nothing beyond
 * BasePresenter's behaviour.
 */
package com.selterel.comvideo.video

import androidx.lifecycle.LifecycleRegistry

import com.selterel.livearch.presenter.BasePresenter

class ComVideoPresenter(lifecycleRegistry: LifecycleRegistry, comVideoView: ComVideoView) :
        BasePresenter<ComVideoView>(lifecycleRegistry, comVideoView) {

    override fun onCreate() {
        super.onCreate()
    }

}
