/*
 * Shows and edits the current user's profile. Data comes from UserViewModel.getUserInfo, is bound
 * into the views and is passed to the login service, and the screen reloads whenever a
 * LOGIN_USER_INFO event arrives. Gender, region and birthday are picked on wheel pickers and sent
 * one field at a time through updateUserField, with each label changed only after the server
 * reports success. Images go through permission request, picker, crop and upload, and the
 * isHeadMode flag, set before the picker opens, decides at each later step whether the avatar or
 * the background is the target.
 */
package com.selterel.module_user.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.contrarywind.view.WheelView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.selterel.module_user.R
import com.selterel.module_user.viewmodel.UserViewModel
import com.selterel.tga.BaseAc
import com.selterel.tga.server.dto.UploadImageDto
import com.selterel.tga.server.dto.UserInfoWrapperDto
import com.selterel.tga.service.Services
import com.selterel.tga.util.PictureUtil
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.lz.lib.ext.debounceClick
import com.lz.lib.glide.ImageLoader
import com.lz.lib.http.base.HttpResult
import com.tbruyelle.rxpermissions3.Permission
import com.yalantis.ucrop.UCrop
import com.zhihu.matisse.Matisse
import user.ui.binding.UserInfoBinding
import java.io.File
import java.util.Calendar
import java.util.Date

class UserInfoAc : BaseAc<UserInfoBinding>() {
    companion object {
        @JvmStatic
        fun launch(context: Context) {
            context.startActivity(Intent(context, UserInfoAc::class.java))
        }

        /**
         * Passes the options Bundle through ContextCompat.startActivity so callers can supply
         * activity start options; null means none.
         */
        fun launchWithOptions(context: Context, options: Bundle?) {
            ContextCompat.startActivity(context,Intent(context, UserInfoAc::class.java),options)
        }
    }

    private val viewModel by viewModels<UserViewModel>()
    /**
     * True targets the avatar and false the background. It is written in requestPickPermission and
     * read in startCrop and onActivityResult, so it must still hold the right target when the crop
     * result arrives.
     */
    private var isHeadMode = true //// 当前选择模式：头像/背景
    /**
     * lazy takes the provider object as its initializer, so the options are built on the first
     * crop and reused afterwards.
     */
    private val cropOptions: UCrop.Options by lazy(CropOptionsProvider)

    /**
     * All screen setup runs here, after the base class's own bar setup.
     */
    override fun initImmersionBar() {
        super.initImmersionBar()

        setToolbar("编辑资料")
        // Any value posted on this key triggers a full reload; the Boolean payload is ignored. The
        // observer is tied to this activity's lifecycle.
        LiveEventBus.get<Boolean>("LOGIN_USER_INFO").observe(this) { loadUserInfo() }

        // 加载 用户信息
        loadUserInfo()
        // 更换头像
        mBinding.ivHeadimg.debounceClick { requestPickPermission(true) }
        // The avatar image and its text both start the avatar flow with isHead true; the
        // background image and its arrow below pass false.
        mBinding.tvChangeHead.debounceClick { requestPickPermission(true) }
        // 生日
        mBinding.tvBri.debounceClick { showBirthdayPicker() }
        mBinding.tvAddress.debounceClick { openAddressPicker() }
        mBinding.tvSex.debounceClick { openGenderPicker() }
        // 背景
        mBinding.ivBg.debounceClick { requestPickPermission(false) } // // 点击背景上传
        mBinding.ivBgArrow.debounceClick { requestPickPermission(false) } // // 点击背景上传
        // 昵称
        mBinding.tvName.debounceClick { EditUserInfoAc.start(this, "RESET_VALUE_NICK") }
        // 账号
        mBinding.tvID.debounceClick {  }
        // 签名
        mBinding.tvSign.debounceClick { EditUserInfoAc.start(this, "RESET_VALUE_INTRO") }

        // 预加载省份缓存
        viewModel.loadProvinces()
    }

    private fun openGenderPicker() {
        // The chosen label text, not its index, goes to updateGender, which maps it to a code, so
        // these array entries must match the strings checked there or the gender is sent as 0.
        val genders = resources.getStringArray(R.array.gender_selection)
        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            updateGender(genders[options1])
        }
            .setBgColor(Color.parseColor("#ff333333"))
            .setCancelColor(Color.parseColor("#B3B3B3"))
            .setSubmitColor(Color.parseColor("#EFEFEF"))
            .setSubmitText("保存")
            .setTitleBgColor(Color.parseColor("#ff333333"))
            .setContentTextSize(19)
            .setSubCalSize(16)
            .setItemVisibleCount(4)
            .setDividerColor(Color.parseColor("#EFEFEF"))
            .setDividerType(WheelView.DividerType.FILL)
            .setTitleText("性别")
            .setTextColorCenter(Color.parseColor("#EFEFEF"))
            .setTextColorOut(Color.parseColor("#B3B3B3"))
            .setTitleColor(Color.parseColor("#EFEFEF"))
            .setLineSpacingMultiplier(3.0f).build()


