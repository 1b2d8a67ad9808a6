package com.selterel.tga.clean.sportsroom;

import androidx.fragment.app.Fragment;

import com.selterel.lzroom.tab.distinguished.DistinguishedFragment;
import com.selterel.tga.clean.contributelist.halfscreencontribute.RankTabFragment;
import com.selterel.tga.clean.liveroom.ChatListCallback;
import com.selterel.tga.clean.liveroom.host.HostFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The sports room's pages: chat (with the match's team picker), host, rank and, while the room
 * shows a match, the sport rank and the quiz in place of the ordinary rank and VIP pages. The pages
 * are made once per mode; the item ids tell the pager which set it shows.
 */
public class LiveRoomCallback {

    private static final String[] TITLES = new String[]{"聊天", "主播", "排行榜", "贵宾席"};
    private static final String[] SPORT_TITLES = new String[]{"聊天", "主播", "人气榜", "竞猜"};

    private final ChatListCallback chatCallback;
    private final SportsRoomBaseCallback roomCallback;
    private boolean pkMode;
    private List<Fragment> fragments;

    public LiveRoomCallback(ChatListCallback chatCallback, SportsRoomBaseCallback roomCallback) {
        this.chatCallback = chatCallback;
        this.roomCallback = roomCallback;
    }

    public void setPkMode(boolean pkMode) {
        if (fragments == null || this.pkMode != pkMode) {
            this.pkMode = pkMode;
            fragments = createFragments();
        }
    }

    private List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        SportsChatListFragment chat = new SportsChatListFragment();
        chat.setChatCallback(chatCallback);
        chat.setChatCallback(roomCallback);
        chat.setRoomCallback(roomCallback);
        list.add(chat);
        list.add(new HostFragment());
        if (pkMode) {
            list.add(new SportRankTabFragment());
            list.add(new QuizFragment());
        } else {
            list.add(new RankTabFragment());
            list.add(new DistinguishedFragment());
        }
        return list;
    }

    public List<Fragment> getFragments() {
        if (fragments == null) setPkMode(pkMode);
        return fragments;
    }

    public List<Fragment> getCurrentFragments() {
        return getFragments();
    }

    public String[] getTitles() {
        return pkMode ? SPORT_TITLES : TITLES;
    }

    public int[] getItemIds() {
        return pkMode ? new int[]{10, 11, 12, 13} : new int[]{0, 1, 2, 3};
    }
}
