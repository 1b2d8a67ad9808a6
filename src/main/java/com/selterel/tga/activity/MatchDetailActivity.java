/*
 * Shows one match room as an optional live header above a two-column, paged list of the room's
 * videos. initData reads the room and match ids, and then, if a room id is present and the network
 * is up, builds the views and requests the match info. That reply sets isLive and the header, and
 * in both outcomes it triggers the first page request. Each page reply goes through showMatches,
 * which replaces or appends rows according to offset. Pulling up at the end of the list loads the
 * next page from the same offset field.
 */
package com.selterel.tga.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selterel.basedomain.entity.MatcheInfo;
import com.selterel.tga.R;
import com.selterel.tga.adapter.MatchAdapter;
import com.selterel.tga.clean.app.App;
import com.selterel.tga.base.BaseActivity;
import com.selterel.tga.component.ImageOptionsFactory;
import com.selterel.tga.net.ApiKeys;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.utils.CommonUtil;
import com.selterel.tga.utils.PluLogUtil;
import com.selterel.tga.utils.StringUtil;
import com.selterel.tga.utils.ToastUtil;
import com.selterel.tga.utils.Utils;
import com.selterel.tga.view.listener.OnItemClickListener;
import com.selterel.tga.view.pulltorefreshlayout.PullToRefreshLayout;
import com.selterel.tga.view.pulltorefreshlayout.pullableview.PullableListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Response;

public class MatchDetailActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener {
    private static final String TAG = MatchDetailActivity.class.getSimpleName();
    private PullableListView listView;
    private MatchAdapter adapter;
    private RelativeLayout noDataView;
    private String matchName ,roomId;
    private int matchId;

    private String roomIdKey = "roomId";
    private String matchIdKey = "matchId";

    private ArrayList<MatcheInfo> matches = new ArrayList<MatcheInfo>();
    private PullToRefreshLayout refreshLayout;
    private View headerView;
    /**
     * Offset of the next page to request. It starts at 0 and grows by 20 in showMatches, and a
     * value of 0 means the next reply replaces the list instead of appending to it.
     */
    private int offset = 0;
    private boolean isLive = false;//是否为直播，如果为直播返回true
    private ArrayList matchInfos;
    /**
     * Looked up only in showMatchHeader, so it stays null when no live header is shown, and every
     * use checks for null.
     */
    private LinearLayout reviewTitleLayout;
    private MatcheInfo matchInfo;


    @SuppressLint("NewApi")
    @Override
    public void initData(Bundle savedInstanceState) {
        //判断savedInstanceState是否为null
        if (savedInstanceState == null || !"".equals(savedInstanceState.getString(roomIdKey,""))
                || savedInstanceState.getInt(matchIdKey,0)==0) {
            roomId = getIntent().getStringExtra("roomid");
            matchId = getIntent().getIntExtra(ApiKeys.MATCH_ID,0);
            PluLogUtil.log("-------roomId is "+roomId+"----match id is "+matchId);
        } else {
            roomId = savedInstanceState.getString(roomIdKey);
            matchId = savedInstanceState.getInt(matchIdKey);
        }
        // The match name comes from the intent in both branches above, even when the ids come from
        // the saved bundle.
        matchName = getIntent().getStringExtra("name");
        setContentView(R.layout.activity_match_detail);
        initTitle();
        PluLogUtil.log("-------match detailactivity init ---");
        // Without a room id no request can be made, so setup stops here and initViews is never
        // called.
        if(roomId==null || "".equals(roomId)){
            ToastUtil.showToast(this, "", Toast.LENGTH_SHORT);
            return;
        }

        // When offline, only the retry view is shown and initViews is skipped, so refreshLayout
        // stays null until the retry listener restarts the activity.
        if (CommonUtil.isNetworkConnected(context)) {
             showLoading();
             initViews();
             loadMatchInfo();
        } else {
            showNetworkError(retryClickListener);
        }

    }

