/*
 * Shows a list in a RecyclerView laid out by VirtualLayoutManager. The adapter wraps the items
 * list from construction, so loadData only appends entries and then sets the layout manager,
 * adapter and click listener on the binding, which onCreateView must have set first.
 */
package com.selterel.module_msg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.selterel.module_msg.adapter.VideoLikeAdapter
import com.selterel.tga.BaseLoadingFragment
import databinding.LikeBinding

@Route( path = "/module_msg/Fragment/Like")
class LikeFragment : BaseLoadingFragment() {
    private var page = 0

    private val items = mutableListOf<String>()
    private val adapter = VideoLikeAdapter(items)

    private lateinit var binding: LikeBinding

    private fun setupAdapterListener() {
        adapter.setClickListener { onItemClick(it) }
    }

    /**
     * Each call appends ten copies of the same string, so a second call leaves twenty entries.
     */
    override fun loadData() {
        val articleBean="articleBean"
        repeat(10){
            items.add(articleBean)
        }
        binding.recyclerView.layoutManager = VirtualLayoutManager(requireActivity())
        binding.recyclerView.adapter = adapter
        // Keeps the list from scrolling on its own inside an enclosing scroll parent.
        binding.recyclerView.isNestedScrollingEnabled = false
        setupAdapterListener()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LikeBinding.inflate(inflater, container, false)
        return binding.root
    }


    private fun onItemClick(articleBean: String) {
    }



}
