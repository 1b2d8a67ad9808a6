/*
 * Dialog showing one private conversation. initArgs finds the PrivateChatRecord in Recent's chat
 * data by the "uid" argument and dismisses when there is none; every later hook returns early when
 * record is null. initView builds the message list over the record, shows the friend's name, shows
 * back only when opened from the list, embeds a ChatSendFragment and shows the current weekday and
 * time. updateList, run on resume and by the presenter, marks the conversation as read and scrolls
 * to the newest message. showLand switches padding, height and background between the two
 * orientations.
 */
package com.selviren.liveroom.module.live.common.privatechat.content;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.base.utils.Util;
import com.selviren.liveroom.chat.record.ChatMessageRecord;
import com.selviren.liveroom.module.live.BaseLandDialogFrag;
import com.selviren.liveroom.module.live.common.msgsend.ChatSendFragment;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;
import com.selviren.liveroom.module.live.common.privatechat.record.Recent;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@Deprecated
public class PrivateChatDialogFragment extends BaseLandDialogFrag<PrivateChatDialogFragPresenter> {

    private ListView mListView;
    private TextView mNameText;
    PrivateChatListViewAdapter mAdapter;
    private PrivateChatRecord record = null;
    private ImageView mBackImg;
    private ImageView mCloseImg;
    private View mRootView;
    private ChatSendFragment mSendFrag;
    private String source = "list";
    private boolean fullScreen = false;
    private com.selviren.liveroom.chat.record.User mFriend;
    private TextView mChatTime;
    private View mSplitLine;



    @Override
    protected void initArgs() {
        super.initArgs();
        needChange = false;
        Bundle bundle = getArguments();
        String uid = getArguments().getString("uid");
        // The cast requires that Recent's chat data stores a PrivateChatRecord under each uid.
        record = (PrivateChatRecord) Recent.getChatData().get(uid);
        if(record == null){
            // Returning here leaves fullScreen false and source "list"; initView, initEvents,
            // showLand and updateList all check record for this case.
            dismiss();
            return;
        }
        mFriend = record.getFriend();
        fullScreen = bundle.getBoolean("fullScreen", false);
        // Defaults to "list", the only value for which the back button is shown.
        source = bundle.getString("source", "list");
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        // With no conversation the dialog is already dismissing, so it builds no view.
        if (record == null) {
            return null;
        }
        View rootview = inflater.inflate(R.layout.dialog_frag_private_chat, null);
        mRootView = rootview.findViewById(R.id.rootview);
        mSplitLine = rootview.findViewById(R.id.split_line);
        mNameText = (TextView) rootview.findViewById(R.id.chat_user_name);
        mListView = (ListView) rootview.findViewById(R.id.chat_list);
        mBackImg = (ImageView) rootview.findViewById(R.id.chat_back);
        mCloseImg = (ImageView) rootview.findViewById(R.id.chat_close);

        View headView = inflater.inflate(R.layout.view_private_chat_header, null);

        // The header sits above the messages and counts in getCount(), which updateList relies on
        // when scrolling to the last row.
        mListView.addHeaderView(headView);
        mListView.setAdapter(mAdapter = new PrivateChatListViewAdapter(getActivity(), record));
        mChatTime = (TextView) rootview.findViewById(R.id.private_chat_time);
        setFullScreen(fullScreen);
        mNameText.setText(mFriend.getRealName());
        if("list".equals(source)){
            mBackImg.setVisibility(View.VISIBLE);
        }else{
            mBackImg.setVisibility(View.GONE);
        }

        initSendFrag();
        mChatTime.setText(getChatTime());

        return rootview;
    }

    private void setFullScreen(boolean fullScreen) {

    }

    /**
     * Writes the chat keys into this dialog's own argument Bundle and hands that same Bundle to
     * ChatSendFragment, so it also sees "uid", "source" and "fullScreen".
     */
    private void initSendFrag() {
        mSendFrag = new ChatSendFragment();
        Bundle bundle = getArguments();
        bundle.putString("chat_uid", record.getFriendUseId());
        bundle.putString("chat_alias", record.getFriend().getRealName());
        bundle.putInt("chat_type", 2);
        bundle.putBoolean("fullScreen", fullScreen);
        bundle.putBoolean("isprivatechat", true);
        mSendFrag.setArguments(bundle);
        addFragment(mSendFrag, R.id.send_frag_container, false);
    }

    @Override
    protected void initEvents() {
        if (record == null) {
            return;
        }
        addOnClickListener(mBackImg, "back");
        addOnClickListener(mCloseImg, "close");
    }

    @Override
    public void onResume() {
        super.onResume();
        updateList();
    }

    protected void updateList() {
        // Runs from onResume and from presenter events; the isResumed check keeps events that
        // arrive while paused from touching the list.
        if(isResumed() && record != null) {
            // Clears the friend's recent entry before the refresh, so an open conversation is
            // treated as read.
            Recent.ignoreUserRecent(record.getFriendUseId());
            mAdapter.notifyDataSetChanged();
            // Example: five messages plus the header give getCount() 6, so setSelection(5) shows
            // the last message.
            mListView.setSelection(mListView.getCount() - 1);
        }
    }

    @Override
    public void showLand(boolean show) {
        if (record == null) {
            return;
        }
        super.showLand(show);
        changeWidth(show);

        // Portrait sets the height to 68% of the display, e.g. 1920 px × 0.68 = 1305.6, truncated
        // to 1305. Landscape leaves the window height alone and uses a white background.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        if(!show) {
            params.height = (int) (getResources().getDisplayMetrics().heightPixels * 0.68);
            getDialog().getWindow().setAttributes(params);
            if(getView() != null) {
                getView().setBackground(getResources().getDrawable(R.drawable.shape_private_chat));
            }
        } else {
            if(getView() != null) {
                getView().setBackgroundColor(Color.WHITE);
            }
        }
    }

    public void changeWidth(boolean show) {
        // Landscape adds 30 dp side padding; both modes keep 10 dp top padding.
        if(show) {
            mListView.setPadding(Util.dp2px(getContext(), 30), Util.dp2px(getContext(), 10), Util.dp2px(getContext(), 30), 0);
        } else {
            mListView.setPadding(0, Util.dp2px(getContext(), 10), 0, 0);
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * Builds "<weekday> HH : mm" from the current time. The label is chosen by DAY_OF_WEEK and
     * followed by a 24-hour time with spaces around the colon, e.g. 14:05 gives "<weekday> 14 :
     * 05".
     */
    private String getChatTime() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        StringBuilder stringBuilder = new StringBuilder();
        switch (week) {
            case Calendar.SUNDAY:
                stringBuilder.append("星期天");
                break;
            case Calendar.MONDAY:
                stringBuilder.append("星期一");
                break;
            case Calendar.TUESDAY:
                stringBuilder.append("星期二");
                break;
            case Calendar.WEDNESDAY:
                stringBuilder.append("星期三");
                break;
            case Calendar.THURSDAY:
                stringBuilder.append("星期四");
                break;
            case Calendar.FRIDAY:
                stringBuilder.append("星期五");
                break;
            case Calendar.SATURDAY:
                stringBuilder.append("星期六");
                break;
        }

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH : mm", Locale.CHINA);
        stringBuilder.append(" ").append(simpleDateFormat.format(calendar.getTime()));
        return stringBuilder.toString();
    }
}
