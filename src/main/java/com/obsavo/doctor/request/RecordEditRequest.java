/*
 * Carries edits to a record: an int id, a date string, objective and subjective texts, a list of
 * integer assessments and two lists of image strings. The lists are passed through by reference,
 * so the caller and this object share them.
 */
package com.obsavo.doctor.request;

import java.util.List;

public class RecordEditRequest {

    /**
     * This defaults to 0 when unset, so a missing id reads as 0.
     */
    private int Id;
    private String Date;
    private String Objective;
    private String Subjective;
    /**
     * The element type matches MedicalRecordRequest, so assessment ids can move between the two
     * classes without conversion.
     */
    private List<Integer> Assessments;
    private List<String> ObjectiveImages;
    private List<String> SubjectiveImages;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getObjective() {
        return Objective;
    }

    public void setObjective(String objective) {
        Objective = objective;
    }

    public String getSubjective() {
        return Subjective;
    }

    public void setSubjective(String subjective) {
        Subjective = subjective;
    }

    public List<Integer> getAssessments() {
        return Assessments;
    }

    public void setAssessments(List<Integer> assessments) {
        Assessments = assessments;
    }

    public List<String> getObjectiveImages() {
        return ObjectiveImages;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it appear in
     * getObjectiveImages, and null is accepted.
     */
    public void setObjectiveImages(List<String> objectiveImages) {
        ObjectiveImages = objectiveImages;
    }

    public List<String> getSubjectiveImages() {
        return SubjectiveImages;
    }

    public void setSubjectiveImages(List<String> subjectiveImages) {
        SubjectiveImages = subjectiveImages;
    }
}
