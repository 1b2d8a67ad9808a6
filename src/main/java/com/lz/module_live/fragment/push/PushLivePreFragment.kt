/*
 * Runs the setup screen shown before a live stream starts. It loads the room's cover, title and
 * category from the shared push view model and lets the host pick a new cover. It saves the room
 * info, then asks the hosting activity to begin streaming. A new cover goes through permission,
 * picker, crop and upload, and ends in coverUrl, which the start button sends with the title and
 * category. Both loadData helpers use binding, which is set only in onCreateView, so loadData must
 * run after the view is created.
 */
package com.lz.module_live.fragment.push

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.selterel.tga.BaseLoadingFragment
import com.selterel.tga.server.dto.Children
import com.selterel.tga.service.Services
import com.selterel.tga.util.PictureUtil
import com.selterel.tga.view.dialog.LoadDialogHelper
import com.selterel.tga.viewmodel.Base64ImageViewModel
import com.lz.lib.ext.debounceClick
import com.lz.lib.glide.ImageLoader
import com.lz.module_live.activity.PushLiveActivity
import com.lz.module_live.dialog.push.BeautyOptionControlDialog
import com.lz.module_live.viewmodel.LiveViewModel2
import com.tbruyelle.rxpermissions3.Permission
import com.tbruyelle.rxpermissions3.RxPermissions
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.zhihu.matisse.Matisse
import java.io.File
import live.binding.PushPreBinding

class PushLivePreFragment : BaseLoadingFragment() {

    /**
     * Scoped to the activity, so its state is shared with anything else using the same activity;
     * coverViewModel belongs to this fragment alone.
     */
    private val pushViewModel: LiveViewModel2 by activityViewModels()
    private val coverViewModel: Base64ImageViewModel by viewModels()

    /**
     * Built lazily on the first crop: only pinch scaling is allowed, grid, frame and bottom
     * controls are hidden, and the toolbar is black with white widgets.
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
    private lateinit var binding: PushPreBinding
    /**
     * Stays null until an upload succeeds and is then sent unchanged to updateRoomInfo, so null
     * means the host chose no new cover.
     */
    private var coverUrl: String? = null

    override fun loadData() {
        setupClickListeners()
        initObservers()
    }

    private fun setupClickListeners() {
        binding.imageViewExit.debounceClick {
            requireActivity().finish()
        }
        binding.textViewCat.debounceClick {
            showCategoryDialog()
        }
        binding.textViewTopic.debounceClick {
            showCategoryDialog()
        }
        binding.textViewSwitchCamera.debounceClick {
            val activity = requireActivity()
            if (activity is PushLiveActivity) {
                activity.switchCamera()
            }
        }
        binding.textViewBeauty.debounceClick {
            BeautyOptionControlDialog().showDialog(childFragmentManager)
        }
        binding.textViewHot.debounceClick {
            Services.getStoreService()?.showHostStoreHotDialog(requireActivity())
        }
        binding.textViewSetting.debounceClick { }
        // Start needs a non-blank title and a category id that is not null, blank or "0"; for
        // example, a seeded category whose last-used id is "0" blocks start until the host picks
        // one.
        binding.btnStart.debounceClick {
            val title = binding.edtRoomTitle.text.toString()
            if (title.isBlank()) {
                ToastUtils.showShort("房间标题不能为空")
                return@debounceClick
            }
            val catId = pushViewModel.childLiveData.value?.categoryId
            if (catId.isNullOrBlank() || catId == "0") {
                ToastUtils.showShort("请选择开播分类")
                return@debounceClick
            }
            // Each tap observes a fresh LiveData; on success the activity is told to start live
            // and the keyboard is closed, otherwise the server message is shown.
            pushViewModel.updateRoomInfo(coverUrl, title, catId).observe(this) { result ->
                if (result.isSuccess) {
                    openLiveActivity()
                    KeyboardUtils.hideSoftInput(requireActivity())
                } else {
                    ToastUtils.showShort(result.message)
                }
            }
        }
    }

    private fun requestCameraPermission() {
        // requestEachCombined emits one Permission that is granted only if both camera and storage
        // are granted; a denial does nothing.
        RxPermissions(this)
            .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(this::onPermissionResult)
    }

    private fun onPermissionResult(permission: Permission) {
        if (permission.granted) {
            // The picker's result comes back through onActivityResult under request code 23.
            PictureUtil.openPicker(null, this, 1, true)
        }
    }

    private fun showCategoryDialog() {
        PushSelectCatFragment().showDialog(childFragmentManager)
    }

    private fun openLiveActivity() {
        val activity = requireActivity()
        if (activity is PushLiveActivity) {
            activity.startLive()
        }
    }

    private fun initObservers() {
        // The loading dialog is shown before observing and closed on the first push-info emission,
        // even when that result carries no data.
        LoadDialogHelper.show(requireContext())

        pushViewModel.pushInfoLiveData.observe(this) { result ->
            LoadDialogHelper.dismiss()
            val dto = result?.data ?: return@observe
            dto.room?.let { room ->
                ImageLoader.loadResized(requireContext(), room.cover, binding.imageViewCover)
                binding.edtRoomTitle.setText(room.title)
            }
            // Link each sub-category back to its parent category
            dto.categories?.forEach { parent ->
                parent.children?.forEach { child ->
                    child.parentId = parent.categoryId
                    child.parentName = parent.categoryName
                }
            }
            // Seeds the selection with the last live category and its parent, so the labels below
            // show the previous choice until the host changes it.
            pushViewModel.setChild(
                Children(dto.lastLiveCategoryId, dto.lastLiveCategoryName).apply {
                    parentId = dto.lastLiveParentCategoryId
                    parentName = dto.lastLiveParentCategoryName
                }
            )
        }

        // A null selection leaves the labels as they are.
        pushViewModel.childLiveData.observe(this) { category ->
            category?.let {
                binding.textViewCat.text = it.parentName
                binding.textViewTopic.text = it.categoryName
            }
        }

        // A tap on the cover starts the permission, picker, crop and upload chain.
        binding.imageViewCover.debounceClick {
            requestCameraPermission()
        }
    }

    private fun uploadCover(path: String) {
        // A failed upload keeps the previous coverUrl and image.
        coverViewModel.fetchImage(path).observe(this) { result ->
            if (result.isSuccess) {
                coverUrl = result.data?.url
                ImageLoader.loadResized(requireContext(), coverUrl, binding.imageViewCover)
            } else {
                ToastUtils.showShort(result.message)
            }
        }
    }

    private fun startCrop(uri: Uri) {
        // Names the output by the current time in milliseconds, so each crop writes a new cache
        // file.
        val dest = Uri.fromFile(
            File(context?.cacheDir, "${System.currentTimeMillis()}.png")
        )
        UCrop.of(uri, dest)
            .withOptions(cropOptions)
            .withAspectRatio(170f, 123f)
            .start(requireContext(), this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or crop returns here, leaving the cover unchanged.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // Picker result
            23 -> {
                val list = Matisse.obtainResult(data)
                // Only the first selected item is cropped.
                if (list.isNotEmpty()) {
                    startCrop(list[0])
                }
            }
            UCrop.REQUEST_CROP -> {
                data?.let {
                    val uri = UCrop.getOutput(it)
                    val path = uri?.path
                    // A crop with no usable file path is ignored.
                    if (path.isNullOrBlank()) return
                    uploadCover(path)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root to the
        // container.
        binding = PushPreBinding.inflate(inflater, container, false)
        return binding.root
    }
}
