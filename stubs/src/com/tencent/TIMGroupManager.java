/*
 * Stand-in for the old Tencent IM SDK (TIM), which can't be had: the groups of the logged-in user.
 * Nobody creates groups here, so the list is empty; it is delivered later on the main thread.
 */
package com.tencent;

import java.util.ArrayList;
import java.util.List;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void getGroupList(final TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                if (TIMManager.getInstance().getLoginUser() == null) {
                    callBack.onError(6014, "not logged in");
                } else {
                    callBack.onSuccess(new ArrayList<TIMGroupBaseInfo>());
                }
            }
        });
    }
}
