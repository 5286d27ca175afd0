/*
 * Holds app-wide constants: server status codes with their user-facing messages, server endpoints,
 * storage paths, picture sizes and the limits and names used by the instant-messaging screens,
 * plus one helper that checks the network. The static fields are set when the class is first
 * loaded. That step reads external storage, calls GlobalUtils.getScreenWidth() and calls
 * DoctorApplication.getInstance(), so all three must be usable whenever any member of Constant is
 * first referenced.
 */
package com.obsavo.doctor.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.obsavo.doctor.DoctorApplication;

import java.io.File;

public class Constant {

    /**
     * The codes are Strings, not ints, so compare them with equals(); == on two strings with the
     * same digits is not reliable.
     */
    public static class StatusCode{
        public static final String SC_OK="200";
        public static final String SC_REQUEST_ERROR="904";
        public static final String SC_PATIENT_NO_EXIST="820";
        public static final String SC_ACCOUNT_ERROR="700";
        public static final String SC_CANT_DELETE_SELF="855";
        public static final String SC_ACCOUNT_FAILURE="715";
        public static final String SC_ACCOUNT_TOKEN_ERR="705";
        public static final String SC_NETWORK_DISCONNECT="900";
        public static final String SC_SERVER_BUSY="902";
        public static final String SC_SERVER_ERROR="903";
        public static final String SC_TIMEOUT="901";

    }
    /**
     * User-facing Chinese texts; three share names with StatusCode entries so a code can be
     * matched to its message, and SC_DEFAULT is the fallback when no data is available.
     */
    public static class StatusMsg{
        public static final String SC_NETWORK_DISCONNECT="当前网络不可用,请检查网络设置再用~";
        public static final String SC_TIMEOUT="当前网络不佳,请稍后再试~";
        public static final String SC_SERVER_BUSY="服务器繁忙,请稍后再试~";
        public static final String SC_DEFAULT="非常抱歉，当前没有可用信息~";

    }
    public static final int ACCOUNT_TYPE = 1160;
    public static final String BASE_URL = "http://203.0.113.10/index.php/Home/User/";
    public static final String BASE_URL_LIST = "http://203.0.113.10/index.php/Home/List/";
    /**
     * The two upload and service addresses are not final, so any code can reassign them at
     * runtime, and every later reader sees the new value.
     */
    public static String url="http://203.0.113.11:9000/web/com.ashx";
    public static String upload_url="http://203.0.113.11:9000/web/upload.ashx";
    public static String APP_ID = "";// App-Id
    public static String CS = "";// CS
    public static String VERSION = "1.0";
    /**
     * DIR ends with a separator, so IMAGE and PATH_TOUXIANG can be built by plain string
     * concatenation.
     */
    public static final String DIR = Environment.getExternalStorageDirectory().getPath() + File.separator + "Aquarius" + File.separator;
    public static final String IMAGE = DIR + "images" + File.separator;
    /**
     * Both sizes are computed once at class load and are not updated afterwards, for example on
     * rotation; a 1080 px wide screen gives 1080 x 540.
     */
    public static final int PIC_WIDTH = GlobalUtils.getScreenWidth();
    public static final int PIC_HEIGHT = GlobalUtils.getScreenWidth()/2;

    // 文件路径
    public static final String PATH_TOUXIANG = IMAGE + "touxiang.jpg";

    /**
     * Returns true only when a ConnectivityManager is found, an active network exists and it
     * reports isAvailable(); every other case, including no active network, returns false. It uses
     * the application context, so it can be called without an Activity.
     */
    public static boolean networkisConnected() {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) DoctorApplication.getInstance()
                .getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo networkinfo = cm.getActiveNetworkInfo();
            if (networkinfo != null && networkinfo.isAvailable()) {
                result = true;
            }
        }
        return result;
    }

    // 以下是IM使用涉及的常量
public static final int SDK_APPID = 0;   // IM SDK appid
    public static final String CHAT_ROOM_USERNAME = "system_chat_room_container";
    public static final String PUBLIC_GROUP_USERNAME = "system_public_group_container";
    public static final String PRIVATE_GROUP_USERNAME = "system_private_group_container";
    public static final String NEW_FRIENDS_USERNAME = "system_new_friends";
    public static final String DELETE_GROUP_MEMBER = "system_delete_group_member";
    public static final String INVITE_FRIEND_TO_GROUP = "system_invite_friend_to_group";
    public static final String SYSTEM_TIPS_USERNAME = "system_system_tips";

    public static final String CHAT_ROOM_NICK = "聊天室";
    public static final String PUBLIC_GROUP_NICK = "公开群";
    public static final String PRIVATE_GROUP_NICK = "讨论组";
    public static final String NEW_FRIENDS_NICK = "新的朋友";
    public static final String SYSTEM_TIPS_NICK = "系统消息";

    public static final int SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN = 6011;  // 消息发送失败原因是对方未登录或离线时间过长
    public static final String TYPE_PRIVATE_GROUP = "Private";   // 私有群
    public static final String TYPE_PUBLIC_GROUP = "Public";   // 公开群
    public static final String TYPE_CHAT_ROOM = "ChatRoom";   // 聊天室

    public static final String myDEMO_NEW_MESSAGE = "com.example.mydemo.new_message";  // 有在线消息进入时发出的广播intent的action
    /**
     * 28 * 1024 * 1024 = 29,360,128 bytes, which fits in an int.
     */
    public static final int MAX_SEND_FILE_LEN = 28 * 1024 * 1024;    // 发送文件的长度限制
    public static final int MIN_VOICE_RECORD_TIME = 1000;   // 录制语音的最小时长

    public static final int MAX_USER_NICK_NAME = 64;  // 用户或群的昵称长度上限
    public static final int MAX_GROUP_NAME_LENGTH = 30;  // 群名长度上限
    public static final int MAX_TEXT_MSG_LENGTH = 1024;   // 发送文本消息的长度上限
    public static final int MAX_GROUP_MEMBER_NUM = 2000;  // 群成员的最大人数

    public static final int RECENT_MSG_NUM = 500;  // 最近联系人列表拉取的消息数

    /**
     * These cache folders sit under the app's private files directory, and the trailing slash lets
     * file names be appended directly.
     */
    public static String TH_IMG_CACHE_DIR = DoctorApplication.getInstance().getFilesDir().getAbsolutePath() + "/TH_IMG/";
    public static String ORG_IMG_CACHE_DIR = DoctorApplication.getInstance().getFilesDir().getAbsolutePath() + "/ORG_IMG/";
    public static final int THUMB_IMG_MAX_WIDTH = 66;
    public static final int THUMB_IMG_MAX_HEIGHT = 198;

    public static final int MAX_GROUP_INTRODUCE_LENGTH = 300;  // 群简介长度上限
    public static final int TEXT_MSG_FAILED_FOR_TOO_LOGNG = 85;   // 发送文本消息失败原因是因太长

    /**
     * Concatenating the File returned by getExternalStorageDirectory() with a String uses the
     * File's path text.
     */
    public static String FILE_DIR = Environment.getExternalStorageDirectory() + "/tencent/IMSDK_DEMO/FILE/";
    public static String IMAG_DIR = Environment.getExternalStorageDirectory() + "/tencent/IMSDK_DEMO/IMG/";
}
