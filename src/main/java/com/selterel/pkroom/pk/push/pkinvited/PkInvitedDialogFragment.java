package com.selterel.pkroom.pk.push.pkinvited;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selterel.livenet.bean.BaseBean;
import com.selterel.pkroom.R;
import com.selterel.pkroom.pk.manager.PkDialogManager;
import com.selterel.pkroom.pk.manager.PkManager;
import com.selterel.pkroom.pk.usecase.JoinFightUseCase;
import com.selterel.pkroom.pk.usecase.RejectFriendInviteUseCase;
import com.selterel.utils.android.ToastUtils;

import java.util.List;

/**
 * An invitation from another host to a PK: accept (the fight starts) or refuse. Invitations that
 * come while it is open wait their turn; it closes when none is left.
 */
public class PkInvitedDialogFragment extends DialogFragment {
    private View root;
    private PkManager.Invite current;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.lzpk_dialog_pk_invited, container, false);
        PkManager.getInstance().getPkInviteManager().setPkInviting(true);
        PkDialogManager.getInstance().add(this);
        root.findViewById(R.id.lzpk_invited_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accept();
            }
        });
        root.findViewById(R.id.lzpk_invited_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reject();
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNext();
    }

    @Override
    public void onDestroyView() {
        PkManager.getInstance().getPkInviteManager().setPkInviting(false);
        PkDialogManager.getInstance().remove(this);
        super.onDestroyView();
    }

    private void showNext() {
        List<PkManager.Invite> invites = PkManager.getInstance().getPkInviteManager().getInvites();
        if (invites.isEmpty()) {
            current = null;
            dismissAllowingStateLoss();
            return;
        }
        current = invites.get(0);
        ((TextView) root.findViewById(R.id.lzpk_invited_name)).setText(current.username + "邀请你PK");
        ((SimpleDraweeView) root.findViewById(R.id.lzpk_invited_avatar)).setImageURI(current.avatar);
    }

    private void accept() {
        if (current == null) {
            return;
        }
        final PkManager.Invite invite = current;
        new JoinFightUseCase().execute(new JoinFightUseCase.JoinFigthUseCaseReq(), new JoinFightUseCase.Callback() {
            @Override
            public void onSuccess(BaseBean<Integer> data) {
                PkManager.getInstance().getPkInviteManager().removeInvite(invite.uid);
                if (data != null && data.getData() != null) {
                    PkManager.getInstance().setPkId(data.getData());
                }
                if (PkManager.getInstance().getPkEventHandler() != null) {
                    PkManager.getInstance().getPkEventHandler().startBattle();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(getContext(), "接受PK失败");
            }
        });
    }

    private void reject() {
        if (current == null) {
            return;
        }
        final PkManager.Invite invite = current;
        new RejectFriendInviteUseCase().execute(new RejectFriendInviteUseCase.RejectFriendInviteReq(invite.uid), new RejectFriendInviteUseCase.Callback() {
            @Override
            public void onSuccess(BaseBean<Integer> data) {
                PkManager.getInstance().getPkInviteManager().removeInvite(invite.uid);
                showNext();
            }

            @Override
            public void onError(Throwable e) {
                PkManager.getInstance().getPkInviteManager().removeInvite(invite.uid);
                showNext();
            }
        });
    }
}
