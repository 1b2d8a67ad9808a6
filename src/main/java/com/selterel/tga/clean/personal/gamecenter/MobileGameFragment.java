/*
 * List page of mobile games, set up like the H5 little game page but with its own presenter,
 * adapter, item layout and decoration values. initComponent injects the presenter without calling
 * the base implementation. initData builds a vertical list with load-more on and pull-to-refresh
 * off, then calls loadGames(true), and each refresh calls it again. Item taps only show a toast.
 */
package com.selterel.tga.clean.personal.gamecenter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.Toast;

import com.selterel.basedomain.entity.clean.game.MobileGameEntity;
import com.selterel.coreviews.recycler.adapter.CommonRecyclerAdapter;
import com.selterel.coreviews.recycler.adapter.RecyclerAdapter;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.fragment.MvpListFragment;
import com.selterel.tga.clean.view.RoundCornerDecoration;

public class MobileGameFragment extends MvpListFragment implements RecyclerAdapter.OnItemClickListener, MobileGamePresenter.MobileGameView {

    /**
     * Filled by buildSubComponent().inject in initComponent; initData calls loadGames on it, so
     * injection has to come first.
     */
    MobileGamePresenter presenter;

    @Override
    protected BasePresenter2 createPresenter() {
        // getMobileGamePresenter only returns the injected presenter.
        return getMobileGamePresenter();
    }

    @Override
    public void initComponent() {
        buildSubComponent().inject(this);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    }

    @Override
    protected CommonRecyclerAdapter<MobileGameEntity> createAdapter() {
        return new MobileGameAdapter(getContext(), R.layout.item_mobie_game_layout, layoutManager);
    }

    protected MobileGamePresenter getMobileGamePresenter() {
        return presenter;
    }

    @Override
    protected void initData() {
        super.initData();
        this.adapter.setFooterView(this.createFooterView());
        this.setRefreshEnabled(false);
        this.refreshLayout.setLoadMoreEnabled(true);
        ((RecyclerAdapter) this.adapter).setOnItemClickListener((RecyclerAdapter.OnItemClickListener) this);
        // Corner values of 70 and 0, against 10 and 10 on the H5 little game list.
        this.recyclerView.addItemDecoration(new RoundCornerDecoration(70.0F, 0.0F));
        // Same call and argument as onRefreshStart, so opening the page and pulling to refresh load
        // the list the same way.
        presenter.loadGames(true);
    }

    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        // Runs after the base class's own refresh handling.
        presenter.loadGames(true);
    }

    @Override
    public void onItemClick(int position, int iteamType, Object data) {

        //TODO  下载游戏
        Toast.makeText(getContext(),"download logic",Toast.LENGTH_SHORT).show();
    }
}
