/*
 * Holds one scheduling id with a nested list of ScheduBean rows, and can be written with Java
 * serialization or copied with clone.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.List;

/**
 * 醫生排班周期 实体类
 */
public class SchedulingBean implements Serializable, Cloneable {
    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after compatible
     * changes to the class.
     */
    private static final long serialVersionUID = 7202562746809814361L;
    /**
     * 對應的排班id
     */
    private int Id;
    /**
     * 排班項 list
     */
    private List<List<ScheduBean>> listList;

    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public List<List<ScheduBean>> getListList() {
        return listList;
    }

    public void setListList(List<List<ScheduBean>> listList) {
        this.listList = listList;
    }

    @Override
    public SchedulingBean clone() {
        //默认情况下，java中大部分类是不支持clone的，只有实现了cloneable接口的类才可以。
        SchedulingBean o = null;
        try {
            // super.clone makes a shallow copy: the clone shares the same listList object, so
            // editing its inner lists through the copy also changes the original.
            o = (SchedulingBean) super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
}
