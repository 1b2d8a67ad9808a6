package com.selterel.comvideo.mapper

import android.text.TextUtils
import com.selterel.comvideo.entity.LocalVideoInfoEntity
import com.selterel.comvideo.model.ReplayInfoModel
import com.selterel.livearch.viewmodel.StatusCode
import com.selterel.livenet.bean.comvideo.VideoReplayInfoBean
import com.selterel.playproxy.data.PlayerSource

/**
 * Turns a replay from the server or from a web page's list into the screen's ReplayInfoModel; a
 * missing replay gives an error model.
 */
object ReplayInfoMapper {

    @JvmStatic
    fun toReplayInfo(bean: VideoReplayInfoBean?): ReplayInfoModel {
        val model = ReplayInfoModel()
        if (bean == null) {
            model.modelCode = StatusCode.ERROR
            return model
        }
        model.timeSpan = bean.timeSpan
        model.videoId = bean.videoId
        model.cover = bean.cover
        model.replayVideoStatus = bean.replayVideoStatus
        model.title = bean.title
        model.palySoure = PlayerSource().setUrl(bean.videoUrl)
        model.avatar = bean.avatar
        model.userName = bean.userName
        model.userId = bean.userId
        model.roomId = bean.roomId
        model.playTimes = bean.playTimes
        return model
    }

    /** A web page's video: played from its address, or by its vid (tag) on the vid player. */
    @JvmStatic
    fun toReplayInfo(entity: LocalVideoInfoEntity?): ReplayInfoModel {
        val model = ReplayInfoModel()
        if (entity == null) {
            model.modelCode = StatusCode.ERROR
            return model
        }
        model.title = entity.title
        model.cover = entity.cover
        val source = PlayerSource().setUrl(entity.playUrl)
        if (!TextUtils.isEmpty(entity.vid)) source.tag = entity.vid
        model.palySoure = source
        return model
    }
}
