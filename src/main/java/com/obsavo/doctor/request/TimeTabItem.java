/*
 * A Serializable pairing of a day-of-week number with its list of time strings.
 */
package com.obsavo.doctor.request;

import java.io.Serializable;
import java.util.List;

public class TimeTabItem implements Serializable {
    /**
     * Changing this value makes earlier serialized copies fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4458746823631927202L;
    private int DayOfWeek;

    private List<String> Items;

    public int getDayOfWeek() {
        return DayOfWeek;
    }

    public void setDayOfWeek(int dayOfWeek) {
        DayOfWeek = dayOfWeek;
    }

    public List<String> getItems() {
        return Items;
    }

    public void setItems(List<String> items) {
        Items = items;
    }
}
