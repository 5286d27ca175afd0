package com.taobao.hotfix.network;

/**
 * Stand-in for the hotfix SDK's listener task (SDK not to be had here): tells every registered
 * NetworkStatusListener the current network type.
 */
class NotifyListenersTask implements Runnable {
    @Override
    public void run() {
        for (Object listener : NetworkStatusHelper.statusListeners) {
            ((NetworkStatusHelper.NetworkStatusListener) listener).onStatusChanged(NetworkStatusHelper.currentType);
        }
    }
}
