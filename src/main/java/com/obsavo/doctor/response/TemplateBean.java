/*
 * Stores one time-slot template: an id, Start and End as strings, an int Interval and an int
 * Switch, with toString printing all five.
 */
package com.obsavo.doctor.response;

/**
 * 門診預約表Bean
 */
public class TemplateBean {
    private int Id;
    /**
     * Start and End are kept as strings with no parsing or ordering check, so nothing stops End
     * from being earlier than Start.
     */
    private String Start;
    private String End;
    private int Interval;
    private int Switch;
    public int getId() {
        return Id;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public String getStart() {
        return Start;
    }

    public void setStart(String Start) {
        this.Start = Start;
    }

    public String getEnd() {
        return End;
    }

    public void setEnd(String End) {
        this.End = End;
    }

    public int getInterval() {
        return Interval;
    }

    public void setInterval(int Interval) {
        this.Interval = Interval;
    }

    public int getSwitch() {
        return Switch;
    }

    /**
     * The parameter is called mySwitch because switch is a Java keyword.
     */
    public void setSwitch(int mySwitch) {
        Switch = mySwitch;
    }

    @Override
    public String toString() {
        return "TemplateBean{" +
                "Id=" + Id +
                ", Start='" + Start + '\'' +
                ", End='" + End + '\'' +
                ", Interval=" + Interval +
                ", Switch=" + Switch +
                '}';
    }
}
