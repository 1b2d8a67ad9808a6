package com.selterel.tga.db;

import com.selterel.basedomain.xutils.DbUtils;
import com.selterel.basedomain.xutils.db.annotation.Table;
import com.selterel.basedomain.xutils.db.sqlite.Selector;
import com.selterel.basedomain.xutils.exception.DbException;
import com.selterel.tga.clean.app.App;

/**
 * A push message kept on the device, in the app's database; isLook stays 0 until it is read.
 */
@Table(name = "PushMessage")
public class PushMessage {

    private long id;
    private int isLook;

    /** How many kept messages are unread. */
    public static long getUnReadMessageCount() {
        try {
            return DbUtils.create(App.getAppContext(), "app_data.db")
                    .findAll(Selector.from(PushMessage.class).where("isLook", "=", 0)).size();
        } catch (DbException e) {
            return 0;
        }
    }
}
