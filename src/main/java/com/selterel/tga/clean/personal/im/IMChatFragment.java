/*
 * Shows a contact list beside the chat thread of the selected contact, and passes user actions to
 * IMChatPresenter, which calls back through the IMChatView methods to fill both lists. initData
 * builds both RecyclerViews and their adapters. Messages are first loaded once, through loadData,
 * either at the end of initData when loadOnInit is set or from the host later; the hasLoaded flag
 * set there also gates incoming-message handling. Event bus subscribers deliver new messages and
 * connection changes on the main thread. A global layout listener scrolls the chat to its end
 * whenever the input box returns to its lowest position.
 */
package com.selterel.tga.clean.personal.im;

import android.content.Context;
import android.content.res.Configuration;
import android.os.IBinder;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.tga.clean.react.GuardRoomInfo;
import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.basedomain.entity.clean.ImUserInfoBean;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recyclerview.BaseLoadMoreHelper;
import com.selterel.coreviews.recycler.LoadMoreHelper;
import com.selterel.coreviews.recycler.adapter.BaseRecyclerAdapter;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.event.ImConnectStateEvent;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.utils.android.LogUtil2;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天页面管理
 */

public class IMChatFragment extends MvpFragment implements IMChatView {

    /**
     * These views are set by IMChatFragment_ViewBinding and nulled again by its unbind, so
     * callbacks arriving after that find them null; many methods below check them first.
     */
    @BindView(R.id.userlist)
    RecyclerView userListView;
    @BindView(R.id.tv_user_err)
    TextView tvUserErr;
    @BindView(R.id.chatlist)
    RecyclerView chatListView;
    @BindView(R.id.im_edit_text)
    EditText imEditText;
    @BindView(R.id.rlLiveState)
    View rlLiveState;
    @BindView(R.id.tvImName)
    TextView tvImName;
    @BindView(R.id.tvImEmpty)
    TextView tvImEmpty;
    @BindView(R.id.ll_send)
    LinearLayout llSend;

    /**
     * createPresenter hands this same instance to the base fragment. It is not assigned in this
     * class, so most calls check it for null first.
     */
    IMChatPresenter presenter;
    LoginNavigator guardRoomDisplayer;
    /**
     * Passed to loadMessages on the first load and on the error-text retry, while a reconnect
     * event passes null instead.
     */
    ImMessageBean.SenderInfoBean senderInfo;
    private static final String tag = IMChatFragment.class.getSimpleName();
    private UserListAdapter userAdapter;
    private ChatMessageAdapter chatAdapter;
    /**
     * Calls presenter.loadMoreUsers as the contact list scrolls toward its end; the presenter
     * turns it on or off through setLoadMoreEnabled.
     */
    private LoadMoreHelper userListScroller;
    /**
     * Orientation last seen, so that onConfigurationChanged resets the input-position tracking
     * only on a real rotation.
     */
    private int orientation;

    /**
     * Receives true when the contact adapter has at least one item, once from initData and
     * afterwards on each onChanged from dataObserver.
     */
    private EmptyStateListener emptyStateListener;

    @Override
    protected BasePresenter2 createPresenter() {
        return getPresenter();
    }

