/*
 * Connects LuPingStartFragment's view fields and its one onClick handler to the views under a
 * layout root, and later undoes that. The constructor looks up each view by resource id and casts
 * it into the matching fragment field. For clickable views it also attaches a debouncing listener
 * that forwards to target.onClick(v), so ten different views all reach the same handler. unbind()
 * reverses every step and may run only once after construction.
 */
package com.selterel.tga.clean.capturepush.start;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selterel.tga.R;
import com.selterel.tga.clean.suipaipush.start.LiveSharedView;

public class LuPingStartFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being filled in. unbind() sets this to null, and a second unbind() call detects the
     * repeat that way.
     */
    private LuPingStartFragment target;

    /**
     * Every view that received a listener is kept here so unbind() can remove that listener again.
     */
    private View tvAdressView;
    private View ivClearTitleView;
    private View ivSecretView;
    private View ivPayView;
    private View guideSecretContainerView;
    private View guidePayContainerView;
    /**
     * ivQuite, btOpenLive, tvPrivacy and choiceGameType have no fragment field, so these four
     * references are the only handles to them.
     */
    private View ivQuiteView;
    private View btOpenLiveView;
    private View tvPrivacyView;
    private View choiceGameTypeView;

    /**
     * source is the root searched for every id. If any id is missing, ButterKnife's Utils throws
     * an IllegalStateException that quotes the description string, so the layout must contain all
     * of these ids.
     */
    public LuPingStartFragment_ViewBinding(final LuPingStartFragment target, View source) {
        this.target = target;

        // Scratch reference reused for each view that needs both a field and a listener.
        View view;
        // Finds and casts in one step. A view of another class fails with an exception that names
        // the field.
        target.mCheckedTabOfScreenType = Utils.findRequiredViewAsType(source, R.id.ctv_screen_type, "field 'mCheckedTabOfScreenType'", CheckedTabView.class);
        target.mCheckedTabOfStreamType = Utils.findRequiredViewAsType(source, R.id.ctv_stream_type, "field 'mCheckedTabOfStreamType'", CheckedTabView.class);
        target.etLupingTitle = Utils.findRequiredViewAsType(source, R.id.et_luping_title, "field 'etLupingTitle'", EditText.class);
        // Views that get a field and a listener are first fetched as a plain View and then cast.
        // This keeps the uncast reference for the listener and for unbind().
        view = Utils.findRequiredView(source, R.id.tvAdress, "field 'tvAdress' and method 'onClick'");
        target.tvAdress = Utils.castView(view, R.id.tvAdress, "field 'tvAdress'", TextView.class);
        tvAdressView = view;
        // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its
        // instances. Taps on two bound views in the same main-loop pass therefore produce only one
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.cbLocationIcon = Utils.findRequiredViewAsType(source, R.id.cbLocationIcon, "field 'cbLocationIcon'", CheckBox.class);
        target.mLiveSharedView = Utils.findRequiredViewAsType(source, R.id.live_share_iew, "field 'mLiveSharedView'", LiveSharedView.class);
        target.tvGameTypeName = Utils.findRequiredViewAsType(source, R.id.tv_game_type_name, "field 'tvGameTypeName'", TextView.class);
        target.tvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'tvTitleCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_title, "field 'ivClearTitle' and method 'onClick'");
        target.ivClearTitle = Utils.castView(view, R.id.iv_clear_title, "field 'ivClearTitle'", ImageView.class);
        ivClearTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_secret, "field 'ivSecret' and method 'onClick'");
        target.ivSecret = Utils.castView(view, R.id.iv_secret, "field 'ivSecret'", ImageView.class);
        ivSecretView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pay, "field 'ivPay' and method 'onClick'");
        target.ivPay = Utils.castView(view, R.id.iv_pay, "field 'ivPay'", ImageView.class);
        ivPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // guideContainer is only a field. The guide panels inside it are the clickable views.
        target.guideContainer = Utils.findRequiredViewAsType(source, R.id.guide_container, "field 'guideContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_secret_guide, "field 'guideSecretContainer' and method 'onClick'");
        target.guideSecretContainer = Utils.castView(view, R.id.rl_secret_guide, "field 'guideSecretContainer'", RelativeLayout.class);
        guideSecretContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgSecret = Utils.findRequiredViewAsType(source, R.id.img_secret, "field 'imgSecret'", ImageView.class);
        target.ivArrowUp = Utils.findRequiredViewAsType(source, R.id.iv_arrow_up, "field 'ivArrowUp'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_pay_guide, "field 'guidePayContainer' and method 'onClick'");
        target.guidePayContainer = Utils.castView(view, R.id.rl_pay_guide, "field 'guidePayContainer'", RelativeLayout.class);
        guidePayContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.imgPay = Utils.findRequiredViewAsType(source, R.id.img_pay, "field 'imgPay'", ImageView.class);
        target.imgArrowUp = Utils.findRequiredViewAsType(source, R.id.img_arrow_up, "field 'imgArrowUp'", ImageView.class);
        // From here on the views get a listener but no fragment field, so the description string
        // names only the method.
        view = Utils.findRequiredView(source, R.id.ivquite, "method 'onClick'");
        ivQuiteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btOpenLive, "method 'onClick'");
        btOpenLiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPrivacy, "method 'onClick'");
        tvPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_choice_game_type, "method 'onClick'");
        choiceGameTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Kept in a local because the field is cleared next, and the rest of the method still has
        // to null the fragment's fields.
        LuPingStartFragment target = this.target;
        // A repeated call finds null and throws, so callers must call unbind() exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
        }

        // Once these are nulled, the fragment no longer holds the view tree. Any code reading
        // these fields after unbind() gets null.
        target.mCheckedTabOfScreenType = null;
        target.mCheckedTabOfStreamType = null;
        target.etLupingTitle = null;
        target.tvAdress = null;
        target.cbLocationIcon = null;
        target.mLiveSharedView = null;
        target.tvGameTypeName = null;
        target.tvTitleCount = null;
        target.ivClearTitle = null;
        target.ivSecret = null;
        target.ivPay = null;
        target.guideContainer = null;
        target.guideSecretContainer = null;
        target.imgSecret = null;
        target.ivArrowUp = null;
        target.guidePayContainer = null;
        target.imgPay = null;
        target.imgArrowUp = null;

        // Each listener is removed before its reference is dropped. A listener left on a view
        // would keep calling onClick on the fragment.
        tvAdressView.setOnClickListener(null);
        tvAdressView = null;
        ivClearTitleView.setOnClickListener(null);
        ivClearTitleView = null;
        ivSecretView.setOnClickListener(null);
        ivSecretView = null;
        ivPayView.setOnClickListener(null);
        ivPayView = null;
        guideSecretContainerView.setOnClickListener(null);
        guideSecretContainerView = null;
        guidePayContainerView.setOnClickListener(null);
        guidePayContainerView = null;
        ivQuiteView.setOnClickListener(null);
        ivQuiteView = null;
        btOpenLiveView.setOnClickListener(null);
        btOpenLiveView = null;
        tvPrivacyView.setOnClickListener(null);
        tvPrivacyView = null;
        choiceGameTypeView.setOnClickListener(null);
        choiceGameTypeView = null;
    }
}
