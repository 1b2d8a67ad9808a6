/*
 * Shows a room's guard list in a four-column grid, reusing GuardFragment. Arguments are injected
 * after the base component is set up. initData then hands hId, imgUrl and roomId to the base class
 * and starts loading both the guard list and the user's guard type. showGuardInfo sets the
 * purchase button's label from that type, and tapping a guard opens that user's card.
 */
package com.selterel.tga.clean.userspace.guard;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.CardNeedInfo;
import com.selterel.basedomain.entity.clean.GuardEntity;
import com.selterel.basedomain.entity.clean.UserGuardTypeEntity;
import com.selterel.coreviews.CommonContainer;
import com.selterel.coreviews.DensityUtil;
import com.selterel.coreviews.recycler.adapter.ListAdapter2;
import com.selterel.tga.R;
import com.selterel.tga.clean.liveroom.guard.GuardAdapter;
import com.selterel.tga.clean.liveroom.guard.GuardFragment;
import com.selterel.tga.clean.liveroom.guard.GuardListContract;
import com.selterel.tga.clean.usercard.QtUserCardFragment;

public class UserSpaceGuardFragment extends GuardFragment implements GuardListContract {

    String hId;//主播ID
    /**
     * Copied into the base class's avatar field in initData.
     */
    String imgUrl;
    int roomId;//房间号

    /**
     * Assigned by UserSpaceGuardFragment_ViewBinding.
     */
    @BindView(R.id.btn_purchase_guard)
    Button purchaseBtn;


    @BindView(R.id.rl_purchase_guard)
    RelativeLayout purchaseGuardLayout;

    @Override
    public RecyclerView.LayoutManager createLayoutManager2() {
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        return manager;
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // Runs after super.initComponent so these argument fields are filled before initData reads
        // them.
        QtUserSpaceGuardFragment.injectArgs(this);
    }

    @Override
    protected void initData() {
        super.initData();

        // Copies the injected values into the base class's own fields before any loading starts.
        anchorUserId = hId;
        avatar = imgUrl;
        setRoomId(roomId);

        // Without a presenter nothing is loaded, and the purchase bar keeps its layout visibility.
        if (guardPresenter != null){
            // The purchase bar appears only for a positive room number; 0 or a negative value
            // hides it.
            if (roomId > 0){
                purchaseGuardLayout.setVisibility(View.VISIBLE);
            }else {
                purchaseGuardLayout.setVisibility(View.GONE);
            }
            refreshLayout.setEnableMoveByInit(true);
            guardPresenter.loadGuardList(roomId, true);
            guardPresenter.loadUserGuardType(roomId);
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The empty icon, error icon and loading view share one set of params: 40 dp below the
        // top, centred horizontally.
        ImageView emptyIconIV = (ImageView) commonContainer
                .getStatusView(CommonContainer.Status.EMPTY)
                .findViewById(R.id.empty_icon);
        ImageView errorIconIV = (ImageView) commonContainer
                .getStatusView(CommonContainer.Status.ERROR)
                .findViewById(R.id.iv_error);
        View loadingV = commonContainer.getStatusView(CommonContainer.Status.LOADING).findViewById(R.id.loading);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dp2px(activity,40), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        emptyIconIV.setLayoutParams(layoutParams);
        errorIconIV.setLayoutParams(layoutParams);
        loadingV.setLayoutParams(layoutParams);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_live_guard;
    }

    @Override
    protected ListAdapter2<GuardEntity> createAdapter() {
        // The cast expects the base class to build a GuardAdapter; any other adapter type throws
        // ClassCastException.
        GuardAdapter adapter = (GuardAdapter) super.createAdapter();
        adapter.setOnGuardClickListener(new GuardAdapter.OnGuardClickListener() {
            @Override
            public void onGuardClick(GuardEntity guardEntity) {
                if (guardEntity != null){
                    // Opens the card for the tapped guard in this fragment's room; the user id is
                    // turned into a String by concatenation.
                    QtUserCardFragment.getInstance()
                            .withCardNeedInfo(new CardNeedInfo(roomId, guardEntity.getUserId() + "", "", false)).build()
                            .showCard(getContext());
                }
            }
        });
        return adapter;
    }

    @Override
    public void showGuardInfo(UserGuardTypeEntity userGuardTypeEntity) {
        // A null entity changes nothing, so the button keeps its previous label and listener.
        if (userGuardTypeEntity != null){
            // Stored in the base class's field.
            guardType = userGuardTypeEntity;
            // A non-guard sees the purchase label and an existing guard sees the renew label.
            if (!userGuardTypeEntity.isGuard()){
                purchaseBtn.setText(getResources().getString(R.string.purchase_guard));
            }else {
                purchaseBtn.setText(getResources().getString(R.string.renew_guard));
            }

            // Each call replaces the previous click listener.
            purchaseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    isShowEmptyView();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_live_guard;
    }
}
