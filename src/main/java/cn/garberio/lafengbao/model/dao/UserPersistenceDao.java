/*
 * Maps UserPersistence to table USER_PERSISTENCE, which has a long _id key and a nullable
 * USER_INFO text column. DaoMaster runs the static createTable and dropTable when the database is
 * created or its schema changes. The instance built by DaoSession binds columns 1 and 2 on write
 * and reads cursor positions offset and offset+1. The order in Properties, the CREATE statement
 * and these indexes must therefore stay in step.
 */
package cn.garberio.lafengbao.model.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import cn.garberio.lafengbao.model.pojo.UserPersistence;

// Written in the form greenDAO 3.2.2 generates for the entity UserPersistence.
/** 
 * DAO for table "USER_PERSISTENCE".
*/
public class UserPersistenceDao extends AbstractDao<UserPersistence, Long> {

    public static final String TABLENAME = "USER_PERSISTENCE";

    /**
     * Properties of entity UserPersistence.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 and 1 are the column positions; _id is the primary key, under Android's usual
         * row-id name.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property UserInfo = new Property(1, String.class, "userInfo", false, "USER_INFO");
    }


    public UserPersistenceDao(DaoConfig config) {
        super(config);
    }
    
    public UserPersistenceDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // true yields CREATE TABLE IF NOT EXISTS, which leaves an existing table untouched;
        // OpenHelper.onCreate passes false.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"USER_PERSISTENCE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"USER_INFO\" TEXT);"); // 1: userInfo
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_PERSISTENCE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserPersistence entity) {
        // Clearing first means a null userInfo leaves parameter 2 unbound, which SQLite stores as
        // NULL, instead of keeping the previous entity's value on a reused statement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(2, userInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserPersistence entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String userInfo = entity.getUserInfo();
        if (userInfo != null) {
            stmt.bindString(2, userInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    @Override
    public UserPersistence readEntity(Cursor cursor, int offset) {
        UserPersistence entity = new UserPersistence( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // userInfo
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserPersistence entity, int offset) {
        entity.setId(cursor.getLong(offset + 0));
        entity.setUserInfo(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    /**
     * Copies the row id that SQLite assigned back into the entity; in a table with an INTEGER
     * PRIMARY KEY, that row id is _id itself.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserPersistence entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserPersistence entity) {
        // A null entity yields a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserPersistence entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update methods rewrite existing rows.
        return true;
    }
    
}
