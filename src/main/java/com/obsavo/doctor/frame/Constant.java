/*
 * Holds app-wide constants: the server endpoints and client version used by NetWorkRequest,
 * storage paths under external storage, chat limits and names for special conversations, and
 * nested status codes with user-facing messages. NetWorkRequest's two-argument constructor posts
 * to base_url2, and every request body it builds carries VERSION. It compares StatusCode values as
 * strings with the "status" text of each reply. StatusMsg entries pair with the StatusCode entries
 * of the same name.
 */
package com.obsavo.doctor.frame;

import android.os.Environment;

import java.io.File;

/**
 * 应用静态常量 <br>
 */
public class Constant {

    /**
     * Not final, so any code may reassign it; it reaches NetWorkRequest only when passed to its
     * three-argument constructor.
     */
    public static  String url = "http://203.0.113.11:9000/web/com.ashx";
    /**
     * Default endpoint of the two-argument NetWorkRequest constructor; also not final.
     */
    public static  String base_url2="http://203.0.113.11:9020/web/com.ashx";
    /**
     * Sent as the "version" field of every body built by NetWorkRequest.setRequestBody.
     */
    public static String VERSION="1.1.4";
    /* 即时通讯账号类型 */
    public static final int ACCOUNT_TYPE = 0;
    public static final int SDK_APPID = 0;
    /**
     * 网络是否可用，当前始终返回 true
     */
    public static boolean networkIsConnected() {
        return true;
    }
    /**
     * Computed once when the class loads and ends with a separator, so IMAGE and PATH_TOUXIANG can
     * append names directly.
     */
    public static final String DIR = Environment.getExternalStorageDirectory()
            .getPath() + File.separator + "doctor" + File.separator;
    public static final String IMAGE = DIR + "images" + File.separator;
    public static final String PATH_TOUXIANG = IMAGE + "touxiang.jpg";
    /**
     * Built by concatenating the File's path text; the trailing slash lets file names be appended.
     * Not final, unlike DIR.
     */
    public static String FILE_DIR = Environment.getExternalStorageDirectory() + "/tencent/IMSDK_DEMO/FILE/";
    public static String IMAG_DIR = Environment.getExternalStorageDirectory() + "/tencent/IMSDK_DEMO/IMG/";

    /*
     * 聊天相关
     */

    /**
     * 图片尺寸 <br>
     */
    public static final int PIC_WIDTH = 234;
    public static final int PIC_HEIGHT = 150;

    /**
     * 发送消息失败原因：文本过长
     */
    public static final int TEXT_MSG_FAILED_FOR_TOO_LOGNG = 85;



    /**
     * 发送消息失败原因：对端未登录
     */
    public static final int SEND_MSG_FAILED_FOR_PEER_NOT_LOGIN = 6011;

    /**
     * 消息类型
     */
    public static final String INVITE_FRIEND_TO_GROUP = "system_invite_friend_to_group";
    public static final String DELETE_GROUP_MEMBER = "system_delete_group_member";
    public static final int MAX_TEXT_MSG_LENGTH = 1024;
    /**
     * 1024 * 1024 * 28 = 29,360,128 bytes, that is 28 MiB.
     */
    public static final int MAX_SEND_FILE_LEN = 1024 * 1024 * 28;

    /**
     * 语音消息常量
     */
    public static final int MIN_VOICE_RECORD_TIME = 1000; // 1秒

    /**
     * 群资料信息最大长度
     */
    public static final int MAX_GROUP_MEMBER_NUM = 2000;
    public static final int MAX_GROUP_INTRODUCE_LENGTH = 300;
    public static final int MAX_GROUP_NAME_LENGTH = 30;
    public static final int MAX_USER_NICK_NAME = 64;

    /**
     * 特殊会话的username和nickname
     */
    public static final String NEW_FRIENDS_USERNAME = "system_new_friends";
    public static final String NEW_FRIENDS_NICK = "新的朋友";
    public static final String CHAT_ROOM_USERNAME = "system_chat_room_container";
    public static final String CHAT_ROOM_NICK = "聊天室";
    public static final String SYSTEM_TIPS_USERNAME = "system_system_tips";
    public static final String SYSTEM_TIPS_NICK = "系统消息";
    public static final String PUBLIC_GROUP_USERNAME = "system_public_group_container";
    public static final String PUBLIC_GROUP_NICK = "公开群";
    public static final String PRIVATE_GROUP_USERNAME = "system_private_group_container";
    public static final String PRIVATE_GROUP_NICK = "讨论组";
    public static final String TYPE_CHAT_ROOM = "ChatRoom";
    public static final String TYPE_PRIVATE_GROUP = "Private";
    public static final String TYPE_PUBLIC_GROUP = "Public";

    /**
     * NetWorkRequest sets 900 and 901 itself on Volley errors and starts each instance with 904
     * before any reply is read.
     */
    public static class StatusCode {
        /**
         * 响应码-200
         */
        public static final String SC_OK = "200";
        /**
         * 超时
         */
        public static final String SC_TIMEOUT = "901";

        /**
         * 无网络
         */
        public static final String SC_NETWORK_DISCONNECT = "900";
        /**
         * 请求错误的连接
         */
        public static final String SC_REQUEST_ERROR = "904";

    }
    /**
     * Passed to onFail together with the StatusCode of the same name.
     */
    public static class StatusMsg {
        public static final String SC_TIMEOUT = "当前网络不佳,请稍后再试~";
        public static final String SC_NETWORK_DISCONNECT = "当前网络不可用,请检查网络设置再用~";
    }


}
