/*
 * Plain holder for one income line: a date string, an amount, an order type, a patient name and a
 * type, each with a getter and setter. Only money is numeric; the other fields are Strings that
 * stay null until set. toString prints every field and quotes the strings.
 */
package com.obsavo.doctor.entitys;

import com.tortenor.applibrary.data.BaseEntity;

public class IncomeEntity extends BaseEntity{
    private String datestr;
    /**
     * Stored as a double, which defaults to 0.0 until setMoney is called, so amounts such as 0.1 +
     * 0.2 do not sum exactly.
     */
    private double money;
    private String orderType;
    private String patientName;
    private  String type;

    public void setDatestr(String datestr) {
        this.datestr = datestr;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setOrderType(String orderType){
        this.orderType = orderType;
    }

    public void setPatientName(String patientName){
        this.patientName = patientName;
    }

    public void setMoney(double money){
        this.money = money;
    }
    public String getDatestr(){
        return datestr;
    }

    public String getType(){
        return type;
    }

    public String getOrderType(){
        return orderType;
    }
    public String getPatientName(){
        return patientName;
    }
    public double getMoney(){
        return money;
    }

    @Override
    public String toString() {
        return "IncomeEntity{" +
                "datestr='" + datestr + '\'' +
                ", type='" + type + '\'' +
                ", orderType='" + orderType + '\'' +
                ", patientName='" + patientName + '\'' +
                ", money=" + money +
                '}';
    }
}
