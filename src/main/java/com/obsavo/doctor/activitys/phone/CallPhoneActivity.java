/*
 * Asks the server to place a call, then runs a countdown that ends by offering a retry button. It
 * can be started in two ways: launchWithOrder passes an order id, and launchWithRecord passes a
 * contact id with a name, phone and avatar. requestCall chooses the path by whether the "order"
 * extra is non-empty. The order path calls the server by order. The record path first saves a call
 * record locally and then calls the server by id. A true result from either request starts the
 * shared countdown, and when it finishes the timer view is hidden and the retry button is shown.
 */
package com.obsavo.doctor.activitys.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tortenor.applibrary.app.AppContext;
import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.utils.CountdownTimer;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.ApiClient;
import com.obsavo.doctor.db.dao.CallRecordDao;
import com.obsavo.doctor.entitys.CallRecordsBean;

public class CallPhoneActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Read once in business from the "order" extra. When it is null or empty, every call goes
     * through the contact id path instead.
     */
    private String orderId;
    /**
     * Shared by both request callbacks and the retry button. onDestroy cancels it and sets it to
     * null.
     */
    private CountdownTimer countDownTimer;

    @BindView(R.id.call_phone_state)
    TextView callPhoneState;
    @BindView(R.id.again_phone_button)
    Button againPhoneButton;
    @BindView(R.id.card_view)
    CardView cardView;
    @BindView(R.id.second_text)
    TextView secondText;
    @BindView(R.id.time_view)
    LinearLayout timeView;

    /**
     * Sets only the "order" extra, so requestCall takes the order path.
     */
    public static void launchWithOrder(Activity context, String orderId) {
        Intent intent = new Intent();
        intent.putExtra("order", orderId);
        intent.setClass(context, CallPhoneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets no "order" extra, so requestCall reads "id" and recordAndCall reads the other extras.
     * The avatar is stored under the key "head".
     */
    public static void launchWithRecord(Activity context, int id, String name, String phone, String avatar) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        intent.putExtra("phone", phone);
        intent.putExtra("head", avatar);
        intent.setClass(context, CallPhoneActivity.class);
        context.startActivity(intent);

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_call_phone;
    }

    @Override
    public void initView() {
        setActionBar(true);
    }

    @Override
    public void business(Context context) {
        orderId = getIntent().getStringExtra("order");
        // This starts the request before the timer below is built. The timer is started only from
        // the request's result or from the retry button.
        requestCall();
        //发起再次倒计时
        againPhoneButton.setOnClickListener(this);
        countDownTimer = new CountdownTimer(8000, 1000);
        countDownTimer.setListener(new CountdownTimer.Listener() {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the remaining seconds, for example 7 after the first tick.
                secondText.setText("" + millisUntilFinished);//更新倒计时
            }

            // Reverses what onClick does for a retry: the timer row is hidden and the retry button
            // comes back.
            @Override
            public void onFinish() {
                timeView.setVisibility(View.GONE);
                againPhoneButton.setVisibility(View.VISIBLE);
            }
        });

    }

    public void requestCall() {
        // A null or empty orderId falls through to the id path, where a missing "id" extra reads
        // as 0 and so places no call.
        if (!TextUtils.isEmpty(orderId)) {
            requestCallByOrder();
        } else {
            int id = getIntent().getIntExtra("id", 0);
            recordAndCall(id);
        }
    }

    public void requestCallByOrder() {
        ApiClient.getInstance()
                .callByOrder(orderId)
                .subscribe(newSubscriber(this::onCallStatus));
    }

    /**
     * Result of the order request. On false nothing starts, so the timer row stays as laid out and
     * the retry button is never revealed.
     */
    final void onCallStatus(Boolean isStart) {
        if (isStart) {
            countDownTimer.start();
        }
    }

    /**
     * Does nothing when id is 0 or below. A local record stamped with the current time in
     * milliseconds is saved only when the phone extra is non-empty. The server call by id is made
     * whether or not a record was saved.
     */
    public void recordAndCall(int id) {
        if (id > 0) {
            if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
                CallRecordsBean recordsBean = new CallRecordsBean();
                recordsBean.setPhone(getIntent().getStringExtra("phone"));
                recordsBean.setHead(getIntent().getStringExtra("head"));
                recordsBean.setName(getIntent().getStringExtra("name"));
                recordsBean.setTime(System.currentTimeMillis());
                recordsBean.setId(id);
                CallRecordDao.save(AppContext.getContext(), recordsBean);
            }
            ApiClient.getInstance()
                    .callById(id)
                    .subscribe(newSubscriber(this::startCountdown));

        }
    }

    /**
     * Same handling as onCallStatus, used for the id path.
     */
    private void startCountdown(Boolean isStart) {
        if (isStart) {
            countDownTimer.start();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.again_phone_button:
                // Restarts the timer, resets the shown value and swaps the button for the timer
                // row, then requests again. On the id path every retry saves another call record.
                countDownTimer.start();
                secondText.setText("0");
                timeView.setVisibility(View.VISIBLE);
                againPhoneButton.setVisibility(View.GONE);
                requestCall();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the activity being destroyed before business has built the timer.
        // Clearing the field after cancel means a second destroy path skips it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
