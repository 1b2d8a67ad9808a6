/*
 * Inflates a layout with this ViewGroup's context and layout params but does not attach it, so the
 * caller can add it.
 */
package view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

fun ViewGroup.getItemView(@LayoutRes layoutResId:Int): View {
    return LayoutInflater.from(context).inflate(layoutResId, this, false)
}
