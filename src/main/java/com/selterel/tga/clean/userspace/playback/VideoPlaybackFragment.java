/*
 * Shows a paged list of a room's recorded replays in a pull-to-refresh list and lets the viewer
 * open, share, pin or delete them. Arguments stored by newInstance are read back in onCreate.
 * initData, onRefresh, onLoadMore and login events then ask the presenter for pages, passing
 * whether the signed-in account owns the list. Item taps from the adapter open the edit sheet or
 * start navigation. The presenter's results come back through the PlaybackView callbacks, which
 * hide the shared progress dialog and change the adapter's list in place. Most user actions also
 * send a JSON analytics record keyed by getReplayPageKey.
 */
package com.selterel.tga.clean.userspace.playback;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.clean.PlaybackEntity.PlaybackItemEntity;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.basedomain.subscriber.DefaultSubscriber;
import com.selterel.coreviews.dialog.DialogUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.livearch.router.navigation.RouteNavigator;
import com.selterel.livearch.router.navigation.RouteRequest;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.rx.transformer.MainThreadTransformer;
import com.selterel.tga.clean.report.Analytics;
import com.selterel.tga.clean.view.RoundCornerDecoration;
import com.selterel.tga.core.router.RouterResult;
import com.selterel.utils.android.LogUtil2;
import com.selterel.utils.android.StringUtil;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Func1;

/**
 * description: 视频回放
 */
public class VideoPlaybackFragment extends MvpListFragment<PlaybackItemEntity, com.selterel.tga.clean.dagger.component.ActivityComponent, PlaybackPresenter> implements PlaybackView, PlaybackAdapter.ItemActionListener {

    /**
     * When true, initData turns off pull-to-refresh for the list, and getReplayPageKey uses the
     * shorter room key.
     */
    private boolean disableRefresh;
    /**
     * Bottom edit sheet built on the first onEditClick and reused afterwards; pinTopButton and
     * deleteButton are its two buttons, given new listeners for each item.
     */
    private AlertDialog alertDialog;
    private Button deleteButton;
    private Button pinTopButton;
    /**
     * Spinner shown while a pin or delete request is pending; showProgress creates it on first
     * use.
     */
    private ProgressDialog progressDialog;

    /**
     * Read from the arguments in onCreate; newInstance also sets roomId directly, so getClassName
     * has it before onCreate runs.
     */
    private int roomId;
    private int gameId;
    /**
     * Owner uid of the list, compared with the signed-in uid in isOwnRoom.
     */
    private String uid;

    /**
     * createPresenter returns this field, so it stays null until initComponent has injected it.
     */
    PlaybackPresenter presenter;

    private PlaybackAdapter adapter;


    @Override
    protected PlaybackPresenter createPresenter() {
        return getPlaybackPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_playback_layout;
    }

