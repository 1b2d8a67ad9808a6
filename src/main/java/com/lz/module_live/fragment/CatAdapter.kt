/*
 * Fills each row of a category list from a Children item: the tag text view shows categoryName,
 * and its selected state mirrors the item's selected flag.
 */
package com.lz.module_live.fragment

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selterel.tga.server.dto.Children
import com.lz.module_live.R

class CatAdapter(layoutResId: Int) :
    BaseQuickAdapter<Children, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: Children) {
        val view = holder.getView<TextView>(R.id.textViewTag)
        view.text = item.categoryName
        view.isSelected = item.selected
    }
}
