/*
 * Carries one drug as settable fields without logic: its id, its name, two string values named X
 * and Y, and a list of dated dosage entries.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.List;

public class MedicationBean implements Serializable {
    /**
     * The fixed serial id keeps stored Java-serialized instances readable across compatible edits,
     * and changing it makes old serialized forms fail to load.
     */
    private static final long serialVersionUID = 4836176157194388387L;

    private int DrugId;
    private String DrugName;
    private String X;
    private String Y;
    private List<ItemsBean> Items;

    public int getDrugId() {
        return DrugId;
    }

    public void setDrugId(int drugId) {
        DrugId = drugId;
    }

    public String getDrugName() {
        return DrugName;
    }

    public void setDrugName(String drugName) {
        DrugName = drugName;
    }

    public String getX() {
        return X;
    }

    public void setX(String x) {
        X = x;
    }

    public String getY() {
        return Y;
    }

    public void setY(String y) {
        Y = y;
    }

    public List<ItemsBean> getItems() {
        return Items;
    }

    public void setItems(List<ItemsBean> items) {
        Items = items;
    }

    /**
     * Must itself be Serializable because instances sit in the Items list, and serializing a
     * MedicationBean also writes every list element.
     */
    public static class ItemsBean implements Serializable {
        private static final long serialVersionUID = 4466621772099684948L;

        private String Date;
        private float Dosage;

        public String getDate() {
            return Date;
        }

        public void setDate(String date) {
            Date = date;
        }

        public float getDosage() {
            return Dosage;
        }

        public void setDosage(float dosage) {
            Dosage = dosage;
        }
    }
}
