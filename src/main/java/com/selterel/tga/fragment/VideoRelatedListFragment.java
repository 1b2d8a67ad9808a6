/*
 * Shows the videos listed under the player: either pages of an album's videos or one batch of
 * related videos, with the playing one highlighted. Pull-down refresh picks the source: album
 * pages through requestPage when albumId is non-empty, otherwise requestRelated. Both request raw
 * JSON strings, parse them into VideoInfo lists and pass them to showVideos, which fills the
 * shared videos list and manages pageIndex. showVideos passes the list to VideoActivity only for
 * album pages. Pull-up load-more starts disabled and is enabled by the first album page shown.
 * Tapping an item opens VideoActivity for that video and finishes the current activity.
 */
package com.selterel.tga.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.selterel.basedomain.entity.VideoInfo;
import com.selterel.tga.R;
import com.selterel.tga.adapter.VideoAdapter;
import com.selterel.tga.clean.video.VideoActivity;
import com.selterel.tga.net.api.ApiCallback;
import com.selterel.tga.net.api.ApiClient;
import com.selterel.tga.view.pulltorefreshlayout.PullToRefreshLayout;
import com.selterel.tga.view.pulltorefreshlayout.pullableview.PullableListView;
import com.selterel.tga.view.scrolltab.TabHolderListFragment;
import com.selterel.utils.android.LogUtil2;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class VideoRelatedListFragment extends TabHolderListFragment
        implements AbsListView.OnScrollListener, VideoActivity.PlayPositionListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * JSON field names shared by both parsers; all of them except Vid are read with getInt or
     * getString and must be present.
     */
    public static String videoesKey = "videoes";
    public static String mediaIdKey = "MediaId";
    public static String thumbKey = "Thumb";
    public static String titleKey = "Title";
    public static String viewCountKey = "ViewCount";
    public static String timeSpanKey = "TimeSpan";
    public static String roomNameKey = "RoomName";
    public static String domainKey = "Domain";
    public static String gameIdKey = "GameId";
    public static String gameNameKey = "GameName";
    public static String vidKey = "Vid";
    private final String tag = VideoRelatedListFragment.class.getSimpleName();
    /**
     * refreshMode/loadMoreMode are passed to showVideos, while refreshAction/loadMoreAction are
     * what requestVideos compares against; both pairs are 1 and 2.
     */
    private final int refreshMode = 1;
    private final int loadMoreMode = 2;
    private final int refreshAction = 1;
    private final int loadMoreAction = 2;
    private PullableListView listView;
    private PullToRefreshLayout refreshLayout;
    private List<VideoInfo> videos = new ArrayList<VideoInfo>();
    private VideoAdapter adapter;
    private int position;
    private String mediaId;
    private String albumId;
    private String roomId;
    private Boolean loaded = false;
    /**
     * Number of non-empty pages shown since the list was last replaced; requestPage multiplies it
     * by pageSize to get the item offset.
     */
    private int pageIndex = 0;
    private int pageSize = 20;

    public static VideoRelatedListFragment newInstance(int position, String mediaId, String albumId, String roomId) {
        VideoRelatedListFragment f = new VideoRelatedListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("mediaId", mediaId);
        bundle.putString("albumId", albumId);
        bundle.putString("roomId", roomId);
        f.setArguments(bundle);

        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_relatedvideo_list;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        listView = (PullableListView) getListView();
        // Load-more stays off until showVideos shows the first album page.
        listView.setEnablePullUp(false);
        showLoading();
    }

    @SuppressLint("NewApi")
    @Override
    protected void initViews(View rootView) {
        initLoadingView();

        position = getArguments().getInt("position");
        mediaId = getArguments().getString("mediaId");
        albumId = getArguments().getString("albumId");
        roomId = getArguments().getString("roomId");

        refreshLayout = (PullToRefreshLayout) rootView.findViewById(R.id.refresh_view);
        refreshLayout.setOnRefreshListener(this);

        setPageTag(tag);
    }

    /**
     * Any mode other than loadMoreMode replaces the list; loadMoreMode appends. shoule is true
     * only for album pages. A null or empty batch only ends the loading state and returns, leaving
     * the list and pageIndex unchanged.
     */
    private void showVideos(ArrayList<VideoInfo> videoes, int mode, boolean shoule) {

        hideLoading();
        if (videoes == null || videoes.size() == 0) {
            if (mode == loadMoreMode) {
                refreshLayout.finishLoading(2);
            } else {
                refreshLayout.finishLoading(0);
            }
            return;
        }

        refreshLayout.finishLoading(0);
        if (mode != loadMoreMode) {
            // Example: after two album pages pageIndex is 2. A related batch (mode 0) resets it to
            // 0, replaces the list and leaves it at 1.
            pageIndex = 0;
        }
        // Only reached after an earlier call created the adapter in the else branch, because
        // pageIndex rises above 0 only at the end of this method.
        if (this.pageIndex > 0) {
            videos.addAll(videoes);
            adapter.notifyDataSetChanged();
        } else {
            videos.clear();
            videos.addAll(videoes);
            if (adapter == null) {
                adapter = new VideoAdapter(context, videos, mediaId);
                this.setListAdapter(adapter);
                adapter.notifyDataSetChanged();
                listView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                        switch (scrollState) {
                            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                                Fresco.getImagePipeline().resume();
                                break;
                            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                                Fresco.getImagePipeline().pause();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                    }
                });
            } else {
                adapter.notifyDataSetChanged();
            }
        }

        // Only album pages are passed on, and the activity receives the whole accumulated list,
        // not just the new batch.
        if (shoule) {
            ((VideoActivity) getActivity()).onRelatedListLoaded(videos);
        }

        // After the first page of 20, pageIndex is 1, so the next load-more asks for offset 20.
        pageIndex++;
        // Load-more is enabled only if the first batch ever shown was an album page. If related
        // results came first, loaded is already true and a later album page does not enable it.
        if (!loaded && shoule) {
            listView.setEnablePullUp(true);
        }
        loaded = true;
    }

    private void showLoadError() {
        hideLoading();
        refreshLayout.finishLoading(1);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (this.scrollTabHolder != null) {
            this.scrollTabHolder.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, position);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    private void requestVideos(int mode) {
        // Action 1 reloads the album from offset 0 in refresh mode; any other value fetches
        // related videos for the mediaId in the arguments.
        if (mode == refreshAction) {
            requestPage(roomId, albumId, pageIndex, pageSize, refreshMode);
        } else {
            requestRelated(getArguments().getString("mediaId"));
        }
    }

    private void loadMoreVideos(int mode) {
        // Only value 1 does anything: it requests the album page at the current pageIndex in
        // load-more mode.
        if (mode == 1) {
            requestPage(roomId, albumId, pageIndex, pageSize, loadMoreMode);
        }
    }

    public void requestRelated(String mediaId) {
        ApiClient.getInstance().getRelatedVideos(mediaId, new ApiCallback() {

            @Override
            public void success(Object data, Response response) throws Exception {
                this.handleSuccess((String) data, response);
            }

            // The raw response string goes to the parser; its parse errors surface as
            // showLoadError, not as a callback failure.
            public void handleSuccess(String rsp, Response response) throws Exception {
                super.success(rsp, response);
                parseRelatedJson(rsp);
            }

            @Override
            public void failure(int errorType, Object errorMessage) throws Exception {
                super.failure(errorType, errorMessage);
                showLoadError();
            }
        });
    }

    public void requestPage(String roomId, String albumId, int pageIndex, int pageSize, int mode) {

        int offset = 0;
        // The refresh mode ignores pageIndex. In load-more mode with pageIndex 2 and pageSize 20,
        // the API receives offset 40.
        if (mode == refreshMode) {
            offset = 0;
        } else {
            offset = pageIndex;
        }
        ApiClient.getInstance().getAlbumVideos(roomId, albumId, offset * pageSize, pageSize, new ApiCallback() {

            @Override
            public void success(Object data, Response response) throws Exception {
                this.handleSuccess((String) data, response);
            }

            public void handleSuccess(String rsp, Response response) throws Exception {
                super.success(rsp, response);
                parseVideosJson(rsp, mode);
            }

            @Override
            public void failure(int errorType, Object errorMessage) throws Exception {
                super.failure(errorType, errorMessage);
                showLoadError();
            }
        });
    }

    private void parseVideosJson(String str, int mode) {

        // A missing required field or a wrong type throws from the JSON calls, and the catch turns
        // the whole batch into a load error instead of a partial list.
        try {
            JSONObject json = new JSONObject(str);
            if (json.has(videoesKey)) {
                ArrayList<VideoInfo> videoes = null;
                JSONArray videoArray = (JSONArray) json.get(videoesKey);
                videoes = new ArrayList<>();
                // An empty array still yields an empty list, which showVideos treats as no data
                // (finish code 2 in load-more mode).
                if (videoArray.length() > 0) {
                    for (int i = 0; i < videoArray.length(); i++) {
                        JSONObject obj = (JSONObject) videoArray.get(i);
                        if (obj != null) {
                            VideoInfo v = new VideoInfo();

                            v.setId(obj.getInt(mediaIdKey));
                            v.setTitle(obj.getString(titleKey));
                            v.setImg(obj.getString(thumbKey));
                            v.setTimeSpan(obj.getInt(timeSpanKey));
                            v.setPlayCount(obj.getInt(viewCountKey));
                            v.setRoomName(obj.getString(roomNameKey));
                            v.setRoomDomain(obj.getString(domainKey));
                            v.setGameId(obj.getInt(gameIdKey));
                            v.setGameName(obj.getString(gameNameKey));
                            // Vid is the only optional field here and becomes the source id; the
                            // related parser does not read it.
                            if (obj.has(vidKey)) {
                                v.setSourceId(obj.getString(vidKey));
                            }
                            videoes.add(v);
                        }
                    }
                }

                showVideos(videoes, mode, true);
            }
        } catch (Exception e) {
            LogUtil2.error(e);
            showLoadError();
        }
    }

    private void parseRelatedJson(String str) {

        try {
            // The related endpoint returns a top-level array, not an object. An empty array leaves
            // videoes null, which showVideos treats the same as empty.
            JSONArray array = new JSONArray(str);
            LogUtil2.debug("onHttpRsp:" + array.toString());
            ArrayList<VideoInfo> videoes = null;
            if (array.length() > 0) {
                videoes = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = (JSONObject) array.get(i);
                    if (obj != null) {
                        VideoInfo v = new VideoInfo();

                        v.setId(obj.getInt(mediaIdKey));
                        v.setTitle(obj.getString(titleKey));
                        v.setImg(obj.getString(thumbKey));
                        v.setTimeSpan(obj.getInt(timeSpanKey));
                        v.setPlayCount(obj.getInt(viewCountKey));
                        v.setRoomName(obj.getString(roomNameKey));
                        v.setRoomDomain(obj.getString(domainKey));
                        v.setGameId(obj.getInt(gameIdKey));
                        v.setGameName(obj.getString(gameNameKey));
                        videoes.add(v);
                    }
                }
            }
            // Mode 0 replaces the list, and false keeps related results from being passed to the
            // activity and from enabling load-more.
            showVideos(videoes, 0, false);
        } catch (Exception e) {
            LogUtil2.error(e);
            showLoadError();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);

        // The click is counted in analytics only when the inherited analyticsEnabled flag is set
        // and the list is an album.
        if (analyticsEnabled && albumId != null && !"".equals(albumId)) {
            MobclickAgent.onEvent(getActivity(), "eid_video_ablum_clickcount");
        }
        VideoInfo item = (VideoInfo) l.getItemAtPosition(position);
        Intent in = new Intent();
        in.setClass(getActivity(), VideoActivity.class);
        in.putExtra("com.selterel.tga.video_source_type", "VOD");
        in.putExtra("com.selterel.tga.pri_data", 0);
        // The media id is sent as a string. The current activity is finished, so the new player
        // takes its place instead of stacking on it.
        in.putExtra("MEDIA_ID", item.getId() + "");
        startActivity(in);
        getActivity().finish();
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        pullToRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                // A non-empty albumId selects album paging; otherwise a refresh refetches the
                // related list.
                if (albumId != null && !"".equals(albumId)) {
                    requestVideos(1);
                } else {
                    requestVideos(2);
                }
            }
        }, 200);
    }

    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // 加载操作
        pullToRefreshLayout.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Runs after the same 200 ms delay as refresh and always requests an album page.
                loadMoreVideos(1);
            }
        }, 200);

    }

    @Override
    public void onPositionSelected(int position) {
        // position indexes the videos list, so this needs the list loaded and the adapter created;
        // it highlights by media id and scrolls that row into view.
        adapter.setSelectedMediaId(String.valueOf(videos.get(position).getId()));
        listView.setSelection(position);
        LogUtil2.debug("-----onPlayNext next is " + position);
    }
}
