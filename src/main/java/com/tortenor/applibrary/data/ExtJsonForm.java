package com.tortenor.applibrary.data;

/**
 * 接口返回的通用外层：状态、数据（JSON文本）、提示信息
 */
public class ExtJsonForm {
    private int resultStatus;
    private String resultData;
    private String msg;

    public int getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResultData() {
        return resultData;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
