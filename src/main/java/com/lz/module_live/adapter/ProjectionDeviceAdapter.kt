/*
 * Lists discovered casting devices and tracks the one the user picks. A tap goes through
 * selectService, which stores the choice, appends it to data if absent, redraws every row and
 * reports it to the listener; convert then highlights the row matching the stored service.
 */
package com.lz.module_live.adapter

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.lz.module_live.R

class ProjectionDeviceAdapter :
    BaseQuickAdapter<LelinkServiceInfo, BaseViewHolder>(R.layout.module_live_item_browse) {

    /**
     * Kept across setList calls, so the highlight carries over to a refreshed list whose entries
     * match by uid or by name and ip.
     */
    private var selectedService: LelinkServiceInfo? = null
    private var selectListener: ServiceSelectListener? = null

    init {
        // as? skips any item that is not a LelinkServiceInfo instead of throwing.
        setOnItemClickListener { adapter, _, position ->
            (adapter.data[position] as? LelinkServiceInfo)?.let(::selectService)
        }
    }

    private fun selectService(info: LelinkServiceInfo) {
        selectedService = info
        // Keeps the selected device in the list even when it is not among the current entries.
        if (!data.contains(info)) {
            data.add(info)
        }
        notifyDataSetChanged()
        // selectedService was just set from info, so the listener never gets null from this call.
        selectListener?.onServiceSelected(selectedService)
    }

    override fun setList(collection: Collection<LelinkServiceInfo>?) {
        super.setList(collection)
    }

    override fun convert(holder: BaseViewHolder, info: LelinkServiceInfo) {
        val name = info.name
        val textView = holder.getView<TextView>(R.id.textview)
        textView.text = name
        // Returns before any background is set while nothing is selected.
        if (selectedService == null) {
            return
        }
        // Match by uid when present, otherwise by name and ip
        if (!TextUtils.isEmpty(info.uid) && info.uid == selectedService?.uid) {
            textView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.module_live_projection_item_select
                )
            )
        } else if (selectedService?.name == info.name && selectedService?.ip == info.ip) {
            textView.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.module_live_projection_item_select
                )
            )
        } else {
            // Transparent clears a highlight left on a recycled view.
            textView.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    fun setOnServiceSelectListener(listener: ServiceSelectListener?) {
        selectListener = listener
    }

    /**
     * Called after each tap with the device just selected.
     */
    interface ServiceSelectListener {
        fun onServiceSelected(service: LelinkServiceInfo?)
    }
}
