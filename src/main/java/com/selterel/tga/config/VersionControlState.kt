package com.selterel.tga.config

import com.selterel.tga.server.dto.VersionControlDto

/**
 * What the server's version control said at start-up (/v1/device/versioncontrol): whether to
 * prompt for an update, and whether the quiz feature is shown.
 */
object VersionControlState {

    private var versionControl: VersionControlDto? = null

    /** Shown until the server or the about page says otherwise. */
    private var showQuiz = true

    fun updateVersionControl(dto: VersionControlDto?) {
        versionControl = dto
    }

    fun getVersionControl(): VersionControlDto? = versionControl

    fun isShowQuiz(): Boolean = showQuiz

    fun setShowQuiz(show: Boolean) {
        showQuiz = show
    }
}
