package com.selterel.basedomain.biz.viewhistory;

import com.selterel.basedomain.biz.base.BaseParams;
import com.selterel.basedomain.db.ViewHistory;
import com.selterel.basedomain.xutils.DbUtils;
import com.selterel.basedomain.xutils.db.sqlite.Selector;

/**
 * Clears the whole viewing history.
 */
public class DeleteAllViewHistory extends DeleteViewHistoryByRoom {

    public DeleteAllViewHistory(DbUtils dbUtils) {
        super(dbUtils);
    }

    @Override
    protected Selector entries(BaseParams params) {
        return Selector.from(ViewHistory.class);
    }

    public static class Params extends BaseParams {
    }
}
