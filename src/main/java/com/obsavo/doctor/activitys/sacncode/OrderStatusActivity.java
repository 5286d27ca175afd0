/*
 * Shows the result screen after a scanned-code order has been paid. The amount labels come from
 * the order passed in the "codeData" extra, and the title and notice wording are picked by the
 * "type" extra. The two are read independently: without an order the amounts stay empty but the
 * wording is still set. A missing "type" defaults to 0, which falls into the fully-paid branch.
 */
package com.obsavo.doctor.activitys.sacncode;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tortenor.applibrary.annotation.ViewInject;
import com.tortenor.applibrary.base.BaseActivity;
import com.obsavo.doctor.R;
import com.obsavo.doctor.entitys.GenerateQrcodeEntity;

import java.text.DecimalFormat;

/**
 * 订单状态
 */
public class OrderStatusActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(id = R.id.tvTitle)
    private TextView tvTitle;
    @ViewInject(click = "onClick", id = R.id.btnBack)
    private ImageView btnBack;
    @ViewInject(id = R.id.tvOriginalAmount)
    private TextView tvOriginalAmount;    // 原金额
    @ViewInject(id = R.id.tvSubsidies)
    private TextView tvSubsidies;   // 补助
    @ViewInject(id = R.id.tvTotalCost)
    private TextView tvTotalCost;     // 总费用
    @ViewInject(id = R.id.tvPlayStatus)
    private TextView tvPlayStatus; // 提示
    @ViewInject(id = R.id.tvStatus)
    private TextView tvStatus; // 预支付成功和支付成功的区别
    private GenerateQrcodeEntity generateQrcodeEntity;
    private int type = 0;// 1:预支付成功  其他:支付成功

    @Override
    public int getLayoutResID() {
        return R.layout.activity_order_status;
    }

    @Override
    public void initView() {
        btnBack.setVisibility(View.VISIBLE);
        generateQrcodeEntity = (GenerateQrcodeEntity) getIntent()
                .getSerializableExtra("codeData");
        type = getIntent().getIntExtra("type", 0);
        if (generateQrcodeEntity != null) {
            tvOriginalAmount.setText(generateQrcodeEntity.getPrice() + "元");
            tvSubsidies.setText(generateQrcodeEntity.getOffer() + "元");
            // The pattern keeps at least one integer digit and exactly two decimals, so a price of
            // 10 and an offer of 2.5 show as "12.50元". The two separate labels are concatenated
            // without formatting.
            DecimalFormat df = new DecimalFormat("######0.00");
            tvTotalCost.setText(df
                    .format(generateQrcodeEntity.getPrice()
                            + generateQrcodeEntity.getOffer()) + "元");
        }
        // PaymentCodeActivity sends 1 when the server's order status is "yy" and 2 otherwise, so
        // only 1 selects the pre-payment wording.
        if (type == 1) {
            tvTitle.setText("预支付成功");
            tvPlayStatus.setText("用户预支付成功");
            tvStatus.setText(Html.fromHtml("*预付款将在服务结束后打到您的账户。"));
        } else {
            tvTitle.setText("支付成功");
            tvPlayStatus.setText("用户支付成功");
            tvStatus.setText("*付款金额已近直接打到您的账户余额，请查收！");
        }
    }

    @Override
    public void business(Context mContext) {
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered for clicks, and it just closes this screen.
        switch (v.getId()) {
            case R.id.btnBack:
                finish();
                break;

            default:
                break;
        }

    }

}
