/*
 * Caches the logged-in user's id and group list from the IM SDK in one process-wide instance, and
 * keeps the contact and blacklist lists empty. All shared fields are guarded by this object's
 * monitor. The group list is refreshed asynchronously by the SDK callback.
 */
package com.obsavo.doctor.tencent;

import com.tencent.TIMGroupBaseInfo;
import com.tencent.TIMGroupManager;
import com.tencent.TIMManager;
import com.tencent.TIMValueCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * IM关系链缓存：自己、群组、联系人和黑名单，登录后从IM服务器重新拉取
 */
public class UserInfoManagerNew {

    private static final UserInfoManagerNew INSTANCE = new UserInfoManagerNew();

    private String selfIdentifier;
    private final List<TIMGroupBaseInfo> groups = new ArrayList<TIMGroupBaseInfo>();
    private final List<String> contacts = new ArrayList<String>();
    private final List<String> blackList = new ArrayList<String>();

    public static UserInfoManagerNew getInstance() {
        return INSTANCE;
    }

    /**
     * Resets everything, but a group request still in flight can refill groups after this returns,
     * because its onSuccess runs later.
     */
    public synchronized void ClearData() {
        selfIdentifier = null;
        groups.clear();
        contacts.clear();
        blackList.clear();
    }

    public void getGroupListFromServer() {
        // Returns at once; groups change only when the SDK calls back.
        TIMGroupManager.getInstance().getGroupList(new TIMValueCallBack<List<TIMGroupBaseInfo>>() {
            // On error the previous group list is left as it was.
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMGroupBaseInfo> list) {
                // Takes the same monitor as the synchronized methods, so the clear and refill
                // happen atomically with respect to them.
                synchronized (UserInfoManagerNew.this) {
                    groups.clear();
                    groups.addAll(list);
                }
            }
        });
    }

    public synchronized void getSelfProfile() {
        // Copies whatever the SDK reports as the login user at the moment of the call.
        selfIdentifier = TIMManager.getInstance().getLoginUser();
    }

    /** 本地IM没有好友关系，联系人列表为空 */
    public synchronized void getContactsListFromServer() {
        contacts.clear();
    }

    /** 本地IM没有黑名单，列表为空 */
    public synchronized void getBlackListFromServer() {
        blackList.clear();
    }
}
