/*
 * Application class that picks the server addresses at startup, starts the NIM chat SDK with any
 * saved login, and then sets up hot patching and social sharing. The chat parser and ChatManager
 * are set up only in the main process. When the doctor.server system property is set, onCreate
 * rewrites the static URL fields here and in ApiTransport and Constant before HttpHelper is given
 * ROOT_URL. Static helpers build the common request parameters, read the device ID and lazily
 * create one shared Volley queue.
 */
package com.obsavo.doctor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.tortenor.applibrary.base.BaseApplication;
import com.tortenor.applibrary.https.HttpHelper;
import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.network.NetWork;
import com.tortenor.applibrary.utils.AppUtils;
import com.tortenor.applibrary.utils.PrefUtils;
import com.tortenor.applibrary.utils.PreferencesUtils;
import com.tortenor.applibrary.utils.ProcessUtils;
import com.tortenor.applibrary.utils.StringUtils;
import com.tortenor.applibrary.utils.SystemEnv;
import com.tortenor.applibrary.utils.image.ImageLoader;
import com.tortenor.applibrary.utils.log.LogUtils;
import com.tortenor.applibrary.utils.screen.ScreenUtils;
import com.tortenor.applibrary.utils.storage.StorageType;
import com.tortenor.applibrary.utils.storage.StorageUtils;
import com.obsavo.doctor.activitys.WelcomeActivity;
import com.obsavo.doctor.activitys.message.extension.CustomAttachParser;
import com.obsavo.doctor.api.ApiTransport;
import com.obsavo.doctor.chat.ChatManager;
import com.obsavo.doctor.chat.cache.ContactCache;
import com.obsavo.doctor.config.ConfigData;
import com.obsavo.doctor.frame.Constant;
import com.obsavo.doctor.frame.net.VolleyHttp;
import com.obsavo.doctor.model.ContactInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.taobao.hotfix.HotFixManager;
import com.taobao.hotfix.a_2;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;
import java.util.Map;

public class DDXLApplication extends BaseApplication {
    public static final String SERVICE_TELEPHONE = "4000000000";


    /**
     * 请求队列
     */
    private static volatile RequestQueue requestQueue;

