/*
 * Shows a list of HandGameType entries and reports the tapped one to the LuPingStartFragment found
 * by its tag. initData reads the list from the fragment arguments through
 * QtLuPingStartHandGameTypeFragment, sets up the RecyclerView with a divider and an adapter, and
 * hooks the adapter's click listener. Picking an entry stores it in selectedGameType, tells the
 * parent when one was found, and pops the back stack at once; the back button and clickBack pop it
 * the same way without telling the parent.
 */
package com.selterel.tga.clean.capturepush.start;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selterel.basedomain.entity.HandGameType;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.fragment.BaseFragment;
import com.selterel.tga.clean.capturepush.start.listener.HandGameTypeClickListener;
import com.selterel.coreviews.recycler.DividerDecoration;
import com.selterel.views.recyclerview.adapter.BaseRecyclerAdapter;
import com.selterel.views.recyclerview.adapter.RecyclerViewHolder;
import com.qtinject.andjump.api.QtInject;

import java.util.ArrayList;
import java.util.List;

public class LuPingStartHandGameTypeFragment extends BaseFragment {


    public static final String TAG = LuPingStartHandGameTypeFragment.class.getSimpleName();
    @BindView(R.id.rl_main)
    RecyclerView rlMain;
    @BindView(R.id.iv_back_luping_start)
    ImageView ivBackLuping;


    /**
     * Set in initData from the ArgsData that QtLuPingStartHandGameTypeFragment stored in the
     * arguments.
     */
    @QtInject
    ArrayList<HandGameType> handGameTypes;
    private LuPingStartFragment parentFragment;
    public HandGameType selectedGameType;


    @Override
    protected void initData() {
        // 从参数中注入 handGameTypes
        QtLuPingStartHandGameTypeFragment.inject(this);
        // The lookup returns null when no fragment with that tag is in the activity's fragment
        // manager, which is why the click handler checks for null.
        parentFragment = (LuPingStartFragment) getActivity().getSupportFragmentManager().findFragmentByTag(LuPingStartFragment.TAG);
        rlMain.setLayoutManager(new LinearLayoutManager(activity));
        rlMain.addItemDecoration(new DividerDecoration(activity, 10,10,0.5f, Color.parseColor("#33ffffff")));
        HandGameTypeAdapter handGameTypeAdapter = new HandGameTypeAdapter(activity, R.layout.item_hand_game_type_list, handGameTypes, new LinearLayoutManager(activity));
        handGameTypeAdapter.setListener(new HandGameTypeClickListener() {
            @Override
            public void onItemClick(HandGameType gameType, int position) {
                selectedGameType = gameType;
                if(parentFragment != null){
                    parentFragment.onHandGameTypeSelected(selectedGameType);
                }
                // Popped immediately so the list closes within the same call, after the parent has
                // already received the choice.
                getActivity().getSupportFragmentManager().popBackStackImmediate();
            }
        });
        rlMain.setAdapter(handGameTypeAdapter);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_luping_start_hand_game_type;
    }


    @OnClick({R.id.iv_back_luping_start})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_luping_start:
                getActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }
    /**
     * Goes through performClick so a back request from code takes the same bound click path as a
     * tap; it does nothing once ivBackLuping has been cleared by unbind.
     */
    public void clickBack(){
        if(ivBackLuping != null){
            ivBackLuping.performClick();
        }
    }


    private class HandGameTypeAdapter extends BaseRecyclerAdapter<HandGameType> {

        private HandGameTypeClickListener listener;

        protected HandGameTypeAdapter(Context context, int layoutResId, List<HandGameType> data, RecyclerView.LayoutManager layoutManager) {
            super(context, layoutResId, data, layoutManager);
        }

        @Override
        protected void bindItem(RecyclerViewHolder holder, final int position, final HandGameType gameType) {
            // A null entry leaves the row's views untouched.
            if (gameType != null) {
                TextView holderView = holder.getView(R.id.tv_game_type_name);
                holderView.setText(gameType.getGameName());
                holderView.setTextColor(Color.WHITE);

                // The listener field is read at click time, not bind time, so setListener after
                // binding still takes effect; position is the one captured when the row was bound.
                holderView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemClick(gameType, position);
                        }
                    }
                });
            }
        }


        public void setListener(HandGameTypeClickListener listener) {
            this.listener = listener;
        }
    }

}
