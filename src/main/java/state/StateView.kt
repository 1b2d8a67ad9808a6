/*
 * Contract for a screen that switches between error, empty and content states, with an optional
 * message, image, retry callback and reload flag.
 */
package state

import android.view.View

import callback.ClickCallback

interface StateView {
    fun showError(msg:String? = null,detail:String?=null, onRetry:ClickCallback<View, Unit>?=null)
    fun showEmpty(msg:String? =null,imageRes:Int? = null,needReload:Boolean = true)
    fun showContent()
    fun setRetryButton(view:View,listener:ClickCallback<View, Unit>)
}
