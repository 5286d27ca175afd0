/*
 * Static helpers over a CallRecord table helper: save inserts one row copied from a
 * CallRecordsBean, and loadAll reads every row.
 */
package com.obsavo.doctor.db.dao;

import android.content.Context;

import com.obsavo.doctor.db.CallRecord;
import com.obsavo.doctor.entitys.CallRecordsBean;
import com.tortenor.applibrary.sqlite.BaseTableHelper;

import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 通话记录的存取（ORMLite，应用共用的数据库）
 */
public class CallRecordDao extends BaseTableHelper<CallRecord> {

    /**
     * Each static method builds a fresh instance, and initSqlite(CallRecord.class) runs before its
     * daoOpe is touched.
     */
    private CallRecordDao() {
        initSqlite(CallRecord.class);
    }

    /**
     * 存一条通话记录
     */
    public static void save(Context context, CallRecordsBean bean) {
        try {
            new CallRecordDao().daoOpe.create(new CallRecord(bean.getId(), bean.getName(), bean.getHead(),
                    bean.getPhone(), bean.getTime()));
        } catch (Exception e) {
            // Any exception from the insert is printed and not rethrown.
            e.printStackTrace();
        }
    }

    /**
     * 全部通话记录，最近的在前；在 io 线程读取
     */
    public static Observable<List<CallRecord>> loadAll(Context context) {
        // Nothing runs until subscription; the query then executes on the io scheduler, and its
        // errors reach the subscriber's onError.
        return Observable.fromCallable(() -> new CallRecordDao().daoOpe.queryBuilder()
                .orderBy(CallRecord.TIME, false).query())
                .subscribeOn(Schedulers.io());
    }
}
