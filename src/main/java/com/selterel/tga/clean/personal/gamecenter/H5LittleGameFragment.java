/*
 * List page of H5 little games. It injects its presenter, shows the games in a vertical list with
 * a rounded item decoration, and asks the presenter to load games when first set up and again on
 * each refresh. The presenter comes from the presenter field, which injection in initComponent
 * fills, so initComponent must have run before createPresenter and initData. Item taps only show a
 * toast.
 */
package com.selterel.tga.clean.personal.gamecenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Toast;

import com.selterel.basedomain.entity.clean.game.H5LittleGameEntity;
import com.selterel.coreviews.recycler.adapter.CommonRecyclerAdapter;
import com.selterel.coreviews.recycler.adapter.RecyclerAdapter;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.view.RoundCornerDecoration;

/**
 * @description : h5小游戏
 */

public class H5LittleGameFragment extends MvpListFragment implements
        RecyclerAdapter.OnItemClickListener, H5LittleGamePresenter.H5GameView {

    H5LittleGamePresenter presenter;

    @Override
    protected BasePresenter2 createPresenter() {
        // getH5LittleGamePresenter only returns the injected presenter.
        return getH5LittleGamePresenter();
    }

    @Override
    public void initComponent() {
        // Calls the base initComponent before injecting, unlike MobileGameFragment, which injects
        // without it.
        super.initComponent();
        buildSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected CommonRecyclerAdapter<H5LittleGameEntity> createAdapter() {
        return new H5LittleGameAdapter(getContext(), R.layout.item_h5_little_game_layout, layoutManager);
    }

    protected H5LittleGamePresenter getH5LittleGamePresenter() {
        return presenter;
    }

    @Override
    protected void initData() {
        super.initData();
        // The footer is built and attached before paging is configured.
        this.adapter.setFooterView(this.createFooterView());
        // Pull-to-refresh is switched off while load-more stays on.
        this.setRefreshEnabled(false);
        this.refreshLayout.setLoadMoreEnabled(true);
        ((RecyclerAdapter) this.adapter).setOnItemClickListener((RecyclerAdapter.OnItemClickListener) this);
        // Corner values of 10 and 10, against 70 and 0 on the mobile game list.
        this.recyclerView.addItemDecoration(new RoundCornerDecoration(10.0F, 10.0F));

        // Same call and argument as onRefreshStart, so opening the page and pulling to refresh load
        // the list the same way.
        presenter.loadGames(true);

    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        presenter.loadGames(true);
    }

    @Override
    public void onItemClick(int poistion, int iteamType, Object data) {
        // The same toast appears for every item, whatever the position or data.
        Toast.makeText(getContext(),"Start h5game",Toast.LENGTH_SHORT).show();
    }
}
