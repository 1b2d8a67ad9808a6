package com.selterel.tga.clean.personal.message;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.selterel.basedomain.entity.clean.ImMessageBean;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.DaggerDialogFragment;
import com.selterel.tga.clean.dagger.component.AppComponent;
import com.selterel.tga.clean.personal.im.IMChatFragment;
import com.selterel.tga.clean.personal.im.ImLink;
import com.selterel.tga.clean.personal.im.QtIMChatFragment;
import com.selterel.tga.clean.event.LoginStateEvent;
import com.selterel.tga.data.DataCacheManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The message sheet opened from the message icons, the personal tab, a user card and a user's
 * space: two tabs, the private chat (with a given partner on top when one is named) and the
 * station messages (with their edit mode and unread dot).
 */
public class MyMessageDialogFragment extends DaggerDialogFragment<AppComponent>
        implements MyMessageFragment.EditModeListener, IMChatFragment.EmptyStateListener {

    private static final String TAG = "MyMessageDialogFragment";
    private static final String KEY_SHOW_MESSAGES = "showMessages";
    private static final String KEY_SENDER = "senderInfo";

    private MyMessageFragment messageFragment;
    private IMChatFragment chatFragment;
    private TextView tvEdit;
    private View unreadDot;
    private boolean editMode;
    private boolean messagesEmpty = true;
    /** The private chat's live line (the IM service), bound while the sheet lives. */
    private ImLink imLink;

    /** showMessages opens on the station messages (there are unread ones), else on the private chat. */
    public static void show(FragmentManager manager, boolean showMessages) {
        showMessageDialog(manager, showMessages, null);
    }

    public static void showDialog(FragmentManager manager, boolean showMessages) {
        showMessageDialog(manager, showMessages, null);
    }

    public static void showMessageDialog(FragmentManager manager, boolean showMessages) {
        showMessageDialog(manager, showMessages, null);
    }

    /** With a sender, the private chat opens on a conversation with them. */
    public static void showMessageDialog(FragmentManager manager, boolean showMessages, ImMessageBean.SenderInfoBean senderInfo) {
        MyMessageDialogFragment fragment = new MyMessageDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_SHOW_MESSAGES, showMessages && senderInfo == null);
        args.putSerializable(KEY_SENDER, senderInfo);
        fragment.setArguments(args);
        fragment.show(manager, TAG);
    }

    public MyMessageDialogFragment() {
        setWindowStyled(false);
        setStyle(STYLE_NO_FRAME, R.style.msg);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_my_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imLink = ImLink.open(getContext(), DataCacheManager.getInstance().getUserCache());
    }

    @Override
    public void onDestroy() {
        if (imLink != null) imLink.close();
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        int h = (int) (getResources().getDisplayMetrics().heightPixels * 0.8f + 0.5f);
        int w = getResources().getDisplayMetrics().widthPixels;
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getDialog().getWindow().setAttributes(params);
            getDialog().getWindow().setWindowAnimations(R.style.bottom_dialog_anim_style);
            getDialog().getWindow().setLayout(w, h);
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        View root = getView();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        tvEdit = (TextView) root.findViewById(R.id.tvMsgEdit);
        unreadDot = root.findViewById(R.id.ivMsgUnread);
        unreadDot.setVisibility(View.GONE);

        FragmentManager manager = getChildFragmentManager();
        messageFragment = (MyMessageFragment) manager.findFragmentByTag("messages");
        chatFragment = (IMChatFragment) manager.findFragmentByTag("chat");
        if (messageFragment == null || chatFragment == null) {
            messageFragment = MyMessageFragment.newInstance();
            chatFragment = QtIMChatFragment.obtain()
                    .withSenderInfoBean((ImMessageBean.SenderInfoBean) args.getSerializable(KEY_SENDER))
                    .withNeedInit(true)
                    .build();
            manager.beginTransaction()
                    .add(R.id.flMsgContent, messageFragment, "messages")
                    .add(R.id.flMsgContent, chatFragment, "chat")
                    .commitNow();
        }
        messageFragment.setEditModeListener(this);
        chatFragment.setEmptyStateListener(this);

        root.findViewById(R.id.tvMsgTabIm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(false);
            }
        });
        root.findViewById(R.id.tvMsgTabMessage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(true);
            }
        });
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEditMode(!editMode);
            }
        });
        root.findViewById(R.id.ivMsgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        selectTab(args.getBoolean(KEY_SHOW_MESSAGES));
    }

    /** One tab shows at a time; the edit button belongs to the station messages. */
    private void selectTab(boolean messages) {
        if (editMode && !messages) setEditMode(false);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment shown = messages ? messageFragment : chatFragment;
        Fragment hidden = messages ? chatFragment : messageFragment;
        transaction.show(shown).hide(hidden).commitNowAllowingStateLoss();
        getView().findViewById(R.id.tvMsgTabIm).setSelected(!messages);
        getView().findViewById(R.id.tvMsgTabMessage).setSelected(messages);
        chatFragment.setChatEnabled(!messages);
        tvEdit.setVisibility(messages && !messagesEmpty ? View.VISIBLE : View.GONE);
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        tvEdit.setText(editMode ? R.string.cancel : R.string.push_message_edit);
        messageFragment.setEditMode(editMode);
    }

    @Override
    public void onRefreshRequested() {
        messageFragment.onRefresh();
    }

    @Override
    public void onUnreadCountChanged(long unreadCount) {
        if (unreadDot != null) unreadDot.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onEmptyChanged(boolean isEmpty) {
        messagesEmpty = isEmpty;
        if (tvEdit != null && messageFragment != null && !messageFragment.isHidden()) {
            tvEdit.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onEditExited() {
        editMode = false;
        tvEdit.setText(R.string.push_message_edit);
    }

    @Override
    public void onEmptyStateChanged(boolean hasUsers) {
    }

    /** The messages and chats are the signed-in user's: a sign-in change closes the sheet. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChanged(LoginStateEvent event) {
        dismissAllowingStateLoss();
    }
}
