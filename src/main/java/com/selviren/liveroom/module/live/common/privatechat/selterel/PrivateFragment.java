package com.selviren.liveroom.module.live.common.privatechat.selterel;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.YoyoExt;
import com.selviren.liveroom.base.event.Event;
import com.selviren.liveroom.base.ui.mvp.BaseMvpFragment;
import com.selviren.liveroom.module.live.common.msgsend.PrivateChatMsgSendFragment;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;
import com.selviren.liveroom.module.live.common.privatechat.record.Recent;

import java.util.ArrayList;
import java.util.List;

public class PrivateFragment extends BaseMvpFragment<PrivatePresenter> {


    /**
     * 会话列表
     */
    private ListView mRecentList;
    /**
     * 当前用户
     */
    private TextView mUserAlias;
    /**
     * 聊天记录
     */
    private ListView mChatList;
    /**
     * Container for the message-send child fragment; findFragmentById on it tells whether that
     * fragment was already added.
     */
    private final int ids = R.id.private_chat_container;
    /**
     * 聊天记录容器
     */
    View[] mChatContainer = new View[2];
    /**
     * 会话列表适配
     */
    private RecentAdatpter mRecentAdapter;
    /**
     * 聊天列表适配
     */
    private PrivateChatAdapter mChatAdapter;
    /**
     * 未读消息事监听
     */
    private final List<OnUnReadListener> mUnReads = new ArrayList<>();
    /**
     * 是否需要过滤提示
     */
    private boolean isNeedTipFilter = false;
    /**
     * 消息发送界面
     */
    PrivateChatMsgSendFragment fragment;
	/**改变聊天界面上方举报按钮显示的回调监听*/
	private OnChatReportListener onChatReportListener;
    //删除私聊记录接口

    public interface OnDelRecentListener {
        public void onDelRecent(PrivateChatRecord record);
    }

    /**
     * Friend id to preselect when the view is created; it is cleared in onDestroy.
     */
    public static String uid;

    @Override
    protected void initArgs() {
        isNeedTipFilter = YoyoExt.getInstance().getPreference().getBoolean("selterel_yoyo_private_tip_filter", false);

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = inflater.inflate(R.layout.dialog_private, null);
        mUserAlias = (TextView) parent.findViewById(R.id.private_user_alias);
        mRecentList = (ListView) parent.findViewById(R.id.private_user_list);
        mChatList = (ListView) parent.findViewById(R.id.private_chat_list);
        mRecentList.setAdapter(mRecentAdapter = new RecentAdatpter(getContext()));
        mChatList.setAdapter(mChatAdapter = new PrivateChatAdapter(getContext()));
        mChatContainer[0] = parent.findViewById(R.id.private_chat);
        mChatContainer[1] = parent.findViewById(R.id.private_chat_empty);
        return parent;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The send fragment is added only once per container, which avoids stacking copies when
        // the view is recreated.
        if (getChildFragmentManager().findFragmentById(ids) == null) {
            getChildFragmentManager().beginTransaction().add(ids, fragment = getMsgSendFragment(), fragment.getClass().getSimpleName()).commitAllowingStateLoss();
        }
        //更新会话列表
        upDateRecentList();

        // Selects the conversation whose friend matches uid; if several match, the last one wins.
        // onResume then shows it.
        List<PrivateChatRecord> recentList = Recent.getChatList();
        for (PrivateChatRecord record : recentList) {
            if (record != null && uid != null) {
                if (uid.equals(record.getFriendUseId())) {
                    mRecentAdapter.setSelector(recentList.indexOf(record));
                }
            }
        }
    }

