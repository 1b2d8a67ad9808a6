/*
 * Shows a paged list of a live room's guards and handles a tap on the purchase button by sending
 * the user either to login or to opening a guard. Subclasses supply the layout manager and the
 * item layout. Item taps post a UserClickEvent with the tapped user's id. The roomId, guardType,
 * anchorUserId and avatar fields are filled by setRoomId or by subclasses, and are read when
 * loading pages and when building the GuardRoomInfo. All loads go through guardPresenter: a
 * refresh when the fragment becomes visible, after a ChargeGuardHideEvent or after a type 0 login,
 * and the next page on load more.
 */
package com.selterel.tga.clean.liveroom.guard;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;

import com.selterel.basedomain.entity.GuardRoomInfo;
import com.selterel.basedomain.entity.clean.GuardEntity;
import com.selterel.basedomain.entity.clean.UserGuardTypeEntity;
import com.selterel.basedomain.event.LoginEvent;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.navigator.LoginNavigator;
import com.selterel.tga.clean.event.ChargeGuardHideEvent;
import com.selterel.tga.clean.event.UserClickEvent;
import com.selterel.utils.android.StringUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class GuardFragment extends MvpListFragment {

    /**
     * If this navigator or guardPresenter is null, isShowEmptyView returns without doing anything.
     */
    LoginNavigator guardPurchaseHelper;
    public GuardPresenter guardPresenter;
    protected int roomId;
    protected UserGuardTypeEntity guardType;
    /**
     * anchorUserId starts empty, so isShowEmptyView skips opening a guard until a room supplies an
     * id.
     */
    protected String anchorUserId = "";
    protected String avatar = "";

    @Override
    public void initComponent() {
        createComponent2();
    }

    @Override
    protected BasePresenter2 createPresenter() {
        return getGuardPresenter();
    }

    public void createComponent2() {
        // createPresenter returns guardPresenter as it stands after this injection, so a null
        // presenter makes every load below a no-op.
        buildSubComponent().inject(this);
    }

    public abstract RecyclerView.LayoutManager createLayoutManager2();

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return createLayoutManager2();
    }

    @Override
    protected ListAdapter2<GuardEntity> createAdapter() {
        // Uses the layoutManager that already exists and the subclass's item layout, stores the
        // result in the inherited adapter field, and also returns it.
        adapter = new GuardAdapter(getContext(), getItemLayoutId(), layoutManager);
        ((GuardAdapter) adapter).setOnGuardClickListener(new GuardAdapter.OnGuardClickListener() {
            @Override
            public void onGuardClick(GuardEntity guardEntity) {
                // Null entries are ignored; the numeric user id is turned into a String by
                // concatenating it to an empty string.
                if (guardEntity != null) {
                    //打开用户空间
                    EventBus.getDefault().post(new UserClickEvent("" + guardEntity.getUserId()));
                }
            }
        });
        return adapter;
    }

    public abstract int getItemLayoutId();

    protected GuardPresenter getGuardPresenter() {
        return guardPresenter;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (guardPresenter!= null){
            // true is passed on every reload path, and false only from startLoadMore.
            guardPresenter.loadGuardList(roomId,true);
        }
    }

    @Override
    public void startLoadMore() {
        super.startLoadMore();
        if (guardPresenter != null) {
            guardPresenter.loadGuardList(roomId, false);
        }
    }

    @Override
    public int getPageSize() {
        // The list base asks for 50 entries per page.
        return 50;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    /**
     * When guardType is known, the guard flag is recorded first: 1 if the user already guards,
     * else 0. A logged-out user is sent to login. A logged-in user opens a guard only when
     * guardType is set and anchorUserId is non-empty.
     */
    protected void isShowEmptyView() {
        if (guardPresenter == null || guardPurchaseHelper == null) {
            return;
        }
        if (guardType != null) {
            boolean hasGuard = guardType.isGuard();
            //用于区分有无守护权限弹出不同的礼物面板
            guardPresenter.setGuardFlag(hasGuard ? 1 : 0);
        }

        if (!guardPresenter.isLogin()) {
            //未登录跳转登录页
            guardPurchaseHelper.toLogin(getContext(), true);
        } else {
            //已登录跳转守护充值
            if (guardType != null && !TextUtils.isEmpty(anchorUserId)) {
                // For example, anchorUserId "1024" and roomId 7 give GuardRoomInfo(1024, 7,
                // avatar), with the id string parsed by StringUtil.toInteger.
                GuardRoomInfo params = new GuardRoomInfo(StringUtil.toInteger(anchorUserId), roomId, avatar);
                guardPurchaseHelper.toOpenGuard(activity, params);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void hideChargeGuardAndRefresh(ChargeGuardHideEvent event) {
        // Reloads the user's guard type and refreshes the list from the first page, so the button
        // text and the list are rebuilt together.
        if (guardPresenter != null) {
            guardPresenter.loadUserGuardType(roomId);
            guardPresenter.loadGuardList(roomId, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginSuccess(LoginEvent event) {
        if (event == null) {
            return;
        }
        // A null event and any type other than 0 are ignored.
        if (event.getType() == 0 && guardPresenter!= null) {
            guardPresenter.loadUserGuardType(roomId);
            guardPresenter.loadGuardList(roomId, true);
        }
    }
}
