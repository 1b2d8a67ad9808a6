/*
 * A headline banner that owns a HeadLinePresenter and a HeadLineSwitcher. On init it hides itself,
 * sends clicks to the presenter's openRoom, and waits for the first global layout before giving
 * the switcher a factory. The factory needs measured positions to size each ScrollTextView, and it
 * marks the view ready for the presenter. showText slides the banner in from the left when it is
 * hidden and allowed to show, then passes the text to the switcher. needVisible lets the host
 * suppress the slide-in, and resetVisibility clears that.
 */
package com.selterel.livecore.live.headline

import android.animation.ObjectAnimator
import androidx.lifecycle.LifecycleRegistry
import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.DecelerateInterpolator
import android.widget.ViewSwitcher

import com.selterel.livearch.layout.linar.MvpLinearLayout
import com.selterel.livearch.presenter.Presenter
import com.selterel.livecore.R

/**
 * description：头条view
 */
class HeadLineView : MvpLinearLayout, View.OnClickListener, HeadLineViewContract {


    /**
     * When false, showText still updates the switcher but never makes the banner visible.
     */
    private var needVisible = true
    private var animator : ObjectAnimator? = null
    private var switcher : HeadLineSwitcher? = null
    /**
     * Set only inside the switcher factory, so the presenter drops headlines until the first
     * layout has run.
     */
    private var ready: Boolean = false

    override val isReady: Boolean
        get () = ready

    @JvmOverloads
    constructor(context: Context) : super(context)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun createPresenter(registry: LifecycleRegistry?): Presenter? = newPresenter(registry)

    protected fun newPresenter(registry: LifecycleRegistry?): HeadLinePresenter {
        return HeadLinePresenter(registry, this)
    }

    override fun initView() {
        super.initView()
        hide()
        setOnClickListener(this)
        bindSwitcher()
    }

    override fun getLayout(): Int {
        return R.layout.head_line_view
    }

    private fun bindSwitcher() {
        switcher = findViewById(R.id.switcher) as HeadLineSwitcher
        // The listener removes itself on its first call, so the factory is installed once, after
        // width and the switcher's x are known.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    viewTreeObserver?.removeOnGlobalLayoutListener(this)
                } else {
                    viewTreeObserver?.removeGlobalOnLayoutListener(this)
                }
                // The guard skips setFactory once the switcher already has two children, since
                // ViewSwitcher's factory creates both of its views.
                if ((switcher?.childCount ?: 0) < 2) {
                    switcher?.setFactory(object : ViewSwitcher.ViewFactory  {
                        override fun makeView(): View {
                            val view = LayoutInflater.from(context).inflate(R.layout.head_line_text, switcher, false)
                            val scrollTextView = view as ScrollTextView
                            val start = switcher?.x ?: 0F
                            // Example: width 720, switcher x 40 and paddingRight 20 give 660; with
                            // a switcher paddingLeft of 10, viewWidth is 650.
                            val width = width - start - paddingRight
                            scrollTextView.viewWidth = width - (switcher?.paddingLeft ?: 0)
                            ready = true
                            return view
                        }
                    })
                }
            }
        })
    }

    override fun hide() {
        visibility = View.INVISIBLE
    }


    /**
     * Null or empty text hides the banner instead of switching, which keeps the later non-null
     * assertion from being reached with null.
     */
    override fun showText(text: SpannableStringBuilder?, imageWidth : Int) {
        if (TextUtils.isEmpty(text)) {
            hide()
            return
        }
        // The slide-in runs only when the banner is not currently shown, so a banner that is
        // already visible just switches text.
        if (!isShown && needVisible) {
            show()
        }
        switcher?.setNextText(text!!, imageWidth)
    }


    fun show() {
        clearAnimation()
        visibility = View.VISIBLE
        // Slides the view's x from one full width off the left edge to 0 over 500 ms, slowing
        // toward the end.
        animator = ObjectAnimator.ofFloat(this, "x", (-width).toFloat(), 0f)
        animator?.run {
            setDuration(500)
            setInterpolator(DecelerateInterpolator())
            start()
        }
    }


    override fun onClick(v: View?) {
        Log.e("aaaa", "click")
        (presenter as HeadLinePresenter?)?.openRoom()
    }

    /**
     * Passing false hides the banner at once. Passing true does not show it; it only allows the
     * next showText to.
     */
    fun setNeedVisible(needVisible: Boolean) {
        this.needVisible = needVisible
        if (!needVisible) {
            visibility = View.INVISIBLE
        }
    }

    override fun resetVisibility() {
        needVisible = true
    }
}
