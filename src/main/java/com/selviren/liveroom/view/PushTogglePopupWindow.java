/*
 * Popup holding six control buttons that forwards each tap to a PushFunction callback and places
 * itself centred above an anchor view. The owner constructs it, sets a PushFunction and then calls
 * show; changeViewImg lets the owner swap the light, microphone or beauty icons to reflect the
 * current state. The face button has a listener but is hidden on construction.
 */
package com.selviren.liveroom.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.selviren.liveroom.R;

public class PushTogglePopupWindow extends PopupWindow {

    private View rootView;

    private ImageButton lightBtn,voiceBtn,textBtn,switchBtn,beautyBtn,faceBtn;

    private PushFunction pushFunction;

    private Context mContext;

    /**
     * Keys accepted by changeViewImg; any other string is ignored there.
     */
    public static String LIGHT_TAG = "light";
    public static String MICROPHONE_TAG = "microphone";
    public static String BEAUTY_TAG = "beauty";

    public PushTogglePopupWindow(Context context){
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        rootView = LayoutInflater.from(mContext).inflate(R.layout.push_toggle_popup, null);

        lightBtn = (ImageButton) rootView.findViewById(R.id.ib_light);
        voiceBtn = (ImageButton) rootView.findViewById(R.id.ib_microphone);
        textBtn = (ImageButton) rootView.findViewById(R.id.ib_text_size);
        switchBtn = (ImageButton) rootView.findViewById(R.id.ib_switch_camera);
        beautyBtn = (ImageButton) rootView.findViewById(R.id.push_ui_beauty);
        faceBtn = (ImageButton) rootView.findViewById(R.id.push_ui_face);

        setContentView(rootView);
        // An empty background together with outside touchable and focusable lets taps outside the
        // popup and the back key dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);

        setAnimationStyle(R.style.BeautyAnimation);

        initClickListener();

        // Hidden after its listener is attached, so clickFace can only fire if something makes the
        // button visible again.
        faceBtn.setVisibility(View.GONE);
    }

    /**
     * Each listener looks up the callback at click time, so setPushFunction may be called after
     * construction, and taps made while it is null are ignored.
     */
    private void initClickListener(){
        lightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (getPushFunction() != null){
                    getPushFunction().clickLight();
                }
            }
        });

        voiceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getPushFunction() != null){
                    getPushFunction().clickVoice();
                }
            }
        });

        textBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getPushFunction() != null){
                    getPushFunction().clickTextSize();
                }
            }
        });

        switchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (getPushFunction() != null){
                    getPushFunction().clickSwitch();
                }
            }
        });

        beautyBtn.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                if(getPushFunction() != null){
                    getPushFunction().clickBeauty();
                }
            }
        });

        faceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getPushFunction() != null){
                    getPushFunction().clickFace();
                }
            }
        });
    }

    public PushFunction getPushFunction() {
        return pushFunction;
    }

    public void setPushFunction(PushFunction pushFunction) {
        this.pushFunction = pushFunction;
    }

    public void show(View anchor) {

        // The popup is not on screen yet, so its content is measured unconstrained to learn the
        // size needed to place it.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = rootView.getMeasuredWidth();
        int height = rootView.getMeasuredHeight();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Centres the popup horizontally on the anchor and puts its bottom at the anchor's top;
        // for example, an anchor at x=300 with width 100 and a popup 200 wide gives x=250, and an
        // anchor top of 900 with a popup 150 high gives y=750.
        showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.getWidth() / 2 - width / 2, location[1] - height);
    }

    /**
     * 修改图标 beauty，light，microphone
     * @param tag
     * @param resId
     */
    public void changeViewImg(String tag,int resId){
        // A null tag matches none of the keys and changes nothing.
        if (BEAUTY_TAG.equals(tag)) {
            if(beautyBtn!=null){
                beautyBtn.setImageResource(resId);
            }
        }else if (LIGHT_TAG.equals(tag)){
            if(lightBtn!=null){
                lightBtn.setImageResource(resId);
            }
        }else if (MICROPHONE_TAG.equals(tag)){
            if(voiceBtn!=null){
                voiceBtn.setImageResource(resId);
            }
        }
    }

    /**
     * Implemented by the owner, with one method per button, each called from that button's click
     * listener.
     */
    public interface PushFunction {

        void clickLight();

        void clickVoice();

        void clickTextSize();

        void clickSwitch();

        void clickBeauty();

        void clickFace();

    }
}
