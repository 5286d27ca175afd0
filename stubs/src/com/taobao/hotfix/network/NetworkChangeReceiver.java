package com.taobao.hotfix.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the hotfix SDK's connectivity receiver (SDK not to be had here): each
 * CONNECTIVITY_CHANGE broadcast re-reads the network state.
 */
class NetworkChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkStatusHelper.checkNetworkStatus(context);
    }
}
