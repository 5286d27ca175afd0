/*
 * Holds a doctor id, an agenda template id and a list of time-tab items in one mutable bean.
 * Callers fill it through the setters and read it back through the getters, and nothing checks the
 * values in between.
 */
package com.obsavo.doctor.request;

import java.util.List;

public class AgendaRequest {
    private int DoctorId;
    private int AgendaTemplateId;
    /**
     * This stays null until setAgendaDetails runs. The getter returns the same list object, so
     * changes made to it show up here.
     */
    private List<TimeTabItem> AgendaDetails;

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

    public List<TimeTabItem> getAgendaDetails() {
        return AgendaDetails;
    }

    public void setAgendaDetails(List<TimeTabItem> agendaDetails) {
        AgendaDetails = agendaDetails;
    }
}