    @Override
    public String getClassName() {
        // For roomId 12 this gives room_12_recordlist.
        String className = "room_" + roomId + "_recordlist";
        LogUtil2.debug(className);
        return className;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * True when the list is shown inside a room page; isOwnRoom is then false whatever the
     * signed-in uid is.
     */
    private boolean isRoom;

    /**
     * Puts every value in the argument bundle so it survives the fragment being recreated; the
     * keys must match the ones read in onCreate.
     */
    public static VideoPlaybackFragment newInstance(int roomId, int gameId, String uid, boolean disableRefresh, boolean isRoom) {
        VideoPlaybackFragment fragment = new VideoPlaybackFragment();
        fragment.setRoomId(roomId);
        Bundle bundle = new Bundle();
        bundle.putInt("roomId", roomId);
        bundle.putInt("gameId", gameId);
        bundle.putString("uid", uid);
        bundle.putBoolean("disableRefresh", disableRefresh);
        bundle.putBoolean("room", isRoom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields keep their defaults: zero ids, a null uid and both flags
        // false.
        if (getArguments() != null) {
            roomId = getArguments().getInt("roomId");
            gameId = getArguments().getInt("gameId");
            uid = getArguments().getString("uid");
            disableRefresh = getArguments().getBoolean("disableRefresh");
            isRoom = getArguments().getBoolean("room");
        }
    }

    /**
     * Hands back the injected presenter.
     */
    protected PlaybackPresenter getPlaybackPresenter() {
        return presenter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected ListAdapter2<PlaybackItemEntity> createAdapter() {
        // Kept in a field because the item callbacks need the concrete adapter; it is given the
        // base class's layoutManager field.
        adapter = new PlaybackAdapter(getContext(), R.layout.item_video_play_back_layout, layoutManager);
        return adapter;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        // Ownership decides which list the presenter loads and whether the adapter shows owner
        // controls.
        boolean isOwnRoom = isOwnRoom();
        refreshLayout.setEnableMoveByInit(true);
        refreshLayout.setRefreshDisabled(disableRefresh);
        getRecyclerView().addItemDecoration(new RoundCornerDecoration(0.0F, 0.0F));
        // The last argument true asks for the first page; onLoadMore passes false to fetch the
        // next one.
        presenter.loadPlaybackList(isOwnRoom, roomId, gameId, true);
        adapter.setOwner(isOwnRoom());
        adapter.setItemActionListener(this);
    }

    /**
     * Reacts to login state changes on the main thread. Types 0 and 1 re-evaluate ownership and
     * reload from the first page; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        if (event != null) {
            if (event.getType() == 0 || event.getType() == 1) {
                if (adapter != null) {
                    adapter.setOwner(isOwnRoom());
                }
                onRefresh();
            }
        }
    }

    /**
     * True only when someone is signed in, their uid equals the list's uid, and the list is not
     * shown inside a room. An empty or null signed-in uid gives false.
     */
    private boolean isOwnRoom() {
        String loginUid = presenter.getAccount().getUid();
        boolean isOwnRoom = false;
        if (!TextUtils.isEmpty(loginUid)) {
            isOwnRoom = loginUid.equals(uid) && !isRoom;
        }

        return isOwnRoom;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        presenter.loadPlaybackList(isOwnRoom(), roomId, gameId, true);
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        presenter.loadPlaybackList(isOwnRoom(), roomId, gameId, false);
    }

    @Override
    public void onShareClick(int position, PlaybackItemEntity entity) {
        if (entity != null) {
            // Route fields are copied from the item; each id goes through StringUtil.valueOf with
            // "0" as the fallback.
            RouteRequest.Builder bean = new RouteRequest.Builder();
            bean.setCover(entity.getCover());
            bean.setTitle(entity.getTitle());
            bean.setRoomId(StringUtil.valueOf(entity.getRoomId(), "0"));
            bean.setGameId(StringUtil.valueOf(entity.getGameId(), "0"));
            bean.setVideoId(StringUtil.valueOf(entity.getVideoId(), "0"));
            bean.setDomain(entity.getDomain());
            bean.setFragmentManager(getChildFragmentManager());
            // Navigation runs inside map, and MainThreadTransformer delivers the result on the
            // main thread before onSafeNext checks it.
            Observable.just(bean.build())
                    .map(new Func1<RouteRequest, RouterResult>() {
                        @Override
                        public RouterResult call(RouteRequest bean) {
                            RouterResult result = RouteNavigator.navigate(activity, bean);
                            result.execute();
                            return result;
                        }
                    })
                    .compose(new MainThreadTransformer<RouterResult>().create())
                    .subscribe(new DefaultSubscriber<RouterResult>() {
                        @Override
                        public void onSafeNext(RouterResult result) {
                            super.onSafeNext(result);
                            // Only a status of 8 sends a report, with the result type as the type
                            // field. Owners get the label replay_rec and visitors get
                            // replay_set_rec.
                            if (result.getStatus() == 8) {
                                int errorCode = result.getResultType();
                                String key = getReplayPageKey();
                                String postData = isOwnRoom() ?
                                        String.format(Locale.CHINA, "{\"label\":\"replay_rec\",\"transid\":%d,\"status\":%d,\"type\":%d}", entity.getVideoId(), entity.isRecommended() ? 1 : 0, errorCode)
                                        : String.format(Locale.CHINA, "{\"label\":\"replay_set_rec\",\"transid\":%d,\"status\":%d,\"type\":%d}", entity.getVideoId(), entity.isRecommended() ? 1 : 0, errorCode);

                                Analytics.report(key, getStatTags(), postData);
                            }
                        }
                    });
        }


    }

    private String getReplayPageKey() {
        // For roomId 12 this is room_12 when refresh is disabled, otherwise room_12recordlist.
        return disableRefresh ? "room_" + roomId : "room_" + roomId + "recordlist";
    }

    /**
     * Picks the owner or visitor tag set using the same ownership test that loading uses.
     */
    private String[] getStatTags() {
        return isOwnRoom() ? Analytics.EventKey.OWNER_REPLAY : Analytics.EventKey.VISITOR_REPLAY;
    }

    @Override
    public void onEditClick(final int position, final PlaybackItemEntity entity) {
        String result = String.format(Locale.CHINA, "{\"label\":\"replay_set\",\"transid\":%d}", entity.getVideoId());
        Analytics.report(getReplayPageKey(), getStatTags(), result);
        // The dialog and its views are built only once; later calls reuse them and only relabel
        // the pin button and rebind both buttons.
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(getContext(), R.style.msg).create();
            View view = View.inflate(getContext(), R.layout.dlg_edit_video_layout, null);
            view.findViewById(R.id.cancelBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();

                    Analytics.report(getReplayPageKey(), getStatTags(), "{\"label\":\"replay_set_cancel\"}");
                }
            });
            pinTopButton = (Button) view.findViewById(R.id.pinTopBtn);
            deleteButton = (Button) view.findViewById(R.id.deleteBtn);
            alertDialog.setView(view);
            // Docks the sheet at the bottom, full width and wrapped height, with the bottom dialog
            // animation.
            Window window = alertDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                window.setAttributes(attributes);
                window.setWindowAnimations(R.style.bottom_dialog_anim_style);
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        }
        // The label follows the item's current recommended state.
        if (entity.isRecommended()) {
            if (pinTopButton != null) {
                pinTopButton.setText(R.string.cancelPinTop);
            }
        } else {
            if (pinTopButton != null) {
                pinTopButton.setText(R.string.pinTop);
            }
        }
        if (pinTopButton != null) {
            // Listeners are replaced on every call so they capture this call's position and entity
            // rather than an earlier item's.
            pinTopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String result = String.format(Locale.CHINA, "{\"label\":\"replay_set_rec\",\"transid\":%d,\"status\":%d}", entity.getVideoId(), entity.isRecommended() ? 1 : 0);
                    Analytics.report(getReplayPageKey(), getStatTags(), result);

                    alertDialog.dismiss();
                    showProgress();
                    // Requests the opposite of the current state. The answer arrives in
                    // onRecommendResult, onRecommendError or onRecommendFailed, and each of them
                    // hides the progress dialog.
                    presenter.setRecommend(!entity.isRecommended(), entity.getRoomId(), entity.getVideoId(), position);
                }
            });
        }

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String result = String.format(Locale.CHINA, "{\"label\":\"replay_set_delete\",\"transid\":%d}", entity.getVideoId());
                Analytics.report(getReplayPageKey(), getStatTags(), result);

                alertDialog.dismiss();
                showProgress();
                // The video id is sent as a string; results come back through onDeleteSuccess,
                // onDeleteError or onDeleteFailed.
                presenter.deletePlayback(entity.getRoomId(), String.valueOf(entity.getVideoId()), position);
            }
        });
        alertDialog.show();
    }

    @Override
    public void onItemShown(int position, PlaybackItemEntity entity) {
        // Uses the key transid_id, unlike the transid key in the other reports.
        String result = String.format(Locale.CHINA,  "{\"transid_id\":%d}", entity.getVideoId());
        // the first tag is a format template that takes the room id
        String[] tags = Analytics.EventKey.ROOM_REPLAY.clone();
        // Cloning the array leaves the shared ROOM_REPLAY tags unchanged while the copy's first
        // tag is filled with this item's room id.
        tags[0] = String.format(Locale.CHINA, tags[0], entity.getRoomId());
        Analytics.report(getReplayPageKey(), tags, result);
    }

    private void showProgress() {
        // Created once and reused; calling again while it is showing changes nothing.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(getString(R.string.onRequest));

        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    private void hideProgress() {
        // Does nothing if the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        super.onItemClick(view, position);
        // The position indexes the adapter's data list directly.
        PlaybackItemEntity entity = (PlaybackItemEntity) adapter.getDataList().get(position);

        int playbackId = entity.getVideoId();
        int pageIndex = position;
        int pageSize = getPageSize();
        // Integer division turns the position into a page index for the player: with 10 per page,
        // position 23 gives page 2.
        int page = pageIndex / pageSize;
        Analytics.report(getReplayPageKey(), getStatTags(), String.format(Locale.CHINA, "{\"label\":\"click_replay\",\"transid\":%d}", playbackId));
        LoginNavigator.openPlayback(getActivity(), playbackId, page, pageSize, isOwnRoom());
    }


    @Override
    public void onRecommendResult(boolean isSuccess, int position) {
        // Results can arrive after the screen has closed; in that case the callback returns
        // without touching any views or dialogs.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideProgress();

        if (isSuccess) {
            // On success every item loses its recommended flag first, so only the chosen item ends
            // up marked.
            for (int i = 0; i < adapter.getDataCount(); i++) {
                if (((PlaybackItemEntity) adapter.getDataList().get(i)).isRecommended()) {
                    ((PlaybackItemEntity) adapter.getDataList().get(i)).setRecommended(false);
                }
            }
        }
        PlaybackItemEntity entity = (PlaybackItemEntity) adapter.getDataList().get(position);
        // The item's flag is set to isSuccess, so a false result clears it and shows the cancel
        // toast.
        entity.setRecommended(isSuccess);
        if (isSuccess) {
            // The pinned item moves to index 0 and the list scrolls to it.
            adapter.getDataList().remove(position);
            adapter.getDataList().add(0, entity);
            adapter.notifyDataSetChanged();
            recyclerView.scrollToPosition(0);
            DialogUtil.showToast(R.string.recommend_success);
        } else {
            adapter.notifyDataSetChanged();
            DialogUtil.showToast(R.string.cancel_recommend_success);
        }
        // Reloads from the first page in both cases.
        onRefresh();
    }


    @Override
    public void onRecommendError() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideProgress();
        DialogUtil.showToast(R.string.network_exception_text);
    }

    @Override
    public void onRecommendFailed(int code, String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideProgress();
        DialogUtil.showToast(message);

    }

    @Override
    public void onDeleteSuccess(int position) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideProgress();
        // Removes the item at the position captured when the edit sheet was opened.
        adapter.getDataList().remove(position);
        adapter.notifyDataSetChanged();
        DialogUtil.showToast(R.string.delete_success);
    }

    @Override
    public void onDeleteError() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideProgress();
        DialogUtil.showToast(R.string.network_exception_text);
    }

    @Override
    public void onDeleteFailed(int code, String message) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        hideProgress();
        DialogUtil.showToast(message);
    }

    @BindView(R.id.forbiddenLayout)
    RelativeLayout forbiddenLayout;
    @BindView(R.id.forbiddenTipTV)
    TextView forbiddenTipTV;

    @Override
    public void showForbiddenTip(int forbiddenRecordsCount) {
        // Only owners see the banner, and only when at least one record is counted.
        if (isOwnRoom()) {
            forbiddenLayout.setVisibility(forbiddenRecordsCount > 0 ? View.VISIBLE : View.GONE);
            // Two seconds later the text view is selected; the null check covers the view being
            // unbound in the meantime.
            forbiddenTipTV.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (forbiddenTipTV != null) {
                        forbiddenTipTV.setSelected(true);
                    }
                }
            }, 2000);
        }
    }

    @OnClick(R.id.closeIconIv)
    public void onViewClicked() {
        // Hides the banner until the next showForbiddenTip call shows it again.
        forbiddenLayout.setVisibility(View.GONE);
    }


    @Override
    public int getPageSize() {
        // Fixed page size, also used in onItemClick to work out the page passed to the player.
        return 10;
    }
}
