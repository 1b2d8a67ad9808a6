package com.selterel.tga.clean.personal.gamecenter;

import com.selterel.basedomain.entity.clean.game.MobileGameEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

import rx.Observable;

/**
 * The game centre's mobile games (game/mobile).
 */
public class MobileGamePresenter extends GameListPresenter<MobileGameEntity, MobileGamePresenter.MobileGameView> {

    public interface MobileGameView extends ListView {
    }

    public MobileGamePresenter(PersonalRepository repository) {
        super(repository);
    }

    @Override
    Observable<List<MobileGameEntity>> games(int pageIndex, int pageSize) {
        return repository.getMobileGames(pageIndex, pageSize);
    }
}