        // A single list gives a one-wheel picker; only options1 is used in the callback.
        pvOptions.setPicker(genders.toList())
        pvOptions.show()

    }

    private fun openAddressPicker() {
        val provinceData = viewModel.provinceLiveData.value ?: return // 没有数据直接不弹跳
        // provinceName is the first wheel and cityName the second, with cityName[i] holding the
        // cities of province i, so option2 indexes within the chosen province's list.
        val (provinceName, cityName) = provinceData.provinceName to provinceData.cityName

        val pvOptions = OptionsPickerBuilder(
            this
        ) { options1, option2, options3, v ->
            //返回的分别是三个级别的选中位置
            val address =
                provinceName[options1] + cityName[options1][option2]
            updateRegion(address)
        }
            .setTitleText("城市选择")
            .setBgColor(Color.parseColor("#ff333333"))
            .setCancelColor(Color.parseColor("#B3B3B3"))
            .setSubmitColor(Color.parseColor("#EFEFEF"))
            .setSubmitText("保存")
            .setTitleBgColor(Color.parseColor("#ff333333"))
            .setContentTextSize(19)
            .setSubCalSize(16)
            .setDividerColor(Color.parseColor("#EFEFEF"))
            .setDividerType(WheelView.DividerType.FILL)
            .setTextColorCenter(Color.parseColor("#EFEFEF"))
            .setTextColorOut(Color.parseColor("#B3B3B3"))
            .setTitleColor(Color.parseColor("#EFEFEF"))
            .setLineSpacingMultiplier(2.0f)
            .build()

        pvOptions.setPicker(provinceName, cityName)
        pvOptions.show()
    }

    // 显示生日选择
    fun showBirthdayPicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Month is zero-based, so the earliest date is 1 January 1950; endDate and the initial
        // selection are both the current moment.
        startDate.set(1950, 0, 1)
        val endDate = Calendar.getInstance()
        //时间选择器
        val pvTime = TimePickerBuilder(
            this
        ) { date: Date, v: View ->
            val time = TimeUtils.date2String(date, "yyyy-MM-dd")
            updateBirthday(time)
        }
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .setLabel("年", "月", "日", "点", "分", "")
            .setBgColor(Color.parseColor("#ff333333"))
            .setCancelColor(Color.parseColor("#EFEFEF"))
            .setSubmitColor(Color.parseColor("#EFEFEF"))
            .setSubmitText("保存")
            .setTitleBgColor(Color.parseColor("#ff333333"))
            .setContentTextSize(19)
            .setSubCalSize(16)
            .setDividerColor(Color.parseColor("#EFEFEF"))
            .setDividerType(WheelView.DividerType.FILL)
            .setTitleText("出生日期")
            .isCenterLabel(false)
            .setTextColorCenter(Color.parseColor("#EFEFEF"))
            .setTextColorOut(Color.parseColor("#B3B3B3"))
            .setTitleColor(Color.parseColor("#EFEFEF"))
            .setLineSpacingMultiplier(2.0f)
            .setRangDate(startDate, endDate) // 起始终止年月日设定
            .setDate(selectedDate)
            .build()
        pvTime.show()
    }

    @SuppressLint("CheckResult")
    private fun requestPickPermission(isHead: Boolean) {
        // requestEachCombined emits one combined Permission that is granted only when camera and
        // storage are both granted; otherwise nothing happens and no message is shown.
        rxPermissions.requestEachCombined(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE
        )
            .subscribe { permission: Permission ->
                if (permission.granted) {
                    // Recorded only after permission is granted, so a denied request leaves the
                    // previous mode in place.
                    isHeadMode = isHead
                    PictureUtil.openPicker(this, maxCount = 1, capture = true)
                }
            }
    }

    override fun createBinding(): UserInfoBinding = UserInfoBinding.inflate(layoutInflater)

    // 处理 照相和裁剪回调结果
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results from either step are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                //图片选择 返回集合
                23 -> {
                    // Request code 23 is handled as a picker result; only the first Uri is
                    // cropped, matching maxCount = 1 above.
                    val resultList: List<Uri> = Matisse.obtainResult(data)
                    if (resultList.isNotEmpty()) {
                        startCrop(resultList[0])
                    }
                }
                UCrop.REQUEST_CROP -> {
                    data?.let {
                        // getOutput returns the destination Uri given in startCrop; a null or
                        // blank path is dropped silently.
                        val resultUri = UCrop.getOutput(it)
                        val resultPath = resultUri?.path
                        resultPath?.takeIf { it.isNotBlank() }?.let {
                            if (isHeadMode) uploadHeadImage(it) else uploadBgImage(it)
                        }

                    }
                }
            }
        }
    }

    private fun startCrop(sourceUri: Uri) {
        val options = cropOptions
        val uCrop: UCrop
        // Each crop writes a new file in the cache directory named by the current millis, so
        // repeated crops do not overwrite each other.
        val destinationUri = Uri.fromFile(File(cacheDir, "${System.currentTimeMillis()}.png"))

        // Avatar crops are square; background crops use 750:468, about 1.6 wide to 1 tall.
        if (isHeadMode) {
            uCrop = UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .withAspectRatio(1f, 1f)
        } else {
            uCrop = UCrop.of(sourceUri, destinationUri)
                .withOptions(options)
                .withAspectRatio(750f, 468f)
        }
        // The result returns to onActivityResult under UCrop.REQUEST_CROP.
        uCrop.start(this)
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(info: UserInfoWrapperDto?) {
        // A null wrapper or null userInfo leaves the views unchanged.
        val detail = info?.userInfo ?: return
        ImageLoader.loadResized(this, detail.avatar, mBinding.ivHeadimg, R.drawable.module_base_icon_default_head)
        mBinding.tvName.text = detail.nickname
        mBinding.tvID.text = detail.account

        // Server codes 1 and 2 show 男 and 女; any other value, including null, shows 保密.
        when (detail.gender) {
            "1" -> mBinding.tvSex.text = "男"
            "2" -> mBinding.tvSex.text = "女"
            else -> mBinding.tvSex.text = "保密"
        }
        // Null birthday, region or desc fall back to placeholder text instead of clearing the
        // label.
        mBinding.tvBri.text = detail.birthday ?: "未填写"
        mBinding.tvAddress.text = detail.region ?: "未填写"
        mBinding.tvSign.text = detail.desc ?: getString(R.string.default_user_sign)
        ImageLoader.loadResized(this, detail.background, mBinding.ivBg, R.drawable.module_base_banner_holder)
    }


    // http 上传 头像
    private fun uploadHeadImage(path: String) {
        // The returned LiveData is observed with this activity as owner, so the callback stops
        // when the activity is destroyed.
        viewModel.uploadAvatar(path).observe(this, this::onHeadImageUploaded)
    }

    private fun onHeadImageUploaded(result: HttpResult<*>) {
        if (result.isSuccess()) {
            ToastUtils.showShort("修改成功")
            // The payload is cast to UploadImageDto; a null payload leaves url null.
            val dto = result.data() as UploadImageDto?
            val url = dto?.url
            ImageLoader.loadResized(
                this, url,
                mBinding.ivHeadimg,
                R.drawable.module_base_icon_default_head
            )
        } else {
            // Failures show the result's string form, while the field updates below show
            // result.message().
            ToastUtils.showShort(result.toString())
        }
    }

    // http 上传 背景
    private fun uploadBgImage(path: String) {
        viewModel.uploadBackground(path).observe(this, this::onBgImageUploaded)
    }

    private fun onBgImageUploaded(result: HttpResult<*>) {
        if (result.isSuccess()) {
            ToastUtils.showShort("修改成功")
            val dto = result.data() as UploadImageDto?
            val url = dto?.url
            ImageLoader.loadResized(
                this, url,
                mBinding.ivBg,
                R.drawable.module_base_holder_to_delete
            )
        } else {
            ToastUtils.showShort(result.toString())
        }
    }

    // 修改生日日期
    private fun updateBirthday(time: String) {
        // The loading dialog is dismissed in the observer on both success and failure; the label
        // changes only on success.
        LoadDialogHelper.show(this)
        viewModel.updateUserField("birthday", time).observe(this) { result: HttpResult<*> ->
            LoadDialogHelper.dismiss()
            if (result.isSuccess()) {
                mBinding.tvBri.text = time
            } else {
                showToast(result.message())
            }
        }
    }

    private fun updateGender(text:String) {
        // Maps the label back to the codes read in bindUserInfo: 男 to 1, 女 to 2, anything else to
        // 0.
        val gender = when (text) {
            "男" -> "1"
            "女" -> "2"
            else -> "0"
        }

        LoadDialogHelper.show(this)
        viewModel.updateUserField("gender", gender).observe(this) { result: HttpResult<*> ->
            LoadDialogHelper.dismiss()
            if (result.isSuccess()) {
                mBinding.tvSex.text = text
            } else {
                showToast(result.message())
            }
        }
    }

    // 修改地区
    private fun updateRegion(address: String) {
        LoadDialogHelper.show(this)
        // The address string built in openAddressPicker is sent as is and shown only after the
        // server accepts it.
        viewModel.updateUserField("region", address).observe(this) { result: HttpResult<*> ->
            LoadDialogHelper.dismiss()
            if (result.isSuccess()) {
                mBinding.tvAddress.text = address
            } else {
                showToast(result.message())
            }
        }
    }

    // http 获取 信息
    private fun loadUserInfo() {
        viewModel.getUserInfo().observe(this, this::onUserInfoLoaded)
    }

    private fun onUserInfoLoaded(result: HttpResult<*>) {
        if (result.isSuccess()) {
            bindUserInfo(result.data() as UserInfoWrapperDto?)
            // The same payload that fills the views is handed to the login service when
            // getLoginService returns one; its userInfo may be null.
            Services.getLoginService()?.refreshUserInfo((result.data() as UserInfoWrapperDto?)?.userInfo)
        } else {
            ToastUtils.showShort(result.message())
        }
    }


}
