/*
 * Serves as the abstract base for activities: it creates a view binding, sets it as the content
 * view, styles the status bar, and drives a LoadSir overlay through the StateView methods.
 * setRetryButton must run first, because it registers the overlay on a view. Until then,
 * showError, showEmpty and showContent do nothing, since they only act on the stored LoadService.
 * setToolbar is optional and works only when the layout has a toolbar containing tvTitle and
 * tvSubTitle.
 */
package com.selterel.tga

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.selterel.tga.view.loading.EmptyCallback
import com.selterel.tga.view.loading.EmptyCallback2
import com.selterel.tga.view.loading.ErrorCallback
import com.selterel.tga.view.loading.LoadingCallback
import com.lz.lib.ext.setThrottledClick
import com.lz.module_base.R
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import state.StateView
import io.reactivex.rxjava3.functions.Consumer

abstract class BaseAc<T : ViewBinding> : AppCompatActivity(), StateView {

    /**
     * Stays null until the first setRetryButton call and is cleared again in onDestroy.
     */
    private var loadService: LoadService<*>? = null

    /**
     * Built in the field initializer, so it exists before onCreate runs.
     */
    val rxPermissions: RxPermissions = RxPermissions(this)

    private fun bindEmptyView(
        msg: String?, resId: Int?, context: Context, view: View
    ) {
        // A null message or image leaves that part of the layout's default as it is.
        msg?.let {
            (view.findViewById<View>(R.id.textViewEmptyStr) as TextView).text = msg
        }
        resId?.let {
            (view.findViewById<View>(R.id.imageViewEmpty) as ImageView).setBackgroundResource(it)
        }
    }

    /**
     * Same binding as bindEmptyView, but for the EmptyCallback2 layout, which must use the same
     * view ids.
     */
    private fun bindEmptyView2(
        msg: String?, resId: Int?, context: Context, view: View
    ) {
        msg?.let {
            (view.findViewById<View>(R.id.textViewEmptyStr) as TextView).text = msg
        }
        resId?.let {
            (view.findViewById<View>(R.id.imageViewEmpty) as ImageView).setBackgroundResource(it)
        }
    }

    private fun bindErrorView(
        msg: String?,
        retryStr: String?,
        clickCallback: ((View) -> Unit)?,
        context: Context,
        view: View
    ) {
        msg?.let {
            (view.findViewById<View>(R.id.textViewErrorStr) as TextView).text = msg
        }

        val btnRetry = (view.findViewById<View>(R.id.btnRetry) as TextView)
        retryStr?.let {
            btnRetry.text = it
        }

        // With a callback, the retry button passes its click to the callback. Without one, the
        // click is forwarded to callOnClick on the whole error view.
        clickCallback?.let { callback ->
            btnRetry.setOnClickListener { clicked -> onRetryClick(callback, clicked) }
        } ?: btnRetry.setOnClickListener { triggerViewClick(view) }
    }

    private fun onRetryClick(
        cb: (View) -> Unit,
        view: View
    ) {
        cb.invoke(view)
    }

    private fun triggerViewClick(view: View) {
        // 触发 view 自身的点击事件
        view.callOnClick()
    }

    /**
     * Assigned in onCreate before setContentView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var mBinding: T

    protected abstract fun createBinding(): T

    protected open fun isImmersiveEnabled(): Boolean = false

    protected open fun initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false, 0.2f)
            .init()
    }

    /**
     * requestEach emits one Permission per requested name, so the subscriber runs once per entry
     * in args.
     */
    fun requestPermissions(args: Array<String?>, consumer: Consumer<Permission>) {
        rxPermissions
            .requestEach(*args)
            .subscribe { permission ->
                onPermissionResult(consumer, permission)
            }
    }

    private fun onPermissionResult(consumer: Consumer<Permission>, permission: Permission) {
        // The result is not passed on to the consumer.
    }


    /**
     * Does nothing if the layout has no R.id.toolbar. Passing null for textColor keeps the title's
     * layout color, and the color never applies to the subtitle.
     */
    fun setToolbar(
        title: String? = null,
        subTitle: String? = null,
        @ColorRes textColor: Int? = R.color.white,
        showBack: Boolean = true,
        subTitleCallBack: (View) -> Unit = {}
    ) {
        val toolbar: Toolbar? = findViewById(R.id.toolbar)
        toolbar?.let {
            setSupportActionBar(it)
            supportActionBar?.setHomeButtonEnabled(showBack)
            supportActionBar?.setDisplayShowHomeEnabled(showBack)
            if (!showBack) {
                toolbar.navigationIcon = null
            } else {
                toolbar.navigationIcon = ContextCompat.getDrawable(this, R.drawable.ic_back)
            }
            // Assumes the toolbar contains tvTitle and tvSubTitle, because the texts are set
            // without a null check.
            val tv = it.findViewById<TextView>(R.id.tvTitle)
            tv.text = title

            val tvSubTitle = it.findViewById<TextView>(R.id.tvSubTitle)
            tvSubTitle.text = subTitle
            textColor?.let { color ->
                tv.setTextColor(ContextCompat.getColor(this, color))
            }
            // The subtitle tap is wrapped by setThrottledClick, so the callback is not run
            // straight from the view's own listener.
            setThrottledClick(tvSubTitle) { subTitleCallBack(it) }

            // Clearing the action bar title keeps the custom tvTitle as the only visible title.
            supportActionBar?.title = null
            ImmersionBar.with(this)
                .titleBar(it)
                .init()
        }
    }

    fun showToast(msg: String? = null) {
        ToastUtils.showShort(msg)
    }

    override fun showError(
        msg: String?,
        retryStr: String?,
        clickCallback: ((View) -> Unit)?
    ) {
        // The error layout is shown first, and setCallBack then fills its texts and retry
        // handling.
        loadService?.showCallback(ErrorCallback::class.java)
        loadService?.setCallBack(ErrorCallback::class.java) { context, view ->
            bindErrorView(msg, retryStr, clickCallback, context, view)
        }
    }

    override fun setRetryButton(view: View, reloadCallBack: (View) -> Unit) {
        // Only the first call registers a view. Later calls ignore their view and reloadCallBack
        // and just show the loading state again.
        if (loadService == null) {
            loadService = LoadSir.getDefault().register(view, Callback.OnReloadListener {
                reloadCallBack(it)
            })
        }
        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = createBinding()
        setContentView(mBinding.root)
        initImmersionBar()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadService = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Maps the toolbar's home/up button to the normal back behavior.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showEmpty(
        msg: String?,
        imageRes: Int?,
        needReload: Boolean
    ) {
        // needReload chooses between the two empty layouts. Each is shown and then bound with the
        // same message and image.
        if (needReload) {
            loadService?.showCallback(EmptyCallback::class.java)
            loadService?.setCallBack(EmptyCallback::class.java) { context, view ->
                bindEmptyView(msg, imageRes, context, view)
            }
        } else {
            loadService?.showCallback(EmptyCallback2::class.java)
            loadService?.setCallBack(EmptyCallback2::class.java) { context, view ->
                bindEmptyView2(msg, imageRes, context, view)
            }
        }
    }

    override fun showContent() {
        loadService?.showSuccess()
    }

    /**
     * The cast is unchecked, so asking for the wrong V fails with ClassCastException where the
     * result is used.
     */
    protected fun <V : View> findView(@IdRes resId: Int): V {
        return findViewById<View>(resId) as V
    }
}