    private void initViews(){
        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);
        listView = (PullableListView) rootView.findViewById(android.R.id.list);
        noDataView = (RelativeLayout) rootView.findViewById(R.id.ll_nodata);
        noDataView.setVisibility(View.GONE);
        // Inflated with the list as parent for its layout params but not attached, then added as
        // the list header, which showMatchHeader fills later.
        headerView = LayoutInflater.from(context).inflate(R.layout.view_header_match_detail, listView, false);
        listView.addHeaderView(headerView);
        // With pull-down disabled, only the load-more gesture at the bottom of the list triggers
        // further requests.
        listView.setEnablePullDown(false);
    }


    private void initTitle() {
        String name = matchName;
        if (StringUtil.isEmpty(matchName)) {
            name = "";
        }
        setTitleText(name);
    }

    private void showMatches(ArrayList<MatcheInfo> matcheInfos) {
        PluLogUtil.log("getVideoData---------------" + isLive + "matcheInfos:" + matcheInfos.size());
        matchInfos =matcheInfos;
        refreshLayout.setVisibility(View.VISIBLE);
        if (reviewTitleLayout != null) reviewTitleLayout.setVisibility(View.VISIBLE);
        noDataView.setVisibility(View.GONE);
        refreshLayout.loadMoreFinish(0);
        // A non-zero offset means a later page, so rows are appended. For example, at offset 20
        // after a first page of 20 rows, the new rows follow those 20.
        if (offset > 0) {
            matches.addAll(matchInfos);
            adapter.notifyDataSetChanged();
        } else {
            // For the first page the list is cleared and refilled in place, so an adapter that
            // already holds this same ArrayList sees the new rows.
            if (matches != null) {
                matches.clear();
            }
            matches.addAll(matchInfos);
            // The adapter is built once, on the first reply, with two columns and a 12 dp gap
            // converted to pixels. Later first-page replies only notify it.
            if (adapter == null) {
                adapter = new MatchAdapter(context, matches);
                adapter.setNumColumns(2);
                adapter.setItemSpace(Utils.dip2px(context, 12));
                listView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                // Image loading pauses while the list scrolls and while it flings.
                listView.setOnScrollListener(new PauseOnScrollListener(adapter.imageLoader, true, true));
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View parent, int position, long id) {
                        // The bounds check guards against a stale position. Live items open
                        // LiveActivity by domain, and other items open VideoActivity with the id
                        // passed as a string.
                        if (matches != null && matches.size() > position) {
                            MatcheInfo matcheInfo = matches.get(position);
                            if (matcheInfo.isLive()) {
                                Intent intent = new Intent();
                                intent.setClass(context, LiveActivity.class);
                                intent.putExtra(LiveActivity.EXTRA_DOMAIN, matcheInfo.getDomain());
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(context, VideoActivity.class);
                                intent.putExtra("MEDIA_ID", "" + matcheInfo.getId());
                                context.startActivity(intent);
                            }
                        }
                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        // matches is the whole accumulated list, not the page, so this branch is reached only when
        // the first page comes back empty.
        if (matches == null || matches.size() == 0) {
            if (reviewTitleLayout != null) reviewTitleLayout.setVisibility(View.GONE);
            // With a live header the list stays visible so the header is still shown; otherwise
            // the no-data view replaces the list.
            if (isLive == false) {
                refreshLayout.setVisibility(View.GONE);
                noDataView.setVisibility(View.VISIBLE);
            }
            refreshLayout.loadMoreFinish(2);
            if (offset == 0) {
                matches.clear();
                if (adapter == null) {
                    adapter = new MatchAdapter(context, matches);
                    listView.setAdapter(adapter);
                }
                adapter.notifyDataSetChanged();
            }
        } else {
            // Moves to the next page of 20, the page size requested in loadMatches.
            offset = offset + 20;
        }
    }



    /**
     * Requests 20 videos of this room starting at the given offset. Both callbacks end the loading
     * state.
     */
    public void loadMatches(int offset) {
        ApiCallback<ArrayList<MatcheInfo>> callback = new ApiCallback<ArrayList<MatcheInfo>>() {

            @Override
            public void success(ArrayList<MatcheInfo> matcheInfos, Response response) throws Exception {
                super.success(matcheInfos, response);

                hideLoading();
                showMatches(matcheInfos);
            }

            @Override
            public void failure(int code, Object error) throws Exception {
                super.failure(code, error);
                hideLoading();
                refreshLayout.loadMoreFinish(0);
            }
        };

        addCall(ApiClient.getInstance().getMatchVideos(roomId,"", offset, 20, callback));
    }

    /**
     * The match info is fetched before the first page so that isLive is known when showMatches
     * decides on the empty view.
     */
    private void loadMatchInfo(){
        ApiCallback<MatcheInfo> callback = new ApiCallback<MatcheInfo>() {
            @Override
            public void success(MatcheInfo info, Response response) throws Exception {
                super.success(info, response);
                matchInfo = info;
                // A non-empty status marks the room as live. The header is filled first, and the
                // page load follows in either case.
                if(matchInfo!=null && !TextUtils.isEmpty( matchInfo.getStatus())){
                    showMatchHeader(matchInfo);
                    isLive = true;
                }else{
                    isLive = false;
                }
                loadMatches(offset);
            }

            @Override
            public void failure(int code, Object error) throws Exception {
                super.failure(code, error);
                // A failed info request still loads the videos and leaves isLive unchanged, which
                // is false on the first load.
                loadMatches(offset);
                refreshLayout.loadMoreFinish(1);
            }
        };

        ApiClient.getInstance().getMatchInfo(roomId,callback);
    }

    private void showMatchHeader(final MatcheInfo matcheInfo) {
        //设置直播界面大小
        RelativeLayout layout = (RelativeLayout) headerView.findViewById(R.id.fl_framelayout);
        layout.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams lp = layout.getLayoutParams();
        // The header height is taken from the HEIGHT entry returned for one column with ratio
        // 0.56. Only the height is changed.
        Map<String, Integer> maps = CommonUtil.getColumnSize(1, 0, 0.56);
        lp.height = maps.get("HEIGHT");
        layout.setLayoutParams(lp);

        ImageView roomImage = (ImageView) headerView.findViewById(R.id.image);
        ImageView ivPlay = (ImageView) headerView.findViewById(R.id.iv_pause);
        TextView roomName = (TextView) headerView.findViewById(R.id.tv_room_name_video);
        TextView tvCount = (TextView) headerView.findViewById(R.id.tv_count_video);
        reviewTitleLayout = (LinearLayout)headerView.findViewById(R.id.review_title);

        ImageLoader imageLoader = App.getImageLoader();
		DisplayImageOptions options = ImageOptionsFactory.createOptionsBuilder().build();
		if (matcheInfo.getPreview() != null) {
     		imageLoader.displayImage(matcheInfo.getPreview(), roomImage, options);
		} else {
     		imageLoader.displayImage("drawable://" + R.drawable.room_defaut_big, roomImage, options);
		}

        tvCount.setText(matcheInfo.getViewers());
        roomName.setText("【正在直播】" + matcheInfo.getStatus());
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, LiveActivity.class);
                intent.putExtra(LiveActivity.EXTRA_DOMAIN, matcheInfo.getDomain());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Used by the network error view. Only when the device is connected and the inherited
     * reloadIntent is set does it start that intent and finish this activity, so setup runs again
     * from initData.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (CommonUtil.isNetworkConnected(context)) {
                //如果intent不为null刷新直播
                if (reloadIntent != null) {
                    startActivity(reloadIntent);
                    finish();
                }
            }
        }
    };

    @Override
    protected void onSaveInstanceState(Bundle outState){
        // Saved under the same keys that initData reads back from the bundle.
        outState.putString(roomIdKey,roomId);
        outState.putInt(matchIdKey,matchId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // Loads the next page after a 200 ms delay, using offset as it stands when the runnable
        // runs.
        pullToRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMatches(offset);
            }
        }, 200);
    }

}
