/*
 * Presenter behind MedalLayout that runs three use cases: loading the medal list, setting
 * auto-change, and wear requests. Each callback returns early when isViewAttached is false.
 * Otherwise the list result becomes four grid entries or an empty state. An auto-change result
 * triggers a silent reload. A wear result flips the tapped item's status and is applied through
 * updateMedals. The room id used for loading comes from a RoomViewModel subscription made in the
 * constructor.
 */
package com.selterel.livecore.live.chatinput.medal;

import androidx.lifecycle.LifecycleRegistry;
import android.text.TextUtils;

import com.selterel.livearch.presenter.BasePresenter;
import com.selterel.livearch.viewmodel.DataCallback;
import com.selterel.livearch.viewmodel.ViewModelProvider;
import com.selterel.livecore.domain.model.RoomModel;
import com.selterel.livecore.domain.usecase.callback.MedalListCallback;
import com.selterel.livecore.domain.usecase.callback.ResultCallback;
import com.selterel.livecore.domain.usecase.medal.AutoChangeUseCase;
import com.selterel.livecore.domain.usecase.medal.MedalListUseCase;
import com.selterel.livecore.domain.usecase.medal.WearMedalUseCase;
import com.selterel.livecore.domain.usecase.req.AutoChangeRequest;
import com.selterel.livecore.domain.usecase.req.InviteRequest;
import com.selterel.livecore.domain.usecase.req.WearMedalRequest;
import com.selterel.livecore.live.room.RoomViewModel;
import com.selterel.livenet.bean.MedalDataList;
import com.selterel.utils.android.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MedalLayoutPresenter extends BasePresenter<MedalView2> {

    /**
     * Stays 0 until RoomViewModel delivers a RoomModel, so a load before then sends room id 0.
     */
    private int roomId;
    MedalListUseCase medalListUseCase;
    AutoChangeUseCase autoChangeUseCase;
    WearMedalUseCase wearMedalUseCase;

    public MedalLayoutPresenter(LifecycleRegistry lifecycle, MedalView2 view) {
        super(lifecycle, view);
        ViewModelProvider.get(view.getContext(), RoomViewModel.class).subscribe(view.getContext(), new DataCallback<RoomModel>() {
            @Override
            public void run(RoomModel roomModel) {
                roomId = roomModel.getRoomId();
            }
        });
        medalListUseCase = new MedalListUseCase();
        autoChangeUseCase = new AutoChangeUseCase();
        wearMedalUseCase = new WearMedalUseCase();
        // The three use cases are created once per presenter, registered through addUseCase and
        // reused by every call below.
        addUseCase(medalListUseCase);
        addUseCase(autoChangeUseCase);
        addUseCase(wearMedalUseCase);
    }

    public void loadMedals() {
        InviteRequest params = new InviteRequest();
        params.setRoomId(roomId);
        medalListUseCase.execute(params, new MedalListCallback() {
            @Override
            public void onSuccess(MedalDataList medalDataList) {
                // A null result returns before any view call, so a loading state that MedalLayout
                // has shown stays on screen.
                if (medalDataList == null) {
                    return;
                }
                if (!isViewAttached()) return;
                boolean autoChange = medalDataList.getIsAutoChange();
                getView().setAutoChecked(autoChange);
                MedalDataList.Medal medal = medalDataList.getMedalCurrentRoom();
                List<MedalDataList.Medal> medalMore = medalDataList.getMedalMore();
                List<MedalItem2> medalList = new ArrayList<>();
                // The current-room medal, when there is one, takes index 0, which
                // MedalLayout.updateMedals uses for status 2.
                if (medal != null) {
                    medalList.add(MedalItem2.from(medal));
                }
                int moreCount = medalMore == null ? 0 : medalMore.size();
                // Extra medals are added only while the list has fewer than four entries. For
                // example, a current-room medal plus five extras gives the current medal and the
                // first three extras.
                for (int i = 0; i < moreCount; i++) {
                    if (medalList.size() < 4) {
                        medalList.add(MedalItem2.from(medalMore.get(i)));
                    }
                }
                if (medalList.size() == 0) {
                    getView().setEmptyView(0);
                } else {
                    // Short lists are padded with blank MedalItem2 entries to exactly four. For
                    // example, one extra and no current-room medal gives one real entry and three
                    // blanks.
                    if (medalList.size() < 4) {
                        int dif = 4 - medalList.size();
                        for (int i = 0; i < dif; i++) {
                            medalList.add(new MedalItem2());
                        }
                    }
                    getView().setMedals(medalList);
                }
            }

            @Override
            public void onError() {
                if (!isViewAttached()) return;
                getView().setErrorView(0);
            }
        });
    }

    public void setAutoChange(boolean autoChange) {
        AutoChangeRequest changeRequest = new AutoChangeRequest();
        // The request flag is 1 for on and 0 for off.
        changeRequest.autoChange = autoChange ? 1 : 0;
        autoChangeUseCase.execute(changeRequest, new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                if (!isViewAttached()) return;
                // A failure with no message gets the fallback text; a success that carries a
                // message is also shown as a toast.
                if (!success && TextUtils.isEmpty(msg)) {
                    msg = "操作失败";
                }
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(getView().getContext(), msg);
                }
                // Reloads without the loading state whatever the outcome, so the checkbox and list
                // match the server again. Only a success is reported to MedalLayout, which passes
                // it on as onUpdateFinished.
                getView().loadMedals(false);
                if (success) {
                    getView().onMedalUpdated();
                }
            }
        });
    }

    /**
     * status is 1 or 2, as MedalLayout picks it from the adapter's selected flag; item's id and
     * type identify the medal.
     */
    public void wearMedal(final MedalItem2 item, final int position, final int status) {
        WearMedalRequest wearMedalRequest = new WearMedalRequest();
        wearMedalRequest.setMedalId(item.getId());
        wearMedalRequest.setStatus(status);
        wearMedalRequest.setType(item.getType());
        wearMedalUseCase.execute(wearMedalRequest, new ResultCallback() {
            @Override
            public void onResult(boolean success, String msg) {
                if (!isViewAttached()) return;
                if (!success && TextUtils.isEmpty(msg)) {
                    msg = "操作失败";
                }

                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(getView().getContext(), msg);
                }
                if (success) {
                    // On success the item's status flips, 2 to 1 and anything else to 2, before
                    // the view places it at position. On failure the unchanged item is still
                    // passed on.
                    item.setStatus(item.getStatus() == 2 ? 1 : 2);
                }
                getView().updateMedals(success, item, status, position);
            }
        });
    }
}
