/*
 * Dialog fragment that lists recent private chats, reading list data and unread counts directly
 * from the static Recent store. initArgs reads the fullScreen flag. initView hands that flag to
 * the list adapter, and item taps pass it on to the single-chat dialog. The presenter calls
 * updateList and ignoreAllUnreadMsg, and both end in setUnRead so the badge matches the store.
 * showLand switches the back button and, in portrait, resizes the window.
 */
package com.selviren.liveroom.module.live.common.privatechat.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selviren.liveroom.R;
import com.selviren.liveroom.module.live.BaseLandDialogFrag;
import com.selviren.liveroom.module.live.common.privatechat.content.PrivateChatDialogFragment;
import com.selviren.liveroom.module.live.common.privatechat.record.PrivateChatRecord;
import com.selviren.liveroom.module.live.common.privatechat.record.Recent;

@Deprecated
public class PrivateChatListDialogFragment  extends BaseLandDialogFrag<PrivateChatListDialogFragPresenter>{

    private TextView mTitleText;
    private TextView mIgnoreText;
    private TextView mUnRead;
    private View mSplitLine;
    private View mTitleLayout;
    private ListView mListView;
    private ImageView relBack;
    private View empty;
    private boolean fullScreen = false;

    @Override
    protected void initArgs() {
        super.initArgs();

        // Without arguments, fullScreen keeps its default of false.
        if(getArguments() != null){
            fullScreen = getArguments().getBoolean("fullScreen",false);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.initView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the inflater applies no layout params to the root view.
        View view = inflater.inflate(R.layout.dialog_frag_private_chat_list, null);
        mTitleLayout = view.findViewById(R.id.title_layout);
        mTitleText = (TextView) view.findViewById(R.id.private_chat_list_title);
        mIgnoreText = (TextView) view.findViewById(R.id.private_chat_list_ignore);
        mUnRead = (TextView) view.findViewById(R.id.private_chat_list_unread);
        mSplitLine = view.findViewById(R.id.split_line);
        mListView = (ListView) view.findViewById(R.id.private_chat_list);
        // The adapter gets the fullScreen value current at this moment; later changes to the field
        // are not passed to it.
        mListView.setAdapter(new PrivateChatUserListViewAdapter(getActivity(),fullScreen));
        relBack = (ImageView) view.findViewById(R.id.land_back);
        empty = view.findViewById(R.id.data_empty);
        setFullScreen(fullScreen);
        updateList();
        needChange = false;
        return view;
    }

    private void setFullScreen(boolean fullScreen){
        this.fullScreen = fullScreen;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initEvents() {
        addOnClickListener(mIgnoreText, "ignore");
        addOnClickListener(relBack, "back");
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> view, View viewInItem, int position, long id) {

                // The list dialog closes before the chat dialog opens, so the two never show at
                // once; getActivity is still read afterwards to get the fragment manager.
                PrivateChatListDialogFragment.this.dismiss();
                // The cast requires every item supplied by the adapter to be a PrivateChatRecord.
                PrivateChatRecord record = (PrivateChatRecord) mListView.getItemAtPosition(position);
                PrivateChatDialogFragment privateChat = new PrivateChatDialogFragment();
                Bundle args = new Bundle();
                args.putString("uid",record.getFriendUseId());
                args.putBoolean("fullScreen",fullScreen);
                privateChat.setArguments(args);
                privateChat.show(getActivity().getSupportFragmentManager(),"privateChatDialog");
            }
        });
    }


    private void setUnRead() {
        int unRead = Recent.getRecentUnReadCount();

        // A count of zero or below hides the badge, but its text is still set below, so it is
        // already current when shown again.
        if(unRead > 0){
            mUnRead.setVisibility(View.VISIBLE);
        }else{
            mUnRead.setVisibility(View.GONE);
        }

        mUnRead.setText(String.valueOf(unRead));
    }

    protected void ignoreAllUnreadMsg(){
        Recent.ignoreRecent();
        ((PrivateChatUserListViewAdapter)mListView.getAdapter()).notifyDataSetChanged();
        setUnRead();
    }

    protected void updateList(){
        ((PrivateChatUserListViewAdapter)mListView.getAdapter()).setData(Recent.getChatList());
        setUnRead();

        // getChatList is read a second time here; the empty placeholder appears whenever that list
        // has zero items.
        if(Recent.getChatList().size() <= 0){
            empty.setVisibility(View.VISIBLE);
        }else{
            empty.setVisibility(View.GONE);
        }

    }

    public void showBack(boolean showBack){
        if(showBack){
            relBack.setVisibility(View.VISIBLE);
        }else{
            relBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLand(boolean land) {
        super.showLand(land);
        showBack(land);

        // Needs a live dialog window, so this only works while the dialog exists.
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        if(!land){
            // Portrait height is 68% of the screen, truncated: 1920 px gives 1305. The landscape
            // branch leaves the height as it is.
            lp.height = (int) (getResources().getDisplayMetrics().heightPixels* 0.68);
            getDialog().getWindow().setAttributes(lp);
            if(getView() != null){
                getView().setBackground(getResources().getDrawable(R.drawable.shape_private_chat));
            }
        } else {
            if(getView() != null){
                // 0xffffffff is opaque white, which replaces the rounded drawable used in
                // portrait.
                getView().setBackgroundColor(0xffffffff);
            }
        }
    }
}
