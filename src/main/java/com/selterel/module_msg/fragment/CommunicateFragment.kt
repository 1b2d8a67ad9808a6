/*
 * Hosts the communicate screen: onCreateView inflates the Communicate layout through view binding
 * and returns its root, and loadData does no work.
 */
package com.selterel.module_msg.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.selterel.tga.BaseLoadingFragment
import databinding.CommunicateBinding

/**
 * Registers this fragment with ARouter so callers can create it by this path.
 */
@Route( path = "/module_msg/Fragment/Communicate")
class CommunicateFragment : BaseLoadingFragment() {


    private lateinit var binding: CommunicateBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding=CommunicateBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun loadData() {
    }


}
