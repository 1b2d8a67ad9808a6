/*
 * Feeds replay chat messages into the danmaku layer in step with video playback. When the replay
 * info view model publishes a model, it resets the playback state and starts a chat service whose
 * ProgressProvider reads the position, length and buffering flag that this class keeps up to date
 * from PlayEvent updates. Panel suspend and recovery events pause and resume the service and are
 * remembered in isPause, so that onResume does not restart a service the panel suspended. onPause
 * pauses the service, and onDestroy releases it.
 */
package com.selterel.comvideo.msg.replay

import android.content.Context
import com.selterel.chat.ChatRequest
import com.selterel.chat.ProgressProvider
import com.selterel.chat.ResultCallback
import com.selterel.chat.parse.ParseConfig
import com.selterel.comvideo.model.ReplayInfoModel
import com.selterel.comvideo.msg.ChatServInstance
import com.selterel.comvideo.msg.model.ReplayMsg
import com.selterel.comvideo.msg.replay.parser.ReplayParseConfigProvider
import com.selterel.comvideo.panel.PanelControlEvent
import com.selterel.comvideo.play.PlayEvent
import com.selterel.comvideo.play.danmaku.DanmakuEvent
import com.selterel.comvideo.video.viewmodel.ReplayInfoViewModel
import com.selterel.livearch.viewmodel.DataCallback
import com.selterel.livearch.viewmodel.LifecycleObject
import com.selterel.livearch.viewmodel.ViewModelProvider
import com.selterel.utils.android.LogUtil2

class ReplayDamuServ(ctx: Context) : LifecycleObject(ctx) {
    var replayChatServ: ResultCallback? = null
    private val context: Context = ctx
    var videoListener: ProgressProvider.Listener? = null
    var videoIsBuffering: Boolean = false
    var currentPosition: Long = 0
    var totalLength: Long = 0
    var isPause = false
    /**
     * Exposes this class's fields to the chat service. reset and update do nothing, and the
     * listener stored here receives buffering callbacks from the PlayEvent handler.
     */
    var replayProgress: ProgressProvider = object : ProgressProvider {
        override fun setListener(listener: ProgressProvider.Listener?) {
            this@ReplayDamuServ.videoListener = listener

        }

        override fun removeListener() {
            this@ReplayDamuServ.videoListener = null
        }

        override fun reset() {
        }

        override fun isBuffering(): Boolean {
            return this@ReplayDamuServ.videoIsBuffering
        }

        override fun update() {
        }

        override fun getCurrentPosition(): Long {

            LogUtil2.debug("currentPos" + this@ReplayDamuServ.currentPosition)
            return this@ReplayDamuServ.currentPosition
        }

        override fun getTotalLength(): Long {
            return this@ReplayDamuServ.totalLength
        }
    }

    init {
        LogUtil2.debug("replay context" + context)
        val view = ViewModelProvider.get(context, ReplayInfoViewModel::class.java)
        if (view != null) {
            view.subscribe(context, DataCallback { model ->
                LogUtil2.debug("replayInfoViewModel")
                if (model != null) {
                    // A new video drops the old listener and position, and the total length starts
                    // from the model's timeSpan until the player reports a duration.
                    videoListener = null
                    videoIsBuffering = false
                    currentPosition = 0
                    totalLength = model.timeSpan
                    startServ(model)
                }
            })
        }
        PlayEvent.subscribe(context, DataCallback<PlayEvent> { model ->
            val action: Int? = model?.action
            if (action == PlayEvent.ACTION_UPDATE_PROGRESS) {
                LogUtil2.debug("updateProgress" + currentPosition)
                // The bundle carries milliseconds, and dividing by 1000 stores whole seconds, so
                // 12500 becomes 12; the key names must match the ones the sender writes.
                currentPosition = model!!.bundle.getLong("postion") / 1000
                totalLength = model!!.bundle.getLong("duration") / 1000
            } else if (action == PlayEvent.ACTION_BUFFERING_START) {
                videoIsBuffering = true;
                if (videoListener != null) {
                    videoListener?.onBufferingStart()
                }
            } else if (action == PlayEvent.ACTION_BUFFERING_END) {
                videoIsBuffering = false;
                if (videoListener != null) {
                    videoListener?.onBufferingEnd();
                }
            }else if (action == PlayEvent.ACTION_FINISH) {
                // When playback finishes, the service is paused but isPause stays false, so a
                // later onResume resumes it.
                replayChatServ?.pause()

            }
        })
        PanelControlEvent.subscribe(ctx, DataCallback<PanelControlEvent> { model ->
            val action: Int? = model?.action
            if (action == PanelControlEvent.ACTION_SUSPEND) {
                replayChatServ?.pause()
                isPause = true
            } else if (action == PanelControlEvent.ACTION_RECOVERY) {
                replayChatServ?.resume()
                isPause = false
            }
        })
    }

    private fun startServ(videoInfo: ReplayInfoModel) {
        replayChatServ?.release()
        // The room id is the video id as text, and replayProgress lets the service follow the
        // player's position.
        val request = ChatRequest.Builder().roomId(videoInfo.videoId.toString()).setType(3).setProgress(replayProgress).setInterval(10).setMaxCache(100).build()
        val config: ParseConfig = ReplayParseConfigProvider.proivideParseconfig()
        // The !! throws if ChatServInstance.get returns null for this context.
        replayChatServ = ChatServInstance.get(context)!!.createChatServ(request, config)
        replayChatServ?.setMsgCallback({ result ->
            val msg: ReplayMsg? = result.data as ReplayMsg
            // Messages without content are skipped.
            if (msg != null && msg.getContent() != null) {
                DanmakuEvent.addDanmaku(context, msg?.getContent()!!)
            }
        })
        replayChatServ?.start()

        LogUtil2.debug("startServ")
    }

    fun seekTo(ms: Long) {
        // Takes milliseconds like the player events and stores seconds, so 90500 becomes 90 before
        // the service seeks.
        currentPosition = ms / 1000
        replayChatServ?.seekTo(currentPosition)
    }

    override fun onResume() {
        super.onResume()
        try {
            // Skip resuming when the panel suspended the service, for example after a ban push.
            if (!isPause) {
                replayChatServ?.resume()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil2.debug("onResume" + e.message)
        }

        LogUtil2.debug("Replay context" + context)
    }

    override fun onPause() {
        super.onPause()
        replayChatServ?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        replayChatServ?.release()
    }
}
