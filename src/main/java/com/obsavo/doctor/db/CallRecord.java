/*
 * ORMLite entity for the call_record table; the full constructor fills a row to insert, and the
 * no-argument constructor lets ORMLite build rows when reading.
 */
package com.obsavo.doctor.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 本地通话记录表的一行：id 为对方（患者）的用户 id，每拨打一次存一行
 */
@DatabaseTable(tableName = "call_record")
public class CallRecord {
    /**
     * Shared column name so CallRecordDao can sort on it.
     */
    public static final String TIME = "time";

    /**
     * Generated primary key kept apart from id, so id can repeat across rows.
     */
    @DatabaseField(generatedId = true)
    private int recordId;
    @DatabaseField
    private int id;
    @DatabaseField
    private String name;
    @DatabaseField
    private String head;
    @DatabaseField
    private String phone;
    @DatabaseField(columnName = TIME)
    private long time;

    public CallRecord() {
    }

    public CallRecord(int id, String name, String head, String phone, long time) {
        this.id = id;
        this.name = name;
        this.head = head;
        this.phone = phone;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHead() {
        return head;
    }

    public String getPhone() {
        return phone;
    }

    public long getTime() {
        return time;
    }
}
