/*
 * Runs a report screen that a logged-in user fills in about another user, whose uid arrives as an
 * intent extra. The user types a description and contact details, then taps the preview to request
 * permissions and open a picker. The chosen image is cropped to a square and uploaded through the
 * view model, and the URL the server returns is kept in imagePath. The flow must happen in this
 * order: pick (request code 23), then crop (UCrop.REQUEST_CROP), then upload, and only then can
 * submit pass validation. Submit sends a ReportReq through the repository and closes the screen on
 * success.
 */
package com.lz.module_live.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.selterel.tga.BaseAc
import com.selterel.tga.server.repo.AppRepository
import com.selterel.tga.server.req.ReportReq
import com.selterel.tga.service.Services
import com.selterel.tga.util.PictureUtil
import com.selterel.tga.viewmodel.Base64ImageViewModel
import com.lz.lib.ext.debounceClick
import com.lz.lib.ext.setClickableSpan
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.R
import com.tbruyelle.rxpermissions3.RxPermissions
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.zhihu.matisse.Matisse
import java.io.File
import kotlinx.coroutines.launch
import live.binding.ReportBinding

/**
 * 举报
 */
class ReportActivity : BaseAc<ReportBinding>() {
    companion object Launcher {

        /**
         * The commit handler reads this key back; without the extra, tapping commit does nothing.
         */
        const val EXTRA_UID = "KEY_UID"

        @JvmStatic
        fun launch(context: Context, uid: String) {
            val l = Services.getLoginService()
            // When a login service exists and reports no login, it starts login and the screen is
            // not opened; when the service is null the screen opens anyway.
            if (null != l && !l!!.isLogin()) {
                val loginService = Services.getLoginService()
                loginService?.startLogin(context)
                return
            }
            val intent = Intent(context, ReportActivity::class.java)
            intent.putExtra(EXTRA_UID, uid)
            context.startActivity(intent)
        }
    }

    private val viewModel: Base64ImageViewModel by viewModels()
    private val repository = AppRepository()

    private val cropOptions: UCrop.Options by lazy {
        // Only scaling is allowed, because the other two gesture slots are NONE; grid, frame and
        // bottom controls are hidden, with a black toolbar and status bar and white toolbar
        // widgets.
        UCrop.Options().apply {
            setAllowedGestures(
                UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE
            )
            setShowCropGrid(false)
            setHideBottomControls(true)
            setShowCropFrame(false)
            setToolbarColor(Color.parseColor("#000000"))
            setStatusBarColor(Color.parseColor("#000000"))
            setToolbarWidgetColor(Color.parseColor("#ffffff"))
        }
    }

    /**
     * Holds the URL returned by the upload, not a local file path; it stays null until an upload
     * succeeds, and while null it blocks submit.
     */
    private var imagePath: String? = null

    override fun createBinding(): ReportBinding {
        return ReportBinding.inflate(layoutInflater)
    }

    override fun initImmersionBar() {
        BarUtils.setStatusBarLightMode(this, true)
        KeyboardUtils.clickBlankArea2HideSoftInput()
        setToolbar(title = "举报")
        mBinding.textViewTitle.setClickableSpan("*", colorRes = R.color.red_e02020)
        mBinding.textViewUploadTitle.setClickableSpan("*", colorRes = R.color.red_e02020)
        mBinding.contactTitle.setClickableSpan("*", colorRes = R.color.red_e02020)

        mBinding.imageViewPreView.debounceClick {
            checkPermissionsAndPick()
        }
        mBinding.edtIntro.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The count includes spaces, so typing "a b" shows "3/100" with "3" in white; the
                // 100 is only text, and no limit is enforced here.
                val nums = s.toString().length
                mBinding.tvIntroNum.text = "$nums/100"
                mBinding.tvIntroNum.setClickableSpan("$nums", colorRes = R.color.white)
            }
        })
        mBinding.btnCommit.debounceClick {
            // Checks run in order: description, then contact, then image, and the first failure
            // toasts and stops; trimming makes whitespace-only input fail.
            val intro = mBinding.edtIntro.text.toString().trim()
            if (intro.isBlank()) {
                ToastUtils.showShort("举报描述不能为空")
                return@debounceClick
            }
            val contact = mBinding.edtContact.text.toString().trim()
            if (contact.isBlank()) {
                ToastUtils.showShort("联系方式不能为空")
                return@debounceClick
            }
            if (imagePath.isNullOrBlank()) {
                ToastUtils.showShort("请上传图片")
                return@debounceClick
            }
            // If the uid extra is missing, the request is silently skipped.
            intent.getStringExtra(EXTRA_UID)?.let {
                submitReport(
                    ReportReq(
                        uid = it,
                        content = intro,
                        imgUrl = imagePath,
                        concactInfo = contact,
                    )
                )
            }
        }

    }

    private fun startCrop(uri: Uri) {
        // A timestamped name in cacheDir gives each crop its own output file, and the 1:1 ratio
        // forces a square image.
        val destinationUri = Uri.fromFile(File(cacheDir, "${System.currentTimeMillis()}.png"))
        UCrop.of(uri, destinationUri).withOptions(cropOptions).withAspectRatio(1f, 1f).start(this)
    }

    private fun checkPermissionsAndPick() {
        val permissions = arrayOf(
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        val rxp = RxPermissions(this@ReportActivity)
        // The picker opens only when the emitted result's granted flag is set. Otherwise nothing happens
        // and no message is shown.
        rxp.requestEachCombined(*permissions).subscribe { permission ->
            if (permission.granted)
                PictureUtil.openPicker(this, null, 1, true)
        }

    }

    private fun submitReport(req: ReportReq) {
        // Runs in lifecycleScope, so the request is cancelled if the activity is destroyed; on
        // failure the server message is shown and the form stays open for a retry.
        lifecycleScope.launch {
            val result = repository.submitReport(req)
            if (result.isSuccess())
            {
                ToastUtils.showShort("举报成功")
                finish()
            }
            else ToastUtils.showShort(result.message())
        }

    }

    private fun uploadImage(path: String) {
        // Each call observes a new LiveData for this path, tied to this activity's lifecycle. On
        // failure imagePath keeps its earlier value; on success it takes the DTO url, or null if
        // there is no DTO.
        viewModel.fetchImage(path).observe(this) { result ->
            if (result.isSuccess()) {
                val dto = result.data()
                imagePath = dto?.url
                ImageLoader.loadResized(
                    this@ReportActivity, imagePath, mBinding.imageViewPreView
                )
            } else {
                ToastUtils.showShort(result.message())
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks or crops are ignored, which leaves the current image unchanged.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                23 -> {
                    val list = Matisse.obtainResult(data)
                    // Only the first selected URI is cropped, and an empty result does nothing.
                    if (list.isNotEmpty()) {
                        val uri: Uri = list[0]
                        startCrop(uri)
                    }
                }

                UCrop.REQUEST_CROP -> {
                    if (null != data) {
                        val resultUri = UCrop.getOutput(data!!)
                        // The path of the cropped file is uploaded; a missing or blank path
                        // returns without uploading.
                        val url = resultUri?.path
                        if (url.isNullOrBlank())
                            return
                        uploadImage(url)
                    }
                }


            }
        }
    }

}