    @Override
    protected void initEvents() {
        mRecentList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mRecentAdapter.setSelector(position);
                mRecentAdapter.notifyDataSetChanged();
                upDateChatList(mRecentAdapter.getSelector());
            }
        });
        mRecentAdapter.setOnDelRecentListener(new OnDelRecentListener() {
            @Override
            public void onDelRecent(PrivateChatRecord info) {
                if (info != null) {
                    Recent.delChatRecord(info.getFriendUseId());
                    upDateRecentList();
                    upDateChatList(mRecentAdapter.getSelector());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no valid selection this shows the empty placeholder and hides the send fragment.
        upDateChatList(mRecentAdapter.getSelector());
        setUnRead();
        showReport(mRecentAdapter.getSelector() != null);
    }

    PrivateChatRecord getSelector() {
        return mRecentAdapter.getSelector();
    }

    /**
     * 更新会话
     */
    public void upDateRecentList() {
        mRecentAdapter.setDate(Recent.getChatList());
    }

    /**
     * 更新聊天记录
     */
    public void upDateChatList(PrivateChatRecord info) {
        // A null record means no conversation is selected.
        if (info != null) {
            upDateChatAlias(info);
            mChatContainer[0].setVisibility(View.VISIBLE);
            mChatContainer[1].setVisibility(View.GONE);
            mChatAdapter.setDate(info);
            mChatList.setSelection(mChatList.getCount() - 1);
            // setUnRead runs after ignoreChat, so listeners get the count as it stands after
            // ignoreChat.
            info.ignoreChat();
            fragment.updataUserInfo(info.getFriendUseId(), info.getFriend().getRealName());
            getChildFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            setUnRead();
        } else {
            mChatContainer[0].setVisibility(View.GONE);
            mChatContainer[1].setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
        showReport(info != null);
    }

    void upDateChatAlias(PrivateChatRecord info) {
        if (info != null) {
            mUserAlias.setText(Html.fromHtml("" + info.getFriend().getRealName()));
        }
    }

    @Override
    public void onDestroy() {
        // The value 1 here pairs with the -1 sent from PrivatePresenter.loadDatas when the view
        // loads.
        Event.dispatchCustomEvent("room_full_screen_chat_view_visibility", 1);
        Event.dispatchCustomEvent("action_chat_private", null);
        super.onDestroy();
        uid = null;
    }

    private PrivateChatMsgSendFragment getMsgSendFragment() {
        return fragment == null ? new PrivateChatMsgSendFragment() : fragment;
    }

    /**
     * While the filter is on, listeners are not notified at all, not even with a zero count.
     */
    void setUnRead() {
        for (OnUnReadListener l : mUnReads) {
            if (l != null && !isNeedTipFilter) {
                l.hasUnread(Recent.getRecentUnReadCount());
            }
        }

    }

    /**
     * Null listeners are rejected and false is returned; adding the same listener twice notifies
     * it twice.
     */
    public boolean setOnUnReadListener(OnUnReadListener listener) {
        return (listener != null) ? mUnReads.add(listener) : false;
    }

    public boolean removeUnReadListener(OnUnReadListener listener) {
        return mUnReads.remove(listener);
    }

	/**
	 * 改变聊天界面上方举报按钮显示的回调监听设置
	 */
	public void setOnChatReportListener(OnChatReportListener onChatReportListener) {
		this.onChatReportListener = onChatReportListener;
	}

    /**
     * Persisted under the same preference key that initArgs and RecentAdatpter.fillData read, so
     * the unread dots on the rows follow this setting too.
     */
    public void setNeedTipFilter(boolean need) {
        isNeedTipFilter = need;
        YoyoExt.getInstance().getPreference().edit().putBoolean("selterel_yoyo_private_tip_filter", isNeedTipFilter).apply();
        setUnRead();
    }
	private void showReport(boolean isShow){
		if(onChatReportListener!=null){
			onChatReportListener.onReportVisible(isShow);
		}
	}


    public String getUid() {
        if (mRecentAdapter != null) {
            PrivateChatRecord selector = mRecentAdapter.getSelector();
            if (selector != null) {
                return selector.getFriendUseId();
            }
        }
        return null;
    }
}
