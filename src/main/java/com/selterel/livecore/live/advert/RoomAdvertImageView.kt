/*
 * A floating advert view that inflates room_advert_layout and attaches a RoomAdvertPresenter. The
 * presenter drives it through the RoomAdvertView callbacks. The inflate-from-XML constructor reads
 * the advertType attribute and asks the presenter to load adverts of that kind. The presenter then
 * calls back to show or hide the view, load the icon by URL or as a bitmap, and manage the
 * countdown label. A click is forwarded to the presenter. The forceHidden flag takes precedence
 * whenever the presenter asks the view to recompute its visibility.
 */
package com.selterel.livecore.live.advert

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import com.selterel.livearch.layout.relative.MvpRelativeLayout
import com.selterel.livearch.presenter.Presenter
import com.selterel.livearch.router.imageload.ImageLoader2
import com.selterel.livearch.router.imageload.SimpleImageView
import com.selterel.livecore.R

/**
 * 浮窗广告
 */
class RoomAdvertImageView : MvpRelativeLayout<RoomAdvertPresenter>, LifecycleObserver, View.OnClickListener, RoomAdvertView {

    companion object RoomAdvertImageViewCompanion {

    }

    /**
     * When true, updateVisibility keeps the view GONE even when the presenter wants it shown.
     */
    private var forceHidden = false

    private var countDownView: TextView? = null

    private var adImageView: SimpleImageView? = null

    // 广告类型：advert-广告图标，activity-活动图标，advertAndActivity-广告活动图标
    private var advertType: String = "advertAndActivity"

    constructor(context: Context) : super(context)


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Only this constructor starts loading. The other two set up the view but never call
        // loadAdvert. If reading the attribute throws, the default advertType is still used for
        // the load.
        try {
            val ta = context.obtainStyledAttributes(attrs, R.styleable.RoomAdvertImageView)
            val type = ta.getString(R.styleable.RoomAdvertImageView_advertType)
            if (!TextUtils.isEmpty(type)){
                advertType = type
            }
            ta.recycle()
        }catch (e: Exception){
            e.printStackTrace()
        }
        (presenter as RoomAdvertPresenter?)?.loadAdvert(advertType)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun createPresenter(registry: LifecycleRegistry?): RoomAdvertPresenter {
        return buildPresenter(registry)
    }

    override fun getLayout(): Int {
        return  R.layout.room_advert_layout
    }

    protected fun buildPresenter(registry: LifecycleRegistry?): RoomAdvertPresenter {
        return RoomAdvertPresenter.create(registry, this)
    }

    override fun initView() {
        super.initView()
        // The ids must exist in room_advert_layout; both views are kept nullable and every later
        // use goes through a null-safe call.
        countDownView = findViewById(R.id.tv_count_down_time) as TextView
        adImageView = findViewById(R.id.img_advert) as SimpleImageView
    }

    override fun initListener() {
        super.initListener()
        setOnClickListener(this)
    }

    /**
     * The presenter calls this after it has supplied an image. The view becomes VISIBLE at that
     * point unless setForceHide(true) is in effect.
     */
    override fun updateVisibility() {
        if (forceHidden)
            visibility = View.GONE
        else
            visibility = View.VISIBLE
    }

    override fun showImage(bitmap: Bitmap) {
        adImageView?.let {
            it.setImageBitmap(bitmap)
        }
    }

    override fun hide() {
        this.visibility = View.GONE
    }

    override fun loadImage(imageUrl: String) {
        if (!TextUtils.isEmpty(imageUrl)) {
            // An empty URL is ignored and leaves the current image. Otherwise the loader is given
            // this view's current width and height as the target size.
            ImageLoader2.load(imageUrl, adImageView, this.width, this.height)
        }
    }

    /**
     * The presenter builds the target URL from the current model and opens it.
     */
    override fun onClick(v: View?) {
        (presenter as RoomAdvertPresenter?)?.onAdvertClick()
    }

    override fun hideCountDown() {
        countDownView?.let {
            it.visibility = View.GONE
        }
    }

    override fun setCountDownText(time: String) {
        countDownView?.let {
            it.text = time
        }
    }

    override fun showCountDown() {
        // Only switches the label to VISIBLE when it is not already shown on screen.
        if (countDownView == null || !countDownView!!.isShown) {
            countDownView?.visibility = View.VISIBLE
        }
    }

    fun setForceHide(hide: Boolean) {
        // Hiding takes effect at once. Passing false only clears the flag, and the view reappears
        // on the next updateVisibility call.
        forceHidden = hide
        if (hide) this.visibility = View.GONE

    }

}
