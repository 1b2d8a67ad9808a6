/*
 * Shows a fixed-size, non-cancellable end-of-video prompt with the video title and two buttons,
 * one to replay and one to play the next video. showFinishDialog shows the dialog and starts a
 * three-second timer. If neither button has been tapped when the timer fires, the dialog closes
 * and VideoDataEvent starts the next video. A tap sets isPlayed, disposes the timer, makes its own
 * VideoDataEvent call and dismisses, so the automatic path is skipped. onDestroy also disposes the
 * timer.
 */
package com.selterel.comvideo.panel

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selterel.comvideo.R
import com.selterel.comvideo.logic.VideoDataEvent
import com.selterel.livearch.fragment.dialog.BaseDialogFragment
import com.selterel.livearch.rx.ComposeTransformer
import com.selterel.utils.android.ScreenUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class VideoFinishDialog : BaseDialogFragment() {

    companion object {
        const val KEY_VIDEO_TITLE = "com.selterel.comvideo.panel.VideoFinishDialog.title"

        /**
         * Passes the title through the fragment arguments, where initView reads it back under
         * KEY_VIDEO_TITLE.
         */
        fun newInstance(title: String): VideoFinishDialog {
            val dialog = VideoFinishDialog()
            val bundle = Bundle()
            bundle.putString(KEY_VIDEO_TITLE, title)
            dialog.arguments = bundle

            return dialog
        }
    }

    private  var btnRefresh : ImageView? = null

    /**
     * Set by either button; the timer callback checks it so a manual choice is not followed by an
     * automatic play-next.
     */
    private  var isPlayed : Boolean = false

    private var tvTitle: TextView? = null


    private  var btnPlayNext : ImageView? = null

    /**
     * Holds the subscription of the three-second timer started in showFinishDialog, and stays null
     * until then.
     */
    private var disposable : Disposable? = null
    override fun getLayout(): Int {
       return R.layout.dialog_play_next
    }

    override fun initView(view: View?) {
        super.initView(view)
        btnRefresh = view?.let { it.findViewById(R.id.btn_replay_refresh) as ImageView }
        btnPlayNext = view?.let { it.findViewById(R.id.btn_play_next) as ImageView }
        tvTitle = view?.let { it.findViewById(R.id.tv_video_title) as TextView }

        // Falls back to an empty title when the arguments or the key are absent.
        tvTitle?.text = arguments?.getString(KEY_VIDEO_TITLE,"")
    }


    override fun initData(bundle: Bundle?) {
        super.initData(bundle)
        val params = dialog?.window?.attributes
        params?.gravity = Gravity.CENTER
        // The window is sized at 280 by 64 dp, converted to pixels for the current screen.
        params?.width = ScreenUtil.dpToPx(context, 280f)
        params?.height = ScreenUtil.dpToPx(context, 64f)
        dialog?.window?.attributes = params
        // Because the dialog cannot be cancelled, it closes only through a button or the timer.
        dialog?.setCancelable(false)
    }


    override fun initListener() {
        super.initListener()
        btnPlayNext?.setOnClickListener {
            isPlayed = true
            disposable?.dispose()
            // Passes false here, whereas both timer paths pass true.
            VideoDataEvent.startPlayNextVideo(context , false)
            dismiss()
        }

        btnRefresh?.setOnClickListener {
            isPlayed = true
            disposable?.dispose()
            VideoDataEvent.repeatVideo(context)
            dismiss()
        }
    }




    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * Use this instead of plain show so that the auto-advance timer starts, counting from the show
     * request.
     */
    fun showFinishDialog(manager: FragmentManager?, tag: String) {
        super.show(manager!!, tag)
        disposable = Observable.timer(3, TimeUnit.SECONDS)
                .compose(ComposeTransformer<Long>())
                .subscribe({
                    if (!isPlayed){
                        dismiss()
                        VideoDataEvent.startPlayNextVideo(context ,true)
                    }
                },{
                    // On a timer error the dialog still closes and advances, without checking
                    // isPlayed.
                    it.printStackTrace()
                    dismiss()
                    VideoDataEvent.startPlayNextVideo(context ,true)
                })
    }

}
