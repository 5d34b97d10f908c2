/*
 * Opens lafengbao.db with greenDAO and keeps the one session built in the constructor.
 */
package cn.garberio.lafengbao.core;

import android.content.Context;

import cn.garberio.lafengbao.model.dao.DaoMaster;
import cn.garberio.lafengbao.model.dao.DaoSession;

/**
 * The greenDAO database holding the cached user.
 */
public class DbHelper {

    private final DaoSession mDaoSession;

    public DbHelper(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, "lafengbao.db");
        // Opening creates the table on first run; a higher schema version drops and recreates
        // every table.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
