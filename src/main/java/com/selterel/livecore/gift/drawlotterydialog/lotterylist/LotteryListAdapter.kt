/*
 * RecyclerView adapter that lists lottery winners, one row per LotteryResult.UserInfo, showing its
 * username and uid. Items come from BaseRecyclerAdapter's data through getItem. The framework
 * overrides delegate to inflateHolder and bindHolder, which hold the actual work.
 */
package com.selterel.livecore.gift.drawlotterydialog.lotterylist

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.selterel.livearch.layout.adapter.BaseRecyclerAdapter
import com.selterel.livecore.R
import com.selterel.livecore.domain.entity.gift.LotteryResult

class LotteryListAdapter(context: Context) : BaseRecyclerAdapter<LotteryResult.UserInfo, LotteryListAdapter.ViewHolder>(context) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = inflateHolder(parent, viewType)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    fun inflateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflates with the parent for its layout params but attachToRoot false, because
        // RecyclerView attaches the row itself.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.live_core_item_dialog_lottery, parent, false))
    }

    fun bindHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        // A null item skips binding, so a recycled row keeps whatever text it showed before.
        if (item != null) {
            holder.nickNameView.text = item.username
            holder.uidView.text = item.uid
        }
    }

    /**
     * Looks up the two text views once per inflated row, so binding does not repeat findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nickNameView: TextView
        var uidView: TextView

        init {
            nickNameView = itemView.findViewById(R.id.tv_nick_name) as TextView
            uidView = itemView.findViewById(R.id.tv_uid) as TextView
        }
    }

}
