/*
 * Carries one message whose Content is a ReturnTreatHelperContentBean, alongside Kind, Link, Time
 * and Title strings and an int Flag, all set and read through plain accessors on top of
 * MessageBean.
 */
package com.obsavo.doctor.response;

import com.obsavo.doctor.response.message.ReturnTreatHelperContentBean;

public class ReturnTreatHelperBean extends MessageBean {

    private String Kind;
    private String Link;
    private String Time;
    private String Title;
    private ReturnTreatHelperContentBean Content;

    /**
     * Flag is protected, unlike the private fields above, so classes in this package and
     * subclasses elsewhere can read or change it without going through setFlag.
     */
    protected int Flag;


    public String getKind() {
        return Kind;
    }

    public void setKind(String Kind) {
        this.Kind = Kind;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String Link) {
        this.Link = Link;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String Time) {
        this.Time = Time;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public ReturnTreatHelperContentBean getContent() {
        return Content;
    }

    public void setContent(ReturnTreatHelperContentBean Content) {
        this.Content = Content;
    }

    public int getFlag() {
        return Flag;
    }

    public void setFlag(int Flag) {
        this.Flag = Flag;
    }


}
