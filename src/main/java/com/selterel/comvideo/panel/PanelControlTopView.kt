/*
 * Top bar of the video control panel, holding the back button, the video title and the share icon.
 * initView binds the three views from the inflated layout and initListener wires their clicks.
 * Back behaves differently by orientation: in portrait it finishes the hosting activity, and in
 * landscape it posts an OrientationEvent to the activity's OrientationViewModel. The owning panel
 * calls setTitle and eableShare to fill in the title and toggle the share icon.
 */
package com.selterel.comvideo.panel

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.selterel.comvideo.R
import com.selterel.comvideo.logic.VideoDataEvent
import com.selterel.comvideo.orientation.OrientationEvent
import com.selterel.comvideo.orientation.OrientationViewModel
import com.selterel.livearch.layout.relative.BaseRelativeLayout
import com.selterel.livearch.utils.ScreenUtils
import com.selterel.livearch.viewmodel.ViewModelProvider

class PanelControlTopView : BaseRelativeLayout {

    var backImg: ImageView? = null

    var img_share:ImageView? = null

    var tvTitle : TextView? = null

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun getLayout(): Int {
        return R.layout.video_control_top_view
    }

    /**
     * Fields stay null until these lookups assign them, which is why every later access uses safe
     * calls.
     */
    override fun initView() {
        super.initView()
        backImg = findViewById(R.id.img_back) as ImageView
        tvTitle = findViewById(R.id.tv_video_title) as TextView
        img_share = findViewById(R.id.img_share) as ImageView
    }

    override fun initListener() {
        super.initListener()
        backImg?.setOnClickListener {
            // If the screen reports neither portrait nor landscape, the click does nothing.
            if (ScreenUtils.isPortrait(context)){
                activity?.finish()
            }else if(ScreenUtils.isLandscape(context)){
                // getViewModel may return null, in which case the safe call posts nothing.
                ViewModelProvider.getViewModel(activity, OrientationViewModel::class.java)?.postData(
                        OrientationEvent(0))
            }
        }

        img_share?.setOnClickListener {
            // The share tap is reported as a VideoDataEvent action rather than handled here.
            VideoDataEvent.eventAction(context, 103)
        }
    }

    fun setTitle(title:String){
        tvTitle?.text = title;
    }

    /**
     * false uses GONE rather than INVISIBLE, so the hidden share icon takes no space in the bar.
     */
    fun eableShare(abool: Boolean){
        if(abool){
            img_share?.visibility = View.VISIBLE
        }else{
            img_share?.visibility = View.GONE
        }
    }


}
