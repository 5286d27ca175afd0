package com.obsavo.doctor.frame.net;

public abstract class DataCallBackNew extends ICallBack{

    public void onPreExecute() {
    }


    /**
     * 请求失败时回调
     *
     * @param returnCode
     *            返回码
     * @param returnMessage
     *            错误信息
     */
    public void onFail(String returnCode, String returnMessage) {
    }
}
