/*
 * Shows one interaction item passed in the arguments and lets the user switch it between enabled
 * and disabled. initData reads the InteractBean stored under INTERACT_KEY and fills in the icon,
 * title, description, medal, price and operator button. Tapping the button asks the injected
 * presenter to change the state for roomId. The presenter answers through onEnableChanged, which
 * shows its tip and, on success, updates the button and asks the listener to go back. Without a
 * listener, both back and success stay on this screen.
 */
package com.selterel.tga.clean.interaction.interactdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.config.ApiConstants;
import com.selterel.basedomain.entity.Medal;
import com.selterel.basedomain.entity.clean.interact.InteractBean;
import com.selterel.views.medal.MedalView;
import com.selterel.livearch.router.imageload.SimpleImageView;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.lzutils.android.NumberFormatUtils;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.interaction.facetoface.InteractMessageHelper;
import com.selterel.tga.clean.interaction.fragmentmanager.InteractFragmentListener;
import com.selterel.utils.android.ScreenUtil;

import javax.inject.Inject;

public class InteractDetailFragment extends MvpFragment implements InteractDetailView {


    @Inject
    InteractDetailPresenter presenter;

    public static final String INTERACT_KEY = InteractDetailFragment.class.getSimpleName();

    protected InteractDetailPresenter getPresenter() {
        return presenter;
    }

    @BindView(R.id.siv_gift)
    SimpleImageView ivGift;

    @BindView(R.id.tv_info)
    TextView tvInfo;

    @BindView(R.id.tv_gift_name)
    TextView tvGiftName;

    @BindView(R.id.tv_money)
    TextView tvGiftMoney;

    @BindView(R.id.tv_operator)
    TextView tvOperator;

    @BindView(R.id.tv_medal)
    MedalView tvMedal;


    private InteractBean interactBean;
    private InteractFragmentListener listener;
    /**
     * Local copy of the item's state; both the button label and the value sent to the presenter
     * follow it.
     */
    private boolean enabled;
    /**
     * Passed to the presenter as it is, so it stays null unless setRoomId was called.
     */
    private String roomId;

    /**
     * Returns the injected field, so the presenter is null until initComponent has run the
     * injection.
     */
    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    protected void initData() {

        Bundle bundle = getArguments();

        // Without arguments or a stored item, every view keeps its layout defaults and enabled
        // stays false.
        if (bundle != null) {

            if (bundle.getSerializable(INTERACT_KEY) != null) {

                this.interactBean = (InteractBean) bundle.getSerializable(INTERACT_KEY);

                if (interactBean != null) {

                    String url = ApiConstants.ContributeStateHolder.buildIconUrl(interactBean.getItemName(),
                            interactBean.getNewBannerIcon());

                    // Requests a 40 by 40 dp resize, converted to pixels through ScreenUtil, and
                    // uses -1 as the placeholder argument.
                    ImageLoader2.loadImage(ivGift, url, -1, true,
                            new ResizeOptions(ScreenUtil.getInstance().dp2px(40.0F), ScreenUtil.getInstance().dp2px(40.0F)));

                    // An empty title or description leaves the layout text in place rather than
                    // clearing it.
                    if (!TextUtils.isEmpty(interactBean.getTitle())) {
                        tvGiftName.setText(interactBean.getTitle());
                    }

                    if (!TextUtils.isEmpty(interactBean.getDescription())) {
                        tvInfo.setText(interactBean.getDescription());
                    }

                    if (interactBean.getMedal() != null) {
                        Medal medal = interactBean.getMedal();
                        // The medal shows only when it has a name and a level above 0; otherwise
                        // the view keeps its layout visibility.
                        if (!TextUtils.isEmpty(medal.getName()) && medal.getLevel() > 0) {
                            tvMedal.setMedalText(medal.getName());
                            tvMedal.setMedalResource(medal.getLevel());
                            tvMedal.setVisibility(View.VISIBLE);
                        }
                    }

                    // A cost of 0 or less hides the price view.
                    if (interactBean.getCostValue() > 0) {
                        tvGiftMoney.setText(NumberFormatUtils.format(interactBean.getCostValue()));
                        tvGiftMoney.setVisibility(View.VISIBLE);
                    } else {
                        tvGiftMoney.setVisibility(View.GONE);
                    }

                    enabled = interactBean.isEnable();
                    updateButton(interactBean.isEnable());
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_interact_detail;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    public void setListener(InteractFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBack() {
        if (listener != null) {
            listener.handleBack();
        }
    }


    @OnClick({R.id.tv_operator})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.tv_operator:
                if (interactBean != null) {
                    // Sends the current state held in enabled; the presenter's answer arrives
                    // later in onEnableChanged.
                    presenter.changeEnableState(roomId, interactBean, enabled);
                }
                break;
            default:
                break;
        }
    }


    private void updateButton(boolean isEnable) {

        // The label names the action a tap performs: an enabled item shows a red "禁用" (disable),
        // and a disabled item shows a blue "启用" (enable).
        if (isEnable) {
            tvOperator.setBackground(getResources().getDrawable(R.drawable.bg_btn_red_fill));
            tvOperator.setText("禁用");
        } else {
            tvOperator.setBackground(getResources().getDrawable(R.drawable.bg_btn_blue_fill));
            tvOperator.setText("启用");
        }
    }

    @Override
    public void onEnableChanged(boolean success, boolean enable, String tip) {

        // The tip is shown whether or not the change succeeded.
        InteractMessageHelper.showTip(tip);

        if (success) {
            // On success the new state is stored before leaving, so any later tap sends the
            // updated value.
            enabled = enable;
            updateButton(enabled);

            if (listener != null) {
                listener.handleBack();
            }
        }
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
