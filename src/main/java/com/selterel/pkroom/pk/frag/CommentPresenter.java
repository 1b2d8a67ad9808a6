package com.selterel.pkroom.pk.frag;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selterel.pkroom.pk.bean.GiftConfigBean;
import com.selterel.pkroom.pk.chat.entity.EnterRoomEntity;
import com.selterel.pkroom.pk.contract.PkView;
import com.selterel.pkroom.pk.presenter.PkPresenter;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The PK presenter with the room's comments: chat lines and gifts go to the overlay's chat list,
 * rank-holders' entries to its entry banner.
 */
public class CommentPresenter extends PkPresenter {

    /** Lines kept in the overlay's chat list. */
    private static final int MAX_LINES = 100;

    private final List<CharSequence> lines = new ArrayList<>();
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> chatAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(text) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView text = (TextView) holder.itemView;
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, getFontSize());
            text.setText(lines.get(position));
        }

        @Override
        public int getItemCount() {
            return lines.size();
        }
    };

    public CommentPresenter(PkView view) {
        super(view);
    }

    public List<CharSequence> getLines() {
        return lines;
    }

    @Override
    public void onViewReady() {
        RecyclerView list = mView.getChatRecyclerView();
        if (list != null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext()));
            list.setAdapter(chatAdapter);
        }
        super.onViewReady();
    }

    @Override
    protected void onComment(String type, JSONObject obj, String raw) {
        JSONObject msg = obj == null ? null : obj.optJSONObject("msg");
        if ("chat".equals(type)) {
            if (msg == null) {
                // the viewer's own line, before the socket echoes it
                addLine(raw);
            } else if (!msg.optBoolean("inPrivate")) {
                addLine(name(msg.optJSONObject("user")) + ": " + msg.optString("content"));
            }
        } else if ("usergift".equals(type) && msg != null) {
            addLine(name(msg.optJSONObject("user")) + " 送出 " + giftTitle(msg.optString("itemType")) + " x" + msg.optString("number", "1"));
        } else if ("vipjoin".equals(type) || "guardjoin".equals(type) || "noblejoin".equals(type)) {
            if (msg != null && mView != null) {
                JSONObject user = msg.optJSONObject("user");
                EnterRoomEntity entity = new EnterRoomEntity();
                entity.setUid(user == null ? null : user.optString("userId"));
                entity.setUsername(name(user));
                entity.setUserMessage(" 进入直播间");
                entity.setNobleLevel(msg.optInt("nobleLevel"));
                entity.setGuardType(msg.optInt("guardType"));
                entity.setYearGuard(msg.optBoolean("isYearGuard"));
                entity.setVipType(msg.optInt("vipType"));
                entity.setNewGrade(user == null ? 0 : user.optInt("newGrade"));
                mView.showEnterRoom(entity);
            }
        }
    }

    private String giftTitle(String itemType) {
        GiftConfigBean gift = shareEvent == null ? null : shareEvent.getGiftConfig(itemType);
        return gift == null || gift.getTitle() == null ? itemType : gift.getTitle();
    }

    private static String name(JSONObject user) {
        return user == null ? "" : user.optString("nickname", user.optString("username", ""));
    }

    private void addLine(CharSequence line) {
        lines.add(line);
        if (lines.size() > MAX_LINES) {
            lines.remove(0);
        }
        chatAdapter.notifyDataSetChanged();
        RecyclerView list = mView == null ? null : mView.getChatRecyclerView();
        if (list != null) {
            list.scrollToPosition(lines.size() - 1);
        }
    }
}
