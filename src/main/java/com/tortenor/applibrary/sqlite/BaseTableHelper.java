/*
 * Base class for table helpers backed by OrmLite. A subclass calls initSqlite with its entity
 * class. That call reads the database name and version from app resources, gets the DatabaseHelper
 * through gainInstance, and stores a DAO keyed by Integer ids in the public fields.
 */
package com.tortenor.applibrary.sqlite;

import com.tortenor.applibrary.R;
import com.tortenor.applibrary.base.BaseApplication;
import com.j256.ormlite.dao.Dao;

/**
 * 功能描述：数据库表助手，基类
 */
public class BaseTableHelper<T> {

    public DatabaseHelper helper;
    public Dao<T,Integer> daoOpe;

    public void initSqlite(Class clazz){
        String dataBaseName = BaseApplication.getAppContext().getResources().getString(R.string.dataBaseName);
        int dataBaseVersion = BaseApplication.getAppContext().getResources().getInteger(R.integer.dataBaseVersion);

        try {
            helper =  DatabaseHelper.gainInstance(dataBaseName, dataBaseVersion);
            daoOpe = helper.getDao(clazz);
        }catch (Exception ex){
            ex.printStackTrace();
            // Any failure is rethrown unchecked, naming the entity class, so callers cannot go on
            // without knowing.
            throw new IllegalStateException("Unable to initialise table helper for " + clazz, ex);
        }
    }
}
