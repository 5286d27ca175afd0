/*
 * Plain mutable holder; CallRecordDao.save copies id, name, head, phone and time from it into a
 * CallRecord row unchanged.
 */
package com.obsavo.doctor.entitys;

/**
 * 一次免费电话的记录：对方的 id、姓名、头像、电话与拨打时间
 */
public class CallRecordsBean {
    private int id;
    private String name;
    private String head;
    private String phone;
    /**
     * This value becomes the column CallRecordDao sorts on, newest first.
     */
    private long time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
