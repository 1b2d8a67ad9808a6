package com.selterel.tga.clean.hometab.tabhome.games;

import android.content.Context;
import android.content.SharedPreferences;

import com.selterel.basedomain.biz.GameTabUseCase;
import com.selterel.basedomain.biz.base.BaseParam;
import com.selterel.basedomain.entity.clean.GameTabData;
import com.selterel.basedomain.entity.clean.common.SliderIcon;
import com.selterel.tga.clean.base.mvp.ListPresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

/**
 * Loads the game tab: the games (icons), the hot games and the banners. A game opened once is
 * read: its red dot stays off from then on (kept on the device).
 */
public class TabGamePresenter extends ListPresenter<TabGameView> {

    private final GameTabUseCase gameTabUseCase;
    private final RedDotHelper redDotHelper;

    @Inject
    public TabGamePresenter(TabGameView view, GameTabUseCase gameTabUseCase, Context context) {
        this.gameTabUseCase = gameTabUseCase;
        this.redDotHelper = new RedDotHelper(context);
        attachView(view);
    }

    public RedDotHelper getRedDotHelper() {
        return redDotHelper;
    }

    public void loadData() {
        if (view == null) return;
        gameTabUseCase.execute(new BaseParam(), new GameTabUseCase.Callback() {
            @Override
            public void onSuccess(GameTabData data) {
                if (view == null) return;
                List<SliderIcon> icons = data == null || data.getIcons() == null
                        ? new ArrayList<SliderIcon>() : data.getIcons();
                redDotHelper.apply(icons);
                view.onDataLoaded(icons, true);
                view.showRecommend(data == null ? null : data.getRecommend());
                view.showBannerAndIcons(icons, data == null ? null : data.getBanners());
            }

            @Override
            public void onError(Throwable error) {
                if (view != null) {
                    view.onDataError(new ArrayList<SliderIcon>(), error, true);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onDestroy() {
        gameTabUseCase.unsubscribe();
        super.onDestroy();
    }

    /** The games already opened, by id. */
    public static class RedDotHelper {
        private static final String PREFS = "game_icon_read";
        private final SharedPreferences prefs;

        RedDotHelper(Context context) {
            prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }

        /** Marks each icon read (upItem) when it was opened before. */
        void apply(List<SliderIcon> icons) {
            Set<String> read = prefs.getStringSet(PREFS, new HashSet<String>());
            for (SliderIcon icon : icons) {
                if (icon.getId() != null && read.contains(icon.getId())) icon.setUpItem(true);
            }
        }

        public void markRead(SliderIcon icon) {
            if (icon == null || icon.getId() == null) return;
            Set<String> read = new HashSet<>(prefs.getStringSet(PREFS, new HashSet<String>()));
            read.add(icon.getId());
            prefs.edit().putStringSet(PREFS, read).apply();
        }
    }
}
