/*
 * Declares the view fields of fragment_luping_main, which the generated ButterKnife binder fills.
 * The fragment gets its presenter by injecting itself through buildSubComponent in initComponent.
 * createPresenter returns that injected field, so it is null unless injection has already run.
 * initData is empty, so the fragment loads no data itself.
 */
package com.selterel.tga.clean.capturepush.main;

import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import javax.inject.Inject;

import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpFragment;
import com.selterel.tga.clean.commonlive.chatlist.ChatListLayout;
import com.selterel.tga.clean.view.enterroom.VipEnterRoomView;
import com.selterel.tga.view.NoScrollHorizontalScrollView;

public class LuPingMainFragment extends MvpFragment implements LuPingMainView {
    @BindView(R.id.chronometer)
    Chronometer chronometer;
    @BindView(R.id.tv_upload_rate)
    TextView tvUploadRate;
    @BindView(R.id.chat_list_view)
    ChatListLayout chatListLayout;
    @BindView(R.id.vip_enter_room_view)
    VipEnterRoomView vipEnterRoomView;
    @BindView(R.id.danmuContainer)
    NoScrollHorizontalScrollView danmuScrollView;
    @BindView(R.id.paydanmu_container)
    LinearLayout danmuCotainer;
    @BindView(R.id.tv_focus_num)
    TextView tvFocusNum;
    @BindView(R.id.tv_watch_num)
    TextView tvWatchNum;
    @Inject
    LuPingMainPresenter luPingMainPresenter;

    @Override
    protected BasePresenter2 createPresenter() {
        // This delegates to getPresenter, so a subclass that overrides getPresenter also changes
        // the presenter the base fragment receives.
        return getPresenter();
    }

    protected LuPingMainPresenter getPresenter() {
        return luPingMainPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luping_main;
    }

    @Override
    public void initComponent() {
        // Fills luPingMainPresenter; the @Inject field stays null until this runs.
        buildSubComponent().inject(this);
    }

    @Override
    protected void initData() {

    }

}
