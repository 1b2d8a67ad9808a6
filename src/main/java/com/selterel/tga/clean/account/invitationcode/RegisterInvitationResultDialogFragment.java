/*
 * Dialog that shows what an invitation earned: the inviting host's avatar and name, and one row
 * per reward. newInstance stores a result entity and a flag. With the flag set, initData draws the
 * stored entity directly. Without it, initData shows a progress bar and asks the injected
 * presenter for the result, which arrives through onInviteSuccess, onInviteFailed or
 * onNetworkError. A click opens the package screen or the host's room, and every click handled by
 * onClick then dismisses the dialog.
 */
package com.selterel.tga.clean.account.invitationcode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.selterel.basedomain.entity.clean.InviteResultEntity;
import com.selterel.coreviews.DensityUtil;
import com.selterel.lzutils.android.ImageLoader2;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpDialogFragment;
import com.selterel.tga.clean.router.room.AnalyticsDispatcher;
import com.selterel.tga.clean.router.room.RoomJumpParams;
import com.selterel.tga.clean.personal.mypackage.MyPackageActivity;

import javax.inject.Inject;

/**
 * 显示邀请奖励结果的弹窗
 */

public class RegisterInvitationResultDialogFragment extends MvpDialogFragment implements InvitationCodeView {
    @Inject
    InvitationCodePresenter presenter;

    @BindView(R.id.gotoMyPackageTv)
    TextView mGotoMyPackageTv;
    @BindView(R.id.invitedRewardTv)
    TextView mInvitedRewardTv;
    @BindView(R.id.avatarHostIv)
    SimpleDraweeView mAvatarHostIv;
    @BindView(R.id.invitedHostNameTv)
    TextView mInvitedHostNameTv;
    /**
     * Rows are appended and nothing here removes them, so each showRewards call adds to the rows
     * already shown.
     */
    @BindView(R.id.rewardItemGroupLayout)
    LinearLayout mRewardIemGroupLayout;
    @BindView(R.id.invitedHostBtn)
    LinearLayout mInvitedHostBtn;
    @BindView(R.id.loadingProgress)
    ProgressBar mLoadingProgress;

    private Toast toast;

    /**
     * The entity may be null, as the code dialog passes when it closes without success; hasInvited
     * chooses between drawing the entity and fetching it.
     */
    public static RegisterInvitationResultDialogFragment newInstance(InviteResultEntity inviteResultEntity, boolean hasInvited) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", inviteResultEntity);
        bundle.putBoolean("host", hasInvited);
        RegisterInvitationResultDialogFragment dialogFragment = new RegisterInvitationResultDialogFragment();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    public RegisterInvitationResultDialogFragment() {
        setStyle(STYLE_NORMAL, R.style.msg);
        setWindowStyled(false);
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register_invitation_result_dlg;
    }

