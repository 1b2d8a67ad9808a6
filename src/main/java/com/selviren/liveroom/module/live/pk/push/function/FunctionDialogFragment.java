/*
 * Bottom sheet of live-push controls (share, camera, font, flash, microphone, activity center,
 * beauty) whose clicks go to a FunctionDialogfragPresenter, which calls back into the methods
 * here. Flash and microphone states are loaded from saved preferences when the view is created,
 * mirrored into their icons, and written back after each toggle. onCreateView configures the
 * window and caches it in a field, so onResume can stretch it to full width at the screen bottom.
 * Actions that open another screen dismiss this dialog first.
 */
package com.selviren.liveroom.module.live.pk.push.function;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.utils.ToastUtil;
import com.selviren.liveroom.model.RoomModel;
import com.selviren.liveroom.module.live.pk.basedialogfrag.BaseDialogFragment;
import com.selviren.liveroom.module.live.pk.pkpresenter.IFunctionPkPresenter;
import com.selviren.liveroom.module.live.pk.pkview.IFunctionPkView;
import com.selviren.liveroom.record.RoomInfoRecord;
import com.selviren.liveroom.report.YoyoReport;

public class FunctionDialogFragment extends BaseDialogFragment<IFunctionPkPresenter> implements IFunctionPkView {


