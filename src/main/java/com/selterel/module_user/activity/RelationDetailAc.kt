/*
 * Hosts a single RelationDetailFg inside the layout's container. The string passed to start under
 * KEY_DETAIL_TYPE serves both as the toolbar title and as the fragment's argument, and the
 * companion keeps two such title strings.
 */
package com.selterel.module_user.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.FragmentUtils
import com.selterel.module_user.fragment.RelationDetailFg
import com.selterel.tga.BaseAc
import user.ui.binding.RelationDetailBinding

class RelationDetailAc : BaseAc<RelationDetailBinding>() {

    companion object {
        val detailTypeKey = "KEY_DETAIL_TYPE"

        val followingTitle = "我的关注"
        val fansTitle = "我的粉丝"

        @JvmStatic
        fun start(context: Context, detailType: String) {
            val intent = Intent(context, RelationDetailAc::class.java).putExtra(detailTypeKey, detailType)
            context.startActivity(intent)
        }
    }

    override fun createBinding(): RelationDetailBinding {
        return RelationDetailBinding.inflate(layoutInflater, null, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val detailType = intent.getStringExtra(detailTypeKey)
        setToolbar(detailType)

        // On recreation the fragment manager restores the fragment it already holds, so adding one
        // only on a fresh start keeps a second copy out of the container.
        if (savedInstanceState == null) {
            val fragment = RelationDetailFg.newInstance(detailType)
            FragmentUtils.add(supportFragmentManager, fragment, mBinding.fragmentContainer.id)
        }
    }
}
