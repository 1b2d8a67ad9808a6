/*
 * Shows release notes for a new version and starts a download of the new build when the user taps
 * the download button. newInstance packs the VersionControlDto into the fragment arguments, and
 * initView reads it back from there. Creating the dialog through the plain constructor therefore
 * leaves the text unset and the download button without a handler. A forced update hides the close
 * icon, and that icon is the only dismiss path this code wires.
 */
package com.selterel.tga.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.blankj.utilcode.util.LogUtils
import com.selterel.tga.server.dto.VersionControlDto
import com.selterel.tga.update.DownloadProgressMonitor
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.dpToPx
import app.layout.DialogUpdateBinding

/// 版本更新弹窗
class VersionUpdateDialog : BaseDialogFragment() {

    companion object {
        private const val versionInfoKey = "VERSION_INFO_KEY"

        fun newInstance(dto: VersionControlDto): VersionUpdateDialog {
            val bundle = Bundle()
            bundle.putParcelable(versionInfoKey, dto)
            return VersionUpdateDialog().apply { arguments = bundle }
        }
    }

    private lateinit var binding: DialogUpdateBinding

    override fun isDialogCancelable(): Boolean {
        return false
    }

    override fun isCanceledOnTouchOutsideEnabled(): Boolean {
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogUpdateBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        val margin = 2.dpToPx()
        val width = resources.displayMetrics.widthPixels - margin * 40
        setWindowLayout(0, gravity = Gravity.CENTER, width = width, height = WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun initView() {
        arguments?.getParcelable<VersionControlDto>(versionInfoKey)?.let { dto ->
            binding.contentText.text = dto.popupContent?.replace("\\n", "\n")
            if (dto.forceUpdate()) {
                // 强制更新：不能关闭
                binding.imageViewClose.visibility = View.GONE
            } else {
                binding.imageViewClose.visibility = View.VISIBLE
            }

            binding.btnDownload.debounceClick {
                // 去下载
                DownloadProgressMonitor().start(dto.downloadUrl) {
                    progress -> 
                    LogUtils.d("btnDownload", "下载中...." + progress.toString())
                }
            }
        }
        // 关闭
        binding.imageViewClose.debounceClick {
            dismiss()
        }
    }
}
