/*
 * Holds one agenda record: its id, a doctor id, a template id and a list of per-day entries. Each
 * entry pairs a day number with a list of item strings. All state sits in plain fields set through
 * setters, and nothing is checked or copied. The outer toString embeds the list, so it calls
 * AgendaDetailsBean.toString for each entry in turn.
 */
package com.obsavo.doctor.response;

import java.util.List;

public class ADetailsBean {
    private int Id;
    private int DoctorId;
    private int AgendaTemplateId;
    /**
     * Null until setAgendaDetails runs; the getter hands back the stored list itself, so changes
     * made through it show up here.
     */
    private List<AgendaDetailsBean> AgendaDetails;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getDoctorId() {
        return DoctorId;
    }

    public void setDoctorId(int doctorId) {
        DoctorId = doctorId;
    }

    public int getAgendaTemplateId() {
        return AgendaTemplateId;
    }

    public void setAgendaTemplateId(int agendaTemplateId) {
        AgendaTemplateId = agendaTemplateId;
    }

    public List<AgendaDetailsBean> getAgendaDetails() {
        return AgendaDetails;
    }

    public void setAgendaDetails(List<AgendaDetailsBean> agendaDetails) {
        AgendaDetails = agendaDetails;
    }


    public static class AgendaDetailsBean {
        /**
         * Stored as given, with no range check.
         */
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

        @Override
        public String toString() {
            return "AgendaDetailsBean{" +
                    "DayOfWeek=" + DayOfWeek +
                    ", Items=" + Items +
                    '}';
        }
    }

    @Override
    public String toString() {
        return "ADetailsBean{" +
                "Id=" + Id +
                ", DoctorId=" + DoctorId +
                ", AgendaTemplateId=" + AgendaTemplateId +
                ", AgendaDetails=" + AgendaDetails +
                '}';
    }
}
