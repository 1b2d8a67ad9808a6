package com.selterel.pkroom.pk.push.happypk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.livenet.bean.BaseBean;
import com.selterel.livenet.bean.BeInvitedFriendEntity;
import com.selterel.pkroom.R;
import com.selterel.pkroom.pk.adapter.FriendPkModeAdapter;
import com.selterel.pkroom.pk.manager.PkDialogManager;
import com.selterel.pkroom.pk.manager.PkManager;
import com.selterel.pkroom.pk.usecase.InviteFriendUseCase;
import com.selterel.pkroom.pk.usecase.SearchForFriendsUseCase;
import com.selterel.utils.android.ToastUtils;

import java.util.List;

/**
 * The broadcaster's "happy PK" entry: search a live host by name or id and invite them.
 */
public class HappyPkDialogFragment extends DialogFragment {
    private FriendPkModeAdapter adapter;
    private EditText input;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lzpk_dialog_happy_pk, container, false);
        input = (EditText) root.findViewById(R.id.lzpk_search_input);
        RecyclerView list = (RecyclerView) root.findViewById(R.id.lzpk_search_list);
        adapter = new FriendPkModeAdapter(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        adapter.setInviteClickListener(new FriendPkModeAdapter.OnInviteClickListener() {
            @Override
            public void onInviteClick(Button button, BeInvitedFriendEntity friend, int p) {
                invite(friend);
            }
        });
        root.findViewById(R.id.lzpk_search_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(input.getText().toString().trim());
            }
        });
        PkDialogManager.getInstance().add(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        PkDialogManager.getInstance().remove(this);
        super.onDestroyView();
    }

    private void search(String content) {
        if (content.isEmpty()) {
            return;
        }
        new SearchForFriendsUseCase().execute(new SearchForFriendsUseCase.SearchForFriendsReq(content), new SearchForFriendsUseCase.Callback() {
            @Override
            public void onSuccess(List<BeInvitedFriendEntity> data) {
                adapter.updateItems(data);
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(getContext(), "搜索失败");
            }
        });
    }

    private void invite(final BeInvitedFriendEntity friend) {
        final String uid = String.valueOf(friend.getUid());
        new InviteFriendUseCase().execute(new InviteFriendUseCase.InviteFriendReq(uid), new InviteFriendUseCase.Callback() {
            @Override
            public void onSuccess(BaseBean<Integer> data) {
                if (data == null || data.getCode() != 0) { // code 0: the invitation went out
                    ToastUtils.show(getContext(), "邀请失败");
                    return;
                }
                PkManager.getInstance().getFriendPkManager().sendInvite(uid);
                adapter.updateItems(adapter.getItems());
                ToastUtils.show(getContext(), "已邀请" + friend.getUsername());
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(getContext(), "邀请失败");
            }
        });
    }
}
