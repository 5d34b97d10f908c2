/*
 * greenDAO session that owns the single UserPersistenceDao. The constructor clones the master's
 * config, so this session has its own identity scope, then registers the DAO for the entity class.
 */
package cn.garberio.lafengbao.model.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import cn.garberio.lafengbao.model.pojo.UserPersistence;

// Written in the form greenDAO 3.2.2 generates for the entity UserPersistence.

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig userPersistenceDaoConfig;

    private final UserPersistenceDao userPersistenceDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps the entity cache separate for each session. A map without this class's
        // entry would throw NullPointerException here.
        userPersistenceDaoConfig = daoConfigMap.get(UserPersistenceDao.class).clone();
        userPersistenceDaoConfig.initIdentityScope(type);

        userPersistenceDao = new UserPersistenceDao(userPersistenceDaoConfig, this);

        registerDao(UserPersistence.class, userPersistenceDao);
    }
    
    /**
     * Drops only the cached entity instances; the rows in the database stay.
     */
    public void clear() {
        userPersistenceDaoConfig.clearIdentityScope();
    }

    public UserPersistenceDao getUserPersistenceDao() {
        return userPersistenceDao;
    }

}
