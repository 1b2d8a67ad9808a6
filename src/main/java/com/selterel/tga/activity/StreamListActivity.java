/*
 * Hosts a StreamListFragment for one game, with sort order and room tag taken from the launching
 * intent. initView reads the extras, builds a title bar with back and search actions, then places
 * the fragment in content_layout with its refresh turned off. refreshContent forwards a refresh
 * request to the fragment.
 */
package com.selterel.tga.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selterel.tga.R;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.clean.search.SearchActivity;
import com.selterel.tga.fragment.StreamListFragment;
import com.selterel.tga.utils.StringUtil;

public class StreamListActivity extends BaseActivity {
    private int gameId;
    private String sortBy;
    private String channelName;
    private String roomTag;
    private StreamListFragment fragment;

    @Override
    public void initView(Bundle savedInstanceState) {
        initBaseLayout();
        // A missing game id falls back to -1 here, while start() writes 0 for text that is not a
        // number.
        gameId = getIntent().getIntExtra("gameId", -1);
        sortBy = getIntent().getStringExtra("sortby");
        channelName = getIntent().getStringExtra("chanelName");
        roomTag = getIntent().getStringExtra("roomTag");
        initToolbar();
        // A new fragment is built on each initView and replaces any one already in the container.
        fragment = StreamListFragment.newInstance(sortBy, gameId, roomTag);
        fragment.setRefreshEnabled(false);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, at
        // the cost of losing the transaction if that state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout, fragment).commitAllowingStateLoss();


    }

    private void initToolbar() {
        try {
            // With no channel name the title falls back to the loading string.
            if (StringUtil.isEmpty(channelName)) {
                channelName = getString(R.string.game_loading);
            }
            setTitleBarWithActions(channelName, null, null, R.drawable.tab_search, new BaseActivity.TitleBarListener() {
                @Override
                public void onLeftClick(View v) {
                    finish();
                }

                @Override
                public void onRightClick(View v) {
                    Intent i = new Intent();
                    i.setClass(activity, SearchActivity.class);
                    startActivity(i);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context, String gameId, String sortby,
                             String chanelName) {
        Intent singleTab = new Intent(context, StreamListActivity.class);
        singleTab.putExtra("chanelName", chanelName);
        singleTab.putExtra("sortby", sortby);
        singleTab.putExtra("gameId", StringUtil.String2Integer(gameId, 0));
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            singleTab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(singleTab);
    }

    @Override
    public void refreshContent() {
        super.refreshContent();
        // The fragment is null until initView has run, so an earlier refresh is ignored.
        if(fragment != null){
            fragment.refreshStreams();
        }
    }
}
