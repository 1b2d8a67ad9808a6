/*
 * Sends a link-mic invite for a chosen interaction item and reports the result to the rest of the
 * screen. A new InviteUseCase2 is registered with the base presenter, and InteractViewModel is
 * looked up for the view's context. sendInvite checks the preconditions and runs the use case. Its
 * callbacks post an InteractEvent to that view model, close the dialog through the view and report
 * the outcome to link-mic stats. The sending flag allows one request at a time through this
 * presenter.
 */
package com.selterel.livecore.linkmic.data;

import androidx.lifecycle.LifecycleRegistry;
import android.text.TextUtils;

import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.usecase.linkmic.InviteUseCase2;
import com.selterel.livecore.domain.usecase.linkmic.UserInviteException;
import com.selterel.livecore.domain.usecase.req.InviteRequest;
import com.selterel.livecore.linkmic.InteractDialogView;
import com.selterel.livecore.stats.AdvertStats;
import com.selterel.livenet.bean.UserInterActItem;
import com.selterel.tga.data.AppDataStore;

import java.util.HashMap;
import java.util.Map;

public class InteractDialogPresenter extends BasePresenter<InteractDialogView> {

    private InviteUseCase2 inviteUseCase;
    private InteractViewModel viewModel;

    public InteractDialogPresenter(LifecycleRegistry lifecycle, InteractDialogView view) {
        super(lifecycle, view);
        viewModel = ViewModelProvider.get(view.getContext(), InteractViewModel.class);
        inviteUseCase = new InviteUseCase2();
        addUseCase(inviteUseCase);
    }

    /**
     * Set while an invite request is outstanding, so further taps only show a wait tip instead of
     * starting a second request. The invite callbacks clear it.
     */
    private boolean sending = false;

    public void sendInvite(final UserInterActItem item) {
        if (!isViewAttached() || item == null) {
            return;
        }
        // An empty or missing key_eableLinkMic config value blocks only items whose
        // getHostInteractiveKinds() is 1, with a toast saying the feature needs a higher-spec
        // phone. Items of other kinds skip this check.
        String enableLinkMic = (String) AppDataStore.getInstance().getConfigCache().get("key_eableLinkMic");
        if (item.getHostInteractiveKinds() == 1 && TextUtils.isEmpty(enableLinkMic)) {
            DialogUtil.showToast(getView().getContext(), "连麦功能需要高配机型才能使用，请更换手机后再试", 0);
            return;
        }
        if (sending) {
            DialogUtil.showTip(getView().getContext(), "正在发起邀请中,请稍后...");
            return;
        }
        sending = true;
        // The request carries the room id directly and the host interactive id under the params
        // key "interactiveId". roomId is kept final so the callbacks can report stats for the same
        // room.
        InviteRequest inviteRequest = new InviteRequest();
        final int roomId = item.getRoomId();
        final int interactId = item.getHostInteractiveId();
        inviteRequest.setRoomId(roomId);
        Map<String, Object> params = new HashMap<>();
        params.put("interactiveId", interactId);
        inviteRequest.setParams(params);
        inviteUseCase.execute(inviteRequest, new InviteUseCase2.InviteCallback() {
            @Override
            public void onSuccess() {
                if (!isViewAttached()) {
                    return;
                }
                // Success posts an event with only the success flag set, closes the dialog, then
                // reports result 1 for the room.
                sending = false;
                InteractEvent event = new InteractEvent();
                event.setSuccess(true);
                viewModel.postEvent(event);
                getView().dismissDialog();

                AdvertStats.LinkMicStats.reportInviteResult(roomId, 1);
            }

            @Override
            public void onFailure(UserInviteException inviteException) {
                if (!isViewAttached()) {
                    return;
                }
                // Failure posts the exception together with the item, so an observer can tell
                // which interaction failed and why. Stats are reported only when an exception
                // object exists, using its code as the result.
                sending = false;
                InteractEvent event = new InteractEvent();
                event.setSuccess(false);
                event.setException(inviteException);
                event.setItem(item);
                viewModel.postEvent(event);
                getView().dismissDialog();

                if (null != inviteException) {
                    int code = inviteException.getCode();
                    AdvertStats.LinkMicStats.reportInviteResult(roomId, code);
                }

            }
        });
    }
}
