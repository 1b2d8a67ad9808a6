/*
 * Lists the users who sent invites for one interaction and lets the host accept or refuse each
 * invite and start or close a link. initData takes the InteractBean the dialog passed under
 * FRAGMENT_TAG and asks the presenter for invites; onGetInvites fills the full list and derives
 * the accepted list from entries whose host handle type is 1. showNewInvites switches the screen
 * to the accepted-only list and restoreInviteList switches it back; the owning dialog's handleBack
 * also calls restoreInviteList. EventBus subscriptions on the main thread update the lists when
 * new or repeated invites arrive or a user leaves.
 */
package com.selterel.tga.clean.interaction.acceptinteractlist;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.calvavel.ptrlayout.PtrState;

import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.basedomain.biz.ChatUseCase;
import com.selterel.basedomain.biz.InteractUseCase;
import com.selterel.basedomain.db.InteractInfo;
import com.selterel.basedomain.entity.UserBean;
import com.selterel.basedomain.entity.clean.interact.InteractBean;
import com.selterel.basedomain.entity.clean.interact.InteractChannelBean;
import com.selterel.basedomain.entity.clean.interact.UserInviteBean;
import com.selterel.basedomain.xutils.DbUtils;
import com.selterel.basedomain.xutils.db.sqlite.Selector;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.streamproxy.permission.StreamPermissions;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.commonlive.chatlist.ChatListItem;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.event.FaceToFaceEvent;
import com.selterel.tga.clean.event.InteractCountChangeEvent;
import com.selterel.tga.clean.event.NewInteractEvent;
import com.selterel.tga.clean.event.facetoface.CloseLinkEvent;
import com.selterel.tga.clean.event.facetoface.CreateLinkChannelEvent;
import com.selterel.tga.clean.event.facetoface.GetUserLeaveEvent;
import com.selterel.tga.clean.event.facetoface.StartNewLinkEvent;
import com.selterel.tga.clean.interaction.ImageUrlAdapter;
import com.selterel.tga.clean.interaction.fragmentmanager.InteractFragmentListener;
import com.selterel.tga.utils.UiTools;
import com.selterel.utils.android.ViewUtils;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.record.ShowCardRecord;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AcceptInteractListFragment extends MvpListFragment implements AcceptInteractListView, EditPostPresenter.EditPostView {
    public static final String FRAGMENT_TAG = AcceptInteractListFragment.class.getSimpleName();
    
    /**
     * Set in initData from the arguments; when it stays null, the fragment shows only the empty
     * state.
     */
    private InteractBean interact;
    /**
     * The full invite list from the last load; restoreInviteList puts it back on screen.
     */
    private List<UserInviteBean> invites = new ArrayList<>();
    /**
     * The subset shown in the accepted-only view: entries with host handle type 1 when loaded,
     * then adjusted by onInviteStateChanged.
     */
    private List<UserInviteBean> acceptedInvites = new ArrayList<>();
    /**
     * Filters incoming NewInteractEvent and picks the InteractInfo row whose invite count is
     * reset; it stays 0 when no interaction was passed in.
     */
    private int hostInteractiveId;
    /**
     * The count from the last non-repeat NewInteractEvent; it is posted in
     * InteractCountChangeEvent and reset to 0 when the banner is tapped.
     */
    private int inviteCount;
    /**
     * True while the accepted-only list is on screen; it decides which list a reload or a repeat
     * event feeds to the adapter and which count the title shows.
     */
    private boolean isInviteShowing;
    /**
     * Remembers an unseen new invite so the banner can reappear after leaving the accepted-only
     * view.
     */
    private boolean hasNewInvite = false;
    @BindView(R.id.new_invite_view)
    LinearLayout mNewInviteView;
    @BindView(R.id.tv_new_count)
    TextView tvNewInvite;
    private InteractFragmentListener dialogListener;

    PersonalRepository userRepository;

    ChatUseCase.ChatRepository chatRepository;
    DbUtils db;
    InteractUseCase bizService;
    /**
     * Set by the dialog to its room id and passed on to createLinkChannel.
     */
    String channelKey;
    CommentListAdapter presenter;

    @Override
    protected CommentListAdapter createPresenter() {
        return getCommentListAdapter();
    }

    @Override
    public void initComponent() {
        // Arguments are applied before injection, in the same order as in the dialog.
        QtAcceptInteractListFragment.applyArgs(this);
        buildSubComponent().inject(this);
    }

    protected CommentListAdapter getCommentListAdapter() {
        return presenter;
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getSerializable(FRAGMENT_TAG) != null) {
            interact = (InteractBean) bundle.getSerializable(FRAGMENT_TAG);
            if (interact == null) {
                showEmpty(true);
            } else {
                hostInteractiveId = interact.getHostInteractiveId();
                updateTitle(false);
                // The title is first drawn from the still-empty adapter, so it has no count;
                // onGetInvites redraws it once data arrives.
                presenter.loadInvites(interact.getHostInteractiveId());
            }
        } else {
            showEmpty(true);
        }
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected ListAdapter2<UserInviteBean> createAdapter() {
        // The list adapter is an EditPostPresenter wrapping ImageUrlAdapter, with this fragment as
        // its action listener, so the accept, refuse, link and user click callbacks below come
        // from the rows.
        ChatListItem chatListItem = new ChatListItem(chatRepository);
        ImageUrlAdapter imageUrlAdapter = new ImageUrlAdapter(getContext(), bizService, chatListItem, userRepository);
        EditPostPresenter editPostPresenter = new EditPostPresenter(activity, layoutManager);
        editPostPresenter.setItemAdapter(imageUrlAdapter);
        editPostPresenter.setActionListener(this);

        return editPostPresenter;
    }


    /**
     * The title is either the fixed accepted label with the accepted count, or the interaction's
     * title with the adapter's item count. For example, a title "Room" with 3 items becomes
     * "Room(3)", while 0 items adds no suffix. When interact is null and the full list is showing,
     * the title is empty.
     */
    private void updateTitle(boolean isAccepted) {
        int count = 0;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        if(isAccepted) {
            sb.append("已接受的");
            count = acceptedInvites.size();
        } else {
            if (interact != null) {
                sb.append(interact.getTitle());
                if (adapter != null && adapter.getData() != null) {
                    count = adapter.getData().size();
                }
            }
        }
        // The start is recorded before the suffix is appended, so the color span covers only the
        // "(n)" part.
        int start = sb.length();
        if (count > 0) {
            sb.append("(" + count + ")");
            ForegroundColorSpan cs = new ForegroundColorSpan(Color.parseColor("#2896f0"));
            sb.setSpan(cs, start, sb.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setTitle(sb);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_accept_list;
    }

    public void setListener(InteractFragmentListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void goBack() {
        // restoreInviteList() changes state when it returns true, so here it both leaves the
        // accepted-only view and blocks handleBack().
        if (dialogListener != null && !restoreInviteList())
            dialogListener.handleBack();
    }

    @OnClick({R.id.new_invite_view})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.new_invite_view:
                onNewInviteViewClick();
                break;
        }
    }

    @Override
    public void showNewInvites() {
        // Switches to the accepted-only view. The flag stops a second switch until
        // restoreInviteList() resets it.
        if (dialogListener != null && adapter != null && !isInviteShowing) {
            isInviteShowing = true;
            mNewInviteView.setVisibility(View.GONE);
            updateTitle(isInviteShowing);
            // The right-side label is cleared while this view is open, and restoreInviteList sets
            // it again.
            setRightText("");
            // An empty accepted list shows the empty state and leaves the adapter's data as it
            // was.
            if (acceptedInvites.size() == 0)
                showEmpty(true);
            else
                adapter.setData(acceptedInvites);
        }
    }

    /**
     * Returns true only when it actually left the accepted-only view; callers take false to mean
     * back was not handled here.
     */
    public boolean restoreInviteList() {
        if (isInviteShowing) {
            isInviteShowing = false;
            updateTitle(isInviteShowing);
            setRightText("已接受的");
            if(hasNewInvite) {
                mNewInviteView.setVisibility(View.VISIBLE);
            }
            // The default status replaces an empty state left by showNewInvites, but only when the
            // full list has entries.
            if(invites.size() != 0){
                showDefaultStatus();
            }
			adapter.setData(invites);
            return true;
        }
        return false;
    }
    private void onNewInviteViewClick() {
        // Taps are ignored while a refresh is running.
        if (!ViewUtils.isRefreshing(refreshLayout, recyclerView)) {
            hasNewInvite = false;
            mNewInviteView.setVisibility(View.GONE);
            UiTools.scrollToTop(recyclerView);
            // The list is scrolled to the top and a pull-to-refresh reload is started, so the new
            // invites appear at the head.
            refreshLayout.autoRefresh();
            // Clears the stored invite count for this interaction in the local database; a failure
            // is printed, and the count event is still posted.
            Selector selector = Selector.from(InteractInfo.class).where("col_id", "=", hostInteractiveId);
            InteractInfo info;
            try {
                info = db.findFirst(selector);
                if (info != null) {
                    info.setInviteCount(0);
                    db.saveOrUpdate(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The event carries the count from before the reset, and then the field goes back to
            // 0.
            EventBus.getDefault().post(new InteractCountChangeEvent(hostInteractiveId, inviteCount));
            inviteCount = 0;
        }
    }

    @Override
    public void onRefuseClick(UserInviteBean userInviteBean, int position) {
        if (userInviteBean != null && presenter != null)
            presenter.refuseInvite(userInviteBean, position);
    }

    @Override
    public void onAcceptClick(UserInviteBean userInviteBean, int position) {
        if (userInviteBean != null && presenter != null) {
            // Accepting requires the float-window permission; without it, a dialog asks for the
            // permission and the invite is left unchanged.
            if(!StreamPermissions.hasFloatWindowPermission(getContext())) {
                new LoginNavigator().showPermissionDialog(getContext(), "请先开启悬浮窗权限，再进行连麦", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
            }else {
                presenter.acceptInvite(userInviteBean, position);
            }
        }
    }

    @Override
    public void onStartLinkClick(UserInviteBean userInviteBean, int position) {
        if (userInviteBean != null && presenter != null) {
            // Starting and closing a link go out as EventBus events rather than presenter calls,
            // though they still require a presenter.
            EventBus.getDefault().post(new StartNewLinkEvent(userInviteBean, position));
        }
    }

    @Override
    public void onCloseLinkClick(UserInviteBean userInviteBean, int position) {
        if (userInviteBean != null && presenter != null) {
            EventBus.getDefault().post(new CloseLinkEvent());
        }
    }

    @Override
    public void onUserClick(UserInviteBean userInviteBean, int position) {
        if (userInviteBean != null && userInviteBean.getUserInfo() != null) {
            UserBean user = userInviteBean.getUserInfo();
            ShowCardRecord record = new ShowCardRecord();
            record.setUserId(Integer.valueOf(user.getUid()));
            if (user.getStealthy() != null) {
                record.setSecret(user.getStealthy().isHide());
            }
            // After the room card event is dispatched, the whole interaction dialog is closed.
            Event.dispatchCustomEvent("show_room_card", record);
            if(dialogListener != null) {
                dialogListener.dismissDialog();
            }
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (presenter != null)
            presenter.loadInvites(hostInteractiveId);
    }

    @Override
    public void onGetInvites(List list, boolean isFristPage) {
        showDefaultStatus();
        if (adapter != null) {
            // An empty first page clears the adapter and shows the empty state; an empty later
            // page skips this step.
            if (list.size() == 0 && isFristPage) {
                adapter.clear();
                showEmpty(false);
            }
            loading = false;
            loading = false;
            refreshLayout.refreshComplete(PtrState.REFRESH_SUCCESS);
            // Both lists are rebuilt from this result. For example, a list of 5 with 2 entries of
            // host handle type 1 gives 5 invites and 2 accepted invites.
            acceptedInvites.clear();
            invites.clear();
            invites.addAll(list);
            for (Object item: list) {
                UserInviteBean bean = (UserInviteBean) item;
                if (bean.getHostHandleType() == 1)
                    acceptedInvites.add(bean);
            }
            // The adapter keeps showing whichever list is currently on screen.
            if (isInviteShowing) {
                adapter.setData(acceptedInvites);
            } else
                adapter.setData(list);
            updateTitle(isInviteShowing);
        }
    }

    @Override
    public void onInviteStateChanged(int operLiveStyle, UserInviteBean userInviteBean, int postion) {
        if (adapter != null) {
            ((EditPostPresenter) adapter).updateItemState(operLiveStyle, postion);
            if (acceptedInvites != null && userInviteBean != null) {
                if (operLiveStyle == 1 && !acceptedInvites.contains(userInviteBean)) {
                    acceptedInvites.add(userInviteBean);
                } else if (operLiveStyle == 2 || operLiveStyle == 3 && acceptedInvites.contains(userInviteBean)) {
                    acceptedInvites.remove(userInviteBean);
                }
            }
            if ( invites != null && invites.contains(userInviteBean)){
                if(operLiveStyle == 2){
                    invites.remove(userInviteBean);
                }
            }
            updateTitle(isInviteShowing);
        }
    }

    @Override
    public void onChannelCreated(InteractChannelBean channelInfo) {
        if (channelInfo != null)
            EventBus.getDefault().post(new FaceToFaceEvent(channelInfo.getChannelKey(), channelInfo.getChannelName(), channelInfo.getTimeout()));
    }

    @Override
    public void closeDialog() {
        if (dialogListener != null)
            dialogListener.dismissDialog();
    }

    @Override
    public void onLoadFailed() {

    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetNewInvite(NewInteractEvent newInteractEvent) {
        // Only events for this interaction are handled. A new invite sets the banner text and
        // count and shows the banner unless the accepted-only view is open; a repeat moves the
        // matching invite to the top of the full list.
        if (newInteractEvent != null && hostInteractiveId == newInteractEvent.getHostInteractiveId()) {
            if (!newInteractEvent.isRepeat()) {
                hasNewInvite = true;
                if(!isInviteShowing) {
                    mNewInviteView.setVisibility(View.VISIBLE);
                }
                inviteCount = newInteractEvent.getCurCount();
                tvNewInvite.setText(String.format(getString(R.string.new_interact), newInteractEvent.getCurCount()));
            } else {
                if (adapter != null && invites != null) {
                    for (int i = 0; i < invites.size(); i++) {
                        UserInviteBean bean = invites.get(i);
                        // Moving item i to index 0 shifts the items before it down by one, so the
                        // loop continues at the original item i+1 without skipping any.
                        if (bean.getInviteId() == newInteractEvent.getInactiveId()) {
                            invites.remove(i);
                            invites.add(0, bean);
                        }
                    }

                    // The reordered list is pushed to the adapter only in the full view; the
                    // accepted-only view keeps its own list.
                    if(!isInviteShowing) {
                        showDefaultStatus();
                        adapter.setData(invites);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCreateChannel(CreateLinkChannelEvent event) {
        if (event != null && event.getInviteBean() != null && presenter != null) {
            // The dialog's room id is passed as the channel key.
            presenter.createLinkChannel(event.getInviteBean(), event.getOptPos(), channelKey);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserLeave(GetUserLeaveEvent event) {
        // Scans what the adapter currently shows, which is the accepted list while that view is
        // open. A matching invite goes to onInviteStateChanged with style 1, which puts it in the
        // accepted list.
        if(event != null && adapter != null && adapter.getData() != null) {
            List<UserInviteBean> inviteBeanList = adapter.getData();
            for(int i = 0; i < inviteBeanList.size(); i++){
                UserInviteBean inviteBean = inviteBeanList.get(i);
                if(inviteBean != null && inviteBean.getInviteId() == event.getInvitedId()){
                    onInviteStateChanged(1, inviteBean, i);
                }
            }
        }
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }
}
