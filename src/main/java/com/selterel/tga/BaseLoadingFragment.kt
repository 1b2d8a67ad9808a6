/*
 * Base fragment that swaps its content between loading, error, empty and success layouts through a
 * LoadSir LoadService, with toolbar, toast and loading-dialog helpers. The first setRetryButton
 * call creates the service around the view passed in, and onDestroyView drops it. While it is
 * null, showError, showEmpty and showContent do nothing, since every use goes through a null-safe
 * call. Initial data comes from loadData, called from onViewCreated unless isLazyMode returns
 * true; in that case it runs from onVisible instead.
 */
package com.selterel.tga

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ToastUtils
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.selterel.tga.view.loading.EmptyCallback
import com.selterel.tga.view.loading.EmptyCallback2
import com.selterel.tga.view.loading.ErrorCallback
import com.selterel.tga.view.loading.LoadingCallback
import com.lz.lib.ext.debounceClick
import com.lz.module_base.R
import base.BaseFragment
import state.StateView

abstract class BaseLoadingFragment : BaseFragment(), StateView {

    private var loadService: LoadService<*>? = null

    open fun hideLoadingDialog() {
        LoadDialogHelper.dismiss()
    }

    open fun hideActionBar() {
        (activity as AppCompatActivity?)?.supportActionBar?.hide()
    }

    fun resetToolBar(
        title: String? = null,
        subTitle: String? = null,
        @ColorRes textColor: Int? = R.color.white,
        subTitleCallBack: (View) -> Unit = {}
    ) {
        // This looks up a view with id toolbar in the host activity; with no activity or no such
        // view, nothing changes.
        val toolbar = activity?.findViewById<Toolbar>(R.id.toolbar)
        toolbar?.apply {
            // The built-in title is cleared so that only the tvTitle text shows.
            this.title = null
            val tvTitle = findViewById<TextView>(R.id.tvTitle)
            tvTitle?.text = title

            val subTitleTextView = findViewById<TextView>(R.id.tvSubTitle)
            subTitleTextView.text = subTitle

            // The color defaults to white, and passing null keeps the current title color.
            textColor?.let { tvTitle.setTextColor(ContextCompat.getColor(requireContext(), it)) }

            // Subtitle clicks reach subTitleCallBack through debounceClick.
            subTitleTextView.debounceClick { view ->
                subTitleCallBack.invoke(view)
            }
        }
    }

    open fun showLoadingDialog() {
        LoadDialogHelper.show(activity)
    }

    fun showToast(s: String? = null) {
        ToastUtils.showShort(s)
    }

    abstract fun loadData()

    protected open fun isLazyMode() = false

    override fun showError(msg: String?, retryButton: String?, reloadCallBack: ((View) -> Unit)?) {
        // The error layout is shown first, then setCallBack fills its message and retry label. A
        // null msg or retryButton keeps the layout's own text.
        loadService?.showCallback(ErrorCallback::class.java)
        loadService?.setCallBack(ErrorCallback::class.java, { context, view ->
            msg?.let {
                view.findViewById<TextView>(R.id.textViewErrorStr).text = it
            }

            view.findViewById<TextView>(R.id.btnRetry).apply {
                retryButton?.let {
                    text = it
                }
                // Without a reloadCallBack, the retry button forwards its click to the error
                // layout's root view through callOnClick, so whatever listener that view holds
                // runs.
                if (reloadCallBack == null) {
                    setOnClickListener {
                        view.callOnClick()
                    }
                } else {
                    setOnClickListener {
                        reloadCallBack.invoke(it)
                    }
                }
            }
        })
    }

    override fun showEmpty(msg: String?, imageRes: Int?, needReload: Boolean) {
        // needReload only picks between EmptyCallback and EmptyCallback2. Both fill the message
        // and image the same way, with the image set as a background.
        if (needReload) {
            loadService?.showCallback(EmptyCallback::class.java)
            loadService?.setCallBack(EmptyCallback::class.java, { context, view ->
                msg?.let {
                    view.findViewById<TextView>(R.id.textViewEmptyStr).text = it
                }

                imageRes?.let {
                    view.findViewById<ImageView>(R.id.imageViewEmpty).setBackgroundResource(it)
                }
            })
        } else {
            loadService?.showCallback(EmptyCallback2::class.java)
            loadService?.setCallBack(EmptyCallback2::class.java, { context, view ->
                msg?.let {
                    view.findViewById<TextView>(R.id.textViewEmptyStr).text = it
                }

                imageRes?.let {
                    view.findViewById<ImageView>(R.id.imageViewEmpty).setBackgroundResource(it)
                }
            })
        }
    }

    override fun showContent() {
        loadService?.showSuccess()
    }

    override fun setRetryButton(view: View, reloadCallBack: (View) -> Unit) {
        // Only the first call registers, so later calls keep the first view and the first
        // reloadCallBack. Each call still shows the loading layout.
        if (loadService == null) {
            loadService =
                LoadSir.getDefault().register(view, object : Callback.OnReloadListener {
                    override fun onReload(v: View) {
                        reloadCallBack(v)
                    }
                })
        }

        loadService?.showCallback(LoadingCallback::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the service makes the next setRetryButton register against the newly created
        // view.
        loadService = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's home button acts as back.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!isLazyMode()) {
            loadData()
        }
    }

    override fun onVisible() {
        super.onVisible()
        // In lazy mode, loading waits for onVisible rather than view creation.
        if (isLazyMode()) {
            loadData()
        }
    }

}