    protected InvitationCodePresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getDialog() != null) {
            // Unlike the code dialog, this one closes when the user taps outside it.
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            if (window != null) {
                // The width is fixed at 260 dp and the height follows the content.
                window.setLayout(DensityUtil.dp2px(getContext(), 260), ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        // Html.fromHtml renders the markup in the string resource instead of showing it as literal
        // text.
        mGotoMyPackageTv.setText(Html.fromHtml(getString(R.string.goto_my_package_txt)));
        boolean isHost = getArguments().getBoolean("host");
        InviteResultEntity entity = (InviteResultEntity) getArguments().getSerializable("data");
        showHostInfo(isHost, entity);
        if (isHost) {
            mLoadingProgress.setVisibility(View.INVISIBLE);
            if (entity != null) {
                showRewards(entity);
            }
        } else {
            mLoadingProgress.setVisibility(View.VISIBLE);
            // Without stored data the result is fetched: an empty code goes to the presenter, and
            // the progress bar stays until a presenter callback hides it.
            verifyCode("");
        }
    }

    /**
     * Does nothing when the reward list is null. For each reward it inflates a row, loads a 56 dp
     * icon from a URL built from a resource template, and sets the title and the count text.
     */
    private void showRewards(InviteResultEntity entity) {
        if (entity.getUserRewards() != null) {
            for (int i = 0; i < entity.getUserRewards().size(); i++) {
                InviteResultEntity.UserRewardsInfo info = entity.getUserRewards().get(i);
                // The row is inflated with a null parent, so its XML layout params are dropped and
                // addView applies LinearLayout defaults.
                View view = View.inflate(getContext(), R.layout.item_register_invitation_reward_item_layout, null);
                SimpleDraweeView rewardIconIv = (SimpleDraweeView) view.findViewById(R.id.rewardIconIv);
                String name = info.getName();
                // The template gets name as its first and second arguments and the banner icon as
                // its third, so reordering the template's placeholders changes the URL.
                String url = getString(R.string.my_package_item_icon_url, name, name, info.getNewBannerIcon());
                int iconSize = DensityUtil.dp2px(getContext(), 56);
                ImageLoader2.loadImage(rewardIconIv, url, new ResizeOptions(iconSize, iconSize));
                TextView rewardItemTv = (TextView) view.findViewById(R.id.inviteRewardNameTv);
                rewardItemTv.setText(info.getTitle());
                TextView rewardCountTv = (TextView) view.findViewById(R.id.inviteRewardCountTv);
                rewardCountTv.setText(getString(R.string.reward_count_txt, info.getCount()));
                mRewardIemGroupLayout.addView(view);
            }
        }
    }

    private void verifyCode(String invitationCode) {
        TelephonyManager phoneMgr = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = "";
        if (phoneMgr != null) {
            imei = phoneMgr.getDeviceId();
        }
        presenter.verifyInviteCode(imei, invitationCode);
    }

    @OnClick({R.id.gotoMyPackageTv, R.id.invitedHostBtn, R.id.dlgCloseBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.gotoMyPackageTv:
                startActivity(new Intent(getContext(), MyPackageActivity.class));
                break;
            case R.id.invitedHostBtn:
                InviteResultEntity entity = (InviteResultEntity) getArguments().getSerializable("data");
                // Room navigation needs both the stored entity and its host; without them this
                // click only dismisses the dialog.
                if (entity != null && entity.getHost() != null) {
                    RoomJumpParams params = new RoomJumpParams();
                    params.setContext(getContext());
                    String gid = String.valueOf(entity.getHost().getRoomId());
                    String gameId = String.valueOf(entity.getHost().getGameId());
                    params.setRoomId(gid);
                    params.setGameId(gameId);
                    AnalyticsDispatcher.dispatch(params);
                }
                break;
        }
        // Runs after every case, including the close button, which has no case of its own.
        dismiss();
    }

    private void showHostInfo(boolean isHost, InviteResultEntity entity) {
        if (!isHost) {
            mInvitedHostBtn.setVisibility(View.GONE);
        } else {
            mInvitedHostBtn.setVisibility(View.VISIBLE);
            // Without host data the name slot below gets an empty string, so the template's
            // placeholder renders blank while the button stays visible.
            if (entity != null && entity.getHost() != null) {
                int size = DensityUtil.dp2px(getContext(), 40);
                ImageLoader2.loadImage(mAvatarHostIv, entity.getHost().getAvatar(), new ResizeOptions(size, size));
                mInvitedHostNameTv.setText(Html.fromHtml(getString(R.string.invited_host_name_txt, entity.getHost().getUserName())));
            } else {
                mInvitedHostNameTv.setText(Html.fromHtml(getString(R.string.invited_host_name_txt, "")));
            }
        }
    }

    @Override
    public void onInviteSuccess(InviteResultEntity inviteResultEntity) {
        // Callbacks after the activity is gone or finishing are ignored, which leaves the progress
        // bar as it was.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mLoadingProgress.setVisibility(View.INVISIBLE);
            if (inviteResultEntity != null) {
                showRewards(inviteResultEntity);
            }
        }
    }

    @Override
    public void onNetworkError() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            mLoadingProgress.setVisibility(View.INVISIBLE);
            showToast(getString(R.string.network_error));
            // dismissAllowingStateLoss closes the dialog even after the activity has saved its
            // state, where dismiss() would throw.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onInviteFailed(int errorCode, String content) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            mLoadingProgress.setVisibility(View.INVISIBLE);
            showToast(TextUtils.isEmpty(content) ? getString(R.string.network_error) : content);
            dismissAllowingStateLoss();
        }
    }

    private void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(getContext(), msg, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
