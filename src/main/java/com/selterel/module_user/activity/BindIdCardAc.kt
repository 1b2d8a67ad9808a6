/*
 * Collects an ID number, a name and cropped photos of both card sides, then uploads them through
 * the user view model. Tapping either card image sets frontSide, asks for camera and storage
 * permission and opens a one-image picker. The picked image goes to UCrop, and the crop result
 * fills whichever path and image view frontSide points to when the crop returns. Confirm checks
 * the fields in order and shows a load dialog until the upload result dismisses it.
 */
package com.selterel.module_user.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import androidx.activity.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.selterel.module_user.viewmodel.UserViewModel
import com.selterel.tga.BaseAc
import com.selterel.tga.util.PictureUtil
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.ext.debounceClick
import com.lz.lib.glide.ImageLoader
import com.lz.lib.http.base.HttpResult
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.zhihu.matisse.Matisse
import java.io.File
import user.ui.binding.BindIdCardBinding

class BindIdCardAc : BaseAc<BindIdCardBinding>() {

    /**
     * Both paths stay null until a crop for that side returns, and they then hold files under
     * cacheDir.
     */
    private var frontImagePath: String? = null
    private var backImagePath: String? = null
    private val viewModel: UserViewModel by viewModels()
    /**
     * Shared between the tap handlers and onActivityResult; it is set before the picker opens and
     * read when the crop returns.
     */
    private var frontSide: Boolean = true
    /**
     * Built once on first use and reused for every crop. Only scaling is allowed, and the grid,
     * frame and bottom controls are hidden.
     */
    private val cropOptions: UCrop.Options by lazy {
        UCrop.Options().apply {
            setAllowedGestures(UCropActivity.SCALE, UCropActivity.NONE, UCropActivity.NONE)
            setShowCropGrid(false)
            setHideBottomControls(true)
            setShowCropFrame(false)
            setToolbarColor(Color.parseColor("#000000"))
            setStatusBarColor(Color.parseColor("#000000"))
            setToolbarWidgetColor(Color.parseColor("#ffffff"))
        }
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        setToolbar("身份认证")
        mBinding.ivBgP.debounceClick {
            frontSide = true
            requestPermissions()
        }
        mBinding.ivBgN.debounceClick {
            frontSide = false
            requestPermissions()
        }
        mBinding.btnConfirm.debounceClick {
            // Despite the field name, the empty-value toast treats this as the ID number.
            val payNo = mBinding.edtAliPayNo.text.toString().trim()
            if (payNo.isBlank()){
                ToastUtils.showShort("身份证号不可为空")
                return@debounceClick
            }
            val payName = mBinding.edtAliName.text.toString().trim()
            if (payName.isBlank()){
                ToastUtils.showShort("姓名不可为空")
                return@debounceClick
            }
            // Checks run in order, so only the first missing item is reported.
            if (frontImagePath.isNullOrBlank() || backImagePath.isNullOrBlank()){
                ToastUtils.showShort("请上传完整身份证图片")
                return@debounceClick
            }
            // The dialog is dismissed in handleUploadResult on both success and failure.
            LoadDialogHelper.show(this)
            viewModel.uploadIdCard(
                payNo,
                payName,
                frontImagePath!!,
                backImagePath!!
            ).observe(this) {
                handleUploadResult(it)
            }
        }
    }

    override fun createBinding(): BindIdCardBinding = BindIdCardBinding.inflate(layoutInflater)

    private fun startCrop(uri: Uri) {
        // Each crop writes a new timestamp-named file, so earlier crops are never overwritten.
        val destinationFileName = "${System.currentTimeMillis()}.png"
        val options = cropOptions
        UCrop.of(uri, Uri.fromFile(File(this.cacheDir, destinationFileName)))
            .withOptions(options)
            .withAspectRatio(1.6F, 1F)
            .start(this)
    }

    private fun requestPermissions() {
        // 申请相机和存储权限后打开图片选择
        RxPermissions(this)
            .requestEachCombined(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            .subscribe { permission ->
                handlePermissionResult(permission)
            }
    }

    private fun handlePermissionResult(permission: Permission) {
        if (permission.granted) {
            PictureUtil.openPicker(this, maxCount = 1, capture = true)
        }
    }

    private fun handleUploadResult(it: HttpResult<*>) {
        LoadDialogHelper.dismiss()
        if (it.isSuccess()){
            ToastUtils.showShort("上传成功")
            finish()
        }else{
            ToastUtils.showShort(it.message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for both the picker and the crop.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // 图片选择结果
                23 -> {
                    // Request code 23 is read as a Matisse selection. Only the first URI is
                    // cropped.
                    val mSelected = Matisse.obtainResult(data)
                    if (mSelected.isNotEmpty()) {
                        val uri = mSelected[0]
                        startCrop(uri)
                    }
                }

                UCrop.REQUEST_CROP -> {
                    if (data != null) {
                        val resultUri: Uri? = UCrop.getOutput(data)
                        val path = resultUri?.path
                        // A missing or blank output path leaves both sides unchanged.
                        if (path.isNullOrBlank()){
                            return
                        }
                        // frontSide is read now, so the side tapped most recently before the crop
                        // receives the image.
                        if (frontSide){
                            frontImagePath = path
                            ImageLoader.loadResized(this, path, mBinding.ivBgP)
                        }else{
                            backImagePath = path
                            ImageLoader.loadResized(this, path, mBinding.ivBgN)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, BindIdCardAc::class.java))
        }
    }



}
