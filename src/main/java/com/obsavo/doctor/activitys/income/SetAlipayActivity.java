/*
 * Edits a receive-account text and binds it by calling OutlayApi bindOutlay with pay kind 0. The
 * "phone" extra from start prefills et_alipay, with the cursor placed at its end. A clear icon
 * shows only while the field has text, and tapping it empties the field. Submitting empty text
 * shows a toast; a true result posts 320/321, shows a success toast and closes the screen.
 */
package com.obsavo.doctor.activitys.income;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tortenor.applibrary.base.BaseActivity;
import com.tortenor.applibrary.event.EventMessage;
import com.obsavo.doctor.R;
import com.obsavo.doctor.api.OutlayApi;
import com.obsavo.doctor.request.BingOutlayRequest;

import org.greenrobot.eventbus.EventBus;

public class SetAlipayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_alipay)
    EditText et_alipay;
    @BindView(R.id.set_pay_clean)
    ImageView setPayClean;

    /**
     * The account argument travels under the "phone" key, which initView reads back.
     */
    public static void start(Activity activity, String account) {
        Intent intent = new Intent();
        intent.setClass(activity, SetAlipayActivity.class);
        intent.putExtra("phone", account);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_set_alipay;
    }

    @Override
    public void initView() {
        setActionBar(true);
        et_alipay.setText(getIntent().getStringExtra("phone"));
        // Puts the cursor after the prefilled text; with no extra the field is empty and the
        // position is 0.
        et_alipay.setSelection(et_alipay.getText().length());
    }

    @Override
    public void business(Context mContext) {
        // Added in business, after initView set the text, so the prefill does not trigger it and
        // the icon's first visibility comes from the layout.
        et_alipay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    setPayClean.setVisibility(View.VISIBLE);
                } else {
                    setPayClean.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Both ids reach this method through the listeners the binding class installs.
     */
    @OnClick({R.id.set_pay_clean, R.id.set_pay_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.set_pay_clean:
                et_alipay.setText("");
                break;
            case R.id.set_pay_submit:
                submitAlipay();
                break;
        }
    }

    public void submitAlipay() {
        String alipay = et_alipay.getText().toString();
        // Only empty text is rejected; whitespace-only text is sent as is.
        if (TextUtils.isEmpty(alipay)) {
            showToastMsg(getString(R.string.set_pay_not_null));
        } else {
            BingOutlayRequest request = new BingOutlayRequest();
            request.setReceiveAccount(alipay);
            request.setPayKind(0);
            // isVaild is sent as the string "true", while payKind is the int 0.
            request.setIsVaild("true");
            OutlayApi.getService().bindOutlay(request)
                    .subscribe(newSubscriber(o -> onSubmitSuccess((Boolean) o)));
        }
    }

    /**
     * Posts 320/321 and closes only when the returned Boolean is true.
     */
    final void onSubmitSuccess(Boolean success) {
        // Boolean.TRUE.equals treats null and false alike, so nothing is posted and the screen
        // stays open unless the response is true.
        if (!Boolean.TRUE.equals(success)) {
            return;
        }
        EventBus.getDefault().post(new EventMessage(320, 321));
        showToastMsg(getString(R.string.set_pay_success));
        finish();
    }
}
