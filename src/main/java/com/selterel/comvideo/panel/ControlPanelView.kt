/*
 * Declares the callbacks a control-panel presenter uses to drive its view: progress and title,
 * user info and subscription state, enabling the controls, and playback notices from prepared
 * through finish and error.
 */
package com.selterel.comvideo.panel

import com.selterel.livearch.view.MvpView

interface ControlPanelView : MvpView {

    fun updateProgress(position: Long, duration: String)
    fun setUserInfo(username: String, userId: String, follows: Long)
    fun renderVideoTitle(title: String)
    fun setSub(isSub: Boolean)
    fun setEnableView(enable: Boolean)
    fun hideShare()
    fun onVideoPrepared()
    fun onOneVideoFinish(id: String)
    fun onAllVideoFinish()
    fun onVideoFinish()
    fun onVideoError()
}