    private LinearLayout mShare;
    private LinearLayout mCamera;
    private LinearLayout mFont;
    private LinearLayout mFlash;
    private LinearLayout mMic;
    private LinearLayout mAction;
    private Window window;
    private ImageView mImgFlash;
    /**
     * These tags select which icon changeViewImg updates, and they are compared with equals.
     */
    private String LIGHT_TAG = "light";
    private String MICROPHONE_TAG = "microphone";
    private ImageView mImgMic;
    /**
     * These defaults hold only until initArgs overwrites them with the saved values, which fall
     * back to the same false and true.
     */
    private boolean micOn = false;
    private boolean lightOn = true;
    private ImageView mImgBeauty;
    /**
     * This is the saved beauty setting: 0 shows the default beauty image and any other value shows
     * the selected one.
     */
    private int beautyType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() already exists when a DialogFragment runs onCreateView, and requestFeature
        // must come before content is set on the window, so the no-title request has to happen
        // here.
        window = getDialog().getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true); // 外部点击取消
        window.setWindowAnimations(R.style.roomGiftDialogAnim);
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        View view = inflater.inflate(R.layout.dialog_frag_push_bottom, container, false);
        mShare = (LinearLayout) view.findViewById(R.id.ll_share);
        mCamera = (LinearLayout) view.findViewById(R.id.ll_camera);
        mFont = (LinearLayout) view.findViewById(R.id.ll_font);
        mFlash = (LinearLayout) view.findViewById(R.id.ll_flash);
        mMic = (LinearLayout) view.findViewById(R.id.ll_mic);
        mAction = (LinearLayout) view.findViewById(R.id.ll_action);
        mImgFlash = (ImageView) view.findViewById(R.id.img_flash);
        mImgMic = (ImageView) view.findViewById(R.id.img_mic);
        mImgBeauty = (ImageView) view.findViewById(R.id.img_beauty);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter must exist before addOnClickListner, which asks it for listeners, and
        // initArgs must run before setBeautyImg so that beautyType is loaded.
        mPresenter = new FunctionDialogfragPresenter(this);
        initArgs();
        setBeautyImg();
        addOnClickListner();
    }

    protected void initArgs() {
        beautyType = YoyoExt.getInstance().getYoyoAgent().getBeautyType(getContext(), "push_beauty_type", 1);
        micOn = YoyoExt.getInstance().getYoyoAgent().getBooleanSP(getContext(), "micOn", false);
        lightOn = YoyoExt.getInstance().getYoyoAgent().getBooleanSP(getContext(), "lightOn", true);
        changeLightIcon(lightOn);
        changeMicroPhoneIcon(micOn);
    }

    private void setBeautyImg() {
        mImgBeauty.setBackgroundDrawable(beautyType == 0 ?
                getResources().getDrawable(R.mipmap.btn_beauty_deafult) :
                getResources().getDrawable(R.mipmap.btn_beauty_select));
    }

    private void addOnClickListner() {
        // Each call returns a new listener object; all of them dispatch on the clicked view's id,
        // so the seven controls share one behaviour.
        mShare.setOnClickListener(mPresenter.setOnClickListener());
        mCamera.setOnClickListener(mPresenter.setOnClickListener());
        mFlash.setOnClickListener(mPresenter.setOnClickListener());
        mMic.setOnClickListener(mPresenter.setOnClickListener());
        mAction.setOnClickListener(mPresenter.setOnClickListener());
        mImgBeauty.setOnClickListener(mPresenter.setOnClickListener());
        mFont.setOnClickListener(mPresenter.setOnClickListener());
    }

    @Override
    public void onResume() {
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;  //设置Dialog的宽为屏幕的宽
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;  //设置Dialog的高为包裹内容
        params.gravity = Gravity.BOTTOM; //设置Dialog靠屏幕底
        window.setAttributes(params);
        super.onResume();
    }

    @Override
    public void lightChange() {
        // 由上层切换闪光灯，传入当前状态，返回是否切换成功
        if (YoyoExt.getEventCallback().onLight(lightOn)) {
            // The state flips only when the callback reports success. For example, with lightOn
            // true and onLight(true) returning true, lightOn becomes false, the btn_flash1 icon is
            // shown and false is saved.
            lightOn = !lightOn;
            changeLightIcon(lightOn);
            YoyoExt.getInstance().getYoyoAgent().saveBooleanSP(getContext(), "lightOn", lightOn);

        } else {
            // On failure nothing is saved and the icon stays unchanged; the message asks the user
            // to switch to the rear camera.
            ToastUtil.showToast(getContext(), "闪光灯切换失败，请切换至后置摄像头", Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void microPhoneChange() {
        // Unlike the flash toggle, this one checks no result: the flag flips first, then the new
        // value is passed to the callback, shown and saved.
        micOn = !micOn;
        YoyoExt.getEventCallback().onMicrophone(micOn);
        changeMicroPhoneIcon(micOn);
        YoyoExt.getInstance().getYoyoAgent().saveBooleanSP(getContext(), "micOn", micOn);
    }

    @Override
    public void activityCenter() {
        // If the agent or the room record is missing, the tap does nothing and the dialog stays
        // open.
        if (YoyoExt.getInstance().getYoyoAgent() != null && RoomModel.getInstance().getRoomInfoRecord() != null) {
            // The dialog is dismissed before the activity center opens, and the click is reported
            // afterwards.
            closeFragment();
            RoomInfoRecord record = RoomModel.getInstance().getRoomInfoRecord();
            YoyoExt.getInstance().getYoyoAgent().showActivityCenterView(getContext(), getFragmentManager(), record.getRoomId(), true);
            YoyoReport.report(YoyoReport.YoyoSuipaiEvent.activity_btn, "{\"label\":\"event\"}");
        }
    }

    @Override
    public void beautyFace() {
        // The beauty panel is opened through a custom event after this dialog closes.
        closeFragment();
        Event.dispatchCustomEvent("open_beauty_function");
    }

    @Override
    public void closeFragment() {
        dismiss();
    }

    @Override
    public void changeLightIcon(boolean lightOn) {
        changeViewImg(LIGHT_TAG, lightOn ? R.mipmap.btn_flash0 : R.mipmap.btn_flash1);
    }

    @Override
    public void changeMicroPhoneIcon(boolean microOn) {

        changeViewImg(MICROPHONE_TAG, microOn ? R.mipmap.btn_mic0 : R.mipmap.btn_mic1);
    }

    /**
     * Any tag other than the two known ones leaves both icons untouched.
     */
    public void changeViewImg(String str, int id) {
        if (LIGHT_TAG.equals(str)) {
            mImgFlash.setBackgroundDrawable(getResources().getDrawable(id));
        } else if (MICROPHONE_TAG.equals(str)) {
            mImgMic.setBackgroundDrawable(getResources().getDrawable(id));
        }
    }
}
