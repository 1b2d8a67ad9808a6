/*
 * Tab fragment that shows a ChatListView. Each time it becomes visible, it uses a Handler to
 * append one hard-coded chat message after a one-second delay. Pending posts are removed in
 * onDestroy before the list is cleared.
 */
package com.selterel.lzroom.tab.chat;

import android.os.Handler;
import android.view.View;

import com.selterel.livearch.fragment.BaseFragment;
import com.selterel.lzroom.R;
import com.selterel.lzroom.chatlist.model.ChatMsgItem;
import com.selterel.lzroom.chatlist.model.User;
import com.selterel.lzroom.chatlist.view.ChatListView;

public class ChatTabFragment extends BaseFragment {

    private ChatListView chatList;
    /**
     * Created together with the fragment, so it posts to the looper of the thread that constructs
     * it; every delayed message from onVisibleChanged goes through it.
     */
    private Handler handler = new Handler();

    public static ChatTabFragment newInstance() {
        ChatTabFragment fragment = new ChatTabFragment();

        return fragment;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        chatList = ((ChatListView) view.findViewById(R.id.chatlist));
        onDataReady();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_tab;
    }

    public void onDataReady() {
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);

        if (visible) {
            // Each change to visible queues its own message, so switching away and back twice adds
            // two messages.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ChatMsgItem model = new ChatMsgItem();

                    User user = new User();
                    user.setGrade(1);
                    user.setGuardType(1);
                    user.setUserName("user");

                    model.setType("chat");
                    model.setUser(user);
                    model.setData("text");

                    chatList.addMessage(model);
                }
            }, 1000);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token removes every pending runnable, so a delayed post cannot reach chatList
        // after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        chatList.clearMessages();
    }
}
