/*
 * Hosts a ChatSendFragment as a child of this dialog. It passes the fragment the dismiss listener
 * inherited from the base dialog and the send listener set here, so the fragment's send and
 * dismiss events reach this dialog's callers.
 */
package com.selterel.answerroom.chatinput;

import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.selterel.answerroom.R;
import com.selterel.livecore.live.chatinput.InputDialogFragment;

public class ChatSendDialog extends InputDialogFragment {

    /**
     * Handed to the child fragment only once, in initView, so setSendListener has to be called
     * before the view is built to take effect.
     */
    OnSendListener sendListener;

    @Override
    protected int getLayout() {
        return R.layout.live_core_dialog;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        ChatSendFragment fragment = new ChatSendFragment();

        fragment.setDismissCallback(inputDialogListener);
        fragment.setSendListener(sendListener);

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(android.R.id.content,fragment,fragment.getClass().getSimpleName());
        // Commits even after the host's state has been saved, instead of throwing.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 发送消息回调
     */
    public interface OnSendListener {
        void onSend(String input);
    }

    public void setSendListener(OnSendListener sendListener) {
        this.sendListener = sendListener;
    }

}
