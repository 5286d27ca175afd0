/*
 * Base screen for one-to-one chat. onCreate copies the "account" and "order" intent extras into
 * protected fields before it asks the subclass for its P2PMessageFragment, so createFragment can
 * use them. The fragment installed through switchContent is kept, and later back presses and
 * activity results are passed on to it.
 */
package com.obsavo.doctor.chat;

import android.content.Intent;
import android.os.Bundle;

import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.fragments.message.P2PMessageFragment;

/**
 * 消息收发页面
 */
public abstract class BaseMessageActivity extends BaseActivity {

    protected String account; // p2p对方Account
    protected String order;  //  当前订单 order


    // modules
    private P2PMessageFragment messageFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**
         * 恢复聊天界面需要的数据
         */
        readIntentExtras();
        // The result of switchContent is cast to P2PMessageFragment and kept for back and result
        // handling; it must come after readIntentExtras.
        messageFragment = (P2PMessageFragment) switchContent(createFragment());

    }


    abstract protected P2PMessageFragment createFragment();

    @Override
    public void onBackPressed() {
        // An open input panel is closed first; otherwise back leaves the screen.
        if (messageFragment == null || messageFragment.isInputHidden()) {
            super.onBackPressed();
        } else {
            messageFragment.collapseInputPanel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (messageFragment != null) {
            // Results are passed to the fragment after the superclass has seen them, and only once
            // the fragment exists.
            messageFragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    private void readIntentExtras() {
        account = getIntent().getStringExtra("account");
        order = getIntent().getStringExtra("order");
    }
}
