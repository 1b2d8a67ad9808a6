/*
 * Search screen whose text box and navigation follow one keyword held in a view model. Submitting,
 * by button or the keyboard's search key, trims the text, rejects blanks and stores it as keyword
 * and history; the keyword observer then writes it back and moves from history to results.
 */
package com.lz.module_live.activity

import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.navigation.findNavController
import live.binding.SearchActivityBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.selterel.tga.BaseAc
import com.lz.lib.ext.debounceClick
import com.lz.module_live.R
import com.lz.module_live.fragment.SearchHistoryFgDirections
import com.lz.module_live.viewmodel.SearchViewModel

class LiveSearchActivity : BaseAc<SearchActivityBinding>() {


    /**
     * Activity-scoped, so it outlives fragment switches in the container.
     */
    private val viewModel by viewModels<SearchViewModel>()

    override fun initImmersionBar() {
        super.initImmersionBar()
        // Top padding of the status bar height keeps content below it.
        mBinding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        mBinding.icBack.debounceClick { onBackPressed() }
        mBinding.seachBtn.debounceClick { search() }

        viewModel.getKeyword().observe(this) { str ->
            mBinding.searchEdt.setText(str)
            // The cursor goes to the end; for "abc" it sits at index 3.
            mBinding.searchEdt.setSelection(str.length)
            val navController = findNavController(mBinding.container.id)
            // 仅在搜索历史页时跳转
            if (navController.currentDestination?.id == R.id.module_liveLivesearchhistoryfg) {
                // Runs only from the history page, so searching again on results does not push
                // another copy.
                navController.navigate(SearchHistoryFgDirections.toSearchResult())
            }
        }

        mBinding.searchEdt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
                // Returning true consumes the search action; other actions pass through.
                true
            } else {
                false
            }
        }
    }


    private fun search() {
        // "  abc " becomes "abc"; whitespace-only input becomes empty and is rejected.
        val trim = mBinding.searchEdt.text.toString().trim()
        if (trim.isBlank()) {
            ToastUtils.showShort("搜索词不能为空")
            return
        }
        viewModel.setKeyword(trim)
        viewModel.saveHistory(trim)
    }

    override fun createBinding(): SearchActivityBinding {
        return SearchActivityBinding.inflate(layoutInflater, null, false)
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, LiveSearchActivity::class.java))
        }
    }

}
