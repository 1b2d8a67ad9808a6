/*
 * Loads game types through the injected presenter, shows them in a tag cloud, and returns the
 * tapped one to the caller. initData starts the load. The presenter's callback switches between
 * the loading, empty, error and content states. A tap puts the chosen GameType in the result
 * Intent and finishes, and a tap on the error view reloads.
 */
package com.selterel.tga.clean.auth.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.selterel.basedomain.entity.clean.GameTypes;
import com.selterel.basedomain.entity.clean.common.GameType;
import com.selterel.tga.R;
import com.selterel.tga.clean.base.presenter.BasePresenter2;
import com.selterel.tga.clean.base.activity.MvpStatusActivity;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class GamesActivity extends MvpStatusActivity {

    @BindView(R.id.tagView)
    GamesCloudView mTagView;

    @Inject
    GamesPresenter presenter;

    @Override
    protected void setupLayout() {
        // BaseActivity.onCreate calls setupLayout before ButterKnife.bind, so this layout must
        // contain tagView by the time mTagView is bound.
        setContentView(R.layout.fragment_games);
        super.setupLayout();
    }

    @Override
    public BasePresenter2 createPresenter() {
        // DaggerActiviy.initBeforeViews calls initComponent before initPresenter, so this field is
        // already injected when the base class asks for it.
        return getPresenter();
    }

    @Override
    public void initComponent() {
        super.initComponent();
        createSubComponent().inject(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        loadGames();
    }

    private void loadGames() {
        showLoading(true);
        // Without an injected presenter the method stops after showing the loading state, and no
        // request is made.
        if (presenter == null) {
            return;
        }
        presenter.prepare();
        presenter.loadGames(new GamesPresenter.GameTypesCallback() {
            @Override
            public void onResult(boolean isSuccess, GameTypes gameTypes) {

                // Failure and a null body both show the error state. An empty list shows the empty
                // state, and any other list shows the tags.
                if (isSuccess) {
                    if (gameTypes != null && gameTypes.getGames() != null) {
                        if(gameTypes.getGames().size() == 0){
                            showEmpty(true);
                        }else {
                            showContent();
                            showGames(gameTypes.getGames());
                        }
                    } else {
                        showError(true);
                    }
                } else {
                    showError(true);
                }

            }
        });
    }

    public GamesPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        this.loadGames();
    }


    private void showGames(final List<GameType> games) {
        if (mTagView == null) {
            return;
        }
        mTagView.setTags(games);
        mTagView.setOnTagClickListener(new GamesCloudView.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                Intent intent = new Intent();
                // The position indexes the same list passed to setTags. The cast needs the
                // GameType to be Serializable at runtime.
                intent.putExtra("game_types_gameid", (Serializable) games.get(position));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

}
