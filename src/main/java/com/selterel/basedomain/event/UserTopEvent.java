package com.selterel.basedomain.event;

import java.io.Serializable;

public class UserTopEvent implements Serializable {
    private int type;
    private com.selterel.basedomain.entity.clean.RankItem rankItem;

    /** The user first in a room's contribution rank changed (type 0: the day's rank). */
    public UserTopEvent(int type, com.selterel.basedomain.entity.clean.RankItem rankItem) {
        this.type = type;
        this.rankItem = rankItem;
    }

    public int getType() {
        return type;
    }

    public com.selterel.basedomain.entity.clean.RankItem getRankItem() {
        return rankItem;
    }
}
