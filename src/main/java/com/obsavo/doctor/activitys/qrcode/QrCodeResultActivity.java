/*
 * Shows the outcome of a QR-code payment, using the QrCodeResponse that StartQrCodeResultActivity
 * passes under the key "QrCodeResponse". business reads that response and closes the page if the
 * response is missing or if its date and end time fail to parse. Otherwise it picks either the
 * advance texts or the ordinary success texts by status, then fills in cost, subsidy and revenue
 * with the money unit appended. updateAdvancedTip builds the three-colour tip used in the advance
 * case.
 */
package com.obsavo.doctor.activitys.qrcode;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.activitys.qrcode.model.QrCodeResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * 扫码支付结果页面
 */

public class QrCodeResultActivity extends BaseActivity {
    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    @ViewInject(click = "onClick" , id = R.id.btnBack)
    private ImageView btnBack;
    @ViewInject(id = R.id.textViewSuccess)
    private TextView textViewSuccess;
    @ViewInject(id = R.id.textViewCost)
    private TextView textViewCost;
    @ViewInject(id = R.id.textViewSubsidy)
    private TextView textViewSubsidy;
    @ViewInject(id = R.id.textViewRevenue)
    private TextView textViewRevenue;
    @ViewInject(id = R.id.textViewTip)
    private TextView textViewTip;

    private QrCodeResponse qrCodeResponse;

    /**
     * The key given to addParameter must match the one business reads with getSerializableExtra,
     * or the page finds no response and closes at once.
     */
    public static void StartQrCodeResultActivity(Context context, QrCodeResponse response) {
        getOperation().addParameter("QrCodeResponse", response);
        getOperation().forward(QrCodeResultActivity.class, 1);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnBack:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_qrcode_result;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.qrcode_result_advance_title);
        this.btnBack.setVisibility(View.VISIBLE);

        // 设置提示文本
        updateAdvancedTip();
    }

    @Override
    public void business(Context mContext) {
        qrCodeResponse = (QrCodeResponse)this.getIntent().getSerializableExtra("QrCodeResponse");
        if (qrCodeResponse == null) {
            Log.w("QrCodeResultActivity", "QrCodeResponse is null");
            finish();
            return;
        }

        // The date and end time are joined with no separator and checked against the pattern
        // below. The parsed value is not kept, so the parse only decides whether the page stays
        // open.
        String timeString = qrCodeResponse.getDate() + qrCodeResponse.getEndTime();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/M/ddhh:mm");
        try {
            sdf.parse(timeString);
        } catch (ParseException exception) {
            Log.w("QrCodeResultActivity", "Failed to pare QrCodeResponse time:" + timeString);
            finish();
            return;
        }

        boolean isAdvancePay = false;
        // Only the exact status "yy" selects the advance texts; every other value takes the
        // ordinary success branch.
        if (qrCodeResponse.getStatus().equals("yy")) {
            isAdvancePay = true;
        }

        if (isAdvancePay) {
            textViewSuccess.setText(R.string.qrcode_result_advance_success);
            tvTitle.setText(R.string.qrcode_result_advance_title);
            updateAdvancedTip();
        } else {
            // This branch replaces the title and the highlighted tip that initView set with plain
            // texts.
            tvTitle.setText("支付成功");
            textViewSuccess.setText(R.string.qrcode_result_success);
            textViewTip.setText(R.string.qrcode_result_tip);
        }

        textViewCost.setText(qrCodeResponse.getPrice() + getString(R.string.qrcode_money_unity));
        textViewSubsidy.setText(qrCodeResponse.getOffer() + getString(R.string.qrcode_money_unity));
        textViewRevenue.setText(qrCodeResponse.getRevenue() + getString(R.string.qrcode_money_unity));
    }

    /**
     * Builds the tip from three string resources, colours the outer parts grey and the middle part
     * teal, and makes the middle part clickable. Span bounds follow the part lengths: with parts
     * of 5, 4 and 6 characters, the highlight covers offsets 5 to 9 and the last grey span covers
     * 9 to 15.
     */
    private void updateAdvancedTip() {
        // TextView设置高亮
        String part1Text = getString(R.string.qrcode_result_advance_tip_start);
        String part2Text = getString(R.string.qrcode_result_advance_tip_middle);
        String part3Text = getString(R.string.qrcode_result_advance_tip_end);
        SpannableString spannrableString = new SpannableString(part1Text + part2Text + part3Text);
        spannrableString.setSpan(new ForegroundColorSpan(Color.rgb(76, 80, 91)), 0, part1Text.length(), 0);
        spannrableString.setSpan(new ForegroundColorSpan(Color.rgb(119, 190, 191)), part1Text.length(), part1Text.length() + part2Text.length(), 0);
        spannrableString.setSpan(new ForegroundColorSpan(Color.rgb(76, 80, 91)), part1Text.length() + part2Text.length(), spannrableString.length(), 0);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            // Overriding updateDrawState removes the underline a ClickableSpan draws by default,
            // so only the colour marks the middle part.
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        };

        spannrableString.setSpan(clickableSpan, part1Text.length(), part1Text.length() + part2Text.length(), 0);
        // LinkMovementMethod routes touches to the clickable span; without it the span is drawn
        // but never receives clicks.
        textViewTip.setMovementMethod(LinkMovementMethod.getInstance());
        textViewTip.setText(spannrableString, TextView.BufferType.SPANNABLE);
    }
}
