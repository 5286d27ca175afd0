package com.obsavo.doctor;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.android.volley.RequestQueue;
import com.tortenor.applibrary.base.BaseApplication;
import com.tortenor.applibrary.https.HttpHelper;
import com.tortenor.applibrary.network.NetWork;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.applibrary.utils.SystemEnv;
import com.obsavo.doctor.api.ApiTransport;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.frame.Constant;
import com.obsavo.doctor.frame.net.VolleyHttp;

import java.util.HashMap;
import java.util.Map;

public class DDXLApplication extends BaseApplication {
    public static final String SERVICE_TELEPHONE = "4000000000";


    /**
     * 请求队列
     */
    private static volatile RequestQueue requestQueue;

    public static String ROOT_IMG_URL = "http://api.sample.example/api/Upload/UploadPic?guid=";
    private String ROOT_URL = "http://api.sample.example/api/doctorapi/GetData";



    /**
     * 系统属性doctor.server（如http://127.0.0.1:8080）给出时，全部接口地址指向该服务器
     */
    public static final String SERVER_PROPERTY = "doctor.server";

    @Override
    public void onCreate() {
        super.onCreate();
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null) {
            ROOT_URL = server + "/api/doctorapi/GetData";
            ROOT_IMG_URL = server + "/api/Upload/UploadPic?guid=";
            ApiTransport.BASE_URL = server + "/api/app";
            Constant.url = Constant.base_url2 = server + "/web/com.ashx";
        }
        HttpHelper.getInstance(this).setHtmlUrl(ROOT_URL);
    }

    // 通用参数
    public static Map<String, Object> getHttpComment() {
        Map<String, Object> _map = new HashMap<>();
        _map.put("deviceID", getdeviceID());
        _map.put("clientToken", "");
        _map.put("userID", PreferencesUtils.getStringValues(getAppContext(), ConfigData.USERID));
        _map.put("productID", SystemEnv.getVersionCode());// 产品编号
        _map.put("productVersion", SystemEnv.getVersionName());// 版本编号
        _map.put("clientOS", "android" + SystemEnv.OS_VERSION);// 系统型号
        _map.put("clientModel", "POST");// 响应方式
        _map.put("clientNet", NetWork.getWorkType(DDXLApplication.getAppContext()));
        _map.put("clientWidth", SystemEnv.SCREEN_WIDTH);
        _map.put("clientHeight", SystemEnv.SCREEN_HEIGHT);
        _map.put("clientDate", System.currentTimeMillis());
        _map.put("doctorGuid", PreferencesUtils.getStringValues(getAppContext(), ConfigData.DOCTORGUID));
        return _map;
    }

    /**
     * 获取手机设备唯一标识ID
     *
     * @return ID值
     */
    public static String getdeviceID() {
        TelephonyManager tm = (TelephonyManager) getInstance().getSystemService(
                Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        return deviceId;
    }


    /**
     * 获取请求队列
     */
    public static RequestQueue getQueue() {
        if (requestQueue == null) {
            synchronized (DDXLApplication.class) {
                if (requestQueue == null) {
                    requestQueue = VolleyHttp.newRequestQueue(instance);
                }
            }
        }
        return requestQueue;
    }

    public static BaseApplication getInstance() {
        if (instance == null) {
            instance = new DDXLApplication();
        }
        return instance;
    }
}
