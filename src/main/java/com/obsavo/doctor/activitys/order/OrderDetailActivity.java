package com.obsavo.doctor.activitys.order;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obsavo.doctor.R;
import com.obsavo.doctor.api.OrderApi;
import com.obsavo.doctor.response.OrderListBean;
import com.obsavo.doctor.utils.TimeUtils;
import com.tortenor.applibrary.base.BaseActivity;

/**
 * 订单详情（按订单号向服务器取）：状态与取消说明、咨询者与联系方式、咨询方式与预约时间、费用、
 * 地址与问题描述、用户评价。
 */
public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.head_img)
    ImageView headImg;
    @BindView(R.id.order_state_tv)
    TextView orderStateTv;
    @BindView(R.id.cancelTipsTv)
    TextView cancelTipsTv;
    @BindView(R.id.sure_tips_tv)
    TextView sureTipsTv;
    @BindView(R.id.ll_state)
    LinearLayout llState;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.cancelMoneyTv)
    TextView cancelMoneyTv;
    @BindView(R.id.order_status_container)
    RelativeLayout orderStatusContainer;
    @BindView(R.id.consultanter_tv)
    TextView consultanterTv;
    @BindView(R.id.contact_method_tv)
    TextView contactMethodTv;
    @BindView(R.id.contact_info_container)
    LinearLayout contactInfoContainer;
    @BindView(R.id.contact_doctor_tv)
    TextView contactDoctorTv;
    @BindView(R.id.contact_doctor_container)
    LinearLayout contactDoctorContainer;
    @BindView(R.id.consultant_type_tv)
    TextView consultantTypeTv;
    @BindView(R.id.reservation_time_tv)
    TextView reservationTimeTv;
    @BindView(R.id.reservation_time_container)
    LinearLayout reservationTimeContainer;
    @BindView(R.id.consultant_fees_tv)
    TextView consultantFeesTv;
    @BindView(R.id.allowance_tv)
    TextView allowanceTv;
    @BindView(R.id.return_treatment_tv)
    TextView returnTreatmentTv;
    @BindView(R.id.return_treatment_ll)
    LinearLayout returnTreatmentLl;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.content_title)
    TextView tvContentTitle;
    @BindView(R.id.consultant_address)
    TextView consultantAddress;
    @BindView(R.id.question_description_tv)
    TextView questionDescriptionTv;
    @BindView(R.id.content_address)
    LinearLayout llContentAddress;
    @BindView(R.id.start_img1)
    ImageView startImg1;
    @BindView(R.id.start_img2)
    ImageView startImg2;
    @BindView(R.id.start_img3)
    ImageView startImg3;
    @BindView(R.id.start_img4)
    ImageView startImg4;
    @BindView(R.id.start_img5)
    ImageView startImg5;
    @BindView(R.id.common_state_tv)
    TextView commonStateTv;
    @BindView(R.id.common_detail_tv)
    TextView commonDetailTv;
    @BindView(R.id.llEvaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.bottom_container)
    LinearLayout bottomContainer;
    @BindView(R.id.order_detail_long_time)
    TextView orderDetailLongTime;
    @BindView(R.id.consultant_type_title)
    TextView consultantTypeTitle;
    @BindView(R.id.reservation_time_title)
    TextView reservationTimeTitle;
    @BindView(R.id.content_description)
    LinearLayout contentDescription;
    @BindView(R.id.chart_go)
    TextView chartGo;
    @BindView(R.id.line_moddle_line)
    TextView lineModdleLine;

    public static void start(Context context, String orderNumber) {
        Intent intent = new Intent();
        intent.setClass(context, OrderDetailActivity.class);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        setActionBar(true);
    }

    @Override
    public void business(Context context) {
        loadOrder();
    }

    public void loadOrder() {
        startProgressDialog();
        OrderApi.getInstance().getOrderDetail(getIntent().getStringExtra("orderNumber"))
                .subscribe(newSubscriber(this::bindOrder));
    }

    final void bindOrder(OrderListBean.ItemsBean bean) {
        stopProgressDialog();
        orderStateTv.setText(bean.getStatusName());
        timeTv.setText(bean.getCreateTime());
        // 取消的订单：取消原因与违约金
        boolean cancelled = !TextUtils.isEmpty(bean.getCancelKindName());
        cancelTipsTv.setText(bean.getCancelKindName());
        cancelTipsTv.setVisibility(cancelled ? View.VISIBLE : View.GONE);
        cancelMoneyTv.setText("违约金：¥" + bean.getPenalty());
        cancelMoneyTv.setVisibility(cancelled ? View.VISIBLE : View.GONE);

        OrderListBean.ItemsBean.OrderInfoBean info = bean.getOrderInfo();
        String confirmExpire = info == null ? null : info.getSellerConfirmTimeExpire();
        sureTipsTv.setText("请在" + confirmExpire + "前确认订单");
        sureTipsTv.setVisibility(TextUtils.isEmpty(confirmExpire) ? View.GONE : View.VISIBLE);

        OrderListBean.ItemsBean.SellerBuyerBean sellerBuyer = bean.getSellerBuyer();
        if (sellerBuyer != null) {
            consultanterTv.setText(sellerBuyer.getBuyerName());
            contactMethodTv.setText(sellerBuyer.getBuyerPhone());
            contactDoctorTv.setText(sellerBuyer.getDoctorName());
        }
        contactDoctorContainer.setVisibility(sellerBuyer == null || TextUtils.isEmpty(sellerBuyer.getDoctorName())
                ? View.GONE : View.VISIBLE);

        consultantTypeTv.setText(bean.getOrderModeName());
        if (info != null) {
            reservationTimeTv.setText(TimeUtils.getOrderTime(info.getStartTime(), info.getEndTime()));
            consultantAddress.setText(info.getAddress());
            questionDescriptionTv.setText(info.getDescription());
            String duration = info.getExtension() == null ? null : info.getExtension().getPersonalDuration();
            orderDetailLongTime.setText(duration);
            orderDetailLongTime.setVisibility(TextUtils.isEmpty(duration) ? View.GONE : View.VISIBLE);
        }
        llContentAddress.setVisibility(info == null || TextUtils.isEmpty(info.getAddress()) ? View.GONE : View.VISIBLE);
        contentDescription.setVisibility(info == null || TextUtils.isEmpty(info.getDescription()) ? View.GONE : View.VISIBLE);

        // 费用：咨询费 + 补贴（+ 转诊费）
        float total = bean.getAmount() + bean.getSubsidies();
        consultantFeesTv.setText("¥" + bean.getAmount());
        allowanceTv.setText("¥" + bean.getSubsidies());
        returnTreatmentTv.setText("¥" + bean.getTransferTreatmentFee());
        returnTreatmentLl.setVisibility(bean.isIsTransferTreatment() ? View.VISIBLE : View.GONE);
        if (bean.isIsTransferTreatment()) {
            total += bean.getTransferTreatmentFee();
        }
        totalMoneyTv.setText("¥" + total);

        // 评价：星级与评语
        OrderListBean.ItemsBean.OrderReviewModelBean review = bean.getOrderReviewModel();
        boolean reviewed = review != null && review.getStar() > 0;
        llEvaluate.setVisibility(reviewed ? View.VISIBLE : View.GONE);
        if (reviewed) {
            ImageView[] stars = {startImg1, startImg2, startImg3, startImg4, startImg5};
            for (int i = 0; i < stars.length; i++) {
                stars[i].setSelected(i < review.getStar());
            }
            commonStateTv.setText("已评价");
            commonDetailTv.setText(review.getRemark());
        }
    }
}
