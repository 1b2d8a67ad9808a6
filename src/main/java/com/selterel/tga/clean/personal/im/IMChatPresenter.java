package com.selterel.tga.clean.personal.im;

import android.text.TextUtils;

import com.selterel.basedomain.entity.UserInfoBean;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.basedomain.entity.clean.ImUserInfoBean;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.data.cache.UserCache;
import com.selterel.utils.android.LogUtil2;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The private chat: pages of partners, the lines with the selected one, and sending. A sent line
 * comes back on EventBus as the chat's send result (as a received one does), failed lines stay
 * marked wrong and a tap sends them again.
 */
public class IMChatPresenter extends BasePresenter2<IMChatView> {

    private static final int PAGE_SIZE = 20;

    private final PersonalRepository repository;
    private final UserCache userCache;
    private int userPage;
    private boolean userListReady;
    private ImUserInfoBean selectedUser;
    private int selectedPosition = -1;
    /** The oldest line shown with the selected partner (its sequence id), for loading older ones. */
    private long oldestSeqId;
    private boolean chatEnabled = true;

    public IMChatPresenter(IMChatView view, PersonalRepository repository, UserCache userCache) {
        this.repository = repository;
        this.userCache = userCache;
        attachView(view);
    }

    /**
     * Loads the first page of partners. A given sender (the user whose card or space opened the
     * chat) goes to the top of the list and is selected; otherwise the first partner is.
     */
    public void loadMessages(final ImMessageBean.SenderInfoBean sender) {
        userPage = 0;
        addSubscription(repository.getImContacts(userPage, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ImUserInfoBean>>() {
                    @Override
                    public void call(List<ImUserInfoBean> users) {
                        userListReady = true;
                        if (!isViewAttached()) return;
                        List<ImUserInfoBean> list = new ArrayList<>(users);
                        if (sender != null && sender.getUid() != 0) {
                            for (int i = list.size() - 1; i >= 0; i--) {
                                if (list.get(i).getUid() == sender.getUid()) list.remove(i);
                            }
                            list.add(0, new ImUserInfoBean(sender));
                        }
                        view.showUserError(false);
                        view.updateUserList(list, true);
                        view.setLoadMoreEnabled(users.size() >= PAGE_SIZE);
                        if (list.isEmpty()) {
                            view.showEmptyState();
                        } else {
                            selectUser(list.get(0), 0, true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                        if (isViewAttached()) view.showUserError(true);
                    }
                }));
    }

    public void loadMoreUsers() {
        addSubscription(repository.getImContacts(userPage + 1, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ImUserInfoBean>>() {
                    @Override
                    public void call(List<ImUserInfoBean> users) {
                        userPage++;
                        if (!isViewAttached()) return;
                        view.updateUserList(users, false);
                        view.setLoadMoreEnabled(users.size() >= PAGE_SIZE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                    }
                }));
    }

    public boolean isUserListReady() {
        return userListReady;
    }

    public void requestUserList() {
        loadMessages(null);
    }

    public void selectUser(ImUserInfoBean bean, int position, boolean sync) {
        selectUser(bean, position, sync, true);
    }

    /** Selects the partner; loadHistory fetches the latest lines with them, else the chat starts empty. */
    public void selectUser(final ImUserInfoBean bean, final int position, boolean sync, boolean loadHistory) {
        selectedUser = bean;
        selectedPosition = position;
        oldestSeqId = 0;
        if (!isViewAttached()) return;
        view.showUser(bean, position, sync);
        if (!loadHistory) {
            view.showChatMessages(position, bean, new ArrayList<ImMessageBean>());
            return;
        }
        loadHistory(bean, position);
    }

    public void loadMoreMessages() {
        if (selectedUser != null && oldestSeqId > 0) {
            loadHistory(selectedUser, selectedPosition);
        }
    }

    private void loadHistory(final ImUserInfoBean bean, final int position) {
        addSubscription(repository.getImHistory(bean.getUid(), oldestSeqId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<ImMessageBean>>() {
                    @Override
                    public void call(List<ImMessageBean> messages) {
                        if (bean != selectedUser || !isViewAttached()) return;
                        long me = myUid();
                        for (ImMessageBean m : messages) {
                            m.setSendSelf(m.getFromUserId() == me);
                            if (oldestSeqId == 0 || m.getMsg().getSeqId() < oldestSeqId) oldestSeqId = m.getMsg().getSeqId();
                        }
                        view.showChatMessages(position, bean, messages);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                    }
                }));
    }

    /** A line that failed is sent again. */
    public void resendMessage(ImMessageBean bean) {
        if (bean != null && bean.isWrong()) {
            send(bean.getToUserId(), bean.getContent());
        }
    }

    public void sendMessage(String text) {
        if (selectedUser == null || !chatEnabled || TextUtils.isEmpty(text)) return;
        send(selectedUser.getUid(), text);
    }

    private void send(final long toUid, final String text) {
        addSubscription(repository.sendImMessage(toUid, text)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ImMessageBean>() {
                    @Override
                    public void call(ImMessageBean bean) {
                        bean.setSendSelf(true);
                        EventBus.getDefault().post(bean);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                        EventBus.getDefault().post(failedLine(toUid, text));
                    }
                }));
    }

    /** The line as it was meant to go, marked wrong. */
    private ImMessageBean failedLine(long toUid, String text) {
        UserInfoBean me = userCache.getUserInfo();
        ImMessageBean.SenderInfoBean sender = new ImMessageBean.SenderInfoBean();
        sender.setUid(myUid());
        if (me != null) {
            sender.setUsername(me.getUsername());
            sender.setAvatar(me.getAvatar());
            sender.setNewGrade(me.getNewGrade());
        }
        ImMessageBean.MsgBean msg = new ImMessageBean.MsgBean();
        msg.setFromUid(myUid());
        msg.setToUid(toUid);
        msg.setTimestamp(System.currentTimeMillis());
        msg.setType("text");
        ImMessageBean.MsgBean.DataBean data = new ImMessageBean.MsgBean.DataBean();
        data.setContent(text);
        msg.setData(data);
        msg.setMsgId(msg.createLocalMsgId());
        msg.setWrong(true);
        ImMessageBean bean = new ImMessageBean();
        bean.setSenderInfo(sender);
        bean.setMsg(msg);
        bean.setSendSelf(true);
        return bean;
    }

    public void removeUser(ImUserInfoBean bean) {
        if (bean == selectedUser) selectedUser = null;
        addSubscription(repository.removeImContact(bean.getUid())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil2.error(throwable);
                    }
                }));
    }

    /** Whether lines may be sent (the chat is on screen). */
    public void setChatEnabled(boolean enabled) {
        chatEnabled = enabled;
    }

    /** The partner being chatted with, 0 when none. */
    public long getCurrentUserId() {
        return selectedUser != null ? selectedUser.getUid() : 0;
    }

    private long myUid() {
        UserInfoBean me = userCache.getUserInfo();
        try {
            return me == null ? 0 : Long.parseLong(me.getUid());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
