/*
 * Holds a report against one target: its long id, an int report kind and a free-text reason, with
 * a toString for logging.
 */
package com.obsavo.doctor.request.club;

public class ReportRequest {
    /**
     * TargetId : 11
     * ReportKind : 1
     * Reason : hahahah
     */

    private long TargetId;
    /**
     * ReportKind is a bare int with no range check here, so any value that is set is passed on
     * unchanged.
     */
    private int ReportKind;
    private String Reason;

    public long getTargetId() {
        return TargetId;
    }

    public void setTargetId(long TargetId) {
        this.TargetId = TargetId;
    }

    public int getReportKind() {
        return ReportKind;
    }

    public void setReportKind(int ReportKind) {
        this.ReportKind = ReportKind;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    @Override
    public String toString() {
        // A null Reason prints as 'null' between the quotes.
        return "ReportRequest{" +
                "TargetId=" + TargetId +
                ", ReportKind=" + ReportKind +
                ", Reason='" + Reason + '\'' +
                '}';
    }
}
