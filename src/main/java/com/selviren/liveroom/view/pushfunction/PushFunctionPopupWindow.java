/*
 * Popup menu anchored to a view that offers three actions; each row forwards its click to a
 * PushFunctionClick callback and then closes the popup. The constructor inflates the layout,
 * caches its rows and icons, and wires the click handlers. Because the handlers read the callback
 * field at click time, setPushFunctionClick may be called at any point before a click. setStatus
 * swaps row icons, and show chooses between the full menu and a guide-only image before placing
 * the window under the anchor.
 */
package com.selviren.liveroom.view.pushfunction;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.utils.Util;

public class PushFunctionPopupWindow extends PopupWindow {
    private View rootView;
    private ImageView imgSecret;
    /**
     * Read on each click; while it is null, the rows only dismiss the popup.
     */
    public PushFunctionClick pushFunctionClick;
    private ImageView imgPay;
    private View secretRoom;
    private View payRoom;
    private View mainView;
    private View wishPool;
    private TextView textSecret;
    private TextView textPay;
    private ImageView imgGuide;
    private ImageView imgTop;

    public PushFunctionPopupWindow(Context context) {
        super(context);
        rootView = LayoutInflater.from(context).inflate(R.layout.popup_push_function, null);

        mainView = rootView.findViewById(R.id.pop_main);
        secretRoom = rootView.findViewById(R.id.pop_function_secret);
        payRoom = rootView.findViewById(R.id.pop_function_pay);
        wishPool = rootView.findViewById(R.id.pop_function_wish);
        imgSecret = (ImageView) rootView.findViewById(R.id.secret_img);
        imgPay = (ImageView) rootView.findViewById(R.id.pay_img);
        imgGuide = (ImageView) rootView.findViewById(R.id.push_function_guide);
        textSecret = (TextView) rootView.findViewById(R.id.secret_text);
        textPay = (TextView) rootView.findViewById(R.id.pay_text);
        imgTop = ((ImageView) rootView.findViewById(R.id.img_top));
        mainView = rootView.findViewById(R.id.pop_main);
        setContentView(rootView);
        // A non-null background together with setOutsideTouchable and setFocusable lets touches
        // outside the popup, and the back key, close it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        setFocusable(true);
        addListener();
    }

    public void setStatus(int type) {

        // Nothing changes if either row is missing from the layout.
        if (secretRoom == null || payRoom == null) {
            return;
        }
        // Type 1 swaps only the secret icon to its _down variant and type 2 only the pay icon; any
        // other type restores both plain icons, and the icon left untouched keeps whatever it
        // showed before.
        if (type == 1) {
            imgSecret.setImageResource(R.mipmap.ic_jm_down);
        } else if (type == 2) {
            imgPay.setImageResource(R.mipmap.ic_sf_down);
        } else {
            imgSecret.setImageResource(R.mipmap.ic_jm);
            imgPay.setImageResource(R.mipmap.ic_sf);
        }
    }


    /**
     * Measures with unspecified specs. The popup is then placed at screen
     * coordinates just below the anchor: 92dp left of it in guide state, otherwise 10dp left and
     * 8px lower.
     */
    public void show(View v, boolean secretState) {
        // Measuring first gives the content a size before showAtLocation positions it.
        rootView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int distance = v.getHeight();
        int[] parent = new int[2];
        // parent receives the anchor's top-left corner on screen, and adding the anchor height
        // puts the popup's top at the anchor's bottom. An anchor at (500, 100) with height 60 and
        // 10dp = 30px at density 3 gives (470, 168) in the normal state.
        v.getLocationOnScreen(parent);
        if (secretState) {
            // Guide state shows only the guide image and hides the top image and the main menu;
            // the other branch restores them.
            if (imgGuide != null) {
                imgGuide.setVisibility(View.VISIBLE);
                imgTop.setVisibility(View.GONE);
                mainView.setVisibility(View.GONE);
            }
            showAtLocation(v, Gravity.NO_GRAVITY, parent[0] - Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 92f), parent[1] + distance);
        } else {
            if (imgGuide != null) {
                imgGuide.setVisibility(View.GONE);
                imgTop.setVisibility(View.VISIBLE);
                mainView.setVisibility(View.VISIBLE);
            }
            showAtLocation(v, Gravity.NO_GRAVITY, parent[0] - Util.dp2px(YoyoExt.getInstance().getApplicationContext(), 10f), parent[1] + distance + 8);
        }

    }


    public void setPushFunctionClick(PushFunctionClick pushFunctionClick) {
        this.pushFunctionClick = pushFunctionClick;
    }

    public void addListener() {
        if (secretRoom != null) {
            secretRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pushFunctionClick != null) {

                        pushFunctionClick.onClickSecret();

                    }
                    // Dismisses whether or not a callback is set.
                    dismiss();
                }
            });
        }

        if (payRoom != null) {
            payRoom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pushFunctionClick != null) {
                        pushFunctionClick.onClickPay();
                    }
                    dismiss();
                }
            });
        }
        if (wishPool != null) {
            wishPool.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (pushFunctionClick != null) {
                        pushFunctionClick.onClickWishPool();
                    }
                    dismiss();
                }
            });
        }
    }


    public interface PushFunctionClick {
        void onClickSecret();

        void onClickPay();

        void onClickWishPool();
    }


}
