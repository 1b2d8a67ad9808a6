/*
 * Feeds banner items to the banner view. Each page inflates an ItemBannerBinding, and binding a
 * page loads the item's image URL into that binding's image view. The holder keeps the binding so
 * onBindView reaches the image view directly.
 */
package com.selterel.module_home.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import banner.BannerItem
import com.lz.lib.glide.ImageLoader
import databinding.ItemBannerBinding

class HomeBannerAdapter(mData: List<BannerItem>) :
    BannerAdapter<BannerItem, HomeBannerAdapter.BannerViewHolder>(mData) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        // attachToParent is false because the banner's RecyclerView adds the holder's root view
        // itself.
        val binding = ItemBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BannerViewHolder(binding)
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerItem, position: Int, size: Int) {
        val ivImage = holder.binding.imageView
        ImageLoader.loadImage(ivImage.context, data.imageUrl, ivImage)
    }

    class BannerViewHolder(val binding: ItemBannerBinding) :
        RecyclerView.ViewHolder(binding.root)
}
