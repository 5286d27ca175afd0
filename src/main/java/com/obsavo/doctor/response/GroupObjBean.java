/*
 * One group of mass-message recipients together with its patients. Groups and patients each carry
 * a Selected flag that is set locally. Because the class is Serializable, the flags travel with
 * the object when it goes into an Intent. Nothing here keeps a group's flag consistent with its
 * patients' flags.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.List;

/**
 * 群发对象的一个分组及其患者；Selected 为本地选中状态。以 Serializable 放进 Intent。
 */
public class GroupObjBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String Name;
    private List<PatientsBean> Patients;
    /**
     * False by default; the value is only what the app sets.
     */
    private boolean Selected;

    /** 分组名 */
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public List<PatientsBean> getPatients() {
        return Patients;
    }

    public void setPatients(List<PatientsBean> patients) {
        this.Patients = patients;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        this.Selected = selected;
    }

    /**
     * Shares its simple name with ContactsBean.PatientsBean in the same package, so the outer
     * class name is needed to tell them apart.
     */
    public static class PatientsBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private int PatientUserId;
        private String PatientNickName;
        private String PatientPhone;
        /**
         * A per-patient flag, independent of the group's Selected.
         */
        private boolean Selected;

        public int getPatientUserId() {
            return PatientUserId;
        }

        public void setPatientUserId(int patientUserId) {
            this.PatientUserId = patientUserId;
        }

        public String getPatientNickName() {
            return PatientNickName;
        }

        public void setPatientNickName(String patientNickName) {
            this.PatientNickName = patientNickName;
        }

        public String getPatientPhone() {
            return PatientPhone;
        }

        public void setPatientPhone(String patientPhone) {
            this.PatientPhone = patientPhone;
        }

        public boolean isSelected() {
            return Selected;
        }

        public void setSelected(boolean selected) {
            this.Selected = selected;
        }
    }
}
