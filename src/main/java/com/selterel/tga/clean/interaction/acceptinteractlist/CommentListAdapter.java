package com.selterel.tga.clean.interaction.acceptinteractlist;

import com.selterel.basedomain.biz.InteractUseCase;
import com.selterel.basedomain.entity.clean.interact.InteractChannelBean;
import com.selterel.basedomain.entity.clean.interact.UserInviteBean;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The invites to one interaction: loads them, accepts or refuses one, and opens the face-to-face channel with an
 * accepted viewer.
 */
public class CommentListAdapter extends ListPresenter<AcceptInteractListView> {

    private final InteractUseCase useCase;

    public CommentListAdapter(AcceptInteractListView view, InteractUseCase useCase) {
        this.view = view;
        this.useCase = useCase;
    }

    public void loadInvites(int hostInteractiveId) {
        addSubscription(useCase.getInvites(hostInteractiveId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<UserInviteBean>>() {
                    @Override
                    public void onResult(List<UserInviteBean> list) {
                        if (view != null) {
                            view.onGetInvites(list, true);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        if (view != null) {
                            view.onLoadFailed();
                        }
                    }
                }));
    }

    public void acceptInvite(UserInviteBean bean, int position) {
        handle(bean, position, InteractUseCase.ACCEPT);
    }

    public void refuseInvite(UserInviteBean bean, int position) {
        handle(bean, position, InteractUseCase.REFUSE);
    }

    private void handle(final UserInviteBean bean, final int position, final int type) {
        addSubscription(useCase.handleInvite(bean.getInviteId(), type).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<UserInviteBean>() {
                    @Override
                    public void onResult(UserInviteBean answer) {
                        bean.setHostHandleType(type);
                        if (view != null) {
                            view.onInviteStateChanged(type, bean, position);
                        }
                    }
                }));
    }

    /** The channel is opened for the room (channelKey); the dialog closes so the host sees the link. */
    public void createLinkChannel(UserInviteBean bean, int position, String channelKey) {
        addSubscription(useCase.createChannel(bean.getInviteId(), channelKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<InteractChannelBean>() {
                    @Override
                    public void onResult(InteractChannelBean channel) {
                        if (view != null) {
                            view.onChannelCreated(channel);
                            view.closeDialog();
                        }
                    }
                }));
    }
}
