package com.selterel.tga.clean.personal.gamecenter;

import com.selterel.basedomain.entity.clean.game.H5LittleGameEntity;
import com.selterel.basedomain.repository.PersonalRepository;
import com.selterel.tga.clean.base.mvp.ListView;

import java.util.List;

import rx.Observable;

/**
 * The game centre's H5 little games (game/h5).
 */
public class H5LittleGamePresenter extends GameListPresenter<H5LittleGameEntity, H5LittleGamePresenter.H5GameView> {

    public interface H5GameView extends ListView {
    }

    public H5LittleGamePresenter(PersonalRepository repository) {
        super(repository);
    }

    @Override
    Observable<List<H5LittleGameEntity>> games(int pageIndex, int pageSize) {
        return repository.getH5Games(pageIndex, pageSize);
    }
}
