/*
 * A free-consultation order handed between screens as Serializable. It holds the topic and order
 * numbers, patient details, request text with labels, status code and message, and the patient's
 * phone. Every field is written during serialization, so each value it holds must itself be
 * serializable.
 */
package com.obsavo.doctor.response;

import java.io.Serializable;
import java.util.List;

/**
 * 免费问诊单（以 Serializable 放进 Intent）。Status：1 待接单，2 已接单。
 */
public class FreeOrderBean implements Serializable {
    /**
     * Fixed version id, so changing fields does not alter the serialized class identity.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Topic number and order number are two distinct strings.
     */
    private String TopicNumber;
    private String OrderNumber;
    private String NickName;
    private String AvatarUrl;
    private String CityName;
    /**
     * Gender and Age are primitive ints defaulting to 0. The code values of Gender are not defined
     * in this class.
     */
    private int Gender;
    private int Age;
    private String Content;
    /**
     * The concrete list object must implement Serializable, or writing this order throws
     * NotSerializableException.
     */
    private List<String> Labels;
    private int Status;
    /**
     * Display text that travels with Status; the two are not derived from each other here.
     */
    private String StatusMsg;
    private String PatientPhone;

    public String getTopicNumber() {
        return TopicNumber;
    }

    public void setTopicNumber(String topicNumber) {
        this.TopicNumber = topicNumber;
    }

    public String getOrderNumber() {
        return OrderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.OrderNumber = orderNumber;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        this.NickName = nickName;
    }

    public String getAvatarUrl() {
        return AvatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.AvatarUrl = avatarUrl;
    }

    public String getCityName() {
        return CityName;
    }

    public void setCityName(String cityName) {
        this.CityName = cityName;
    }

    public int getGender() {
        return Gender;
    }

    public void setGender(int gender) {
        this.Gender = gender;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        this.Age = age;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        this.Content = content;
    }

    public List<String> getLabels() {
        return Labels;
    }

    public void setLabels(List<String> labels) {
        this.Labels = labels;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        this.Status = status;
    }

    public String getStatusMsg() {
        return StatusMsg;
    }

    public void setStatusMsg(String statusMsg) {
        this.StatusMsg = statusMsg;
    }

    public String getPatientPhone() {
        return PatientPhone;
    }

    public void setPatientPhone(String patientPhone) {
        this.PatientPhone = patientPhone;
    }
}
