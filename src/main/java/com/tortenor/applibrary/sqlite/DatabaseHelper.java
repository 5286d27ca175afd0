package com.tortenor.applibrary.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.tortenor.applibrary.base.BaseApplication;

import java.sql.SQLException;

/**
 * 功能描述：ORMLite 数据库助手，整个应用共用一个库；表在第一次取其 Dao 时建立。
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static DatabaseHelper instance;

    private final Context context;

    private DatabaseHelper(Context context, String dataBaseName, int dataBaseVersion) {
        super(context, dataBaseName, null, dataBaseVersion);
        this.context = context;
    }

    /**
     * 当前应用的数据库助手
     */
    public static synchronized DatabaseHelper gainInstance(String dataBaseName, int dataBaseVersion) {
        Context context = BaseApplication.getAppContext();
        if (instance == null || instance.context != context) {
            instance = new DatabaseHelper(context, dataBaseName, dataBaseVersion);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
    }

    /**
     * 取得表的 Dao，表不存在时先建表
     */
    @Override
    public synchronized <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) throws SQLException {
        TableUtils.createTableIfNotExists(getConnectionSource(), clazz);
        return super.getDao(clazz);
    }
}
