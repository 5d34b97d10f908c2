/*
 * Keeps the signed-in user in two stores. cacheUser saves the id and a save time to preferences
 * and to the static uid, then replaces every stored user row with one row holding the user as Gson
 * JSON. fetchUser decodes that row back, so it depends on cacheUser having run first.
 */
package cn.garberio.lafengbao.model.service;

import cn.garberio.lafengbao.core.AppService;
import cn.garberio.lafengbao.core.GenApplication;
import cn.garberio.lafengbao.model.dao.UserPersistenceDao;
import cn.garberio.lafengbao.model.pojo.User;
import cn.garberio.lafengbao.model.pojo.UserPersistence;

import java.util.List;

import org.greenrobot.greendao.query.DeleteQuery;
import org.greenrobot.greendao.query.Query;

public class ModelHelper {

    public static void cacheUser(User user) {
        AppService.getPreferencesHelper().saveConfig("uid", user.getId());
        AppService.getPreferencesHelper().saveConfig("time_stamp", System.currentTimeMillis());
        GenApplication.sUid = user.getId();
        //用于将数据存到数据库
        UserPersistenceDao userDao = AppService.getDbHelper().getDaoSession().getUserPersistenceDao();
        //清除数据
        DeleteQuery<UserPersistence> deleteQuery = userDao.queryBuilder().buildDelete();
        // Clears all rows first so that the insert below leaves a single row; already-loaded
        // entities stay in the DAO's identity scope.
        deleteQuery.executeDeleteWithoutDetachingEntities();
        UserPersistence userPersistence = new UserPersistence();
        userPersistence.setId(user.getId());
        userPersistence.setUserInfo(AppService.getGson().toJson(user));
        userDao.insert(userPersistence);
    }


    public static User fetchUser() {
        //用于将数据从数据库中取出来
        UserPersistenceDao userDao = AppService.getDbHelper().getDaoSession().getUserPersistenceDao();
        Query<UserPersistence> query = userDao.queryBuilder().build();
        List<UserPersistence> list = query.list();
        // Uses the first row only; with an empty table get(0) throws IndexOutOfBoundsException.
        return AppService.getGson().fromJson(list.get(0).getUserInfo(), User.class);
    }

}