    protected IMChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_im_chat;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData() {
        QtIMChatFragment.injectFields(this);
        final LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        chatListView.setLayoutManager(llm);
        chatAdapter = new ChatMessageAdapter(getActivity(), llm);
        chatListView.setAdapter(chatAdapter);

        final LinearLayoutManager llm1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        userListView.setLayoutManager(llm1);
        userAdapter = new UserListAdapter(getActivity(), llm1);
        userListScroller = new LoadMoreHelper(userListView, 20, 1.0F);
        userListScroller.setOnLoadMoreListener(new BaseLoadMoreHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                presenter.loadMoreUsers();
            }

            @Override
            public void onLoadMoreComplete() {
            }
        });
        // Reports the count of the freshly built adapter; later changes are reported by
        // dataObserver, which initTitleBar registers.
        if (emptyStateListener != null) {
            emptyStateListener.onEmptyStateChanged(userAdapter.getItemCount() <= 0 ? false : true);
        }

        userListView.setAdapter(userAdapter);
        // Only the IME send action sends, but the listener returns true for every action, so the
        // editor's default handling never runs for any of them.
        imEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                LogUtil2.debug("actionId" + actionId);
                if (EditorInfo.IME_ACTION_SEND == actionId) {
                    LogUtil2.debug("actionId执行发送");
                    sendMessage();
                }
                return true;
            }
        });

        // Records the starting orientation and hooks layoutListener; onDestroyView removes the
        // listener again.
        orientation = getResources().getConfiguration().orientation;
        imEditText.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        if (loadOnInit) {
            loadData();
        }
    }

    /**
     * Set by the host before initData to start loading at once; otherwise loadData must be called
     * later.
     */
    boolean loadOnInit = false;
    /**
     * Becomes true after the first loadMessages request, which makes loadData one-shot.
     * onGetSendMsgResult drops every message until then. The retry and reconnect paths reload
     * without touching it.
     */
    private boolean hasLoaded = false;

    /**
     * If the presenter is still null nothing is requested and hasLoaded stays false, so a later
     * call can try again.
     */
    public void loadData() {
        if (!hasLoaded && presenter != null) {
            presenter.loadMessages(senderInfo);
            hasLoaded = true;
        }
    }

    /**
     * Largest window y seen for the input box, taken as its resting position with the keyboard
     * closed; 0 means not measured yet.
     */
    private int maxInputY;
    /**
     * The y from the previous layout pass, so only actual moves of the box are acted on.
     */
    private int lastInputY;

    /**
     * Example: the box first lays out at y=1800, which becomes maxInputY. The keyboard opens and
     * moves it to 1000, which is below the maximum, so nothing happens. When the box comes back to
     * 1800, the moved y equals maxInputY and the chat scrolls to its last message. A y above the
     * maximum raises maxInputY instead, and a y of 0 is never taken as the first maximum.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int[] location = new int[2];
            imEditText.getLocationInWindow(location);

            if (maxInputY == 0) {
                if (location[1] > 0) {
                    maxInputY = location[1];
                }
            } else {
                if (lastInputY != location[1]) {
                    if (location[1] > maxInputY) {
                        maxInputY = location[1];
                    } else if (location[1] == maxInputY) {
                        chatListView.scrollToPosition(chatAdapter.getItemCount() - 1);
                    }
                }
            }

            lastInputY = location[1];
        }
    };


    /**
     * Only onChanged is overridden, so the listener hears only whole-adapter change notifications,
     * not item-range ones.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (emptyStateListener != null && userAdapter != null) {
                emptyStateListener.onEmptyStateChanged(userAdapter.getItemCount() > 0);
            }
        }
    };

    /**
     * Attaches listeners to adapters that initData creates, so it relies on initData having run
     * first.
     */
    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        // Tapping the error text retries: it hides the text and reloads with senderInfo. While the
        // presenter is null the tap does nothing and the text stays.
        tvUserErr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    tvUserErr.setVisibility(View.GONE);
                    presenter.loadMessages(senderInfo);
                }
            }
        });

        // Tapping a message asks the presenter to resend it; the adapter's load-more callback asks
        // the presenter for more messages.
        chatAdapter.setOnMessageActionListener(new ChatMessageAdapter.OnMessageActionListener() {
            @Override
            public void onMessageClick(ImMessageBean bean, int position) {
                if (presenter != null) {
                    presenter.resendMessage(bean);
                }
            }

            @Override
            public void onLoadMoreMessages() {
                if (presenter != null) {
                    presenter.loadMoreMessages();
                }
            }
        });

        // The close icon removes that contact, and any other child view selects it with sync
        // false.
        userAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(View view, int position) {
                ImUserInfoBean bean = null;
                if (userAdapter != null) {
                    bean = userAdapter.getItem(position);
                }
                // A position with no item, or a missing presenter, ends the click with no effect.
                if (bean == null || presenter == null || userAdapter == null) {
                    return;
                }

                if (view.getId() == R.id.imgImClose) {
                    removeUser(bean);
                } else {
                    presenter.selectUser(bean, position, false);
                }
            }
        });

        userAdapter.registerAdapterDataObserver(dataObserver);
    }

    /**
     * Tells the presenter, drops the row, then selects whichever contact is now first with sync
     * true, even when the removed one was not selected. With no contacts left, the empty state is
     * shown and the chat is cleared.
     */
    private void removeUser(ImUserInfoBean bean) {
        if (bean == null || presenter == null || userAdapter == null) {
            return;
        }

        presenter.removeUser(bean);
        userAdapter.remove(bean);
        List<ImUserInfoBean> userList = userAdapter.getUsers();
        if (userList.size() > 0) {
            ImUserInfoBean selectedUser = userList.get(0);
            presenter.selectUser(selectedUser, 0, true);
        } else {
            showEmptyState();
            if (chatAdapter != null) {
                chatAdapter.clear();
            }
        }
    }

    /**
     * The presenter calls this to stop or resume paging the contact list.
     */
    @Override
    public void setLoadMoreEnabled(boolean enabled) {
        userListScroller.setEnabled(enabled);
    }

    /**
     * True leaves only the error text visible and empties the chat. False shows both lists but
     * leaves the empty hint, header and input bar as they are, for showUser, showChatMessages or
     * showEmptyState to set.
     */
    @Override
    public void showUserError(boolean show) {
        if (show) {
            tvUserErr.setVisibility(View.VISIBLE);
            userListView.setVisibility(View.GONE);
            if (chatAdapter != null) {
                chatAdapter.clear();
            }
            chatListView.setVisibility(View.GONE);
            tvImEmpty.setVisibility(View.GONE);
            rlLiveState.setVisibility(View.GONE);
            llSend.setVisibility(View.GONE);

        } else {
            tvUserErr.setVisibility(View.GONE);
            userListView.setVisibility(View.VISIBLE);
            chatListView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * clear true replaces the whole list, as on a fresh load; false appends a further page.
     */
    @Override
    public void updateUserList(List<ImUserInfoBean> users, boolean clear) {
        if (userAdapter != null) {
            if (!clear) {
                userAdapter.addUsers(users);
            } else {
                userAdapter.setUsers(users);
            }
            LogUtil2.debug("ImChatUserList" + users.size());
        }
    }

    /**
     * Switching contact clears the thread and the draft text and shows the name header; its
     * messages arrive later through showChatMessages. If any needed view is null, nothing happens.
     */
    @Override
    public void showUser(ImUserInfoBean bean, int position, boolean sync) {
        if (userAdapter != null && rlLiveState != null && tvImName != null && chatAdapter != null && imEditText != null) {
            userAdapter.setSelected(position, sync);
            rlLiveState.setVisibility(View.VISIBLE);
            tvImName.setText(bean.getUsername());
            chatAdapter.clear();
            imEditText.getText().clear();
        }
    }

    /**
     * Appends the loaded messages, syncs the highlighted row with the presenter's choice, jumps to
     * the newest message and shows the input bar.
     */
    @Override
    public void showChatMessages(int position, ImUserInfoBean bean, List<ImMessageBean> messages) {
        if (chatAdapter != null && chatListView != null && tvImEmpty != null && userAdapter != null && llSend != null) {
            chatAdapter.addMessages(messages);
            userAdapter.selectUser(position, bean);
            chatListView.scrollToPosition(chatAdapter.getItemCount() - 1);

            tvImEmpty.setVisibility(View.GONE);
            llSend.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A message for the open chat is appended. For others, a concat id of 0 is ignored and the
     * sender is inserted at the top (a listed one moved there) and selected.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetSendMsgResult(ImMessageBean bean) {
        // Events that arrive before the first load has started are dropped rather than queued.
        if (userAdapter == null || chatAdapter == null || presenter == null || tvImEmpty == null || !hasLoaded) {
            return;
        }
        // Runs before the message is sorted, so even an event that returns early below hides the
        // empty hint and shows the input bar.
        tvImEmpty.setVisibility(View.GONE);
        llSend.setVisibility(View.VISIBLE);

        LogUtil2.info("onGetSendMsgResult:" + bean);
        if (isCurrentChatMessage(bean)) {
            chatAdapter.addMessage(bean);
            chatListView.scrollToPosition(chatAdapter.getItemCount() - 1);
        } else {
            long conCatId = 0;
            if (bean != null) {
                conCatId = bean.getConcatId();
            }
            if (conCatId == 0) {
                return;
            }
            // Removing the old row first keeps one row per concat id once the sender is inserted
            // at the top.
            if (userAdapter.containsConcatId(conCatId)) {
                userAdapter.removeByConcatId(conCatId);
            }

            ImUserInfoBean selectedUser = new ImUserInfoBean(bean.getSenderInfo());
            selectedUser.setSelect(true);
            // If the contact list is not ready, the presenter is asked for it and the method
            // returns, so neither the row nor the message is added here.
            if (!presenter.isUserListReady()) {
                presenter.requestUserList();
                return;
            }

            // A negative position means the insert did not happen and nothing follows. Otherwise
            // the sender is selected, and the message is appended only if that selection has
            // already made its concat id the selected one.
            int insertedPosition = userAdapter.insertUser(0, selectedUser);
            if (insertedPosition >= 0) {
                presenter.selectUser(selectedUser, insertedPosition, false, false);
                if (isCurrentChatMessage(bean)) {
                    chatAdapter.addMessage(bean);
                    chatListView.scrollToPosition(chatAdapter.getItemCount() - 1);
                }
            }
        }
    }

    /**
     * On reconnect the messages are reloaded with null sender info; a disconnect event is only
     * logged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImConnectState(ImConnectStateEvent event) {
        if (event == null || presenter == null) {
            return;
        }
        boolean isConnected = event.isConnected();
        LogUtil2.info("onImConnectState=" + isConnected);
        if (isConnected) {
            presenter.loadMessages(null);
        }
    }

    /**
     * Null before initData has built the adapter.
     */
    @Override
    public List<ImUserInfoBean> getUserList() {
        return userAdapter != null ? userAdapter.getUsers() : null;
    }

    /**
     * A message belongs to the open chat when it is valid and its concat id equals the selected
     * contact's; missing adapters count as no match.
     */
    private boolean isCurrentChatMessage(ImMessageBean bean) {
        return bean != null && bean.isValidMsg() && userAdapter != null && chatAdapter != null
                && userAdapter.getSelectedConcatId() == bean.getConcatId();
    }

    @OnClick(R.id.im_send_btn)
    public void clickSendBtn() {
        sendMessage();
    }

    /**
     * With no contacts there is no target, so it returns silently. Empty text shows a toast and
     * keeps the box as it is. Otherwise the text goes to the presenter and the box is cleared.
     */
    private void sendMessage() {
        if (userAdapter == null || userAdapter.getItemCount() <= 0) {
            return;
        }
        String msg = imEditText.getText().toString();
        if (TextUtils.isEmpty(msg)) {
            DialogUtil.showToast(getContext(), "发言不能为空");
        } else {
            if (presenter != null) {
                presenter.sendMessage(msg);
            }
            imEditText.setText("");
        }
    }

    /**
     * Hides the error text, name header and input bar and shows the empty hint; does nothing if
     * tvImEmpty or rlLiveState is null.
     */
    @Override
    public void showEmptyState() {
        if (tvImEmpty != null && rlLiveState != null) {
            tvUserErr.setVisibility(View.GONE);
            tvImEmpty.setVisibility(View.VISIBLE);
            rlLiveState.setVisibility(View.GONE);
            llSend.setVisibility(View.GONE);
        }
    }

    /**
     * Has no effect until the presenter is set.
     */
    public void setChatEnabled(boolean enabled) {
        if (presenter != null) {
            presenter.setChatEnabled(enabled);
        }
    }

    /**
     * On rotation it hides the keyboard and zeroes both y values, so that layoutListener takes the
     * next positive y in the new layout as the resting position.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != orientation) {
            hideKeyboard();
            maxInputY = 0;
            lastInputY = 0;
            orientation = newConfig.orientation;
        }
    }

    /**
     * Removes the layout listener before the view goes, so the view tree stops calling into this
     * fragment.
     */
    @Override
    public void onDestroyView() {
        LogUtil2.debug(tag + "onDestroyView");
        if (imEditText != null) {
            imEditText.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        hideKeyboard();
        super.onDestroyView();
    }

    /**
     * Undoes the registration made in initTitleBar.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (userAdapter != null) {
            userAdapter.unregisterAdapterDataObserver(dataObserver);
        }
    }

    /**
     * First hides the keyboard through the decor view's window token. If that token is null, or
     * the call reports that nothing was hidden, it tries again with the edit text's token.
     * getActivity() must be non-null here.
     */
    private void hideKeyboard() {
        final IBinder windowToken = getActivity().getWindow().getDecorView().getWindowToken();
        final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean hide = true;
        if (windowToken != null) {
            hide = !imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (hide) {
            imm.hideSoftInputFromWindow(imEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns -1 while the presenter is not set.
     */
    public long getCurrentUserId() {
        return presenter != null ? presenter.getCurrentUserId() : -1;
    }

    public interface EmptyStateListener {
        /**
         * hasUsers is true when the contact list has at least one entry.
         */
        void onEmptyStateChanged(boolean hasUsers);
    }

    public void setEmptyStateListener(EmptyStateListener emptyStateListener) {
        this.emptyStateListener = emptyStateListener;
    }

    /**
     * Opens the guard room for the given user through guardRoomDisplayer; when that is null the
     * call does nothing.
     */
    @Override
    public void showGuardRoom(long userId, GuardRoomInfo info) {
        if (guardRoomDisplayer != null) {
            guardRoomDisplayer.showGuardRoom(getActivity(), userId, info);
        }
    }
}
