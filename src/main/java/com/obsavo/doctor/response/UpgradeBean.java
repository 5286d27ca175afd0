/*
 * Holds an app update notice: device kind, version number, whether the update is forced, a prompt
 * text and a source string.
 */
package com.obsavo.doctor.response;

public class UpgradeBean {

    private int DeviceKind;
    /**
     * VersionNumber is a String and nothing here parses or compares it, so a plain string
     * comparison would order 1.10 before 1.9.
     */
    private String VersionNumber;
    private boolean ForcedUpdate;
    private String Prompt;
    private String Source;

    public int getDeviceKind() {
        return DeviceKind;
    }

    public void setDeviceKind(int DeviceKind) {
        this.DeviceKind = DeviceKind;
    }

    public String getVersionNumber() {
        return VersionNumber;
    }

    public void setVersionNumber(String VersionNumber) {
        this.VersionNumber = VersionNumber;
    }

    public boolean isForcedUpdate() {
        return ForcedUpdate;
    }

    public void setForcedUpdate(boolean ForcedUpdate) {
        this.ForcedUpdate = ForcedUpdate;
    }

    public String getPrompt() {
        return Prompt;
    }

    public void setPrompt(String Prompt) {
        this.Prompt = Prompt;
    }

    public String getSource() {
        return Source;
    }

    public void setSource(String Source) {
        this.Source = Source;
    }

    /**
     * The printed label is DataBean, not UpgradeBean, so log lines from this method appear under
     * that name.
     */
    @Override
    public String toString() {
        return "DataBean{" +
                "DeviceKind=" + DeviceKind +
                ", VersionNumber='" + VersionNumber + '\'' +
                ", ForcedUpdate=" + ForcedUpdate +
                ", Prompt='" + Prompt + '\'' +
                ", Source='" + Source + '\'' +
                '}';
    }
}
