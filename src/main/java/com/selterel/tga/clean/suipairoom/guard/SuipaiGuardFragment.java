/*
 * Shows the guard list for a room inside the guard dialog, built on GuardFragment. initComponent
 * copies the arguments into isStream, roomId, hId and imgUrl. initData moves those values into
 * inherited state and asks guardPresenter for the guard list and the user's guard type. If
 * initData ran before initComponent, it would see the default values. The presenter's answer comes
 * back through showGuardInfo, which hides the purchase area for a stream or otherwise labels the
 * purchase button and sets it up.
 */
package com.selterel.tga.clean.suipairoom.guard;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.UserGuardTypeEntity;
import com.selterel.tga.R;
import com.selterel.tga.clean.liveroom.guard.GuardFragment;
import com.selterel.tga.clean.liveroom.guard.GuardListContract;
import com.selterel.utils.android.ScreenUtil;

public class SuipaiGuardFragment extends GuardFragment implements GuardListContract {

    @BindView(R.id.rl_buy_guard)
    RelativeLayout buyGuardLayout;
    @BindView(R.id.btn_purchase_guard)
    Button purchaseBtn;
    @BindView(R.id.tv_guard_text)
    TextView tvGuard;
    boolean isStream;
    int roomId;
    String hId;
    String imgUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_suipai_guard;
    }

    /**
     * A null guardType is ignored. In the stream branch, guardType is not stored and initView
     * never runs, so the purchase button gets no click listener.
     */
    @Override
    public void showGuardInfo(UserGuardTypeEntity guardType) {
        if (guardType != null) {
            if (isStream) {
                buyGuardLayout.setVisibility(View.GONE);
            } else {
                this.guardType = guardType;
                if (!guardType.isGuard()) {
                    purchaseBtn.setText(getResources().getString(R.string.purchase_guard));
                } else {
                    purchaseBtn.setText(getResources().getString(R.string.renew_guard));
                }
                initView();
            }
        }
    }

    protected void initView() {
        if (ScreenUtil.isLandscape(getContext())) {
            tvGuard.setGravity(Gravity.CENTER);
            // setTextSize with one argument is in sp, so the landscape text is 11 sp.
            tvGuard.setTextSize(11);
        } else {
            tvGuard.setGravity(Gravity.LEFT);
        }
        purchaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isShowEmptyView();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        anchorUserId = hId;
        avatar = imgUrl;
        // Uses the roomId filled by applyArgs, which stays 0 if the arguments never flagged it.
        setRoomId(roomId);
        if (guardPresenter != null) {
            guardPresenter.loadGuardList(roomId, true);
            guardPresenter.loadUserGuardType(roomId);
        }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        QtSuipaiGuardFragment.applyArgs(this);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager2() {
        // Two columns in landscape, four in portrait, decided when the layout manager is created.
        return ScreenUtil.isLandscape(getContext()) ? new GridLayoutManager(getContext(), 2) :
                new GridLayoutManager(getContext(), 4);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_suipai_guard;
    }
}