    /**
     * Static and mutable, so other classes read whatever value onCreate leaves here, including the
     * value rewritten from doctor.server.
     */
    public static String ROOT_IMG_URL = "http://api.sample.example/api/Upload/UploadPic?guid=";
    /**
     * Instance field whose final value is handed to HttpHelper in onCreate.
     */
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
            // The chained assignment gives Constant.url and Constant.base_url2 the same address.
            Constant.url = Constant.base_url2 = server + "/web/com.ashx";
        }
        // Runs after the override above, so HttpHelper receives the rewritten URL when the
        // property is set.
        HttpHelper.getInstance(this).setHtmlUrl(ROOT_URL);

        // Called before the main-process block so that NIMClient.getService runs after
        // NIMClient.init.
        initNim();

        // onCreate runs once in every process of the app, so other processes only initialise the
        // SDK and skip the parser and ChatManager.
        if (isMainProcess()) {
            NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
            ChatManager.getInstance().init(true);
        }

        initHotFix();
        initUmengShare();
    }

    /**
     * Method reference to noop, which ignores the status code the hot-fix library reports.
     */
    a_2 hotFixListener = DDXLApplication::noop;

    private void initHotFix() {
        HotFixManager hotFixManager = HotFixManager.getInstance();
        // The current version name is passed so patches are looked up for this build, and the
        // patch query is chained onto the initialised manager.
        hotFixManager.initialize(this, AppUtils.getVersionName(), "YOUR_HOTFIX_APP_ID", hotFixListener).queryNewHotPatch();
    }

    private void initUmengShare() {
        // Gets the share API with this context before the platform keys below are set.
        UMShareAPI.get(this);
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET");
        Config.REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    }

    /**
     * 自定义消息提醒
     */
    private MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        @Override
        public String makeNotifyContent(String nick, IMMessage message) {
            return null;
        }

        @Override
        public String makeTicker(String nick, IMMessage message) {
            return null;
        }
    };

    /**
     * Its signature matches the a_2 callback so it can be used as hotFixListener.
     */
    static void noop(int i) {
    }

    private void initNim() {
        // SDK初始化
        NIMClient.init(this, buildLoginInfo(), buildSdkOptions());
    }

    public boolean isMainProcess() {
        // The main process is named after the package, so any other process name returns false.
        return getPackageName().equals(ProcessUtils.getProcessName(this));
    }

    /**
     * 云信sdk
     */
    public LoginInfo buildLoginInfo() {
        // Stays null unless the login flag is set and both saved account and token are non-empty;
        // the null is then passed to NIMClient.init.
        LoginInfo info = null;
        if (PrefUtils.getBoolean(DDXLApplication.this, "yunxin_login_tag")) {
            String account = PrefUtils.getString(DDXLApplication.this, "yunxin_acctount");
            String token = PrefUtils.getString(DDXLApplication.this, "yunxin_token");
            if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token))
                info = new LoginInfo(account, token);
        }
        return info;
    }

    private SDKOptions buildSdkOptions() {
        SDKOptions options = new SDKOptions();

        options.sdkStorageRootPath = StorageUtils.getDirectory(StorageType.TYPE_MIN);
        options.preloadAttach = true;
        // The thumbnail size is half the screen width, for example 540 on a 1080-pixel-wide
        // screen.
        options.thumbnailSize = ScreenUtils.getScreenWidth() / 2;

        final StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.notificationEntrance = WelcomeActivity.class;
        config.notificationSmallIconId = R.mipmap.small_icon;
        // The notifier customization is set on the options, not on the status bar config.
        options.messageNotifierCustomization = notifierCustomization;
        // 呼吸灯配置
        config.ledARGB = Color.GREEN;
        // The LED is on for 1000 ms and off for 1500 ms, a 2.5-second cycle.
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        options.statusBarNotificationConfig = config;
        options.userInfoProvider = new UserInfoProvider() {
            @Override
            public UserInfoProvider.UserInfo getUserInfo(final String s) {
                LogUtils.debug("SDKOptions", "====>" + s);
                // ContactCache is the only source here, so accounts not cached yield null and no
                // name or avatar.
                final ContactInfo contactInfo = ContactCache.getInstance().getContact(s);
                if (contactInfo != null) {
                    return new UserInfoProvider.UserInfo() {
                        @Override
                        public String getAccount() {
                            return s;
                        }

                        @Override
                        public String getName() {
                            return contactInfo.getName();
                        }

                        @Override
                        public String getAvatar() {
                            return contactInfo.getAvatar();
                        }
                    };
                }
                return null;
            }

            @Override
            public int getDefaultIconResId() {
                return R.mipmap.ic_launcher;
            }

            @Override
            public Bitmap getTeamIcon(String s) {
                // Every team gets the launcher icon; null is returned if that resource is not a
                // BitmapDrawable.
                Drawable drawable = getResources().getDrawable(R.mipmap.ic_launcher);
                if (drawable instanceof BitmapDrawable) {
                    return ((BitmapDrawable) drawable).getBitmap();
                }
                return null;
            }

            @Override
            public Bitmap getAvatarForMessageNotifier(String account) {
                ContactInfo contactInfo = ContactCache.getInstance().getContact(account);
                // An avatar is loaded only for a cached contact with a non-empty avatar address;
                // otherwise the notifier gets null.
                if (contactInfo != null && !StringUtils.isEmpty(contactInfo.getAvatar())) {
                    return ImageLoader.loadBitmap(contactInfo.getAvatar(), AppContext.get());
                } else
                    return null;
            }

            @Override
            public String getDisplayNameForMessageNotifier(String account, String sessionId, SessionTypeEnum sessionType) {
                // Falls back to a fixed display name when the account is not in ContactCache.
                ContactInfo contactInfo = ContactCache.getInstance().getContact(account);
                if (contactInfo != null) {
                    return contactInfo.getName();
                } else
                    return "的的心理师";
            }
        };
        return options;
    }

    // 通用参数
    public static Map<String, Object> getHttpComment() {
        // A new map is built on each call, so device, network, screen and time values are read
        // afresh every request.
        Map<String, Object> _map = new HashMap<>();
        _map.put("deviceID", getdeviceID());
        // The token is always sent as an empty string.
        _map.put("clientToken", "");
        _map.put("userID", PreferencesUtils.getStringValues(getAppContext(), ConfigData.USERID));
        _map.put("productID", SystemEnv.getVersionCode());// 产品编号
        _map.put("productVersion", SystemEnv.getVersionName());// 版本编号
        _map.put("clientOS", "android" + SystemEnv.OS_VERSION);// 系统型号
        // The response mode is fixed to "POST" whatever request method the caller uses.
        _map.put("clientModel", "POST");// 响应方式
        _map.put("clientNet", NetWork.getWorkType(DDXLApplication.getAppContext()));
        _map.put("clientWidth", SystemEnv.SCREEN_WIDTH);
        _map.put("clientHeight", SystemEnv.SCREEN_HEIGHT);
        // The client time is sent in milliseconds since the epoch.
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
        // Goes through getInstance() rather than a passed context; TelephonyManager.getDeviceId
        // needs the phone-state permission.
        TelephonyManager tm = (TelephonyManager) getInstance().getSystemService(
                Context.TELEPHONY_SERVICE);
        String deviceId = tm.getDeviceId();
        return deviceId;
    }


    /**
     * 获取请求队列
     */
    public static RequestQueue getQueue() {
        // Double-checked locking on the volatile field, so only one queue is built even when
        // threads race; it is built from the inherited instance field.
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
