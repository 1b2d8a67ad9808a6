/*
 * Builds the shared, fixed-width dialog behind the time-based room notices. It injects the
 * navigator, sizes the window and wires the two purchase buttons, each of which dismisses the
 * dialog before opening a purchase screen. Subclasses supply the time and the room info through
 * the two abstract getters, and they fill in the title, the time text and the confirm button
 * themselves. initData checks the time first, so a non-positive time closes the dialog before any
 * button gets a listener.
 */
package com.selterel.tga.clean.liveroom.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedomain.entity.GuardRoomInfo;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.DaggerDialogFragment;
import com.selterel.tga.clean.dagger.component.AppComponent;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.utils.android.ScreenUtil;

import javax.inject.Inject;

/**
 * Shared base for the guard-power dialogs. Subclasses supply the time through getTime and the
 * room info that is handed to the guard purchase screen.
 */
public abstract class BaseGuardPowerDialog extends DaggerDialogFragment<AppComponent> {


    @BindView(R.id.tv_kick_out_time)
    TextView tvTime;

    @BindView(R.id.btn_sure)
    Button btnSure;

    @BindView(R.id.btn_buy_guard)
    Button tvBuyGuard;

    @BindView(R.id.btn_buy_vip)
    Button btnBuyVip;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.buy_parent_ll)
    View buyParent;

    /**
     * Set by the injection in initComponent. The click handlers still check it for null and do
     * nothing when it is missing.
     */
    @Inject
    LoginNavigator guardBuyer;

    @Override
    public void initComponent() {
        super.initComponent();
        // Runs after the base setup. Subclasses call super first and only then copy their
        // arguments, so guardBuyer is already set when they do.
        buildSubComponent().inject(this);
    }

    /**
     * Returns the dialog's time value. Zero or less makes initData dismiss
     * the dialog.
     */
    protected abstract long getTime();

    protected abstract GuardRoomInfo getGuardRoomInfo();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without a dialog or a window there is nothing to style, so the sizing is skipped.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        // Clears the default window background so that only the layout's own drawing shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Uses a fixed width of 300 dp, converted to pixels for this screen, while the height
        // follows the content.
        lp.width = ScreenUtil.dip2px(getContext(), 300);
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Android accepts requestFeature only before the window's content is set, so this has
            // to run while the view is being created.
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Returning here means neither purchase button gets a listener.
        if (getTime() <= 0) {
            dismiss();
            return;
        }
        tvTitle.getPaint().setFakeBoldText(true);
        tvBuyGuard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first and then navigates with the room info from the subclass;
                // getContext is read after the dismiss.
                if (guardBuyer != null) {
                    dismiss();
                    guardBuyer.openGuardPurchase(getContext(), getGuardRoomInfo());
                }
            }
        });

        btnBuyVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (guardBuyer != null) {
                    dismiss();
                    guardBuyer.openVipPurchase(getContext());
                }
            }
        });
    }

    /**
     * Both subclasses use this layout, so every id bound in the companion binding must exist in
     * it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.dialog_kick_out_layout;
    }
}
