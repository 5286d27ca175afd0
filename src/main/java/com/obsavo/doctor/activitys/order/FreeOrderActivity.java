/*
 * Shows one free consultation order and lets the doctor cancel it or open a chat, depending on its
 * status. start puts the order id in the "order" extra, and both server calls read it back from
 * there. business calls loadOrder, which shows a progress dialog and asks DoctorApi for the
 * detail; onOrderLoaded hides the dialog and bindOrder fills the views. Status 1 shows a cancel
 * button whose request, on success, calls loadOrder again so the screen is rebound with the new
 * status. Any other status shows the server's status message, and status 2 also shows the chat
 * entry.
 */
package com.obsavo.doctor.activitys.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.image.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.DoctorApi;
import com.obsavo.doctor.chat.P2PMessageActivity;
import com.obsavo.doctor.response.FreeOrderBean;

public class FreeOrderActivity extends BaseActivity {


    @BindView(R.id.type_head)
    SimpleDraweeView typeHead;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.tags_all_flex_container)
    FlexboxLayout tagsAllFlexContainer;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.ask_content)
    TextView askContent;
    @BindView(R.id.textview1)
    TextView textview1;
    @BindView(R.id.textview2)
    TextView textview2;
    @BindView(R.id.textview3)
    TextView textview3;
    @BindView(R.id.message_title)
    TextView messageTitle;
    @BindView(R.id.go_chat)
    Button goChat;
    @BindView(R.id.char_view)
    LinearLayout charView;

    /**
     * The id is stored under the key "order". loadOrder and cancelOrder both read that key, so a
     * launch without it sends a null id to the server.
     */
    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent();
        intent.setClass(activity, FreeOrderActivity.class);

        intent.putExtra("order", orderId);

        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_free_doctor;
    }

    @Override
    public void initView() {
        // 设置ActionBar显示返回键
        setActionBar(true);
    }

    @Override
    public void business(Context context) {
        loadOrder();
    }

    /**
     * The progress dialog started here is stopped in onOrderLoaded when the request succeeds.
     */
    public void loadOrder() {
        startProgressDialog();
        DoctorApi.getInstance().getFreeOrderDetail(getIntent().getStringExtra("order"))

                .subscribe(newSubscriber(this::onOrderLoaded));
    }

    final void onOrderLoaded(FreeOrderBean bean) {
        stopProgressDialog();
        bindOrder(bean);
    }

    public void bindOrder(final FreeOrderBean bean) {
        name.setText(bean.getNickName());

        // A null or empty avatar URL falls back to a fixed "res:" image URI instead of leaving the
        // previous image in place.
        if (!TextUtils.isEmpty(bean.getAvatarUrl())) {
            ImageLoader.displayImage(bean.getAvatarUrl(), typeHead);
        } else {
            ImageLoader.displayImage("res:/2130903205", typeHead);
        }
        location.setText(bean.getCityName());

        // Only the value 1 gets the 男 prefix; every other value, including 0, gets 女. For example,
        // gender 1 and age 30 give "男,30".
        if (bean.getGender() == 1) {
            time.setText("男," + bean.getAge());
        } else {
            time.setText("女," + bean.getAge());
        }

        askContent.setText(bean.getContent());

        // At most three labels are shown, in list order: with five labels, indexes 3 and 4 are
        // skipped. Slots with no label are not touched and keep the visibility set by the layout.
        if (bean.getLabels() != null && bean.getLabels().size() > 0) {
            int i = 0;
            for (String label : bean.getLabels()) {
                if (i == 0) {
                    textview1.setText(label);
                    textview1.setVisibility(View.VISIBLE);
                }
                if (i == 1) {
                    textview2.setText(label);
                    textview2.setVisibility(View.VISIBLE);
                }
                if (i == 2) {
                    textview3.setText(label);
                    textview3.setVisibility(View.VISIBLE);
                }
                i++;
            }
        }

        // Status 1 is the only case that shows the cancel button. Every other status hides it and
        // shows getStatusMsg instead.
        switch (bean.getStatus()) {
            case 1: {
                button.setVisibility(View.VISIBLE);
                // A tap cancels the order on the server, then reloads it; the rebind then takes
                // the default branch if the status has changed.
                button.setOnClickListener(this::onCancelClick);
                break;
            }

            default: {
                messageTitle.setText(bean.getStatusMsg());
                messageTitle.setVisibility(View.VISIBLE);
                button.setVisibility(View.GONE);

                // Only status 2 reveals the chat container. Other non-1 statuses show the message
                // alone.
                if (bean.getStatus() == 2) {
                    charView.setVisibility(View.VISIBLE);
                    goChat.setOnClickListener(view -> openChat(bean, view));
                }
                break;
            }
        }

    }

    /**
     * 聊天
     */
    private void openChat(FreeOrderBean bean, View view) {
        // The chat peer id is the patient phone with "-c" appended, and the order number is passed
        // as the second argument.
        P2PMessageActivity.start(this, bean.getPatientPhone() + "-c", bean.getOrderNumber(), 0);
    }

    private void onCancelClick(View view) {
        cancelOrder();
    }

    public void cancelOrder() {
        startProgressDialog();
        DoctorApi.getInstance().cancelFreeOrder(getIntent().getStringExtra("order"))

                .subscribe(newSubscriber(this::onActionDone));
    }

    /**
     * The bean returned by the cancel call is ignored. loadOrder fetches the order again and opens
     * a new progress dialog right after this one closes.
     */
    final void onActionDone(FreeOrderBean bean) {
        stopProgressDialog();
        loadOrder();
    }

}
